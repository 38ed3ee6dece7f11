/*
 * Hosts the calendar screen: a month grid held in a child MonthViewFragment, or a week, day or
 * three-day view in a WeekViewFragment, with a toolbar, arrow buttons and an offline panel. One
 * mutable Calendar field holds the month on screen. The arrows move it a month at a time, and the
 * menu items reset it or switch views. Each path checks the year: 2023 and 2024 are free, while
 * 2025 needs a network connection and one of two pro flags. Arrow moves that are refused are
 * logged and undone, and non-pro users are sent to SubsriptionActivity with the calendar. Titles
 * flow back from the month fragment through rangeListener into refreshHeader, and every third
 * arrow tap may show an interstitial.
 */
package com.bravalia.hindicalender.calendar;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.CalendarApplication;
import com.bravalia.hindicalender.Utilis.Analytics;
import com.bravalia.hindicalender.Utilis.LogUtil;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.UiUtils;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.home.HomeActivity;
import com.bravalia.hindicalender.subsription.SubsriptionActivity;
import com.bravalia.hindicalender.widget_utils.GridWidgetUpdateWorker;
import com.panchang.gujaraticalender.R;

import ads.AdManager;
import premium.ProStatusManager;
import databinding.FragmentCalendarBinding;
import app.ui.res.ClickHandler;
import model.DayInfo;
import week.WeekViewFragment;

import java.util.Calendar;

/**
 * Implements ClickHandler and both dismiss callbacks so this fragment can be passed as a listener.
 * onCreateView sets it as the layout's handler.
 */
public class CalendarFragment extends Fragment implements ClickHandler, View.OnClickListener, CalendarDayZoomFragment.DismissCallback, AdManager.DismissCallback {
    private final String TAG = "CalendarFragment";
    public FragmentCalendarBinding binding;

    /**
     * Month currently shown. The arrows change it in place with add(MONTH, ±1), and each refused
     * move is undone with the opposite add so the field ends where it began. Today and
     * onViewCreated replace it with a fresh instance.
     */
    Calendar calendar;

    /**
     * Created by the first showMonthView and reused afterwards; later calls only pass it the new
     * date. Nulled in onDestroy.
     */
    MonthViewFragment monthFragment;

    CalendarDayZoomFragment.DismissCallback zoomListener;

    /**
     * Last month title reported by the month fragment. While it is null or empty, refreshHeader
     * changes nothing.
     */
    String subtitle;

    /**
     * Arrow taps counted since the last ad or the last onResume.
     */
    private int clickCount = 0;


    // ── Grid Navigation Ad ─────────────────────────────────────────
    // Shows an interstitial ad on every 3rd prev/next click
    private AdManager adHelper = null;


    /**
     * Empty: dismissing the zoom view or an ad needs no action on this screen.
     */
    @Override
    public void dismiss() {

    }


    /**
     * Set by setupDayClickListener before the first showMonthView, because the month fragment
     * receives it only when it is created.
     */
    OnTutorialTargetListener dayClickListener;

    /**
     * Computes the animation rectangles for zooming a tapped day cell into the card area, then
     * shows CalendarDayZoomFragment in replace mode. The host activity must be a HomeActivity,
     * since it is cast to one.
     */
    private void openDayZoom(View view, DayInfo day, int index, int row, int col) {
        Rect startBounds = new Rect();
        Rect finalBounds = new Rect();
        Point globalOffset = new Point();

        view.getGlobalVisibleRect(startBounds);

        // finalBounds receives the card's global rectangle, and globalOffset the global position
        // of the card's top-left corner.
        binding.cardContainer.getGlobalVisibleRect(finalBounds, globalOffset);
        LogUtil.debug("PopUpCal", "startBound " + startBounds.toShortString());
        LogUtil.debug("PopUpCal", "finalBounds " + finalBounds.toShortString());
        LogUtil.debug("PopUpCal", "globalOffset " + globalOffset.toString());
        // Both rectangles are shifted by that offset, and the target also 100 dp lower. For
        // example, with an offset of (0, 200), a cell whose top-left is at (50, 400) starts at
        // (50, 600).
        startBounds.offset(globalOffset.x, globalOffset.y);
        finalBounds.offset(globalOffset.x, globalOffset.y + Utils.dpToPx(100));

        LogUtil.debug("PopUpCal", "startBound " + startBounds.toShortString());
        LogUtil.debug("PopUpCal", "finalBounds " + finalBounds.toShortString());
        LogUtil.debug("PopUpCal", "globalOffset " + globalOffset.toString());
        CalendarDayZoomFragment zoomFragment = CalendarDayZoomFragment.newInstance(startBounds, finalBounds, globalOffset, this, day, index, row, col);

        ((HomeActivity) requireActivity()).showFragment(zoomFragment, "REPLACE_MODE");
    }

