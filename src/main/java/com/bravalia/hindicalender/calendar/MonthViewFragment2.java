/*
 * Shows a single week of a month as a seven-column calendar grid and, on a first run, leads the
 * user through tooltip steps. displayCalendarGrid loads the month's days from CalendarViewModel as
 * LiveData. onDataLoaded cuts them to the Sunday-to-Saturday week holding today's day of month,
 * and loadGridData lays out gridCells on an io thread before creating or updating
 * CalendarGridAdapter on the main thread. The range fields and needsLeadingPadding carry that week
 * choice from onDataLoaded to prepareCalendarGrid. Tutorial steps are posted on handler and
 * cancelled in onDestroy, and holiday and fasting taps open a day detail screen when online.
 */
package com.bravalia.hindicalender.calendar;

import detail.DayDetailFragment;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bravalia.hindicalender.Utilis.Analytics;
import com.bravalia.hindicalender.Utilis.LogUtil;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.emoji.EmojiBean;
import com.bravalia.hindicalender.home.HomeActivity;
import com.panchang.gujaraticalender.R;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import app.ui.res.ClickHandler;
import tutorial.TutorialHelper;

import model.DayInfo;

import listeners.TabSelectListener;

import databinding.FragmentSingleWeekViewBinding;

public class MonthViewFragment2 extends Fragment implements ClickHandler, FastingAdapter.FastingClickListener, HolidayCategoryAdapter.OnCategoryHolidayClickListener {

    private GridLayoutManager layoutManager;
    private CalendarGridAdapter gridAdapter;
    private boolean leadingCellsVisible;
    private final String logTag = "calendarActivity";

    /**
     * The month whose days are loaded and whose month and year go to the adapter; it comes from
     * the "calendar" argument, or from the current date when that is absent.
     */
    Calendar currentCalendar;


    /**
     * Number of days kept per week and number of grid columns; onDataLoaded keeps at most
     * columnCount days.
     */
    int columnCount = 7;
    int spanCount = 7;

    /**
     * Cells handed to CalendarGridAdapter: optional blank leading cells followed by the week's
     * days, rebuilt by prepareCalendarGrid on each load.
     */
    private final ArrayList<DayInfo> gridCells = new ArrayList<>();
    /**
     * Events for the displayed month from the view model, passed to the adapter on each load.
     */
    private List<EmojiBean> monthEvents = new ArrayList<>();
    FragmentSingleWeekViewBinding binding;
    public String title = "";
    public String subtitle = "";

    TutorialHelper tutorialHelper;
    private CalendarChangeListener calendarListener;
    private OnTutorialTargetListener onTutorialTargetListener;
    private Context mContext;
    /**
     * Main-thread handler for tutorial steps, non-null only between a first-run onViewCreated and
     * releaseHandler.
     */
    Handler handler;

