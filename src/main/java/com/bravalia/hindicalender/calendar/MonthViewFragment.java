/*
 * Shows one month as a seven-column day grid, with holiday and fasting lists below it. reloadData
 * starts three independent loads for currentDate. The grid comes through a LiveData from the view
 * model; its day list is padded with blank cells on an IO thread, then handed to
 * CalendarGridAdapter on the main thread. Holiday groups and fasting days come from
 * CalendarManager callbacks. When the grid is ready, the month title goes to the change listener,
 * and a first-run tutorial chains tooltips through a main-thread Handler.
 */
package com.bravalia.hindicalender.calendar;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import holiday.FestivalCallback;
import holiday.HolidayCallback;

import com.bravalia.hindicalender.Utilis.Analytics;
import com.bravalia.hindicalender.Utilis.LogUtil;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.UiUtils;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.emoji.EmojiBean;
import com.bravalia.hindicalender.home.HomeActivity;
import com.panchang.gujaraticalender.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.ui.res.CalendarManager;
import app.ui.res.ClickHandler;
import tutorial.TutorialHelper;

import detail.DayDetailFragment;


import io.reactivex.disposables.Disposable;

import model.DayInfo;
import model.MonthInfo;

import listeners.TabSelectListener;

import databinding.FragmentMonthViewBinding;

public class MonthViewFragment extends Fragment implements ClickHandler, FastingAdapter.FastingClickListener, HolidayCategoryAdapter.OnCategoryHolidayClickListener {
    /**
     * The month being shown: read from the arguments in onCreate, set to now in setupViews when
     * still null, and replaced by onDateChanged.
     */
    Calendar currentDate;
    /**
     * Created only in onViewCreated when the landing tutorial applies; every post checks it for
     * null, so without it no tutorial step runs.
     */
    Handler handler;
    /**
     * Holds the last scheduled step so clearTutorialCallbacks can remove it from the handler.
     */
    Runnable delayedTutorialTask;
    /**
     * The listeners newInstance was given; one that the framework recreates has none.
     */
    private OnTutorialTargetListener tutorialListener;
    private CalendarChangeListener changeListener;
    FastingAdapter fastingAdapter;
    TutorialHelper tutorialHelper;
    HolidayCategoryAdapter holidayAdapter;
    /**
     * Assigned in setupViews and handed to TutorialHelper inside a WeakReference, so this field is
     * the reference that keeps the listener reachable.
     */
    TabSelectListener tutorialTagListener;
    /**
     * Posted 100 ms after the grid is ready, when the tutorial conditions hold.
     */
    Runnable gridTutorialTask = () -> showCalendarGridTutorial();

    FragmentMonthViewBinding binding;
    List<FastingDaysBean> fastingDays;
    List<List<HolidaysDaysBean>> holidayGroups;
    CalendarViewModel viewModel;
    LiveData<List<DayInfo>> daysLiveData;
    List<DayInfo> days;
    private GridLayoutManager gridLayoutManager;
    private CalendarGridAdapter adapter;
    private final String logTag = "calendarActivity";
    int minGridCells = 35; // Minimum number of cells to show in grid
    int maxGridCells = 42; // Maximum number of cells (6 rows)

    /**
     * Rebuilt for each month: leading blanks, then the month's days, then trailing blanks up to 35
     * or 42 cells.
     */
    private final ArrayList<DayInfo> gridDays = new ArrayList<>();

    /**
     * Set by updateMonthNames and sent to the change listener as "start-end"; a language case that
     * sets nothing leaves the previous month's names in place.
     */
    public String startMonthName = "", endMonthName = "";

    /**
     * Posts a tooltip for target after delayMs. nextTag is the tag that onTutorialTagReceived
     * later matches to pick the next step. Does nothing once the handler has been cleared.
     */
    private void scheduleTutorialStep(View target, int descriptionId, int titleId, String nextTag, int offsetDp, int delayMs) {
        if (handler != null) {
            delayedTutorialTask = () -> showTutorialOverlay(target, descriptionId, titleId, nextTag, offsetDp);
            handler.postDelayed(delayedTutorialTask, delayMs);
        }
    }