    private void setupDayClickListener() {
        dayClickListener = (view, day, index, row, col) -> openDayZoom(view, day, index, row, col);
    }


    /**
     * Creates the month fragment on first use and otherwise pushes the current date through
     * onDateChanged. It hands over a clone, so later in-place edits of calendar don't reach it.
     * The progress bar is shown and hidden within the same call.
     */
    private void showMonthView() {
        binding.progressBar.setVisibility(View.VISIBLE);
        if (monthFragment == null) {
            monthFragment = MonthViewFragment.newInstance((Calendar) calendar.clone(), dayClickListener, rangeListener);
            // Added into monthviewcontainer through the activity's fragment manager. A state-loss
            // commit lets this run even after state has been saved.
            requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.monthviewcontainer, monthFragment).commitAllowingStateLoss();
        } else {
            monthFragment.onDateChanged(calendar);
        }
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Writes the month title and the stored subtitle and shows both arrows, but only while the
     * month grid container is visible. Returns at once after clearBindings, or before any subtitle
     * has arrived.
     */
    private void refreshHeader() {
        if (binding == null) return;
        if (binding.calendarContainer.getVisibility() == View.VISIBLE) {
            if (subtitle == null || subtitle.isEmpty()) {
                return;
            }

            binding.ivNext.setVisibility(View.VISIBLE);
            binding.ivPrev.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(Utils.getCalendarTitle(calendar));
            binding.tvSubtitle.setText(subtitle);

        }
    }

    /**
     * Queues a one-time GridWidgetUpdateWorker carrying an update_widget flag. The application
     * instance supplies the context, so the fragment's own context isn't needed.
     */
    private void scheduleWidgetUpdate() {
        Data inputData = new Data.Builder()
                .putBoolean("update_widget", true)
                .build();
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(GridWidgetUpdateWorker.class)
                .addTag("grid_widget_update")
                .setInputData(inputData)
                .build();

        WorkManager.getInstance(CalendarApplication.getInstance())
                .enqueue(workRequest);
    }

    /**
     * Shows or hides the month navigation arrows and the subtitle
     */
    private void setViewToggle(boolean show) {
        // Called with true for month view and with false for the week, day and three-day views.
        binding.ivNext.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.ivPrev.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.tvSubtitle.setVisibility(show ? View.VISIBLE : View.GONE);

    }

