/*
 * Loads a month's grid cells from CalendarManager on an IO thread, attaches the user's markers to
 * the matching days and posts the list to one LiveData that every load shares. Markers are stored
 * in preferences as a JSON array of EmojiBean, and a month's markers are picked by searching each
 * date key for the month's English name and year. Call setCurrentMonth with each loadMonthDays, so
 * that a result for a month the user has already left is dropped. The latest load is disposed when
 * the ViewModel is cleared.
 */
package com.bravalia.hindicalender.calendar;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.CalendarApplication;
import com.bravalia.hindicalender.Utilis.LogUtil;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.emoji.EmojiBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.ui.res.CalendarManager;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import model.DayInfo;

/** The days of the month grid, loaded off the main thread, with the user's day markers. */
public class CalendarViewModel extends ViewModel {
    private final MutableLiveData<List<DayInfo>> monthDays = new MutableLiveData<>();
    private volatile Calendar currentMonth;
    private Disposable disposable;

    /** The user's markers on the days of a month (month 0 to 11). */
    public List<EmojiBean> getMonthEvents(Context context, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        // The spaces on both sides make the text match only as a whole word inside a key of the
        // form dd MMMM yyyy EEEE. The English locale means the stored keys must use English month
        // names for any match.
        String monthText = " " + Utils.getStringByCalendar(calendar, "MMMM yyyy", "en") + " ";
        List<EmojiBean> events = new ArrayList<>();
        // Reads and parses the whole stored array on every call. An event is kept only when its
        // date key contains the month text.
        for (EmojiBean event : new Gson().fromJson(PreferenceUtills.getInstance(context).getCalendarEmojis(), EmojiBean[].class)) {
            if (event.getDate().contains(monthText)) {
                events.add(event);
            }
        }
        return events;
    }

    /** The month the grid shows: days of other months that arrive late are not posted. */
    public void setCurrentMonth(Calendar calendar) {
        // Cloned so that later changes to the caller's Calendar do not move the month that
        // postDays compares against. The field is volatile because postDays reads it on the IO
        // thread.
        currentMonth = (Calendar) calendar.clone();
    }

    public LiveData<List<DayInfo>> loadMonthDays(Calendar calendar) {
        // Each call starts a new load and returns the same monthDays LiveData, so observers see
        // whichever accepted load posts last.
        disposable = Single.fromCallable(() -> CalendarManager.getInstance().requsetCalendarGrid(calendar))
                .subscribeOn(Schedulers.io())
                .subscribe(days -> postDays(calendar, days), e -> LogUtil.error("calendarGrid", String.valueOf(e)));
        return monthDays;
    }

    private void postDays(Calendar calendar, List<DayInfo> days) {
        // For example, if the user moves from month 2 to month 3 while month 2 is still loading,
        // the month 2 result is dropped here. If setCurrentMonth was never called, every result is
        // posted.
        if (currentMonth != null && (currentMonth.get(Calendar.MONTH) != calendar.get(Calendar.MONTH)
                || currentMonth.get(Calendar.YEAR) != calendar.get(Calendar.YEAR))) {
            return;
        }
        List<EmojiBean> events = getMonthEvents(CalendarApplication.getAppContext(), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
        // Runs on the IO thread and adds every matching marker to the day's own events list, so a
        // day can carry several markers.
        for (DayInfo day : days) {
            for (EmojiBean event : events) {
                if (event.getDate().equals(day.getDate())) {
                    day.getEvents().add(event);
                }
            }
        }
        // Uses postValue because this runs off the main thread; observers receive the list on the
        // main thread.
        monthDays.postValue(days);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Only the most recent load is held, so only that one is stopped.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