    private void showCalendarGridTutorial() {
        // Shows the grid tooltip only when IsValidTutorialDate is false; it points at the grid's
        // child view at index 12, with an offset of 50 and no delay.
        if (!PreferenceUtills.getInstance(requireActivity()).IsValidTutorialDate()) {
            scheduleTutorialStep(binding.calendarGrid.getChildAt(12), R.string.calender_grid_desc, R.string.calender_grid, "calendargrid", 50, 0);
        }
    }

    private void clearTutorialCallbacks() {
        // Removes both pending tasks and drops the handler, so neither scheduleTutorialStep nor
        // the grid-ready post can run a step afterwards.
        if (handler != null) {

            handler.removeCallbacks(gridTutorialTask);
            gridTutorialTask = null;
            handler.removeCallbacks(delayedTutorialTask);
            delayedTutorialTask = null;
            handler = null;
        }
        tutorialTagListener = null;
    }

    private void loadFastingDays() {
        // A failure leaves the fasting list as it was.
        CalendarManager.getInstance().getFastingDays(currentDate, new FestivalCallback() {
            @Override
            public void onSuccess(List<FastingDaysBean> days) {
                fastingDays = days;

                // Every list reaches the adapter, an empty one too; a null result keeps the
                // previous list.
                if (fastingDays != null)
                    fastingAdapter.setFastingDays(fastingDays);
            }

            @Override
            public void onFail(Throwable error) {

            }
        });
    }

    private void loadHolidays() {
        CalendarManager.getInstance().getHolidays(currentDate, new HolidayCallback() {
            @Override
            public void onSuccess(List<List<HolidaysDaysBean>> days) {
                // A null result is passed on as well, and the holiday adapter then shows no cards;
                // a failure leaves the current groups.
                holidayGroups = days;
                holidayAdapter.setHolidayGroups(holidayGroups);
            }

            @Override
            public void onFail(Throwable error) {

            }
        });
    }

    private int getDayOfWeekIndex(int day) {
        // Adding 7 keeps the sum non-negative before the modulo. If getFirstWeekDayOfMonth returns
        // 3, day 1 gives (3+7+0)%7 = 3 and day 5 gives (3+7+4)%7 = 0.
        return (Utils.getFirstWeekDayOfMonth(currentDate) + 7 + day - 1) % 7;
    }

    private void setupViews() {
        // Scoped to this fragment, so the same view model is returned for as long as the fragment
        // lives.
        viewModel = new ViewModelProvider(this).get(CalendarViewModel.class);
        binding.setClickHandler(this);
        // Guarded so the layout manager and spacing decoration are added only once, even when
        // setupViews runs again on a kept binding.
        if (gridLayoutManager == null) {
            gridLayoutManager = new GridLayoutManager(getContext(), 7);
            binding.calendarGrid.setLayoutManager(gridLayoutManager);
            binding.calendarGrid.addItemDecoration(new GridSpacingDecoration(7, 1, 1));
            binding.calendarGrid.setNestedScrollingEnabled(false);
        }
        if (currentDate == null) {
            currentDate = Calendar.getInstance();

        }
        currentDate.setFirstDayOfWeek(Calendar.SUNDAY);

        binding.setHandler(this);
        binding.executePendingBindings();
        fastingAdapter = new FastingAdapter(this);
        // Starts with null groups, so no cards show until loadHolidays returns.
        holidayAdapter = new HolidayCategoryAdapter(requireContext(), null, this);
        binding.fastingList.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The holiday list shows first, matching the tab highlighted below; onClick swaps the two.
        binding.fastingList.recyclerView.setVisibility(View.GONE);
        binding.fastingList.recyclerView.setNestedScrollingEnabled(false);
        binding.fastingList.recyclerView.setAdapter(fastingAdapter);

        binding.holidayList.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.holidayList.recyclerView.setNestedScrollingEnabled(false);
        binding.holidayList.recyclerView.setAdapter(holidayAdapter);
        UiUtils.highlateDrawble(binding.tabs.holidayTab, binding.tabs.fastingTab);
        // This must be set before onViewCreated builds its second TutorialHelper, because that
        // helper receives it.
        tutorialTagListener = this::onTutorialTagReceived;

    }

