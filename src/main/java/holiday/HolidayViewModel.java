/*
 * Wraps CalendarManager's month loads and turns their callbacks into LiveData that screens can
 * observe. postValue lets a result arrive on any thread and be delivered on the main thread.
 * Fasting days also go to the caller's callback. Holiday failures are only logged.
 */
package holiday;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bravalia.hindicalender.Utilis.LogUtil;
import com.bravalia.hindicalender.calendar.FastingDaysBean;
import com.bravalia.hindicalender.calendar.HolidaysDaysBean;

import java.util.Calendar;
import java.util.List;

import app.ui.res.CalendarManager;

/** A month's fasting days and holidays for the holiday screens. */
public class HolidayViewModel extends ViewModel {
    /**
     * Keeps its last value when a later load fails, because onFail never posts.
     */
    public final MutableLiveData<List<FastingDaysBean>> fastingDaysData = new MutableLiveData<>();
    public final MutableLiveData<List<List<HolidaysDaysBean>>> holidayDaysData = new MutableLiveData<>();

    /** Posts the month's fasting days to fastingDaysData, and tells the callback either way. */
    public void loadFastingDays(Calendar calendar, FestivalCallback callback) {
        CalendarManager.getInstance().getFastingDays(calendar, new FestivalCallback() {
            @Override
            public void onSuccess(List<FastingDaysBean> fastingDays) {
                // postValue defers to the main thread, so observers may see this value after the
                // callback below has already run.
                fastingDaysData.postValue(fastingDays);
                callback.onSuccess(fastingDays);
            }

            @Override
            public void onFail(Throwable throwable) {
                // Failures pass straight through and never touch fastingDaysData, so its observers
                // keep the previous list.
                callback.onFail(throwable);
            }
        });
    }

    /** Posts the month's holiday groups to holidayDaysData. */
    public void loadHolidayDays(Calendar calendar) {
        CalendarManager.getInstance().getHolidays(calendar, new HolidayCallback() {
            @Override
            public void onSuccess(List<List<HolidaysDaysBean>> holidays) {
                holidayDaysData.postValue(holidays);
            }

            @Override
            public void onFail(Throwable throwable) {
                // No callback is given to this method, so a failed load only leaves this log line
                // and an unchanged holidayDaysData.
                LogUtil.error("holidays", String.valueOf(throwable));
            }
        });
    }
}