    /**
     * Switches to a WeekViewFragment mode: viewType 0 for week, 1 for day and 2 for three-day, as
     * chosen in onOptionsItemSelected. Hiding calendarContainer is what later tells refreshHeader
     * and the Today item that the month grid is not active.
     */
    private void showWeekView(int viewType) {
        binding.calendarContainer.setVisibility(View.GONE);  // hide month grid
        binding.contentLayout.setVisibility(View.VISIBLE);

        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerWeek, WeekViewFragment.newInstance(viewType),
                        getString(R.string.tagWeekView))
                .commit();
    }

    /**
     * Receives updates from the month fragment. A month title becomes the subtitle, and a date
     * range replaces the main title.
     */
    CalendarChangeListener rangeListener = new CalendarChangeListener() {
        @Override
        public void onMonthTitleChanged(Calendar calendar, String title) {
            subtitle = title;
            refreshHeader();
        }

        @Override
        public void onDateRangeChanged(Calendar start, Calendar end, int type) {
            // Type 1 shows a single date; any other type shows the start and end dates joined by a
            // hyphen.
            if (type != 1) {
                binding.tvTitle.setText(Utils.getStringByCalendar(start, "dd MMMM") + "-" + Utils.getStringByCalendar(end, "dd MMMM"));
            } else {
                binding.tvTitle.setText(Utils.getStringByCalendar(start, "dd MMMM"));
            }
        }
    };

    /**
     * Reloads the month grid if one exists and always queues a widget refresh.
     */
    @Override
    public void refreshAll() {
        if (monthFragment != null)
            monthFragment.loadCalendarGrid();
        scheduleWidgetUpdate();
    }

    /**
     * After this call, refreshHeader is the only method here that checks for a null binding.
     */
    public void clearBindings() {
        binding = null;
        calendar = null;
    }

    /**
     * Turns off clicks but leaves the arrow visible. The offline next-arrow path uses it, and
     * prev, Today and the view items turn clicks back on.
     */
    public void disableNextButton() {
        binding.ivNext.setClickable(false);
    }

    public void enableNextButton() {
        binding.ivNext.setClickable(true);
    }

    /**
     * Counts navigation clicks and shows an interstitial on every third one for non-pro users.
     */
    public void maybeShowAd() {
        // The pre-increment counts this tap, and isPro is asked only on the third. For a pro user
        // the counter isn't reset, so it moves past 3 and stops matching until onResume zeroes it.
        // The reset comes before the ad helper check, so a null helper still restarts the count.
        if (++clickCount == 3 && !ProStatusManager.getInstance(requireContext()).isPro()) {
            clickCount = 0;
            if (adHelper != null) {
                adHelper.showInterstitial(getActivity(), new AdManager.DismissCallback() {
                    @Override
                    public void dismiss() {

                    }
                });
            }
        }
    }

    /**
     * Each arrow first moves calendar and then checks the new year, undoing the move when the
     * target is refused. Back defers to the activity.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_prev) {
            maybeShowAd();
            enableNextButton();
            calendar.add(Calendar.MONTH, -1);

            // From 2025 on, a network is required. When offline, the header is refreshed and the
            // offline panel shown, with calendar left on the new month.
            if (calendar.get(Calendar.YEAR) >= 2025) {
                if (!Utils.isOnline(requireContext())) {
                    refreshHeader();
                    showOfflineState();
                    return;
                }

                showCalendarGrid();
                // Without either pro flag, the move is undone and the subscription screen gets the
                // original month as the CalendarFragment extra.
                if (!PreferenceUtills.getInstance(requireContext()).isInAppPro() && !PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
                    calendar.add(Calendar.MONTH, 1);
                    Intent intent = new Intent(requireContext(), SubsriptionActivity.class);
                    intent.putExtra("CalendarFragment", calendar);
                    requireActivity().startActivity(intent);
                    return;
                }
                // Going back can land in a year after 2025, for example from January 2027 to
                // December 2026. That move is logged and undone, so only 2025 is shown.
                if (calendar.get(Calendar.YEAR) == 2025) {
                    binding.ivNext.setVisibility(View.GONE);
                    showMonthView();
                } else {
                    Analytics.getInstance().logClick(0, "fa_calendar_new_year_needed");
                    calendar.add(Calendar.MONTH, 1);
                }
            } else {
                showCalendarGrid();
                // Before 2025 there is no network or pro check, and only 2023 and 2024 are shown.
                // Going back from January 2023 logs an old-year click and returns to January.
                if (calendar.get(Calendar.YEAR) >= 2023 && calendar.get(Calendar.YEAR) <= 2024) {
                    binding.ivPrev.setVisibility(View.GONE);
                    showMonthView();
                } else {
                    Analytics.getInstance().logClick(0, "fa_calendar_old_year_needed");
                    calendar.add(Calendar.MONTH, 1);
                }
            }
        } else if (view.getId() == R.id.iv_next) {
            maybeShowAd();
            // The next arrow is hidden during the update and made visible again at the end,
            // whichever branch ran.
            binding.ivNext.setVisibility(View.GONE);
            calendar.add(Calendar.MONTH, 1);

            // Same gate as prev, except that offline also disables next-arrow clicks until another
            // action turns them back on.
            if (calendar.get(Calendar.YEAR) >= 2025) {
                if (!Utils.isOnline(requireContext())) {
                    disableNextButton();
                    refreshHeader();
                    showOfflineState();
                } else {
                    showCalendarGrid();
                    if (!PreferenceUtills.getInstance(requireContext()).isInAppPro() && !PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
                        calendar.add(Calendar.MONTH, -1);
                        Intent intent = new Intent(requireContext(), SubsriptionActivity.class);
                        intent.putExtra("CalendarFragment", calendar);
                        requireActivity().startActivity(intent);
                    } else if (calendar.get(Calendar.YEAR) != 2025) {
                        Analytics.getInstance().logClick(0, "fa_calendar_new_year_needed");
                        calendar.add(Calendar.MONTH, -1);
                    } else {
                        showMonthView();
                    }
                }
            } else {
                showCalendarGrid();
                // ── Moving to 2023/2024: always allowed, no paywall ──
                if (calendar.get(Calendar.YEAR) >= 2023 && calendar.get(Calendar.YEAR) <= 2024) {
                    showMonthView();
                } else {
                    Analytics.getInstance().logClick(0, "fa_calendar_new_year_needed");
                    calendar.add(Calendar.MONTH, -1);
                }
            }

            binding.ivNext.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.iv_back) {
            requireActivity().onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);  // ← must be here for Fragment
    }

    /**
     * Inflate the menu layout
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_calendar, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calendar, container, false);
        // The ad helper is created here so that onViewCreated can preload an interstitial with it.
        adHelper = new AdManager(requireContext());
        binding.setHandler(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // ── Release AdHelper ──────────────────────────────────────
        if (adHelper != null) adHelper.releaseProgressAd();

        // The ad is released before super, then the binding, calendar, month fragment and listener
        // fields are cleared.
        super.onDestroy();
        monthFragment = null;
        clearBindings();
        dayClickListener = null;
        zoomListener = null;


    }

    /**
     * Handle menu item clicks
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Each view item follows one pattern: before 2025 it switches at once; from 2025 it needs
        // a network, then a pro flag, and only 2025 itself is accepted. A switch returns true, and
        // every other path returns the superclass result.
        int id = item.getItemId();
        Intent intent;
        if (id == R.id.actionToday) {
            // Resets to the current date before any checks, so the year tests below use today's
            // year.
            calendar = Calendar.getInstance();
            // Only the offline panel hides the content as well; a week-style view hides just the
            // grid, which the check below needs to see.
            if (binding.contentLayout.getVisibility() != View.VISIBLE) showCalendarGrid();
            Analytics.getInstance().logClick(0, "fa_calendar_today_click");
            // Month mode is recognised by a visible calendarContainer. In any other mode, the week
            // fragment is asked to set up its day listener again.
            if (binding.calendarContainer.getVisibility() == View.VISIBLE) {
                if (calendar.get(Calendar.YEAR) >= 2025) {
                    if (!Utils.isOnline(requireContext())) {
                        refreshHeader();
                        showOfflineState();
                        return super.onOptionsItemSelected(item);
                    }

                    if (PreferenceUtills.getInstance(requireContext()).isInAppPro() || PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
                        if (calendar.get(Calendar.YEAR) == 2025) {
                            refreshHeader();
                            calendar = Calendar.getInstance();
                            showMonthView();
                            enableNextButton();
                        } else {
                            // When the current year is after 2025, a pro user only has calendar
                            // moved back one month here.
                            calendar.add(Calendar.MONTH, -1);
                        }
                    } else {
                        intent = new Intent(requireContext(), SubsriptionActivity.class);
                        intent.putExtra("CalendarFragment", calendar);
                        requireActivity().startActivity(intent);
                        // Non-pro users are sent to the subscription screen, and the back stack is
                        // popped.
                        requireActivity().getSupportFragmentManager().popBackStack();
                    }
                } else {
                    calendar = Calendar.getInstance();
                    refreshHeader();
                    showMonthView();
                    enableNextButton();
                }
            } else {
                Fragment f = requireActivity().getSupportFragmentManager().findFragmentById(R.id.containerWeek);
                if (f instanceof WeekViewFragment) {
                    ((WeekViewFragment) f).setupDayClickListener();
                }
            }

            return super.onOptionsItemSelected(item);
        }
        if (id == R.id.actionMonthView) {
            // Before 2025, month view does not call showMonthView. It relies on the month fragment
            // already holding calendar and only restores the grid, arrows and subtitle.
            if (calendar.get(Calendar.YEAR) < 2025) {
                enableNextButton();
                showCalendarGrid();
                Analytics.getInstance().logClick(0, "fa_grid_month_view");
                setViewToggle(true);   // ← show toggle
                item.setChecked(true);
                refreshHeader();
                return true;
            } else {
                if (!Utils.isOnline(requireContext())) {
                    refreshHeader();
                    showOfflineState();
                    return super.onOptionsItemSelected(item);
                }

                showCalendarGrid();
                if (PreferenceUtills.getInstance(requireContext()).isInAppPro() || PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
                    if (calendar.get(Calendar.YEAR) == 2025) {
                        enableNextButton();
                        Analytics.getInstance().logClick(0, "fa_grid_month_view");
                        setViewToggle(true);   // ← show toggle
                        item.setChecked(true);
                        refreshHeader();
                        return true;
                    } else {
                        calendar.add(Calendar.MONTH, -1);
                    }
                } else {
                    // Unlike the week, day and three-day items, this path leaves the back stack as
                    // it is.
                    intent = new Intent(requireContext(), SubsriptionActivity.class);
                    intent.putExtra("CalendarFragment", calendar);
                    requireActivity().startActivity(intent);
                }
            }

            return super.onOptionsItemSelected(item);
        }
        if (id == R.id.actionWeekView) {
            if (calendar.get(Calendar.YEAR) < 2025) {
                enableNextButton();
                showCalendarGrid();
                Analytics.getInstance().logClick(0, "fa_grid_week_view");
                setViewToggle(false);
                item.setChecked(true);
                showWeekView(0);
                return true;
            } else {
                // Offline, the header is not refreshed here, unlike in the Today and month view
                // items.
                if (!Utils.isOnline(requireContext())) {
                    showOfflineState();
                    return super.onOptionsItemSelected(item);
                }

                showCalendarGrid();
                if (PreferenceUtills.getInstance(requireContext()).isInAppPro() || PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
                    if (calendar.get(Calendar.YEAR) == 2025) {
                        enableNextButton();
                        Analytics.getInstance().logClick(0, "fa_grid_week_view");
                        setViewToggle(false);  // ← hide toggle
                        item.setChecked(true);
                        showWeekView(0);
                        return true;
                    } else {
                        calendar.add(Calendar.MONTH, -1);
                    }
                } else {
                    intent = new Intent(requireContext(), SubsriptionActivity.class);
                    intent.putExtra("CalendarFragment", calendar);
                    requireActivity().startActivity(intent);
                    requireActivity().getSupportFragmentManager().popBackStack();
                }
            }

            return super.onOptionsItemSelected(item);
        }
        if (id == R.id.actionDayView) {
            if (calendar.get(Calendar.YEAR) < 2025) {
                enableNextButton();
                showCalendarGrid();
                Analytics.getInstance().logClick(0, "fa_grid_day_view");
                setViewToggle(false);   // ← hide toggle
                item.setChecked(true);
                showWeekView(1);
                return true;
            } else {
                if (!Utils.isOnline(requireContext())) {
                    showOfflineState();
                    return super.onOptionsItemSelected(item);
                }

                showCalendarGrid();
                if (PreferenceUtills.getInstance(requireContext()).isInAppPro() || PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
                    if (calendar.get(Calendar.YEAR) == 2025) {
                        enableNextButton();
                        Analytics.getInstance().logClick(0, "fa_grid_day_view");
                        setViewToggle(false);   // ← hide toggle
                        item.setChecked(true);
                        showWeekView(1);
                        return true;
                    } else {
                        calendar.add(Calendar.MONTH, -1);
                    }
                } else {
                    intent = new Intent(requireContext(), SubsriptionActivity.class);
                    intent.putExtra("CalendarFragment", calendar);
                    requireActivity().startActivity(intent);
                    requireActivity().getSupportFragmentManager().popBackStack();
                }
            }

            return super.onOptionsItemSelected(item);
        }
        // Three-day view uses viewType 2 and the same year, network and pro checks as the week and
        // day items.
        if (id == R.id.actionThreeDayView) {
            if (calendar.get(Calendar.YEAR) < 2025) {
                enableNextButton();
                showCalendarGrid();
                Analytics.getInstance().logClick(0, "fa_grid_threedays_view");
                setViewToggle(false);   // ← hide toggle
                item.setChecked(true);
                showWeekView(2);
                return true;
            } else {
                if (!Utils.isOnline(requireContext())) {
                    showOfflineState();
                    return super.onOptionsItemSelected(item);
                }

                showCalendarGrid();
                if (PreferenceUtills.getInstance(requireContext()).isInAppPro() || PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
                    if (calendar.get(Calendar.YEAR) == 2025) {
                        enableNextButton();
                        Analytics.getInstance().logClick(0, "fa_grid_threedays_view");
                        setViewToggle(false);   // ← hide toggle
                        item.setChecked(true);
                        showWeekView(2);
                        return true;
                    } else {
                        calendar.add(Calendar.MONTH, -1);
                    }
                } else {
                    intent = new Intent(requireContext(), SubsriptionActivity.class);
                    intent.putExtra("CalendarFragment", calendar);
                    requireActivity().startActivity(intent);
                    requireActivity().getSupportFragmentManager().popBackStack();
                }
            }

            return super.onOptionsItemSelected(item);
        }
        if (id == R.id.iv_share) {
            // Logged with the item's id rather than 0, then the share helper receives the
            // activity.
            Analytics.getInstance().logClick(R.id.iv_share, "fa_share_calendar");
            UiUtils.takeScreenShotDisplayAndShare(requireActivity());
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the ad tap count each time the fragment resumes, so taps from before leaving
        // don't count toward the next ad.
        clickCount = 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(binding.toolbar);
        calendar = Calendar.getInstance();

        // From 2025 on, a non-pro user is sent to the subscription screen and this fragment is
        // popped, so no month fragment or day listener is made.
        if (calendar.get(Calendar.YEAR) >= 2025) {
            if (!PreferenceUtills.getInstance(requireContext()).isInAppPro() && !PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
                Intent intent = new Intent(requireContext(), SubsriptionActivity.class);
                intent.putExtra("CalendarFragment", calendar);
                requireActivity().startActivity(intent);
                requireActivity().getSupportFragmentManager().popBackStack();
            } else {
                if (!Utils.isOnline(requireContext())) {
                    // Offline, no month fragment is created; the day listener is, so that an arrow
                    // or menu tap that later reaches showMonthView hands it over.
                    setupDayClickListener();
                    showOfflineState();
                } else {
                    setupDayClickListener();
                    showMonthView();
                }
            }

        } else {
            setupDayClickListener();
            showMonthView();
        }

        // ── Pre-load interstitial in background ───────────────────
        if (adHelper != null) adHelper.loadInterstitial(requireContext());
    }

    /**
     * Hides the calendar and shows the "No Internet" layout
     */
    public void showOfflineState() {
        // Also hides calendarContainer, so refreshHeader and the Today item treat the screen as
        // not in month mode.
        binding.noInternetLayout.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.GONE);

        // Calendar container: hidden behind the no-internet panel
        binding.calendarContainer.setVisibility(View.GONE);

        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Hides the "No Internet" panel and shows the calendar grid
     */
    public void showCalendarGrid() {
        // Does not restore the arrows or the subtitle; callers use setViewToggle or refreshHeader
        // for that.
        binding.noInternetLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.calendarContainer.setVisibility(View.VISIBLE);
    }


}
