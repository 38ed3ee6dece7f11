package com.bravalia.hindicalender.panchang;

import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bravalia.hindicalender.Utilis.LogUtil;

import java.util.Calendar;
import java.util.Objects;

import callbacks.PanchangCallback;
import app.ui.res.CalendarManager;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * ViewModel that loads Panchang data for a given calendar date and exposes it as live data.
 * <p>
 * Dates before 2025 and later dates are requested through different CalendarManager calls.
 */
public class PanchangViewModel extends ViewModel {

    /**
     * Holds the currently loaded Panchang data.
     */
    private final MutableLiveData<PanchangBeen> panchangLiveData = new MutableLiveData<>();

    /** Subscription of the pending Panchang load, disposed in onCleared. */
    private Disposable disposable;

    /**
     * Exposes panchang live data.
     *
     * @return live data containing Panchang information for the selected date
     */
    public MutableLiveData<PanchangBeen> getPanchangLiveData() {
        return panchangLiveData;
    }

    /**
     * Loads panchang data for the provided calendar date and posts it to the live data.
     * Dates from 2025 on are handled by {@link #fetchPanchangFromApi}.
     *
     * @param calendar selected date for which panchang data is required
     * @param callback callback notified on failure for dates from 2025 on
     */
    public void loadPanchang(Calendar calendar,PanchangCallback callback) {
        // For years before 2025 the result reaches only the live data. The onFail handler below is
        // empty, so callback is not used on this path.
        if (calendar.get(Calendar.YEAR) < 2025) {
            CalendarManager.getInstance().loadPanchang(calendar, new PanchangCallback() {
                @Override
                public void onSuccess(PanchangBeen panchangBeen) {
                    // The field keeps only the latest subscription; a new load overwrites it, so
                    // onCleared disposes only the one stored last.
                    disposable = Observable.just(panchangBeen)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(item -> postPanchang(item));
                }
                @Override
                public void onFail(Throwable throwable) {

                }

                // Exceptions from posting are logged and not rethrown, despite the throws clause.
                private void postPanchang(PanchangBeen panchangBeen) throws Throwable {
                    try {
                        panchangLiveData.postValue(panchangBeen);

                    } catch (Exception e) {
                        LogUtil.error("errrpanchanviewmodel", Objects.requireNonNull(e.getLocalizedMessage()));
                        e.printStackTrace();
                    }
                }


            });
        } else {
            fetchPanchangFromApi(calendar,callback);
        }
    }

    /**
     * Requests panchang data for the given date from CalendarManager.
     * <p>
     * - Updates LiveData on success
     * - Notifies callback on failure
     *
     * @param calendar selected date
     * @param callback callback for failure handling
     */
    public void fetchPanchangFromApi(Calendar calendar, PanchangCallback callback) {
        CalendarManager.getInstance().fetchPanchang(calendar,new PanchangCallback() {
            @Override
            public void onSuccess(PanchangBeen panchangBeen) {
                // A null result is ignored, and the live data keeps its previous value.
                if (panchangBeen != null) {
                    panchangLiveData.postValue(panchangBeen);
                }
            }
            @Override
            public void onFail(Throwable throwable) {
                // A null throwable is only logged, and the callback is not notified.
                if (throwable != null) {
                    callback.onFail(throwable);
                }
                Log.d("Panchang", "Failure" + throwable);
            }

        });
    }

    /**
     * Disposes the pending subscription when the ViewModel is cleared.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


}