    private void onDaysChanged(List<DayInfo> listofdays) {
        Log.e("setObserver", "current cLENDAR : " + Utils.getStringByCalendar(currentDate, "dd-MMMM-yyyy"));

        // A null or empty list leaves the old grid, and the progress bar shown by loadCalendarGrid
        // stays visible.
        if (listofdays != null && !listofdays.isEmpty()) {
            days = listofdays;
            loadDaysAsync();
        } else Log.e("setObserver", "if");
    }

    private void onTutorialTagReceived(String tag) {
        // Tags return as the nextTag given to scheduleTutorialStep. Closing the grid tooltip
        // schedules the home-button tooltip, records the step as done and logs it; "homebutton"
        // ends the chain.
        if ("calendargrid".equals(tag)) {
            Log.e("CALENDAR_TUTORIAL", "after close");
            scheduleTutorialStep(requireActivity().findViewById(R.id.home), R.string.home_tutorial_desc, R.string.home_tut, "homebutton", 50, 0);
            PreferenceUtills.getInstance(requireContext()).setTutorial2Done(true);
            Analytics.getInstance().logClick(0, "fa_tutorial_calendar_grid");

        } else if ("homebutton".equals(tag)) {

        }
    }

    /**
     * Gives the new instance its listeners. The calendar travels as a Serializable argument and is
     * read back in onCreate.
     */
    public static MonthViewFragment newInstance(Calendar calendar, OnTutorialTargetListener tutListener, CalendarChangeListener changeListener) {
        Log.e("MonthViewFragment", "newInstance");
        MonthViewFragment fragment = new MonthViewFragment();
        fragment.tutorialListener = tutListener;
        fragment.changeListener = changeListener;
        Bundle args = new Bundle();
        args.putSerializable("calendar", calendar);
        fragment.setArguments(args);
        return fragment;

    }

    private void prepareDaysAsync(SingleEmitter<Boolean> emitter) throws Exception {
        // Runs on the IO thread from loadDaysAsync; an exception thrown here reaches onError,
        // which only logs the message.
        prepareCalendarGrid(days);
        emitter.onSuccess(true);
    }

