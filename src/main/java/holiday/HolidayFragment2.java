/*
 * Shows one month of either fasting days or holidays, chosen by the constructor's type, with arrow
 * navigation between months, share options, a banner ad and an occasional interstitial. setupViews
 * reads the month into the shared calendar field, builds both adapters and observes the view
 * model's LiveData for the chosen type; later load calls fill the list through those observers.
 * onViewCreated and onClick gate each year the same way: the year 2025 needs a connection and a
 * pro flag or else opens the subscription screen, and years that may not be shown are reverted.
 * The arrows change calendar in place, and the loads, the header and the subscription intent all
 * read it, so setupViews must run before any of them.
 */
package holiday;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravalia.hindicalender.Utilis.Analytics;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.ShareOprionDailog;
import com.bravalia.hindicalender.Utilis.UiUtils;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.calendar.FastingAdapter;
import com.bravalia.hindicalender.calendar.FastingDaysBean;
import com.bravalia.hindicalender.calendar.HolidayCategoryAdapter;
import com.bravalia.hindicalender.calendar.HolidaysDaysBean;
import com.bravalia.hindicalender.home.HomeActivity;
import com.bravalia.hindicalender.subsription.SubsriptionActivity;
import com.panchang.gujaraticalender.R;

import java.util.Calendar;
import java.util.List;

import databinding.FragmentHolidayBinding;

import ads.AdManager;
import detail.DayDetailFragment;
import app.ui.res.ClickHandler;
import premium.ProStatusManager;

/**
 * Acts as the binding's click handler, as the item-click listener for both adapters and as an ad
 * dismiss callback whose method is empty.
 */
public class HolidayFragment2 extends Fragment implements ClickHandler, FastingAdapter.FastingClickListener, HolidayCategoryAdapter.OnCategoryHolidayClickListener, AdManager.DismissCallback{
    FragmentHolidayBinding binding;
    HolidayViewModel viewModel;
    FastingAdapter fastingAdapter;
    HolidayCategoryAdapter holidayAdapter;
    ProgressDialog progressDialog;
    Calendar calendar;
    public String[] monthNames;
    private com.google.android.gms.ads.AdView adView;
    private FrameLayout adContainer;
    ShareOprionDailog.IShareOprionDailog shareOptionListener;
    /**
     * Last list delivered by the fasting observer; read only when building share text.
     */
    List<FastingDaysBean> fastingDays;
    /**
     * Last grouped holiday list delivered by the observer; share text walks it group by group.
     */
    List<List<HolidaysDaysBean>> holidayDays;
    /**
     * 1 selects holidays; any other value selects fasting days.
     */
    int type;
    /**
     * Stays null after onCreateView for pro users; onResume then creates it.
     */
    AdManager adHelper=null;
    /**
     * Guards the global layout listener, which fires on every layout pass, so the banner is
     * requested once.
     */
    private boolean adLoaded = false;
    /**
     * Arrow presses since the last resume; countAdRequest acts when it reaches three.
     */
    int clickCount=0;
    /**
     * Used as a log tag and also as the key for the calendar in both the arguments and the
     * subscription intent.
     */
    private final String holidayTag="HolidayFragment";
    private final String festivalTag="FestivalFragment";