    public static MonthViewFragment2 newInstance(Calendar calendar, OnTutorialTargetListener onTutorialTargetListener, CalendarChangeListener calendarListener, Context context) {
        Log.e("MonthViewFragment", "newInstance");
        MonthViewFragment2 fragment = new MonthViewFragment2();
        // Listeners and context belong to this instance, so none outlives its activity; one that
        // the framework recreates has no listener.
        fragment.onTutorialTargetListener = onTutorialTargetListener;
        fragment.calendarListener = calendarListener;
        fragment.mContext = context;
        Bundle args = new Bundle();
        // The Calendar travels as a serializable argument, so a recreated fragment still gets its
        // month.
        args.putSerializable("calendar", calendar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("MonthViewFragment", "onCreate");
        // Without the argument, currentCalendar stays null until setupGrid sets it to now.
        if (getArguments() != null) {
            if (getArguments().containsKey("calendar"))
                currentCalendar = (Calendar) getArguments().getSerializable("calendar");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.e("MonthViewFragment", " onCreateView");
        // The binding is inflated only on the first call, and later calls return the same root
        // view; setupGrid guards its one-time grid setup for this reason.
        if (binding == null)
            binding = FragmentSingleWeekViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * The week's days picked by onDataLoaded. dayItems points to this list after each load, and it
     * is cleared and refilled in place.
     */
    List<DayInfo> filteredCells = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("MonthViewFragment", "in1 onViewCreated");
        // tutorialTagListener is null until setupGrid first runs, so on the first view this
        // helper's weak reference holds nothing.
        tutorialHelper = new TutorialHelper(requireActivity(), new WeakReference<>(tutorialTagListener));
        // setupGrid must come before refresh, because it creates viewModel and the grid that
        // displayCalendarGrid and loadGridData use.
        setupGrid();
        refresh();

        if (((HomeActivity) requireActivity()).getRemoteConfig().getLandingCalendarGrid()) {
            if (PreferenceUtills.getInstance(requireContext()).IsFirst()) {
                handler = new Handler(Looper.getMainLooper());
                // This helper is built again after setupGrid has assigned tutorialTagListener, so
                // its weak reference holds the step listener. handler is created only here, and
                // without handler no tutorial is ever posted.
                tutorialHelper = new TutorialHelper(requireActivity(), new WeakReference<>(tutorialTagListener));
            }
        }
    }

    private void releaseHandler() {
        // Both pending steps are removed and nulled so nothing posted runs after onDestroy; with
        // handler null, showTutorial and loadGridData post nothing more.
        if (handler != null) {
            handler.removeCallbacks(gridTutorialTask);
            gridTutorialTask = null;
            handler.removeCallbacks(delayedTutorialTask);
            delayedTutorialTask = null;
            handler = null;
        }
        // Dropping tutorialTagListener lets the helper's weak reference clear.
        tutorialTagListener = null;

    }

    private int getWeekdayOfDay(int day) {
        // Adds day − 1 to the month's first weekday value and wraps modulo 7; a first-weekday
        // value of 3 gives 3 for day 1 and 0 for day 5.
        return ((Utils.getFirstWeekDayOfMonth(currentCalendar) + 7) + day - 1) % 7;
    }

    CalendarViewModel viewModel;


    private int getTodayWeekDay() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, taken from the device's
        // current date.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    LiveData<List<DayInfo>> dayLiveData;
    List<DayInfo> dayItems;
    private void setupGrid() {
        // The view model is scoped to this fragment, so it lasts across view recreation.
        viewModel = new ViewModelProvider(this).get(CalendarViewModel.class);
        binding.setLifecycleOwner(this);

        // layoutManager is null only on the first call. Because the binding and its RecyclerView
        // are reused, this check keeps the spacing decoration from being added a second time.
        if (layoutManager == null) {
            layoutManager = new GridLayoutManager(getContext(), spanCount);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.addItemDecoration(new GridSpacingDecoration(spanCount, 1, 1));
            binding.recyclerView.setNestedScrollingEnabled(false);

        }
        if (currentCalendar == null)
            currentCalendar = Calendar.getInstance();
        // Weeks start on Sunday, matching the Sunday-first week that onDataLoaded picks.
        currentCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
        binding.setClickHandler(this);
        binding.executePendingBindings();
        // onTutorialStep gets step tags through this listener, which the helper built in
        // onViewCreated holds only weakly.
        tutorialTagListener = step -> onTutorialStep(step);

    }

    int rangeStart = 0;
    int rangeEnd = 0;

    // Keeps only the days of the current week from the loaded month.
    private void onDataLoaded(List<DayInfo> dayList) {
        Log.e("setObserver", "current cLENDAR : " + Utils.getStringByCalendar(currentCalendar, "dd-MMMM-yyyy"));
        // Null or empty data leaves the grid as it was, with the progress bar still showing.
        if (dayList == null || dayList.isEmpty()) {
            Log.e("setObserver", "if");
            return;
        }


        // The week comes from today's date, not from currentCalendar. Today's day of month indexes
        // into dayList, which the code treats as index 0 for day 1.
        Calendar calendar = Calendar.getInstance();
        filteredCells.clear();
        dayItems = dayList;
        int day = getTodayWeekDay();
        // day − 1 is 0 for Sunday through 6 for Saturday. On a Sunday the week starts at today's
        // index; for example, Sunday the 14th gives indices 13 to 19.
        switch (day - 1) {
            case 0:
                rangeStart = calendar.get(Calendar.DAY_OF_MONTH) - 1;
                rangeEnd = rangeStart + columnCount;
                break;
            case 1:
                // For k = day − 1 from 1 to 6: if today's day of month is k or less, the week
                // began last month and setSelectedRange clamps it; otherwise rangeStart is today's
                // index minus k. For example, on Wednesday the 10th k is 3, rangeStart is 6 and
                // rangeEnd is 13, which keeps days 7 to 13.
                needsLeadingPadding = setSelectedRange(day - 1, calendar.get(Calendar.DAY_OF_MONTH));

                if (!needsLeadingPadding) {
                    rangeStart = calendar.get(Calendar.DAY_OF_MONTH) - 2;
                    rangeEnd = rangeStart + columnCount;

                }


                break;
            case 2:

                needsLeadingPadding = setSelectedRange(day - 1, calendar.get(Calendar.DAY_OF_MONTH));
                if (!needsLeadingPadding) {
                    rangeStart = calendar.get(Calendar.DAY_OF_MONTH) - 3;
                    rangeEnd = rangeStart + columnCount;


                }
                break;
            case 3:
                needsLeadingPadding = setSelectedRange(day - 1, calendar.get(Calendar.DAY_OF_MONTH));
                if (!needsLeadingPadding) {
                    rangeStart = calendar.get(Calendar.DAY_OF_MONTH) - 4;
                    rangeEnd = rangeStart + columnCount;


                }


                break;
            case 4:
                needsLeadingPadding = setSelectedRange(day - 1, calendar.get(Calendar.DAY_OF_MONTH));
                if (!needsLeadingPadding) {
                    rangeStart = calendar.get(Calendar.DAY_OF_MONTH) - 5;
                    rangeEnd = rangeStart + columnCount;


                }

                break;
            case 5:
                needsLeadingPadding = setSelectedRange(day - 1, calendar.get(Calendar.DAY_OF_MONTH));
                if (!needsLeadingPadding) {
                    rangeStart = calendar.get(Calendar.DAY_OF_MONTH) - 6;
                    rangeEnd = rangeStart + columnCount;

                }


                break;
            case 6:

                needsLeadingPadding = setSelectedRange(day - 1, calendar.get(Calendar.DAY_OF_MONTH));
                if (!needsLeadingPadding) {
                    rangeStart = calendar.get(Calendar.DAY_OF_MONTH) - 7;
                    rangeEnd = rangeStart + columnCount;


                }
                break;
            default:
                break;

        }


        if (rangeStart < 0) {
            for (int i = 0; i < columnCount; i++) {
                filteredCells.add(dayItems.get(i));
            }
        } else {
            // Indices past the end of the list and null items are skipped, so a week at the
            // month's end comes out shorter. With 30 items, Sunday the 30th keeps only index 29.
            for (int i = rangeStart; i < rangeEnd; i++) {
                if (dayItems.size() > i)
                    if (dayItems.get(i) != null)
                        filteredCells.add(dayItems.get(i));
            }
        }
        // dayItems now aliases filteredCells, which loadGridData reads on a background thread.
        dayItems = filteredCells;

        loadGridData();

    }

    // Clamps the week's range to the start of the month when the week began in the previous month.
    private boolean setSelectedRange(int dayValue, int dayNumber) {
        // dayValue is today's DAY_OF_WEEK minus one, so each case label is one day behind: case
        // Calendar.SUNDAY (1) handles a Monday and case Calendar.FRIDAY (6) a Saturday. When
        // dayNumber is at most dayValue, the range covers indices 0 up to dayNumber + 6 −
        // dayValue. For example, Thursday the 2nd (dayValue 4) keeps indices 0 to 3, days 1 to 4.
        switch (dayValue) {
            case Calendar.SUNDAY:
                if (dayNumber == 1) {
                    rangeStart = 0;
                    rangeEnd = rangeStart + 6;
                    return true;
                }
                break;
            case Calendar.MONDAY:
                if (dayNumber == 1) {
                    rangeStart = 0;
                    rangeEnd = rangeStart + 5;
                    return true;
                } else if (dayNumber == 2) {
                    rangeStart = 0;
                    rangeEnd = rangeStart + 6;
                    return true;
                }


                break;
            case Calendar.TUESDAY:
                if (dayNumber == 1) {
                    rangeStart = 0;
                    rangeEnd = rangeStart + 4;
                    return true;
                } else if (dayNumber == 2) {
                    rangeStart = 0;
                    rangeEnd = rangeStart + 5;
                    return true;
                } else if (dayNumber == 3) {
                    rangeStart = 0;
                    rangeEnd = rangeStart + 6;
                    return true;
                }


                break;
            case Calendar.WEDNESDAY:

                if (dayNumber == 1) {
                    rangeStart = 0;
                    rangeEnd = rangeStart + 3;
                    return true;
                } else if (dayNumber == 2) {
                    rangeStart = 0;
                    rangeEnd = rangeStart + 4;
                    return true;
                } else if (dayNumber == 3) {
                    rangeStart = 0;
                    rangeEnd = rangeStart + 5;
                    return true;
                } else if (dayNumber == 4) {
                    rangeStart = 0;
                    rangeEnd = rangeStart + 6;
                    return true;
                }


                break;
            case Calendar.THURSDAY:

                if (dayNumber == 1) {
                    rangeStart = 0;
                    rangeEnd = rangeStart + 2;
                    return true;
                } else if (dayNumber == 2) {
                    rangeStart = 0;
                    rangeEnd = rangeStart + 3;
                    return true;
                } else if (dayNumber == 3) {
                    rangeStart = 0;
                    rangeEnd = rangeStart + 4;
                    return true;
                } else if (dayNumber == 4) {
                    rangeStart = 0;
                    rangeEnd = rangeStart + 5;
                    return true;
                } else if (dayNumber == 5) {
                    rangeStart = 0;
                    rangeEnd = rangeStart + 6;
                    return true;
                }


                break;
            case Calendar.FRIDAY:
                if (dayNumber == 1) {
                    rangeStart = 0;
                    rangeEnd = rangeStart + 1;
                    return true;
                } else if (dayNumber == 2) {
                    rangeStart = 0;
                    rangeEnd = rangeStart + 2;
                    return true;
                } else if (dayNumber == 3) {
                    rangeStart = 0;
                    rangeEnd = rangeStart + 3;
                    return true;
                } else if (dayNumber == 4) {
                    rangeStart = 0;
                    rangeEnd = rangeStart + 4;
                    return true;
                } else if (dayNumber == 5) {
                    rangeStart = 0;
                    rangeEnd = rangeStart + 5;
                    return true;
                } else if (dayNumber == 6) {
                    rangeStart = 0;
                    rangeEnd = rangeStart + 6;
                    return true;
                }

                break;

        }
        // False means the whole week lies in this month, and onDataLoaded computes the range
        // itself.
        return false;
    }

    /**
     * Posted by loadGridData after a first-run load; releaseHandler removes and nulls it.
     */
    Runnable gridTutorialTask = () -> showCalendarGridTutorial();
    TabSelectListener tutorialTagListener;

    private void showCalendarGridTutorial() {
        // Runs only when IsValidTutorialDate is false. The target is the last child the grid has
        // laid out, and "calendargrid" is the tag passed on for the next step.
        if (!PreferenceUtills.getInstance(requireActivity()).IsValidTutorialDate()) {
            showTutorial(binding.recyclerView.getChildAt(binding.recyclerView.getChildCount() - 1), R.string.calender_grid_desc, R.string.calender_grid, "calendargrid", 50, 0);
        }

    }

    /**
     * Handles a step tag from tutorialTagListener. "calendargrid" leads to the home button tooltip
     * tagged "homebutton", marks tutorial 2 done and logs it; "homebutton" ends the chain.
     */
    private void onTutorialStep(String tag) {

        switch (tag) {
            case "calendargrid":
                Log.e("CALENDAR_TUTORIAL", "after close");
                showTutorial(requireActivity().findViewById(R.id.home), R.string.home_tutorial_desc, R.string.home_tut, "homebutton", 50, 0);
                PreferenceUtills.getInstance(requireContext()).setTutorial2Done(true);
                Analytics.getInstance().logClick(0, "fa_tutorial_calendar_grid");
                break;
            case "homebutton":
                break;
        }

    }

    private void loadGridData() {
        // prepareCalendarGrid runs on an io thread; onSuccess runs on the main thread, where the
        // views and the adapter are touched.
        Single.<Boolean>create(emitter ->
                {

                    prepareCalendarGrid(dayItems);
                    emitter.onSuccess(true);


                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        // The load can finish after the fragment is detached, when requireContext
                        // and requireActivity below would throw, so it returns first.
                        if (!isAdded()) return;
                        // monthEvents is cleared and refilled for currentCalendar's month and year
                        // before the adapter reads it.
                        monthEvents.clear();
                        monthEvents.addAll(viewModel.getMonthEvents(requireContext(), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.YEAR)));
                        // The adapter is built only once, from gridCells. Later loads push new
                        // data through update.
                        if (gridAdapter == null) {
                            gridAdapter = new CalendarGridAdapter(gridCells, currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.YEAR), monthEvents, requireActivity());
                            binding.recyclerView.setAdapter(gridAdapter);
                            gridAdapter.setTutorialListener(onTutorialTargetListener);
                        } else {
                            gridAdapter.update(gridCells, currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.YEAR), monthEvents);

                        }

                        // The progress bar shown by displayCalendarGrid is hidden here, once the
                        // grid has data.
                        binding.progressBar.setVisibility(View.GONE);
                        if (((HomeActivity) requireActivity()).getRemoteConfig().getLandingCalendarGrid()) {
                            if (PreferenceUtills.getInstance(requireContext()).IsFirst()) {
                                // handler exists only when onViewCreated met the same first-run
                                // conditions. The grid tutorial waits 100 ms after the grid is
                                // shown.
                                if (handler != null) {
                                    handler.postDelayed(gridTutorialTask, 100);
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged, and the grid keeps its previous cells.
                        LogUtil.error(logTag, e.getMessage());
                    }
                });

    }

    Runnable delayedTutorialTask;


    private void showTutorial(View target, int descriptionId, int titleId, String nextTag, int offsetDp, int delayMs) {
        if (handler != null) {
            // delayedTutorialTask keeps the last posted runnable so releaseHandler can remove it.
            delayedTutorialTask = () -> showTutorialTooltip(target, descriptionId, titleId, nextTag, offsetDp);
            // A delay of 0 still queues the step, so it runs after the current main-thread work.
            handler.postDelayed(delayedTutorialTask, delayMs);
        }
    }


    private void showTutorialTooltip(final View target, final int description, int title, String nextTag, int offset) {

        FragmentActivity activity = this.getActivity();
        // The posted step may run after the fragment is detached; getActivity is then null and no
        // tooltip is shown.
        if (activity != null) {
            tutorialHelper.showTooltip(activity, target, description, title, nextTag, offset);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending tutorial steps and drops the step listener when the fragment itself is
        // destroyed.
        releaseHandler();
    }

    @Override
    public void onHolidayClick(HolidaysDaysBean day) {
        // Opens the day's detail screen, keyed by the day's date string under "dataKey", only when
        // online; otherwise a short toast says there is no network. onFastingClick does the same
        // for fasting rows.
        if (Utils.isOnline(getContext())) {
            Bundle bundle = new Bundle();
            Fragment fragment = new DayDetailFragment();
            bundle.putString("dataKey", day.date);
            fragment.setArguments(bundle);
            ((HomeActivity) requireActivity()).showFragment(fragment, "REPLACE_MODE");
        } else {
            Toast.makeText(getContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onFastingClick(FastingDaysBean day) {
        if (Utils.isOnline(getContext())) {
            Bundle bundle = new Bundle();
            Fragment fragment = new DayDetailFragment();
            bundle.putString("dataKey", day.date);
            fragment.setArguments(bundle);
            ((HomeActivity) requireActivity()).showFragment(fragment, "REPLACE_MODE");
        } else {
            Toast.makeText(getContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Set by onDataLoaded from setSelectedRange and read by prepareCalendarGrid on the background
     * thread; it is true when the week began in the previous month.
     */
    boolean needsLeadingPadding;

    private void prepareCalendarGrid(List<DayInfo> dayRecords) {
        Log.e("prepareCalendarGrid", "in");
        // Stores each day's list sizes as counts, for every day in the week.
        Iterator<DayInfo> itr = dayRecords.iterator();
        while (itr.hasNext()) {
            DayInfo day = itr.next();
            day.setFestivalCount(day.getFestivals().size());
            day.setFastingCount(day.getFastings().size());
            day.setHolidayCount(day.getHolidays().size());
            day.setEventCount(day.getEvents().size());
            day.setMuhuratCount(day.getMuhurats().size());

        }

        // gridCells is rebuilt in place; the adapter shows the copy it took on the main thread.
        gridCells.clear();
        currentCalendar.setFirstDayOfWeek(Calendar.SUNDAY);


        // Empty cells go first so the first day shown sits in its weekday column.
        if (needsLeadingPadding) {
            addEmptyLeadingCells();
        }
        fillGridItems(dayRecords);

    }

    private void fillGridItems(List<DayInfo> data) {
        // weekDay counts columns from the first day's weekday index, and weekRow goes up after
        // each cell that brings weekDay to 7. For example, a first index of 5 puts the first two
        // days in row 1 and the third in row 2.
        int weekDay = 0;
        int dayCount = data.size();
        int weekRow = 1;
        // day counts positions in data starting at 1; each DayInfo keeps its own day of month, which
        // gives its weekday.
        for (int day = 1; day <= dayCount; day++) {
            DayInfo info = data.get(day - 1);
            info.setWeekdayIndex(getWeekdayOfDay(info.getDayOfMonth()));

            if (day == 1) {
                weekDay = getWeekdayOfDay(info.getDayOfMonth());
            }
            weekDay += 1;

            info.setWeekRow(weekRow);

            if (weekDay == 7) {
                weekDay = 0;
                weekRow += 1;
            }
            gridCells.add(info);
        }
    }


    private void addEmptyLeadingCells() {
        leadingCellsVisible = false;
        // Day 1's weekday index. A first weekday of 3 gives three empty cells, with the last one
        // hidden.
        int paddingDays = getWeekdayOfDay(1);
        // A weekday index of 0 adds no cells.
        for (int i = 0; i < paddingDays; i++) {
            DayInfo emptyDayInfo = new DayInfo();
            if (i==paddingDays-1) {
                emptyDayInfo.setLeadingPadding(true);
                leadingCellsVisible = false;
            }

            gridCells.add(emptyDayInfo);
        }
    }


    @Override
    public void onClick(View view) {
        // Only the fasting and holiday views log a click; other ids are ignored.
        if (view.getId() == R.id.tv_fasting) {
            Analytics.getInstance().logClick(0, "fa_calendar_fasting");
        } else if (view.getId() == R.id.tv_holiday) {
            Analytics.getInstance().logClick(0, "fa_calendar_holidays");

        }
    }

    /**
     * Needs setupGrid to have run, since displayCalendarGrid uses viewModel and binding.
     */
    public void refresh() {
        displayCalendarGrid();
    }

    public void displayCalendarGrid() {
        // Observers are registered with the view as owner, so they go with the view and are
        // removed the same way before a new LiveData is observed.
        if (dayLiveData != null)
            dayLiveData.removeObservers(getViewLifecycleOwner());
        monthEvents.addAll(viewModel.getMonthEvents(mContext, currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.YEAR)));

        Log.e("displayCalendarGrid", "before current cLENDAR : " + Utils.getStringByCalendar(currentCalendar, "dd-MMMM-yyyy"));
        // The progress bar stays up until loadGridData succeeds.
        binding.progressBar.setVisibility(View.VISIBLE);

        viewModel.setCurrentMonth(currentCalendar);
        // The view model gets a clone, so later changes to currentCalendar do not touch the
        // Calendar it loads with.
        dayLiveData = viewModel.loadMonthDays((Calendar) currentCalendar.clone());
        // With no activity, the LiveData is not observed and the grid is not filled.
        if (getActivity() != null) {
            dayLiveData.observe(getViewLifecycleOwner(), data -> {

                onDataLoaded(data);

            });
        }
    }
}