    private void showTutorialOverlay(final View target, final int description, final int title, final String nextTag, final int offset) {
        // The step is skipped if the fragment is detached by the time the delayed task runs.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            tutorialHelper.showTooltip(activity, target, description, title, nextTag, offset);
        }
    }

    /**
     * days must hold at least one entry, because its first and last entries supply the month
     * names; onDaysChanged only calls with a non-empty list.
     */
    private void prepareCalendarGrid(List<DayInfo> days) {
        Log.e("prepareCalendarGrid", "in");

        // Store the list sizes as counts
        for (DayInfo day : days) {
            // Copies each list's size into the matching count field on the day.
            day.setFestivalCount(day.getFestivals().size());
            day.setFastingCount(day.getFastings().size());
            day.setHolidayCount(day.getHolidays().size());
            day.setPanchangCount(day.getPanchang().size());
            day.setEventCount(day.getEvents().size());
        }

        // Clear existing grid
        gridDays.clear();
        currentDate.setFirstDayOfWeek(Calendar.SUNDAY);

        // Add leading padding
        addLeadingPadding();

        // Add all days of the month
        assignDayPositions(days);

        // Fill grid to minimum cells
        fillGridToMinimum();

        // Update month names
        updateMonthNames(days.get(0).getMonthInfo(), days.get(days.size() - 1).getMonthInfo());
    }

    // Assigns weekday, day of month and week row to each day
    private void assignDayPositions(List<DayInfo> days) {
        // Positions follow list order: index 0 is day 1.
        int totalDaysInCurrentMonth = days.size();
        int dayTracker = 0;
        int currentWeekRow = 1;

        for (int i = 1; i <= totalDaysInCurrentMonth; i++) {
            DayInfo day = days.get(i - 1);
            day.setWeekdayIndex(getDayOfWeekIndex(i));
            day.setDayOfMonth(i);

            // Initialize tracker only on first day
            if (i == 1) dayTracker = getDayOfWeekIndex(i);

            // The tracker counts filled columns in the current row, and reaching 7 starts a new
            // row for the next day. Example: day 1 in column 5 sets it to 5 and then 6, so day 1
            // is in row 1. Day 2 raises it to 7 and stays in row 1. Day 3 goes to row 2.
            dayTracker++;
            day.setWeekRow(currentWeekRow);

            // Update tracker and week row
            if (dayTracker == 7) {
                currentWeekRow++;
                dayTracker = 0;
            }

            gridDays.add(day);
        }
    }

    // Pads the grid with empty cells
    private void fillGridToMinimum() {
        // Ensure minimum grid cells
        if (gridDays.size() > 0 && gridDays.size() < minGridCells) {
            // Example: 4 leading blanks and 30 days make 34 cells, padded to 35. Exactly 35 cells
            // get no trailing blanks, and an empty grid gets none.
            addEmptyDays(minGridCells);
        }
        // If more than minimum, fill up to maximum
        if (gridDays.size() > 0 && gridDays.size() > minGridCells) {
            // Runs after the first check, so a grid just padded to 35 is not padded again.
            // Example: 5 blanks and 31 days make 36 cells, filled to 42. A grid already at 42 gets
            // nothing.
            addEmptyDays(maxGridCells);
        }
    }

    /**
     * Trailing blanks go through markLeadingPadding, which flags only the first of them, and only
     * when addLeadingPadding added no blanks.
     */
    private void addEmptyDays(int targetSize) {
        int currentSize = gridDays.size();
        for (int i = currentSize; i < targetSize; i++) {
            DayInfo day = new DayInfo();
            markLeadingPadding(day);
            gridDays.add(day);
        }
    }

    private void updateMonthNames(MonthInfo startMonthInfo, MonthInfo endMonthInfo) {
        // The lower-cased language from Utils.getLanguageForServer(0) picks how the names are
        // read; each name is the text before the first "-".
        String lang = Utils.getLanguageForServer(0).toLowerCase();

        switch (lang) {
            case "gu":
            case "mr":
            case "kn":
            case "te":
                // Use the second chandramasa entry if it is not empty.
                if (!startMonthInfo.getChandramasa().get(1).isEmpty()) {
                    startMonthName = startMonthInfo.getChandramasa().get(1).split("-")[0];
                    endMonthName = endMonthInfo.getChandramasa().get(1).split("-")[0];
                }
                break;
            case "hi":
            case "bn":
            case "or":
            case "ta":
            case "en":
                // Use the first chandramasa entry.
                startMonthName = startMonthInfo.getChandramasa().get(0).split("-")[0];
                endMonthName = endMonthInfo.getChandramasa().get(0).split("-")[0];
                break;
            case "ml":
                // Use helper methods for Malayalam.
                startMonthName = Utils.getMonthStartMalayalam(startMonthInfo.getMonthDays());
                // The end name is derived from the start name, not from endMonthInfo.
                endMonthName = Utils.getMonthEndMalayalam(Utils.getMonthStartMalayalam(startMonthInfo.getMonthDays()));
                break;
            // Any other language leaves both names unchanged.
            default:
                break;
        }

        Log.e("setLocalMontNames", startMonthName + " : " + endMonthName);
    }

    /**
     * Set when addLeadingPadding flags a blank and read by markLeadingPadding; reset at the start
     * of each grid build.
     */
    private boolean leadingPaddingAdded = false;

    private void markLeadingPadding(DayInfo day) {
        // Only mark the first empty day as leading padding
        if (!leadingPaddingAdded) {
            day.setLeadingPadding(true);
            leadingPaddingAdded = true;
        }
    }

    private void addLeadingPadding() {
        leadingPaddingAdded = false;
        // The number of blanks before day 1. With 3, three blanks are added and the third carries
        // the flag.
        int firstDayOfWeekIndex = getDayOfWeekIndex(1);

        // When day 1 falls in column 0 no blanks are added, and the flag goes to the first
        // trailing blank instead.
        for (int i = 0; i < firstDayOfWeekIndex; i++) {
            DayInfo day = new DayInfo();
            if (i == firstDayOfWeekIndex - 1) { // Mark the last empty day in the week
                day.setLeadingPadding(true);
                leadingPaddingAdded = true;
            }
            gridDays.add(day);
        }
    }

    private void loadDaysAsync() {
        // The grid is prepared on an IO thread; the result reaches the views on the main thread.
        Single.create(this::prepareDaysAsync)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        // Stops here once the fragment is no longer added, so views and
                        // requireContext are not touched after that.
                        if (!isAdded()) return; // Fragment no longer active

                        // Populate month events
                        monthEvents.clear();
                        // Cleared first, because loadCalendarGrid also adds this month's events to
                        // the same list.
                        monthEvents.addAll(viewModel.getMonthEvents(requireContext(), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.YEAR)));

                        // Setup or update the adapter
                        if (adapter == null) {
                            adapter = new CalendarGridAdapter(gridDays, currentDate.get(Calendar.MONTH), currentDate.get(Calendar.YEAR), monthEvents, requireActivity());
                            binding.calendarGrid.setAdapter(adapter);
                            adapter.setTutorialListener(tutorialListener);
                        } else {
                            adapter.update(gridDays, currentDate.get(Calendar.MONTH), currentDate.get(Calendar.YEAR), monthEvents);
                        }

                        // Notify any UI updates (month title change, progress bar, tutorial)
                        if (changeListener != null) {
                            Log.e("monthChangeTitle", startMonthName + " : " + endMonthName);
                            // The title is the start and end names joined by "-": start A and end
                            // B give "A-B".
                            changeListener.onMonthTitleChanged(currentDate, startMonthName + "-" + endMonthName);
                        }

                        // Hides the bar that loadCalendarGrid showed.
                        binding.progressBar.setVisibility(View.GONE);

                        // Show tutorial if conditions are met
                        if (((HomeActivity) requireActivity()).getRemoteConfig().getLandingCalendarGrid() && PreferenceUtills.getInstance(requireContext()).IsFirst()) {
                            if (handler != null) {
                                handler.postDelayed(gridTutorialTask, 100);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.error(logTag, e.getMessage());
                    }
                });
    }


    /**
     * Refilled for each month and given to the grid adapter.
     */
    List<EmojiBean> monthEvents = new ArrayList<>();

    @Override
    public void onHolidayClick(HolidaysDaysBean holiday) {
        // Online, the detail screen gets the holiday's date key as "dataKey"; offline, only a
        // toast is shown.
        if (Utils.isOnline(getContext())) {
            Bundle bundle = new Bundle();
            Fragment fragment = new DayDetailFragment();
            bundle.putString("dataKey", holiday.date);
            fragment.setArguments(bundle);
            ((HomeActivity) requireActivity()).showFragment(fragment, "REPLACE_MODE");
        } else {
            Toast.makeText(getContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFastingClick(FastingDaysBean day) {
        // Same flow as onHolidayClick, keyed by the fasting day's date.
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

    public void onDateChanged(Calendar calendar) {
        Log.e("changeDate", Utils.getStringByCalendar(calendar, "dd-MMMM-yyyy"));
        // Keeps the caller's Calendar object itself, not a copy, then reloads every section for
        // it.
        currentDate = calendar;
        reloadData();
    }

    public void reloadData() {
        // The three loads do not wait on each other; each section updates when its own result
        // arrives.
        loadCalendarGrid();
        loadHolidays();
        loadFastingDays();
    }


    public void loadCalendarGrid() {
        if (daysLiveData != null) {
            // Observers are tied to the view, so the previous month's LiveData would keep
            // calling onDaysChanged unless removed here.
            daysLiveData.removeObservers(getViewLifecycleOwner());
        }
        // Added here without clearing; the grid-ready step in loadDaysAsync clears the list and
        // refills it.
        monthEvents.addAll(viewModel.getMonthEvents(requireContext(), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.YEAR)));
        Log.e("displayCalendarGrid", "before current cLENDAR : " + Utils.getStringByCalendar(currentDate, "dd-MMMM-yyyy"));
        binding.progressBar.setVisibility(View.VISIBLE);
        viewModel.setCurrentMonth(currentDate);
        // The view model gets a clone, so later changes to currentDate do not alter this request.
        daysLiveData = viewModel.loadMonthDays((Calendar) currentDate.clone());
        // Without an activity no observer is attached, and the progress bar stays visible.
        if (getActivity() != null)
            daysLiveData.observe(getViewLifecycleOwner(), this::onDaysChanged);
    }

    @Override
    public void onClick(View view) {
        TextView active, nonActive;
        // Only the fasting and holiday tabs are handled; any other view returns before the
        // highlight changes.
        if (view.getId() == R.id.tv_fasting) {
            Analytics.getInstance().logClick(0, "fa_calendar_fasting");
            binding.holidayList.recyclerView.setVisibility(View.GONE);
            binding.fastingList.recyclerView.setVisibility(View.VISIBLE);
            nonActive = binding.tabs.holidayTab;
            active = binding.tabs.fastingTab;


        } else if (view.getId() != R.id.tv_holiday) {
            return;
        } else {
            Analytics.getInstance().logClick(0, "fa_calendar_holidays");
            binding.holidayList.recyclerView.setVisibility(View.VISIBLE);
            binding.fastingList.recyclerView.setVisibility(View.GONE);
            nonActive = binding.tabs.fastingTab;
            active = binding.tabs.holidayTab;
        }
        UiUtils.highlateDrawble(active, nonActive);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("MonthViewFragment", "onCreate");
        // Without a "calendar" argument, currentDate stays null and setupViews uses the current
        // time.
        if (getArguments() != null) {
            if (getArguments().containsKey("calendar")) {
                currentDate = (Calendar) getArguments().getSerializable("calendar");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e("MonthViewFragment", " onCreateView");

        // A binding kept from an earlier view is returned again instead of inflating a new one.
        if (binding == null) {
            binding = FragmentMonthViewBinding.inflate(inflater, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending tutorial steps when the fragment is destroyed.
        clearTutorialCallbacks();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("MonthViewFragment", "in1 onViewCreated");
        // Built before setupViews assigns tutorialTagListener, so on a first view its
        // WeakReference holds null. The helper built below, when the tutorial applies, gets the
        // assigned listener.
        tutorialHelper = new TutorialHelper(requireActivity(), new WeakReference<>(tutorialTagListener));
        setupViews();
        // Must come after setupViews, which creates the view model and both list adapters that the
        // loads use.
        reloadData();
        if (((HomeActivity) requireActivity()).getRemoteConfig().getLandingCalendarGrid() && PreferenceUtills.getInstance(requireContext()).IsFirst()) {
            // The handler exists only under this condition, so every tutorial post is skipped
            // otherwise.
            handler = new Handler(Looper.getMainLooper());
            tutorialHelper = new TutorialHelper(requireActivity(), new WeakReference<>(tutorialTagListener));
        }
    }


}