    public HolidayFragment2(int type) {
        Log.e(holidayTag, type+"");
        this.type=type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_holiday, container, false);
        binding.setHandler(this);
        adContainer = binding.adLayout.adContainer;
        // The AdView is created and added for every user, pro or not; only the loading depends on
        // pro status.
        adView = new com.google.android.gms.ads.AdView(getContext());
        adContainer.addView(adView);
        if (!ProStatusManager.getInstance(this.requireContext()).isPro()){
            adHelper = new AdManager(requireContext());
            // The listener is never removed; after the first pass adLoaded makes each later call a
            // no-op.
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!adLoaded) {
                        adLoaded = true;
                        // Load the banner only once, after the container has been laid out
                        adHelper.loadBanner(getActivity(), adView, getString(R.string.banner_test_adId), adContainer);
                    }
                }
            });
        } else {
            // Pro users get no banner here, and adHelper stays null.
            binding.adLayout.bannerContainer.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // adHelper may still be null if the fragment is destroyed before onResume ran on the pro
        // path.
        if(adHelper!=null){
            adHelper.releaseProgressAd();
        }
        Analytics.getInstance().logClick(0,"fa_festival_back_click");
        super.onDestroy();
        // Dropped after super so the anonymous listener no longer holds the fragment.
        shareOptionListener=null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the three-press count after each return to the screen.
        clickCount=0;
        // adHelper is null here only when onCreateView took the pro branch, so this creates the
        // helper for that case; later resumes skip it. Because onResume follows onViewCreated, the
        // interstitial preload there is skipped on the pro path's first showing.
        if(adHelper==null) {
            adHelper = new AdManager(requireContext());
            adHelper.loadBannerAd(null,binding.adLayout.bannerView,binding.adLayout.bannerContainer);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first: it creates progressDialog, viewModel and calendar, which every call
        // below uses.
        setupViews();
        // The dialog is closed again by the observers, the show*List methods, a failed fasting
        // load or the branches that load nothing.
        showProgress();
        createShareListener();
        // Example: arguments carrying a 2024 calendar take this branch and load without any
        // connection or pro check.
        if(calendar.get(Calendar.YEAR)<2025){
            // type 1 loads the holiday data and makes rvHolidays visible. Other types load fasting
            // data and show the fasting list.
            if (type != 1) {
                loadFastingDays();
                showFastingList();
            } else {
                loadHolidayDays();
                showHolidayList();
            }
        }else {
            // Offline at 2025 or later: the header still shows the month, but the content is
            // swapped for the no-internet layout.
            if (!Utils.isOnline(requireContext())) {
                setMonthHeader(calendar.get(Calendar.MONTH));
                dismissProgress();
                showNoInternetState();
            } else {
                // Only 2025 loads; a later year loads nothing.
                if (calendar.get(Calendar.YEAR) == 2025) {
                    // Either pro flag is enough.
                    if (PreferenceUtills.getInstance(requireContext()).isInAppPro()||PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
                        showProgress();
                        if (type != 1) {
                            loadFastingDays();
                            showFastingList();
                        } else {
                            loadHolidayDays();
                            showHolidayList();
                        }
                    } else {
                        dismissProgress();
                        // Non-pro users load nothing; the subscription screen gets the calendar
                        // under the type's key, the same key readArguments looks for.
                        Intent intent= new Intent(requireContext(), SubsriptionActivity.class);
                        if(type==1)
                            intent.putExtra(holidayTag, calendar);
                        else
                        intent.putExtra(festivalTag, calendar);
                        requireActivity().startActivity(intent);
                    }
                } else {
                    dismissProgress();
                }
            }
        }
        // Preloads the interstitial that countAdRequest may show after three arrow presses.
        if(adHelper!=null)
        adHelper.loadInterstitial(requireContext());
    }
    /**
     * The holiday key wins when both are present; with neither, calendar keeps the current-time
     * value set in setupViews.
     */
    private void readArguments() {
        if (getArguments()!= null && getArguments().getSerializable(holidayTag) != null)
            calendar = (Calendar) getArguments().getSerializable(holidayTag);
        else if(getArguments()!= null && getArguments().getSerializable(festivalTag) != null)
            calendar = (Calendar) getArguments().getSerializable(festivalTag);
    }

    /**
     * Needs progressDialog to exist, so it is only safe to call after setupViews.
     */
    private void dismissProgress() {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
    }
    /**
     * The list reaches the adapter through the fastingDaysData observer, so onSuccess does nothing
     * here; onFail only closes the dialog.
     */
    private void loadFastingDays() {
        viewModel.loadFastingDays(calendar, new FestivalCallback() {
            @Override
            public void onFail(Throwable throwable) {
                dismissProgress();
            }

            @Override
            public void onSuccess(List<FastingDaysBean> fastingDays) {
            }
        });
    }
    /**
     * No callback here; onHolidayDataChanged closes the dialog when data arrives.
     */
    private void loadHolidayDays() {
        viewModel.loadHolidayDays(calendar);
    }
    private void setupViews() {
        // Not cancelable, so the user cannot close it by tapping outside while a load runs.
        progressDialog = new ProgressDialog(requireActivity());
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        // Scoped to the activity, so the view model outlives this view; LiveData hands an
        // already-held value to a new observer at once.
        viewModel = new ViewModelProvider(requireActivity()).get(HolidayViewModel.class);
        monthNames = getResources().getStringArray(R.array.months);
        // Defaults to now; readArguments overwrites it when a calendar was passed in.
        calendar = Calendar.getInstance();
        readArguments();
        setMonthHeader(calendar.get(Calendar.MONTH));
        // Starts with no list; onHolidayDataChanged supplies the groups.
        holidayAdapter = new HolidayCategoryAdapter(requireContext(), null, this);
        fastingAdapter = new FastingAdapter(this);
        binding.fastingContent.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.fastingContent.recyclerView.setAdapter(fastingAdapter);
        // Both lists start hidden; the type branch below reveals one of them.
        binding.fastingContent.recyclerView.setVisibility(View.GONE);
        binding.rvHolidays.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvHolidays.setAdapter(holidayAdapter);
        binding.rvHolidays.setVisibility(View.GONE);
        // Observes with the view lifecycle owner, so the observer goes away with the view. This
        // runs once per view, whatever month it opens on, and shows the type's list, so a month
        // that the arrows reach later shows too.
        if (type != 1) {
            viewModel.fastingDaysData.observe(getViewLifecycleOwner(), this::onFastingDataChanged);
            showFastingList();
        } else {
            viewModel.holidayDaysData.observe(getViewLifecycleOwner(), this::onHolidayDataChanged);
            showHolidayList();
        }
    }

    /**
     * Stores the list for sharing even when it is null, so sharing then falls back to its empty
     * text.
     */
    private void onFastingDataChanged(List<FastingDaysBean> fastingDays) {
        dismissProgress();
        this.fastingDays = fastingDays;

        // Every list replaces the adapter's rows, one with zero or one entry too.
        if(fastingDays != null) {
            fastingAdapter.setFastingDays(fastingDays);
        }
    }
    /**
     * Passes the list to the adapter as delivered, null included.
     */
    private void onHolidayDataChanged(List<List<HolidaysDaysBean>> sortedHolidays) {
        Log.e("in holiday","in dsatachange holiday");
        dismissProgress();
        this.holidayDays = sortedHolidays;
        holidayAdapter.setHolidayGroups(sortedHolidays);
    }

    /**
     * Image sharing picks its analytics events by which list is visible, the same test shareText
     * uses.
     */
    private void createShareListener() {
        shareOptionListener = new ShareOprionDailog.IShareOprionDailog() {
            @Override
            public void onShareImageClick() {
                UiUtils.takeScreenShotDisplayAndShare(getActivity());
                // rvHolidays being visible is how this code tells holiday mode from fasting mode.
                if(binding.rvHolidays.getVisibility()==View.VISIBLE){
                    Analytics.getInstance().logClick(R.id.iv_share,"fa_share_holidays_image");
                    Analytics.getInstance().logClick(R.id.iv_share,"fa_share_holidays");
                }else {
                    Analytics.getInstance().logClick(R.id.iv_share,"fa_share_fasting_image");
                    Analytics.getInstance().logClick(R.id.iv_share,"fa_share_fasting");
                }

            }

            @Override
            public void onShareTextclick() {
                shareText();
            }
        };
    }
    /**
     * month is a Calendar.MONTH index from 0 to 11, so monthNames needs 12 entries; the year text
     * comes from Utils.getCurrentYear(calendar).
     */
    private void setMonthHeader(int month) {
        binding.header.tvMonth.setText(monthNames[month]);
        binding.header.tvYear.setText(Utils.getCurrentYear(calendar) + "");
    }

    /**
     * Appends each day that has a date, followed by a blank line. Example: two dated days a and b
     * give "Fasting Day\n" + a + "\n\n" + b + "\n\n\n\n". A null list, an empty list or one with
     * only undated days shares "No Fasting" instead.
     */
    private void shareFastingText() {
        StringBuilder shareText = new StringBuilder();
        if (fastingDays != null) {
            for (FastingDaysBean day : fastingDays) {
                if (day.getDate() != null) {
                    shareText.append(day.toString());
                    shareText.append("\n\n");
                }
            }
        }
        if (shareText.toString().equalsIgnoreCase(""))
            Utils.shareOnWhatsapp(getActivity(), "", "Fasting Day\n" + "No Fasting" + "\n\n", null, 1);
        else
            Utils.shareOnWhatsapp(getActivity(), "", "Fasting Day\n" + shareText + "\n\n", null, 1);
    }

    /**
     * Flattens the groups in order with the same skip of undated entries; with nothing appended it
     * shares "No Holiday".
     */
    private void shareHolidayText() {
        StringBuilder shareText = new StringBuilder();
        if (holidayDays != null) {
            for (List<HolidaysDaysBean> group : holidayDays) {
                for (HolidaysDaysBean holiday : group) {
                    if (holiday.getDate() != null) {
                        shareText.append(holiday.toString());
                        shareText.append("\n\n");
                    }
                }
            }
        }
        if (shareText.toString().equalsIgnoreCase(""))
            Utils.shareOnWhatsapp(getActivity(), "", "Holiday" + "\n" + "No Holiday" + "\n", null, 1);
        else
            Utils.shareOnWhatsapp(getActivity(), "", "Holiday" + "\n" + shareText + "\n", null, 1);
    }
    /**
     * Logs a generic share event first, then the mode-specific text and category events.
     */
    private void shareText() {
        Analytics.getInstance().logClick(R.id.iv_share,"Share");
        if(binding.rvHolidays.getVisibility()==View.VISIBLE) {
            shareHolidayText();
            Analytics.getInstance().logClick(R.id.iv_share,"fa_share_holidays_text");
            Analytics.getInstance().logClick(R.id.iv_share,"fa_share_holidays");
        }
        else {
            shareFastingText();
            Analytics.getInstance().logClick(R.id.iv_share,"fa_share_fasting_text");
            Analytics.getInstance().logClick(R.id.iv_share,"fa_share_fasting");
        }
    }

    /**
     * Unlike showHolidayList, this also reveals fastingLayout.
     */
    private void showFastingList() {
        binding.rvHolidays.setVisibility(View.GONE);
        binding.fastingLayout.setVisibility(View.VISIBLE);
        binding.fastingContent.recyclerView.setVisibility(View.VISIBLE);
        dismissProgress();
    }

    /**
     * Leaves fastingLayout as it is and hides only the fasting recycler view.
     */
    private void showHolidayList() {
        binding.rvHolidays.setVisibility(View.VISIBLE);
        binding.fastingContent.recyclerView.setVisibility(View.GONE);
        dismissProgress();
    }
    /**
     * Online only: opens DayDetailFragment with the holiday's date under "dataKey" through
     * HomeActivity.showFragment, so the host must be a HomeActivity or the cast throws. Offline
     * shows a toast.
     */
    @Override
    public void onHolidayClick(HolidaysDaysBean holidaysDaysBean) {
        if(Utils.isOnline(getContext())){
            Bundle bundle = new Bundle();
            Fragment fragment = new DayDetailFragment();
            bundle.putString("dataKey",holidaysDaysBean.date);
            fragment.setArguments(bundle);
            ((HomeActivity)requireActivity()).showFragment(fragment, "REPLACE_MODE");
        }
        else
            Toast.makeText(getContext(),getString(R.string.no_net_des),Toast.LENGTH_SHORT).show();

    }

    /**
     * Only clickability changes; the arrow stays visible.
     */
    public void disableNextButton() {
        binding.header.ivNext.setClickable(false);
    }

    /**
     * Same flow as onHolidayClick, using the fasting day's date.
     */
    @Override
    public void onFastingClick(FastingDaysBean fastingDaysBean) {
        if(Utils.isOnline(getContext())){
            Bundle bundle = new Bundle();
            Fragment fragment = new DayDetailFragment();
            bundle.putString("dataKey",fastingDaysBean.date);
            fragment.setArguments(bundle);
            ((HomeActivity)requireActivity()).showFragment(fragment, "REPLACE_MODE");
        }
        else
            Toast.makeText(getContext(),getString(R.string.no_net_des),Toast.LENGTH_SHORT).show();

    }

    public void disablePrevButton() {
        binding.header.ivPrev.setClickable(false);
    }
    /**
     * Required by AdManager.DismissCallback; nothing happens on dismiss.
     */
    @Override
    public void dismiss() {

    }

    public void enablePrevButton() {
        binding.header.ivPrev.setClickable(true);
    }

    public void enableNextButton() {
        binding.header.ivNext.setClickable(true);
    }
    /**
     * Example: presses 1 and 2 only count; press 3 resets to 0 and, when adHelper exists, shows
     * the interstitial to non-pro users. For pro users the count moves past three and never equals
     * it again until onResume sets it back to zero.
     */
    public void countAdRequest() {
        clickCount++;
        if(clickCount==3&&!ProStatusManager.getInstance(this.requireContext()).isPro()){
            clickCount=0;
            if(adHelper!=null)
                adHelper.showInterstitial(getActivity(),new AdManager.DismissCallback() {
                    @Override
                    public void dismiss() {

                    }
                });
        }
    }
    /**
     * Undoes showNoInternetState; it does not start a load itself.
     */
    public void showLoadingState(){
        binding.noInternetLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);

    }
    /**
     * Refreshes the header, then asks the view model for the current type's month; results arrive
     * through the observers set in setupViews.
     */
    private void reloadMonth(){
        setMonthHeader(calendar.get(Calendar.MONTH));
        if (type == 1)
            viewModel.loadHolidayDays(calendar);
        else
            viewModel.loadFastingDays(calendar, new FestivalCallback() {
                @Override
                public void onFail(Throwable throwable) {
                    dismissProgress();
                }

                @Override
                public void onSuccess(List<FastingDaysBean> fastingDays) {
                }
            });
    }
    @Override
    public void onClick(View view) {
        // Years 2023-2024 are browsable freely; 2025 needs a pro account and a connection
        if (view.getId() == R.id.iv_prev) {
            // Every press counts toward the interstitial, including presses that get reverted
            // below.
            countAdRequest();
            // Each arrow makes the other one, refused offline, clickable again.
            enableNextButton();
            // Example: January 2023 steps to December 2022, which is below 2025 but outside
            // 2023-2024, so the analytics event is logged and the month is added back; the header
            // never changed because reloadMonth did not run.
            calendar.add(Calendar.MONTH, -1);
            if(calendar.get(Calendar.YEAR)<2025){
                showLoadingState();
                if(calendar.get(Calendar.YEAR)>=2023&&calendar.get(Calendar.YEAR)<=2024){
                  reloadMonth();
                }else{
                    Analytics.getInstance().logClick(0,"fa_festivals_old_year_needed");
                    calendar.add(Calendar.MONTH, 1);
                }
            }else{
                // Offline, the move is kept: the header shows the new month, the content is
                // swapped for the no-internet layout and prev is disabled until next is pressed.
                if(!Utils.isOnline(requireContext())){
                    setMonthHeader(calendar.get(Calendar.MONTH));
                    disablePrevButton();
                    showNoInternetState();
                }else{
                    showLoadingState();
                    if(calendar.get(Calendar.YEAR)==2025) {
                        if (PreferenceUtills.getInstance(requireContext()).isInAppPro() || PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
                            showProgress();
                            reloadMonth();
                        } else {
                            // Reverts first so the calendar handed to the subscription screen is
                            // the month still on display.
                            calendar.add(Calendar.MONTH, 1);
                            Intent intent = new Intent(requireContext(), SubsriptionActivity.class);
                            if (type == 1)
                                intent.putExtra(holidayTag, calendar);
                            else
                                intent.putExtra(festivalTag, calendar);
                            requireActivity().startActivity(intent);
                        }
                    }else{
                        // Online, a year after 2025 is refused and the month restored.
                        Analytics.getInstance().logClick(0,"fa_festivals_old_year_needed");
                        calendar.add(Calendar.MONTH, 1);
                    }
                }
            }
        } else if (view.getId() == R.id.iv_next) {
            countAdRequest();
            // Hidden while the press is handled and shown again at the end of this branch.
            binding.header.ivNext.setVisibility(View.GONE);
            enablePrevButton();
            // Example: December 2025 steps to January 2026; online it is refused and reverted to
            // December, while offline it stays on January with the no-internet state and next
            // disabled.
            calendar.add(Calendar.MONTH, 1);
            if(calendar.get(Calendar.YEAR)<2025){
                showLoadingState();
                if(calendar.get(Calendar.YEAR)>=2023&&calendar.get(Calendar.YEAR)<=2024){
                    reloadMonth();
                }else{
                    Analytics.getInstance().logClick(0,"fa_festivals_new_year_needed");
                    calendar.add(Calendar.MONTH, -1);
                }
            }else{
                if(!Utils.isOnline(requireContext())){
                    disableNextButton();
                    setMonthHeader(calendar.get(Calendar.MONTH));
                    showNoInternetState();
                }else{
                    showLoadingState();
                    if(calendar.get(Calendar.YEAR)==2025) {
                        if (PreferenceUtills.getInstance(requireContext()).isInAppPro() || PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
                            showProgress();
                            reloadMonth();
                        } else {
                            calendar.add(Calendar.MONTH, -1);
                            Intent intent = new Intent(requireContext(), SubsriptionActivity.class);
                            if (type == 1)
                                intent.putExtra(holidayTag, calendar);
                            else
                                intent.putExtra(festivalTag, calendar);
                            requireActivity().startActivity(intent);
                        }
                    }else{
                        Analytics.getInstance().logClick(0,"fa_festivals_new_year_needed");
                        calendar.add(Calendar.MONTH, -1);
                    }
                }
            }
            binding.header.ivNext.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.iv_close) {
            // Close pops this fragment off the activity's back stack.
            requireActivity().getSupportFragmentManager().popBackStack();
        } else if (view.getId() == R.id.iv_share) {
            // A new dialog is built on each tap and given the shared listener from
            // createShareListener.
            new ShareOprionDailog(getActivity(), shareOptionListener);
            Analytics.getInstance().logClick(0,"fa_share_festivals_click");
        }
    }
    /**
     * Skips a null or already showing dialog and a finishing activity, which has no window left to
     * show it in.
     */
    public void showProgress() {
        if(progressDialog!=null&&!progressDialog.isShowing()) {
            if(!requireActivity().isFinishing())
            progressDialog.show();
        }
    }
    /**
     * Hides the list content; showLoadingState reverses this on the next allowed month.
     */
    public void showNoInternetState(){
        binding.noInternetLayout.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.GONE);
    }
}
