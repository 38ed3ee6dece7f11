/*
 * Lists a run of days for the calendar's week, day or three-day view, one text row per day. The
 * view type arrives in the arguments. setupDayClickListener works out the first day and the day
 * count and asks CalendarViewModel for the month's day data. showDays then builds a row for each
 * day by matching its English date key against that data. Calling setupDayClickListener again
 * rebuilds the rows from today.
 */
package week;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.bravalia.hindicalender.Utilis.LocaleHelper;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.calendar.CalendarViewModel;
import com.bravalia.hindicalender.calendar.HolidaysDaysBean;
import com.panchang.gujaraticalender.R;

import java.util.Calendar;
import java.util.List;

import databinding.FragmentWeekViewBinding;
import model.DayInfo;

/**
 * The calendar's week (type 0, Sunday to Saturday), day (1) and three-day (2) views: one row a
 * day, from today, with the day's tithi, festivals and holidays.
 */
public class WeekViewFragment extends Fragment {
    private FragmentWeekViewBinding binding;
    private LiveData<List<DayInfo>> days;

    /**
     * Pass 0, 1 or 2. The type travels in the arguments, so a recreated fragment keeps it.
     */
    public static WeekViewFragment newInstance(int viewType) {
        Bundle args = new Bundle();
        args.putInt("viewType", viewType);
        WeekViewFragment fragment = new WeekViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWeekViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setupDayClickListener();
    }

    /** Shows the view again from today (the calendar menu's Today). */
    public void setupDayClickListener() {
        // With no arguments, the fragment falls back to the week view.
        int viewType = getArguments() == null ? 0 : getArguments().getInt("viewType");
        // Any type other than 0 or 1 shows three days.
        int count = viewType == 0 ? 7 : viewType == 1 ? 1 : 3;
        Calendar start = Calendar.getInstance();
        if (viewType == 0) {
            // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so on a Wednesday (4) this adds 1 - 4
            // = -3 days and lands on Sunday.
            start.add(Calendar.DATE, Calendar.SUNDAY - start.get(Calendar.DAY_OF_WEEK));
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        // Scoped to this fragment, so repeated calls get the same view model.
        CalendarViewModel viewModel = new ViewModelProvider(this).get(CalendarViewModel.class);
        viewModel.setCurrentMonth(start);
        // Drops the observer of the previous load, so an older list cannot redraw the rows.
        if (days != null) {
            days.removeObservers(getViewLifecycleOwner());
        }
        // A copy goes to the view model so it cannot move start, which the row loop still needs.
        days = viewModel.loadMonthDays((Calendar) start.clone());
        days.observe(getViewLifecycleOwner(), list -> showDays(start, count, list));
    }

    private void showDays(Calendar start, int count, List<DayInfo> list) {
        binding.progressBar.setVisibility(View.GONE);
        binding.days.removeAllViews();
        String language = LocaleHelper.getPersistedData(requireContext());
        // Works on a copy, so start stays the same for every later emission of the list.
        Calendar date = (Calendar) start.clone();
        for (int i = 0; i < count; i++) {
            // Matching needs DayInfo's dates in this English format, while the visible label uses
            // the saved language.
            String key = Utils.getStringByCalendar(date, "dd MMMM yyyy EEEE", "en");
            StringBuilder text = new StringBuilder(Utils.getStringByCalendar(date, "dd MMMM, EEEE", language));
            for (DayInfo day : list) {
                // A day with no matching entry keeps only its date line, and several matching
                // entries each add their own lines.
                if (key.equals(day.getDate())) {
                    text.append('\n').append(String.join(", ", day.getPanchang()));
                    for (String festival : day.getFestivals()) {
                        text.append('\n').append(festival);
                    }
                    for (HolidaysDaysBean holiday : day.getHolidays()) {
                        text.append('\n').append(holiday.getTitle());
                    }
                }
            }
            TextView row = (TextView) LayoutInflater.from(requireContext()).inflate(R.layout.week_day_row, binding.days, false);
            row.setText(text);
            binding.days.addView(row);
            // Steps one calendar day at a time, so a run that crosses a month or year end keeps
            // counting correctly.
            date.add(Calendar.DATE, 1);
        }
    }
}
