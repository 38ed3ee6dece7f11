/*
 * Runs the app's home screen: a bottom navigation bar over a view pager, plus a fragment container
 * on top where detail screens are pushed through showFragment. onCreate builds the bindings,
 * remote config, pager and callbacks, then sends launch-intent extras to fragments or other
 * activities; two seconds later it handles a screenNumber extra and app-link URIs. The activity
 * also binds to the music player service and passes playback commands and status between that
 * service and a shared PlayerViewModel. It drives interstitial and rewarded ads, rating prompts,
 * and an exit flow that cycles through promotion sheets using a stored counter, with currentTab
 * and previousTab holding menu-item indexes rather than pager pages.
 */
package com.bravalia.hindicalender.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.CalendarApplication;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.bravalia.hindicalender.ThankyouActivity;
import com.bravalia.hindicalender.Utilis.Analytics;
import com.bravalia.hindicalender.Utilis.LocaleHelper;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.RemoteConfigUtil;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.account.profile.ProfileViewActivity;
import com.bravalia.hindicalender.account.profile.createProfile.ProfileViewModel2;
import com.bravalia.hindicalender.account.rest.user.UserBeeen;
import com.bravalia.hindicalender.dailyshare.data.model.response.Data;
import com.bravalia.hindicalender.dailyshare.ui.CategoryDetailsPageActivity;
import com.bravalia.hindicalender.kundali.ui.dashboard.KundaliDashBoardActivity;
import com.bravalia.hindicalender.network.workmanager.WorkManagerSetNotification;
import com.bravalia.hindicalender.network.workmanager.WorkMangerCommonUtils;
import com.bravalia.hindicalender.panchang.PanchangFragment;
import com.bravalia.hindicalender.panchangshare.PanchangShare;
import com.bravalia.hindicalender.pramotions.ExitAppFeatuteBeen;
import com.bravalia.hindicalender.pramotions.ExitPramotionDialog;
import com.bravalia.hindicalender.pramotions.PromotionDialog;
import com.bravalia.hindicalender.socialEvent.EventDetailActivity;
import com.bravalia.hindicalender.subsription.SubsriptionActivity;
import com.bravalia.hindicalender.widget_utils.GridWidgetUpdateWorker;
import com.panchang.gujaraticalender.R;
import com.lanmevo.mantra.data.entity.MusicModel;
import com.lanmevo.mantra.musicplayer.MediaPlayerService;
import com.lanmevo.mantra.musicplayer.MusicPlayerCallback;
import com.lanmevo.mantra.musicplayer.PlayerViewModel;

import ads.AdManager;
import app.ui.res.AdHostActivity;
import app.ui.res.PromotionViewHelper;
import articledetail.ArticleDetailFragment;
import chogadiya.ChogadiyaFragment;
import config.ApiAuth;
import config.ApiClient;
import config.FeatureFlags;
import contest.ContestFragment;
import databinding.ExitBottomFeaturesPramoteBinding;
import databinding.ExitBottomFeaturesPramoteMatrimonyBinding;
import databinding.HomeActivityBinding;
import festival.FestivalDetailFragment;
import holiday.HolidayFragment2;
import horoscope.HoroscopeFragment;
import media.MediaServiceCallBack;
import media.PlayerStorage;
import premium.ProStatusManager;
import adhelper.RewardListener;
import rating.RateListener;
import rating.RateTracker;
import profileupdate.ProfileUpdateRequest;
import melmerio.MelmeRioFragment;

import java.util.Calendar;
import java.util.List;

/**
 * One activity takes on several roles: reward-ad results (onRewardResult, onFallback), bottom-bar
 * clicks, service callbacks from the music player, playback commands from the music UI, and the ad
 * dismiss hook.
 */
public class HomeActivity extends AdHostActivity implements RewardListener,
        BottomNavigationView.OnNavigationItemSelectedListener, MediaServiceCallBack, MusicPlayerCallback,
        AdManager.DismissCallback {

    /**
     * Every view access goes through this binding, so onCreate must set it before updateHomeTabs,
     * setupViews or any tab method runs.
     */
    HomeActivityBinding binding;
    /**
     * True only between onServiceConnected and stopMusicService or an unexpected disconnect;
     * playTrack uses it to choose between starting the service and broadcasting a new track.
     */
    Boolean serviceBound = false;
    ExitPramotionDialog exitPromotionDialog;
    ProgressDialog progressDialog;
    /**
     * The three listener fields are created in initCallbacks and set to null in onDestroy, so they
     * are only valid between those two calls.
     */
    CalendarPermissionDialog.PermissionListener permissionListener;
    ExitPramotionDialog.failBack exitListener;
    RateListener rateListener;
    /**
     * Reassigned by each showFragment call; it holds only the most recent transaction.
     */
    FragmentTransaction fragmentTransaction;
    PlayerStorage musicPlayerHelper = null;
    PlayerViewModel musicController = null;
    /**
     * Stays null until onServiceConnected, yet togglePlayPause, togglePlaybackMode, seekToPercent
     * and stopPlayback call it directly, so those need a bound service first.
     */
    MediaPlayerService player = null;
    HomePagerAdapter pagerAdapter;
    /**
     * Serves as both the extra name and the value it must carry for the rate dialog to open.
     */
    String subscriptionKey = "Subscription";
    PromotionViewHelper promotionHelper = new PromotionViewHelper();
    AdManager interstitialAd = null;
    List<MusicModel> musicList;
    /**
     * Index 0 is the read permission and index 1 the write permission; checkCalendarPermission
     * asks again unless both are granted.
     */
    String[] calendarPermissions = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    /**
     * These six strings serve as intent extra names and as argument keys for the fragments they
     * open; showFragment tags fragments by class name, so none of them is a fragment-manager tag.
     */
    private final String shubFragmentTag = "ShubFragment";
    private final String holidayFragmentTag = "HolidayFragment";
    private final String festivalFragmentTag = "FestivalFragment";
    private final String calendarFragmentTag = "CalendarFragment";
    private final String panchangFragmentTag = "PanchangFragment";
    private final String chogadiyaFragmentTag = "ChogadiyaFragment";
    /**
     * Counts qualifying showPromotion calls; it stops rising at 4, and from then on each
     * qualifying call opens PromotionDialog, because nothing in this class resets it.
     */
    int promotionCount = 0;
    /**
     * Cycles 0 to 6 on the showPromotion path where no promotion is counted; the only reader is a
     * log line.
     */
    int promoCounter = 0;
    /**
     * Counts showInterstitialAd calls; on the third call for a non-pro user it goes back to 0 and
     * an interstitial is attempted.
     */
    int adCounter = 0;
    /**
     * currentTab and previousTab are bottom-menu indexes (0 home, 1 calendar, 3 music, 4 explore),
     * not pager pages; restorePreviousTab and onKundaliAdDecline depend on previousTab.
     */
    int currentTab = 0;
    int previousTab = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * delayed extras run on the main thread; onDestroy sets it to null.
     */
    Handler handler = new Handler();
    /**
     * Scratch field that the tab-styling code reuses for each title before it is assigned to a
     * menu item.
     */
    SpannableString title = null;
    /**
     * A second AdManager used only for rewarded ads; interstitialAd is kept apart for the
     * full-screen ads.
     */
    AdManager rewardAdManager;

    private RemoteConfigUtil remoteConfigUtil;
    /**
     * Set by showBackNavigation and cleared on tab selection or when back empties the fragment
     * stack; no code in this class reads it for a decision.
     */
    boolean backNavigationShown = false;
    Runnable pendingRunnable;

    /**
     * Binding callbacks for MediaPlayerService, used by playTrack's bindService call and by
     * stopMusicService's unbindService call.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast works only because the service is local and returns its LocalBinder; a
            // binder from another process would not be this class.
            MediaPlayerService.LocalBinder binder = (MediaPlayerService.LocalBinder) iBinder;
            player = binder.getService();
            serviceBound = true;
            // Registering this activity lets the service call back into its MediaServiceCallBack
            // methods, which forward progress and status to musicController.
            player.registerCallback(HomeActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Android calls this only when the service connection is lost unexpectedly, not after
            // unbindService, and player keeps its last reference.
            serviceBound = false;
        }
    };

    /** Marks that an overlay opened from the home page is showing; clearBackFlag clears it. */
    public void showBackNavigation() {
        backNavigationShown = true;
    }

    /**
     * The guard changes nothing except skipping a write when the flag is already false.
     */
    private void clearBackFlag() {
        if (backNavigationShown) {
            backNavigationShown = false;
        }
    }

    //................... exit pro feature show......................
    private void showExitFeatureSheet(@NonNull ExitAppFeatuteBeen featuresBeen, int key) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = null;

        if (key == 1) {
            // Inflated with no parent and not attached, because the bottom sheet adopts the root
            // view in setContentView below.
            ExitBottomFeaturesPramoteMatrimonyBinding layoutBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.exit_bottom_features_pramote_matrimony, null, false);
            layoutBinding.ivIcon.setImageDrawable(featuresBeen.getIcon());
            layoutBinding.tvDescription.setText(featuresBeen.getDescription());
            layoutBinding.btnAccept.setText(featuresBeen.getAccept_button());
            layoutBinding.btnAccept.setOnClickListener(
                    v -> openMatrimonyLink(dialog, v)
            );
            layoutBinding.btnExit.setOnClickListener(v -> dismissAndShowExit(dialog, v));
            layoutBinding.btnClose.setOnClickListener(v -> dismissSheet(dialog, v));
            view = layoutBinding.getRoot();
        } else {
            ExitBottomFeaturesPramoteBinding layoutBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.exit_bottom_features_pramote, null, false);
            layoutBinding.ivIcon.setImageDrawable(featuresBeen.getIcon());
            layoutBinding.tvDescription.setText(featuresBeen.getDescription());
            layoutBinding.btnAccept.setText(featuresBeen.getAccept_button());

            // The key is captured here, so handleFeatureClick decides the target by the promotion
            // number that built this sheet.
            layoutBinding.btnAccept.setOnClickListener(v -> handleFeatureClick(key, dialog, v));

            layoutBinding.btnExit.setOnClickListener(v -> handleSecondaryClick(dialog, v));
            layoutBinding.btnClose.setOnClickListener(v -> dismissSheetOnly(dialog, v));
            view = layoutBinding.getRoot();
        }
        // The content must be set before show; both layouts end up in the same local view.
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Pager page 1 is the calendar page; only this page shares its number with its menu item,
     * whereas music is page 2 and menu item 3.
     */
    private void selectCalendarPage() {

        binding.viewPager.setCurrentItem(1);

    }



    /**
     * Called from dialog listeners and the exit-promotion failure callback; runOnUiThread runs at
     * once when already on the main thread and posts otherwise.
     */
    private void showExitDialogOnUi() {
        runOnUiThread(this::showExitDialog);
    }

    /**
     * Only the indexes 0, 1, 3, 4 and 5 have a title, and every caller in this class passes one of
     * them; 4 (event) and 5 (kundali) are two labels for menu item 4, picked by
     * FeatureFlags.socialEventsEnabled.
     */
    private SpannableString getSelectedTabTitle(int index) {
        SpannableString s = null;
        switch (index) {
            case 0:
                s = new SpannableString(getString(R.string.home));
                break;
            case 1:
                s = new SpannableString(getString(R.string.calendar));
                break;

            case 3:
                s = new SpannableString(getString(R.string.music));
                break;
            case 4:
                s = new SpannableString(getString(R.string.event));
                break;
            case 5:
                s = new SpannableString(getString(R.string.kundali));
                break;

        }
        // Colours the whole string with secondary_black, which marks a selected tab; the
        // unselected version below differs only in the colour resource.
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.secondary_black)), 0, s.length(), 0);
        return s;
    }

    /**
     * Mirrors getSelectedTabTitle with the bottom_navigation_unchecked colour; the callers pair it
     * with the plain icons.
     */
    private SpannableString getUnselectedTabTitle(int index) {
        SpannableString s = null;
        switch (index) {
            case 0:
                s = new SpannableString(getString(R.string.home));
                break;
            case 1:
                s = new SpannableString(getString(R.string.calendar));
                break;
            case 3:
                s = new SpannableString(getString(R.string.music));
                break;

            case 4:
                s = new SpannableString(getString(R.string.event));
                break;
            case 5:
                s = new SpannableString(getString(R.string.kundali));
                break;

        }
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.bottom_navigation_unchecked)), 0, s.length(), 0);
        return s;
    }

    /**
     * Shows promotion number count and stores the next one, so the stored value cycles 1, 2, 3, 4,
     * 0: a count of 2 stores 3, and a count of 4 stores 0, which makes the following back press
     * show the first-step dialog again.
     */
    private void showPromotionAndIncrement(int count) {
        ExitAppFeatuteBeen featuresBeen = ExitAppFeatuteBeen.getExitFeeatureBeen(count, this);
        showExitFeatureSheet(featuresBeen, count);
        int nextCount = (count == 4) ? 0 : count + 1;
        PreferenceUtills.getInstance(this).setIntData("app_exit_pramotion", nextCount);
    }

    /**
     * Each extra is checked on its own in a fixed order, so an intent carrying several extras can
     * push several fragments and start several activities; the Calendar-valued extras also open
     * the rate prompt first.
     */
    private void handleIntentExtras() {
        String subscriptionpage = getIntent().getStringExtra(subscriptionKey);
        // The extra must carry the same text as its own name; any other value or its absence skips
        // the prompt.
        if (subscriptionpage != null && subscriptionpage.equals(subscriptionKey)) {
            showRateDialog();
        }

        // The extra must hold a Calendar; the same instance goes into the new fragment's arguments
        // under the same key.
        Calendar chogadiyaTime = (Calendar) getIntent().getSerializableExtra(chogadiyaFragmentTag);
        if (chogadiyaTime != null) {
            showRateDialog();
            Fragment fragment = new ChogadiyaFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(chogadiyaFragmentTag, chogadiyaTime);
            fragment.setArguments(bundle);

            // showFragment treats only ONLY_PUSH_MODE specially, so REPLACE_MODE here, like any
            // other string, adds the fragment and records it on the back stack.
            showFragment(fragment, "REPLACE_MODE");
        }

        Calendar calendarTime = (Calendar) getIntent().getSerializableExtra(calendarFragmentTag);
        if (calendarTime != null) {
            showRateDialog();
            // The date itself is not passed on; showCalendarTab restyles the tabs and goes through
            // the permission check before moving to the calendar page.
            showCalendarTab();
        }

        Calendar panchangTime = (Calendar) getIntent().getSerializableExtra(panchangFragmentTag);
        if (panchangTime != null) {
            showRateDialog();

            Fragment fragment = new PanchangFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(panchangFragmentTag, panchangTime);
            fragment.setArguments(bundle);

            showFragment(fragment, "REPLACE_MODE");
        }

        Calendar shubTime = (Calendar) getIntent().getSerializableExtra(shubFragmentTag);
        if (shubTime != null) {
            showRateDialog();

            Fragment fragment = new MelmeRioFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(shubFragmentTag, shubTime);
            fragment.setArguments(bundle);

            showFragment(fragment, "REPLACE_MODE");
        }

        Calendar holidayDate = (Calendar) getIntent().getSerializableExtra(holidayFragmentTag);
        if (holidayDate != null) {
            showRateDialog();

            // HolidayFragment2 gets 1 for the holiday extra and 2 for the festival extra below;
            // handleScreenNumberExtra uses the same two constructor values.
            Fragment fragment = new HolidayFragment2(1);
            Bundle bundle = new Bundle();
            bundle.putSerializable(holidayFragmentTag, holidayDate);
            fragment.setArguments(bundle);

            showFragment(fragment, "REPLACE_MODE");
        }

        Calendar festivalDate = (Calendar) getIntent().getSerializableExtra(festivalFragmentTag);
        if (festivalDate != null) {
            showRateDialog();

            Fragment fragment = new HolidayFragment2(2);
            Bundle bundle = new Bundle();
            bundle.putSerializable(festivalFragmentTag, festivalDate);
            fragment.setArguments(bundle);

            showFragment(fragment, "REPLACE_MODE");
        }

        String music_share = getIntent().getStringExtra("music_share");
        if (music_share != null) {
            showMusicTab();
        }

        // The extra name is matched letter for letter, so the sender must use this exact spelling.
        String social_event = getIntent().getStringExtra("socail_event");
        if (social_event != null) {
            if (Utils.isOnline(this)) {
                Intent intent = new Intent(this, EventDetailActivity.class);
                intent.putExtra("eventId", social_event);
                startActivity(intent);
            } else
                Toast.makeText(this, getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
        }

        String horoscope = getIntent().getStringExtra("horoscope");
        if (horoscope != null) {
            if (Utils.isOnline(this)) {
                Fragment fragment = new HoroscopeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("horoscope", horoscope);
                fragment.setArguments(bundle);
                showFragment(fragment, "REPLACE_MODE");
                // The call happens right after the fragment is scheduled; the method body is
                // empty.
                onHoroscopeRewardDone();
            } else
                Toast.makeText(this, getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
        }

        // The extra must deserialize as Data; nothing happens when its guid is null, and with no
        // connection only a toast appears.
        Data dailydata = (Data) getIntent().getSerializableExtra("daily_status");
        if (dailydata != null) {
            if (dailydata.getGuid() != null) {
                if (Utils.isOnline(this)) {
                    Intent intent = new Intent(this, CategoryDetailsPageActivity.class);
                    Bundle bundle = new Bundle();
                    // The guid travels as a String under screenNumber in the new activity's
                    // bundle; handleScreenNumberExtra reads an int of the same name from this
                    // activity's own intent.
                    bundle.putString("screenNumber", dailydata.getGuid());
                    bundle.putString("name", dailydata.getName());
                    bundle.putString("language", dailydata.getLanguage());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else
                    Toast.makeText(this, getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
            }
        }
        // Unlike most branches here, this one and panchangdeep start their targets without a
        // connectivity check.
        String panchang_share = getIntent().getStringExtra("panchang_share");
        if (panchang_share != null) {
            Intent intent = new Intent(this, PanchangShare.class);
            intent.putExtra("panchang_share", panchang_share);
            startActivity(intent);

        }

        String panchangdeep = getIntent().getStringExtra("panchangdeep");
        if (panchangdeep != null) {
            Fragment fragment = new PanchangFragment();
            Bundle bundle = new Bundle();
            bundle.putString("eventId", panchangdeep);
            fragment.setArguments(bundle);

            showFragment(fragment, "REPLACE_MODE");

        }

        String artical = getIntent().getStringExtra("articleId");
        if (artical != null) {
            // This branch and the next three use the application context for the connectivity
            // check and the toast instead of the activity.
            if (Utils.isOnline(CalendarApplication.getAppContext())) {
                Bundle bundle = new Bundle();
                Fragment fragment = new ArticleDetailFragment();
                bundle.putString("dataKey", artical);
                fragment.setArguments(bundle);
                showFragment(fragment, "REPLACE_MODE");
            } else
                Toast.makeText(CalendarApplication.getAppContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();

        }

        String festival_data = getIntent().getStringExtra("festivalId");
        if (festival_data != null) {
            if (Utils.isOnline(CalendarApplication.getAppContext())) {
                Bundle bundle = new Bundle();
                Fragment fragment = new FestivalDetailFragment();
                bundle.putString("dataKey", festival_data);
                fragment.setArguments(bundle);
                showFragment(fragment, "REPLACE_MODE");
            } else
                Toast.makeText(CalendarApplication.getAppContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();

        }

        String eventid = getIntent().getStringExtra("eventId");
        if (eventid != null) {
            if (Utils.isOnline(CalendarApplication.getAppContext()))
                startActivity(new Intent(this, EventDetailActivity.class).putExtra("eventId", eventid));
            else
                Toast.makeText(CalendarApplication.getAppContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
        }
        String userid = getIntent().getStringExtra("userId");
        if (userid != null) {
            if (Utils.isOnline(CalendarApplication.getAppContext())) {
                startActivity(new Intent(this, ProfileViewActivity.class).putExtra("userID", userid));
            } else {
                Toast.makeText(CalendarApplication.getAppContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void hideProgressDialog() {
        // Needs progressDialog from setupViews; both reward callbacks call this before acting on
        // the result.
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    /**
     * finish() removes this activity from the task after the thank-you screen starts, so back from
     * there does not come back here.
     */
    private void goToThankYou() {
        Intent intent = new Intent(this, ThankyouActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context before super makes every getString in this activity resolve
        // through the context that LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Runs on every onStart, so the sync and notification work is requested each time the activity
     * becomes visible.
     */
    private void startBackgroundWork() {
        WorkMangerCommonUtils.startSyncData(CalendarApplication.getInstance());
        WorkManagerSetNotification.Companion.startManager(CalendarApplication.getInstance());
        PreferenceUtills.getInstance(this).setBooleanData("prefClearGoogleCalendar", true);
    }

    /**
     * enqueue, unlike enqueueUniqueWork, adds a new request on each onCreate instead of replacing
     * an earlier one; the tag and the update_widget flag are what GridWidgetUpdateWorker receives.
     */
    private void scheduleWidgetUpdate() {
        androidx.work.Data.Builder builder = new androidx.work.Data.Builder();
        builder.putBoolean("update_widget", true);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(GridWidgetUpdateWorker.class)
                .addTag("grid_widget_update")
                .setInputData(builder.build())
                .build();
        WorkManager.getInstance(CalendarApplication.getAppContext()).enqueue(request);
    }

    /**
     * Empty hook that rateApp calls last, whichever rating path it took.
     */
    private void onReviewDone() {

    }

    /**
     * The manager is created for this activity and passed on, because launchReviewFlow needs it
     * together with the ReviewInfo from the same manager.
     */
    private void requestReview() {
        ReviewManager reviewManager = ReviewManagerFactory.create(HomeActivity.this);
        launchReview(reviewManager);
    }

    /**
     * Sets the starting look before setupViews: home selected, the other visible items plain, and
     * item 4 labelled for kundali or events by the feature flag.
     */
    private void updateHomeTabs() {
        binding.bottomNavigation.getMenu().getItem(0).setIcon(R.drawable.ic_new_home_selected);
        SpannableString homeTitle = getSelectedTabTitle(0);
        binding.bottomNavigation.getMenu().getItem(0).setTitle(homeTitle);

        binding.bottomNavigation.getMenu().getItem(1).setIcon(R.drawable.ic_new_calendar);
        SpannableString calendarTitle = getUnselectedTabTitle(1);
        binding.bottomNavigation.getMenu().getItem(1).setTitle(calendarTitle);

        binding.bottomNavigation.getMenu().getItem(3).setIcon(R.drawable.ic_new_music_tab);
        SpannableString musicTitle = getUnselectedTabTitle(3);
        binding.bottomNavigation.getMenu().getItem(3).setTitle(musicTitle);

        // Menu item 4 shows either kundali (title index 5) or events (title index 4); the flag
        // gets the same check here, in both tab methods and in the listener.
        SpannableString lastTitle;
        if (!FeatureFlags.socialEventsEnabled) {
            binding.bottomNavigation.getMenu().getItem(4).setIcon(R.drawable.ic_new_kundali);
            lastTitle = getUnselectedTabTitle(5);
        } else {
            binding.bottomNavigation.getMenu().getItem(4).setIcon(R.drawable.ic_new_social_events_menu);
            lastTitle = getUnselectedTabTitle(4);
        }
        binding.bottomNavigation.getMenu().getItem(4).setTitle(lastTitle);
    }

    /**
     * Builds the progress dialog, syncs VIP status, starts remote config, styles the bottom bar,
     * sets the pager adapter and schedules the delayed extras; onCreate calls it after
     * updateHomeTabs and before the callbacks are built.
     */
    private void setupViews() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        // Not cancelable, so only hideProgressDialog closes it; the reward-ad paths show it and
        // the reward callbacks close it.
        progressDialog.setCancelable(false);

        if (!FeatureFlags.socialEventsEnabled) {
            binding.bottomNavigation.getMenu().getItem(4).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_new_kundali));
            SpannableString s5 = getUnselectedTabTitle(5);
            binding.bottomNavigation.getMenu().getItem(4).setTitle(s5);
        }

        // A logged-in pro user whose stored profile is not yet VIP is marked VIP locally and the
        // server is told once; on later launches getVipUser is true and this step is skipped.
        if (PreferenceUtills.getInstance(CalendarApplication.getAppContext()).isLogin() && PreferenceUtills.getInstance(this).IsProAccount()) {
            UserBeeen userBeeen = new UserBeeen();
            userBeeen = Utils.getUserBeen();
            if (!userBeeen.getVipUser()) {
                userBeeen.setVipUser(true);
                Utils.setUserBeen(userBeeen);
                ProfileUpdateRequest profileUpdateRequest = new ProfileUpdateRequest();
                profileUpdateRequest.setUserId(userBeeen.getUserId());
                profileUpdateRequest.setVipUser(true);
                new ViewModelProvider(this).get(ProfileViewModel2.class).updateProfile(profileUpdateRequest);
            }
        }

        // The adapter, the landing choice, the API auth key and the kundali and horoscope checks
        // all read from this instance, which getRemoteConfig also hands out.
        remoteConfigUtil = new RemoteConfigUtil();
        remoteConfigUtil.fechAndactivate(this);

        Utils.preventCapture(this);

        promotionHelper.setup(this, binding);

        binding.bottomNavigation.setBackground(null);
        // Menu item 2 is disabled, so it can never be selected; this is why no tab title exists
        // for index 2 and the tab indexes skip it.
        binding.bottomNavigation.getMenu().getItem(2).setEnabled(false);

        // The cast relies on the bottom app bar's background being a MaterialShapeDrawable; corner
        // family 0 is the rounded family, so all four corners get a 20-pixel radius.
        MaterialShapeDrawable barBackground = (MaterialShapeDrawable) binding.bottomAppBar.getBackground();
        ShapeAppearanceModel shape = barBackground.getShapeAppearanceModel().toBuilder()
                .setAllCorners(0, 20.0f)
                .build();
        barBackground.setShapeAppearanceModel(shape);

        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
        // A limit of 5 keeps the neighbouring pages alive, so switching tabs does not rebuild
        // them.
        binding.viewPager.setOffscreenPageLimit(5);

        // The same remote flag is passed to the adapter and used just below to choose the landing
        // page, so the two agree for this launch.
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), remoteConfigUtil.getLandingCalendarGrid());
        binding.viewPager.setAdapter(pagerAdapter);

        // When the grid is the landing view, the pager moves to the calendar page and menu item 1
        // is checked; currentTab stays 0 and the icons keep the home styling from updateHomeTabs.
        if (remoteConfigUtil.getLandingCalendarGrid()) {
            binding.viewPager.setCurrentItem(0);
            selectCalendarPage();
            binding.bottomNavigation.getMenu().getItem(1).setChecked(true);
        }

        // The runnable is kept in a field so onDestroy can remove it. Without that,
        // handleDelayedExtras could run against a destroyed activity within the two-second window.
        pendingRunnable = this::handleDelayedExtras;
        handler.postDelayed(pendingRunnable, 2000);

        // The API client's auth is built from the key remote config holds at this moment.
        ApiClient.getInstance(this).setAuth(ApiAuth.create(remoteConfigUtil.getAPI_AUTH_KEY()));
    }

    /**
     * Passed as the confirm action to handlePermissionResult in onRequestPermissionsResult; it
     * accepts a null dialog and then just logs and moves to the calendar page.
     */
    private void onCalendarPermissionConfirm(DialogInterface dialog, int which) {
        if (dialog != null) dialog.dismiss();
        Analytics.getInstance().logClick(R.id.calendar, "Calendar");
        selectCalendarPage();
    }

    /**
     * The first rating goes through the in-app review flow and clears the first-review flag; every
     * later one opens the store listing instead.
     */
    private void rateApp() {
        PreferenceUtills.getInstance(this).playstoreRateClick(true);
        if (PreferenceUtills.getInstance(this).isFirstReview()) {
            requestReview();
            PreferenceUtills.getInstance(this).setIsFirstReview(false);
        } else openPlayStoreRating();
        onReviewDone();
    }


    /**
     * Starts a VIEW intent for the matrimony link string before dismissing the sheet; the click is
     * logged with id 1.
     */
    private void openMatrimonyLink(BottomSheetDialog dialog, View v) {
        String url = getString(R.string.matrimony_web_link);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        dialog.dismiss();
        Analytics.getInstance().logClick(1, "fa_matrimony_visit_click");
    }

    /**
     * The confirmation dialog is queued before the sheet closes, so the user goes straight from
     * the sheet to the exit question.
     */
    private void dismissAndShowExit(BottomSheetDialog dialog, View view) {
        showExitDialogOnUi();
        dialog.dismiss();
    }

    private static void dismissSheet(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Only keys 2 to 4 arrive here from the generic layout; any other key just dismisses. Key 2
     * moves the pager to page 2, key 3 opens PanchangFragment over the pager, key 4 opens the
     * Calendar tab.
     */
    private void handleFeatureClick(int key, BottomSheetDialog dialog, View v) {
        // Key 1 sends the link here as well, though the key-1 sheet wires its accept button to
        // openMatrimonyLink.
        if (key == 1) {
            String url = getString(R.string.matrimony_web_link);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else if (key == 2) {
            // Pager page 2 is the music page; this moves the pager but leaves the bottom-bar
            // styling and currentTab untouched.
            binding.viewPager.setCurrentItem(2);
        } else if (key == 3) {
            showFragment(new PanchangFragment(), "REPLACE_MODE");
        } else if (key == 4) {
            showCalendarTab();
        }
        dialog.dismiss();
    }

    private void handleSecondaryClick(BottomSheetDialog dialog, View v) {
        showExitDialogOnUi();
        dialog.dismiss();
    }

    private static void dismissSheetOnly(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Confirming exit logs the event and goes to the thank-you screen, which finishes this
     * activity.
     */
    private void onExitConfirm(DialogInterface dialogInterface, int i) {
        exitApp();
    }

    private static void onExitCancel(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Built without cancel so only Yes or No closes it; show is skipped when the activity is
     * finishing, because showing a window on a finishing activity can fail.
     */
    private void showExitDialog() {
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        dialog.setTitle(R.string.app_name);
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setMessage(getString(R.string.exit_msg))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.lbl_yes), this::onExitConfirm)
                .setNegativeButton(getString(R.string.lbl_no), HomeActivity::onExitCancel);
        Dialog alertDialog = dialog.create();
        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Dismisses before the ad starts, so the progress dialog from showHoroscopeAd is the only
     * thing on screen while the ad loads.
     */
    private void onHoroscopeAdConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        Analytics.getInstance().logClick(0, "fa_horoscope_ad_play_confirm");
        showHoroscopeAd();
    }

    private static void onHoroscopeAdDecline(DialogInterface dialog, int which) {
        Analytics.getInstance().logClick(0, "fa_horoscope_ad_no_click");
        dialog.dismiss();
    }

    private void onKundaliAdConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        showKundaliAd();
        Analytics.getInstance().logClick(0, "fa_kundali_ad_play_confirm");
    }

    /**
     * Declining the kundali offer also puts the bottom-bar check back on the previous tab, since
     * the explore item was just tapped.
     */
    private void onKundaliAdDecline(DialogInterface dialog, int which) {
        dialog.dismiss();
        Analytics.getInstance().logClick(0, "fa_kundali_ad_no_click");
        restorePreviousTab();
    }

    private void launchReview(ReviewManager reviewManager) {
        // Launches the flow only when the request succeeded; a failed request ends silently, and
        // the launch result is ignored.
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo result = task.getResult();
                reviewManager.launchReviewFlow(HomeActivity.this, result)
                        .addOnCompleteListener(HomeActivity::ignoreResult);
            }
        });
    }


    /**
     * Uses rateListener, so initCallbacks must have run first; otherwise a null listener is handed
     * over.
     */
    private void showRateDialog() {

        Utils.rateLauncher(this, getSupportFragmentManager(), rateListener);
    }

    /**
     * Does what the calendar branch of onNavigationItemSelected does but without a menu click;
     * previousTab is not updated, and the page may not change if the permission dialog is showing.
     */
    void showCalendarTab() {
        Analytics.getInstance().logClick(0, "fa_bottomsheet_calendar_click");
        binding.bottomNavigation.getMenu().getItem(1).setIcon(R.drawable.ic_new_calendar_selected);
        title = getSelectedTabTitle(1);
        binding.bottomNavigation.getMenu().getItem(1).setTitle(title);

        binding.bottomNavigation.getMenu().getItem(0).setIcon(R.drawable.ic_new_home);
        title = getUnselectedTabTitle(0);
        binding.bottomNavigation.getMenu().getItem(0).setTitle(title);

        binding.bottomNavigation.getMenu().getItem(3).setIcon(R.drawable.ic_new_music_tab);
        title = getUnselectedTabTitle(3);
        binding.bottomNavigation.getMenu().getItem(3).setTitle(title);

        if (!FeatureFlags.socialEventsEnabled) {
            binding.bottomNavigation.getMenu().getItem(4).setIcon(R.drawable.ic_new_kundali);
            title = getUnselectedTabTitle(5);
        } else {
            binding.bottomNavigation.getMenu().getItem(4).setIcon(R.drawable.ic_new_social_events_menu);
            title = getUnselectedTabTitle(4);
        }
        binding.bottomNavigation.getMenu().getItem(4).setTitle(title);

        checkCalendarPermission();
        currentTab = 1;
    }

    /**
     * Music is pager page 2 but menu item 3, so the pager and currentTab get different numbers;
     * the back-press path treats any pager page above 0 as a tab to leave.
     */
    private void showMusicTab() {
        binding.bottomNavigation.getMenu().getItem(3).setIcon(R.drawable.ic_new_music_tab_selected);
        title = getSelectedTabTitle(3);
        binding.bottomNavigation.getMenu().getItem(3).setTitle(title);

        binding.bottomNavigation.getMenu().getItem(0).setIcon(R.drawable.ic_new_home);
        title = getUnselectedTabTitle(0);
        binding.bottomNavigation.getMenu().getItem(0).setTitle(title);

        binding.bottomNavigation.getMenu().getItem(1).setIcon(R.drawable.ic_new_calendar);
        title = getUnselectedTabTitle(1);
        binding.bottomNavigation.getMenu().getItem(1).setTitle(title);

        if (!FeatureFlags.socialEventsEnabled) {
            binding.bottomNavigation.getMenu().getItem(4).setIcon(R.drawable.ic_new_kundali);
            title = getUnselectedTabTitle(5);
        } else {
            binding.bottomNavigation.getMenu().getItem(4).setIcon(R.drawable.ic_new_social_events_menu);
            title = getUnselectedTabTitle(4);
        }
        binding.bottomNavigation.getMenu().getItem(4).setTitle(title);
        binding.viewPager.setCurrentItem(2);
        currentTab = 3;
    }

    /**
     * The progress dialog stays up until rewardAdManager reports back through onRewardResult or
     * onFallback, because this activity is passed as the listener.
     */
    void showHoroscopeAd() {
        showProgressDialog();
        rewardAdManager.showRewardAd(this, this);
    }

    private void showKundaliAd() {
        showProgressDialog();
        rewardAdManager.kundaliRewardAd(this, this);
    }

    /**
     * Logs the confirmation before leaving; goToThankYou finishes this activity.
     */
    private void exitApp() {
        Analytics.getInstance().logClick(0, "fa_app_exit_confirm");
        goToThankYou();
    }

    @Override
    public void updateTrackIndex(int index) {
        // The three service callbacks here and below only forward values into musicController, so
        // the music UI observes the view model rather than the service.
        musicController.setTrackIndex(index);
    }

    @Override
    public void updateProgress(long currentPosition, long totalDuration) {
        musicController.setProgress(currentPosition, totalDuration);
    }

    @Override
    public void onFallback(String message, int adType) {
        hideProgressDialog();
        if (adType == 0) {
            Analytics.getInstance().logClick(0, "fa_horoscope_ad_play_failed");
            showFragment(new HoroscopeFragment(), "REPLACE_MODE");
            Toast.makeText(getApplicationContext(), getString(R.string.reward_fail), Toast.LENGTH_SHORT).show();
        } else if (adType == 1) {
            Analytics.getInstance().logClick(0, "fa_kundali_ad_play_failed");
            startActivity(new Intent(this, KundaliDashBoardActivity.class));
            Toast.makeText(getApplicationContext(), getString(R.string.reward_fail), Toast.LENGTH_SHORT).show();
            restorePreviousTab();
        }
    }

    /**
     * The dialog is created and not kept; nothing here holds a reference to it.
     */
    public void showHelpDialog() {
        new HelpDialog(this);
    }

    public void showProgressDialog() {
        // Shows only once setupViews has created the dialog, when it is not already showing, and
        // while the activity is not finishing.
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing())
            progressDialog.show();
    }

    /**
     * The first call logs, clears the first-time flag and opens the calendar without asking; later
     * calls go straight to the calendar if the user once said no or both permissions are granted,
     * and otherwise show the permission dialog and return.
     */
    public void checkCalendarPermission() {

        if (!PreferenceUtills.getInstance(this).getIsFirstCalendar()) {
            if (PreferenceUtills.getInstance(this).getCalendarPermissionNoClick())
                Analytics.getInstance().logClick(R.id.calendar, "Calendar");
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, calendarPermissions[0]) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, calendarPermissions[1]) != PackageManager.PERMISSION_GRANTED) {
                    // The early return leaves the pager where it is; permissionListener moves to
                    // the calendar page later, whichever button is pressed.
                    new CalendarPermissionDialog(this, permissionListener).setCancelable(false);
                    return;
                } else Analytics.getInstance().logClick(R.id.calendar, "Calendar");
            } else Analytics.getInstance().logClick(R.id.calendar, "Calendar");
        } else {
            Analytics.getInstance().logClick(R.id.calendar, "Calendar");
            PreferenceUtills.getInstance(this).setIsFirstCalendar(false);
        }
        selectCalendarPage();
    }

    public void showHoroscopeReward() {
        // A remote flag decides whether the user is offered a rewarded ad first; with the flag
        // off, the horoscope opens directly.
        if (remoteConfigUtil.isHororewardDailog()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.horoscope));
            builder.setMessage(getResources().getString(R.string.rewardMessage));

            builder.setPositiveButton(getResources().getString(R.string.yes), this::onHoroscopeAdConfirm);

            builder.setNegativeButton(getResources().getString(R.string.no), HomeActivity::onHoroscopeAdDecline);
            AlertDialog alertDialog = builder.create();
            if (!isFinishing()) {
                alertDialog.show();
            }
            // The button colours are set after show because an AlertDialog creates its buttons
            // only when it is shown.
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);

        } else showFragment(new HoroscopeFragment(), "REPLACE_MODE");
    }

    @Override
    public void setMusicList(List<MusicModel> list) {
        musicList = list;
        musicPlayerHelper.storeAudioList(musicList);
    }

    /**
     * Pops one entry per call and recurses until the back stack is empty: with three entries it
     * pops three times and the fourth call sees zero.
     */
    void popToHome() {
        Log.e("goToHomeFragments", "" + getSupportFragmentManager().getBackStackEntryCount());
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
            popToHome();
        }
    }

    public void showKundaliReward() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.kundali));
        builder.setMessage(getResources().getString(R.string.rewardMessageKundali));

        builder.setPositiveButton(getResources().getString(R.string.lbl_yes), this::onKundaliAdConfirm);

        builder.setNegativeButton(getResources().getString(R.string.lbl_no), this::onKundaliAdDecline);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        if (!isFinishing()) {
            alertDialog.show();
        }

        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    @Override
    public void togglePlayPause() {
        // Only the PAUSED status resumes; any other value, including a null one, pauses, and both
        // calls need the service to be bound.
        if (musicController.getPlaybackStatus().getValue() == MediaPlayerService.PlaybackStatus.PAUSED) {
            player.resumeMedia();
        } else {
            player.pauseMedia();

        }

    }

    @Override
    public void togglePlaybackMode() {

        player.changePlaybackMode();
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    public void onFeatureDone() {

    }

    @Override
    public void seekToPercent(int percent) {
        // Multiplying before dividing keeps precision: 25 percent of a 240000 ms track gives
        // 6000000 / 100 = 60000 ms.
        long ms = (percent * player.getDuration()) / 100;
        player.seekTo(ms);
    }

    /**
     * Gives fragments the activity's single RemoteConfigUtil, the same one setupViews fetched and
     * activated.
     */
    public RemoteConfigUtil getRemoteConfig() {
        return remoteConfigUtil;
    }

    /**
     * Stops the service and unbinds only when bound, then clears the flag so a second call does
     * nothing.
     */
    public void stopMusicService() {
        if (serviceBound) {
            player.stopSelf();
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /**
     * Compares class names and pops the top entry until the fragment on top of main_container has
     * the target's class or the container is empty; the target instance itself is never added.
     */
    public void popToFragment(Fragment target) {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (current != null) {
            if (!target.getClass().getName().equals(current.getClass().getName())) {
                getSupportFragmentManager().popBackStackImmediate();
                popToFragment(target);
            }
        }
    }

    public void onHoroscopeRewardDone() {

    }

    /**
     * setChecked only marks the menu item and does not call onNavigationItemSelected, so the pager
     * and icons are left to the caller, as case 6 of handleScreenNumberExtra does.
     */
    public void selectTab(int index) {
        previousTab = currentTab;
        binding.bottomNavigation.getMenu().getItem(index).setChecked(true);
        currentTab = index;
    }

    /**
     * Like selectTab, this only moves the check mark; icons, titles and the pager page stay as
     * they were.
     */
    public void restorePreviousTab() {
        currentTab = previousTab;
        binding.bottomNavigation.getMenu().getItem(previousTab).setChecked(true);
    }

    @Override
    public void onPlaybackStatusChanged(MediaPlayerService.PlaybackStatus msg) {
        musicController.setPlaybackStatus(msg);
    }

    @Override
    public void dismiss() {
        // Interstitial dismissals reach only this log; showInterstitialAd passes its own empty
        // callback.
        Log.d("add dismiss", "add dismiss");
    }

    /**
     * Every selection first clears the fragment stack and closes the promotion overlay, so a tab
     * tap always lands on the pager; returning true lets the bar show the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        popToHome();
        clearBackFlag();
        if (binding.promotionLayout.getVisibility() == View.VISIBLE) {
            promotionHelper.hide();
        }
        // previousTab is set to currentTab just before the test, so the last clause compares the
        // tapped item with the one now active.
        previousTab = currentTab;
        // Reselecting the calendar tab does nothing; the other tabs always refresh.
        if (currentTab == 0 || currentTab == 3 || currentTab == 4 || item.getItemId() != binding.bottomNavigation.getMenu().getItem(previousTab).getItemId()) {
            switch (item.getItemId()) {
                case R.id.home:
                    // Home counts toward the interstitial every time it is chosen, and
                    // showPromotion runs after the styling so its dialog opens over the home page.
                    showInterstitialAd();
                    Analytics.getInstance().logClick(0, "fa_bottomsheet_home_click");

                    binding.viewPager.setCurrentItem(0);
                    item.setIcon(R.drawable.ic_new_home_selected);
                    title = getSelectedTabTitle(0);
                    item.setTitle(title);

                    binding.bottomNavigation.getMenu().getItem(1).setIcon(R.drawable.ic_new_calendar);
                    title = getUnselectedTabTitle(1);
                    binding.bottomNavigation.getMenu().getItem(1).setTitle(title);

                    binding.bottomNavigation.getMenu().getItem(3).setIcon(R.drawable.ic_new_music_tab);
                    title = getUnselectedTabTitle(3);
                    binding.bottomNavigation.getMenu().getItem(3).setTitle(title);

                    if (!FeatureFlags.socialEventsEnabled) {
                        binding.bottomNavigation.getMenu().getItem(4).setIcon(R.drawable.ic_new_kundali);
                        title = getUnselectedTabTitle(5);
                    } else {
                        binding.bottomNavigation.getMenu().getItem(4).setIcon(R.drawable.ic_new_social_events_menu);
                        title = getUnselectedTabTitle(4);
                    }
                    binding.bottomNavigation.getMenu().getItem(4).setTitle(title);

                    currentTab = 0;
                    showPromotion();
                    break;

                case R.id.calendar:
                    Analytics.getInstance().logClick(0, "fa_bottomsheet_calendar_click");

                    item.setIcon(R.drawable.ic_new_calendar_selected);
                    title = getSelectedTabTitle(1);
                    item.setTitle(title);

                    binding.bottomNavigation.getMenu().getItem(0).setIcon(R.drawable.ic_new_home);
                    title = getUnselectedTabTitle(0);
                    binding.bottomNavigation.getMenu().getItem(0).setTitle(title);

                    binding.bottomNavigation.getMenu().getItem(3).setIcon(R.drawable.ic_new_music_tab);
                    title = getUnselectedTabTitle(3);
                    binding.bottomNavigation.getMenu().getItem(3).setTitle(title);

                    if (!FeatureFlags.socialEventsEnabled) {
                        binding.bottomNavigation.getMenu().getItem(4).setIcon(R.drawable.ic_new_kundali);
                        title = getUnselectedTabTitle(5);
                    } else {
                        binding.bottomNavigation.getMenu().getItem(4).setIcon(R.drawable.ic_new_social_events_menu);
                        title = getUnselectedTabTitle(4);
                    }
                    binding.bottomNavigation.getMenu().getItem(4).setTitle(title);

                    // currentTab becomes 1 even when checkCalendarPermission shows its dialog and
                    // leaves the pager where it was.
                    checkCalendarPermission();
                    currentTab = 1;
                    break;

                case R.id.music:
                    Analytics.getInstance().logClick(0, "fa_bottomsheet_music_click");

                    item.setIcon(R.drawable.ic_new_music_tab_selected);
                    title = getSelectedTabTitle(3);
                    item.setTitle(title);

                    binding.bottomNavigation.getMenu().getItem(0).setIcon(R.drawable.ic_new_home);
                    title = getUnselectedTabTitle(0);
                    binding.bottomNavigation.getMenu().getItem(0).setTitle(title);

                    binding.bottomNavigation.getMenu().getItem(1).setIcon(R.drawable.ic_new_calendar);
                    title = getUnselectedTabTitle(1);
                    binding.bottomNavigation.getMenu().getItem(1).setTitle(title);

                    if (!FeatureFlags.socialEventsEnabled) {
                        binding.bottomNavigation.getMenu().getItem(4).setIcon(R.drawable.ic_new_kundali);
                        title = getUnselectedTabTitle(5);
                    } else {
                        binding.bottomNavigation.getMenu().getItem(4).setIcon(R.drawable.ic_new_social_events_menu);
                        title = getUnselectedTabTitle(4);
                    }
                    binding.bottomNavigation.getMenu().getItem(4).setTitle(title);

                    binding.viewPager.setCurrentItem(2);
                    currentTab = 3;
                    break;

                case R.id.explore:
                    // With social events off, the kundali item opens a separate flow instead of a
                    // pager page; openKundali ends with restorePreviousTab, so currentTab is never
                    // set to 4 in this branch.
                    if (!FeatureFlags.socialEventsEnabled) {
                        item.setIcon(R.drawable.ic_new_kundali_selected);
                        openKundali();
                        title = getSelectedTabTitle(5);
                        item.setTitle(title);
                        binding.bottomNavigation.getMenu().getItem(0).setIcon(R.drawable.ic_new_home);
                        title = getUnselectedTabTitle(0);
                        binding.bottomNavigation.getMenu().getItem(0).setTitle(title);

                        binding.bottomNavigation.getMenu().getItem(1).setIcon(R.drawable.ic_new_calendar);
                        title = getUnselectedTabTitle(1);
                        binding.bottomNavigation.getMenu().getItem(1).setTitle(title);

                        binding.bottomNavigation.getMenu().getItem(3).setIcon(R.drawable.ic_new_music_tab);
                        title = getUnselectedTabTitle(3);
                        binding.bottomNavigation.getMenu().getItem(3).setTitle(title);
                    } else {
                        // With social events on, explore is pager page 3 and menu item 4.
                        binding.viewPager.setCurrentItem(3);
                        currentTab = 4;
                        item.setIcon(R.drawable.ic_new_social_events_menu_selected);
                        title = getSelectedTabTitle(4);
                        item.setTitle(title);

                        binding.bottomNavigation.getMenu().getItem(0).setIcon(R.drawable.ic_new_home);
                        title = getUnselectedTabTitle(0);
                        binding.bottomNavigation.getMenu().getItem(0).setTitle(title);

                        binding.bottomNavigation.getMenu().getItem(1).setIcon(R.drawable.ic_new_calendar);
                        title = getUnselectedTabTitle(1);
                        binding.bottomNavigation.getMenu().getItem(1).setTitle(title);

                        binding.bottomNavigation.getMenu().getItem(3).setIcon(R.drawable.ic_new_music_tab);
                        title = getUnselectedTabTitle(3);
                        binding.bottomNavigation.getMenu().getItem(3).setTitle(title);
                        binding.viewPager.setCurrentItem(3);
                        currentTab = 4;
                    }
                    break;

            }
        }
        return true;
    }

    /**
     * Two remote-controlled paths: with the kundali status on, online pro users get the dashboard
     * and others the subscription screen; with it off, pro users get the dashboard and others the
     * subscription screen, the reward offer or an offline toast.
     */
    public void openKundali() {
        if (remoteConfigUtil.getKundaliStatus()) {
            if (Utils.isOnline(this)) {
                if (PreferenceUtills.getInstance(this).IsProAccount()) {
                    Intent intent = new Intent(this, KundaliDashBoardActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, SubsriptionActivity.class);
                    Analytics.getInstance().logClick(0, "fa_kundali_pro_popup_open");
                    startActivity(intent);
                    restorePreviousTab();
                }
            } else {
                restorePreviousTab();
                Toast kundali_toast = Toast.makeText(getApplicationContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT);
                kundali_toast.show();
            }
        } else {
            if (!ProStatusManager.getInstance(CalendarApplication.getAppContext()).isPro()) {
                // When IsValidKundaliDate is true, the subscription screen opens instead of the
                // reward offer; onRewardResult is what stores the kundali date, one day ahead.
                if (PreferenceUtills.getInstance(CalendarApplication.getAppContext()).IsValidKundaliDate()) {
                    Intent intent = new Intent(this, SubsriptionActivity.class);
                    startActivity(intent);
                    restorePreviousTab();
                } else {
                    if (Utils.isOnline(getApplicationContext()))
                        showKundaliReward();
                    else {
                        restorePreviousTab();
                        Toast toast_kundli = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_net_des), Toast.LENGTH_LONG);
                        toast_kundli.show();
                    }
                }
            } else {
                Intent intent = new Intent(this, KundaliDashBoardActivity.class);
                startActivity(intent);
            }
        }
        // Runs on every path, including after the reward dialog is shown, so the check always
        // returns to the previous tab while the dialog is still open.
        restorePreviousTab();
    }

    /**
     * Fragments are tagged by class name, so only one instance per class is added; asking again
     * for a class already held pops back to it, and the new instance with its arguments is
     * dropped.
     */
    public void showFragment(Fragment fragment, @NonNull String pushType) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        String name = fragment.getClass().getName();
        if (getSupportFragmentManager().findFragmentByTag(name) == null) {
            Log.e("fragmentname", "if : " + fragment.getClass().getName());
            fragmentTransaction.add(R.id.main_container, fragment, name);
            // Only ONLY_PUSH_MODE leaves the fragment off the back stack; every other mode,
            // REPLACE_MODE included, adds it, so back and popToHome can remove it.
            if (!pushType.equals("ONLY_PUSH_MODE")) {
                Log.e("!ONLY_PUSH_MODE", "in");
                fragmentTransaction.addToBackStack(name);
            }
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // commit is asynchronous, so a second showFragment in the same pass, as in
            // handleIntentExtras, cannot yet find this fragment by its tag.
            fragmentTransaction.commit();
        } else {
            Log.e("fragmentname", "goBackToFragment : " + fragment.getClass().getName());
            popToFragment(fragment);
        }
    }

    @Override
    public void playTrack(int index) {
        // The first play stores the index, marks the state PLAYING, starts the service in the
        // foreground and binds to it; later plays only store the new index and broadcast the
        // PlayNewAudio action.
        if (!serviceBound) {
            musicPlayerHelper.storeAudioIndex(index);
            musicController.setPlaybackStatus(MediaPlayerService.PlaybackStatus.PLAYING);
            musicController.setTrackIndex(index);
            Intent intent = new Intent(this, MediaPlayerService.class);
            // On Android 8 and later this starts a foreground service, which must call
            // startForeground soon after; ContextCompat uses startService on older versions.
            ContextCompat.startForegroundService(this, intent);
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            new PlayerStorage(this).storeAudioIndex(index);
            musicController.setTrackIndex(index);

            Intent broadcastIntent = new Intent("com.lanmevo.mantra.musicplayer.PlayNewAudio");
            sendBroadcast(broadcastIntent);
        }
    }

    @Override
    public void stopPlayback() {
        player.stopMedia();
    }

    /**
     * For non-pro users who are online and for whom IsValidPramotionDate is false, the first four
     * calls raise promotionCount and the fifth and later ones open PromotionDialog; otherwise only
     * promoCounter cycles.
     */
    public void showPromotion() {
        Log.e("loadFullADorPramotion", "in");
        Log.e("loadFullADorPramotion", " : " + promoCounter);
        if (!ProStatusManager.getInstance(this).isPro()) {
            if (Utils.isOnline(this) && !PreferenceUtills.getInstance(this).IsValidPramotionDate()) {
                if (promotionCount == 4) {
                    new PromotionDialog(this);
                } else
                    promotionCount += 1;
            } else {
                promoCounter = promoCounter == 6 ? 0 : promoCounter + 1;
            }
        }
    }

    /**
     * Posted two seconds after setupViews and removed in onDestroy; it reads the intent present at
     * that moment, which onNewIntent may have replaced.
     */
    private void handleDelayedExtras() {

        handleScreenNumberExtra();
        handleAssetLink();
    }

    @Override
    public void onTrackSelected(MusicModel musicModel) {
        musicController.setTrack(musicModel);

    }

    /**
     * For a non-pro user, calls one and two only count; the third resets the counter to 0 and
     * shows an interstitial if the manager exists.
     */
    public void showInterstitialAd() {
        adCounter++;
        if (adCounter == 3 && !ProStatusManager.getInstance(this).isPro()) {
            adCounter = 0;
            if (interstitialAd != null)
                interstitialAd.showInterstitial(this, new AdManager.DismissCallback() {
                    @Override
                    public void dismiss() {

                    }
                });

        }
    }

    /**
     * In order: an open promotion overlay is hidden first, then a fragment on the back stack is
     * popped, then a pager page other than home returns to home, and only on the home page does
     * the exit flow begin.
     */
    @Override
    public void onBackPressed() {
        Log.e("backcount", "" + getSupportFragmentManager().getBackStackEntryCount());
        if (binding.promotionLayout.getVisibility() == View.VISIBLE) {
            promotionHelper.hide();
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                if (binding.viewPager.getCurrentItem() > 0) {
                    showInterstitialAd();
                    binding.viewPager.setCurrentItem(0);
                    // Unlike setChecked, setSelectedItemId runs onNavigationItemSelected, so the
                    // home branch there also calls showInterstitialAd and showPromotion, and each
                    // counter advances twice on this back press.
                    binding.bottomNavigation.setSelectedItemId(R.id.home);
                    showPromotion();
                } else {
                    if (Utils.isOnline(this) && !ProStatusManager.getInstance(this).isPro()) {
                        // Both exit branches share the app_exit_pramotion counter: 0 shows the
                        // first-step dialog and stores 1, while 1 to 4 show that feature sheet,
                        // and 4 wraps back to 0.
                        int count = PreferenceUtills.getInstance(this).getIntData("app_exit_pramotion", 0);
                        Analytics.getInstance().logClick(0, "fa_app_exit_dialogue");
                        if (count == 0) {
                            exitPromotionDialog = new ExitPramotionDialog(this, exitListener);
                            PreferenceUtills.getInstance(this).setIntData("app_exit_pramotion", count + 1);
                            return;
                        }
                        ExitAppFeatuteBeen featuresBeen = ExitAppFeatuteBeen.getExitFeeatureBeen(count, this);
                        showExitFeatureSheet(featuresBeen, count);
                        // Setting -1 makes the stored value 0, the same wrap that
                        // showPromotionAndIncrement uses in the other branch.
                        if (count == 4) count = -1;
                        PreferenceUtills.getInstance(this).setIntData("app_exit_pramotion", count + 1);
                    } else {
                        int count = PreferenceUtills.getInstance(this).getIntData("app_exit_pramotion", 0);
                        if (count == 0) {
                            showExitDialogOnUi();
                            PreferenceUtills.getInstance(this).setIntData("app_exit_pramotion", count + 1);
                            return;
                        }
                        showPromotionAndIncrement(count);
                    }
                }
            } else {
                getSupportFragmentManager().popBackStack();
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    if (binding.viewPager.getCurrentItem() == 0) {
                        showPromotion();
                    }
                    clearBackFlag();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState stops the fragment manager from restoring old
        // fragments, so the pager and container start empty after a recreate.
        super.onCreate(null);
        // The theme is set before setContentView so the layout inflates with AppTheme.
        setTheme(R.style.AppTheme);
        binding = DataBindingUtil.setContentView(this, R.layout.home_activity);
        // A null tint keeps each icon's own colours, which the selected and unselected drawables
        // rely on.
        binding.bottomNavigation.setItemIconTintList(null);
        interstitialAd = new AdManager(this);

        updateHomeTabs();
        setupViews();
        // initCallbacks must run before handleIntentExtras, because its rate prompts pass
        // rateListener and the permission dialog needs permissionListener.
        initCallbacks();

        musicController = PlayerViewModel.Companion.getInstance();
        musicPlayerHelper = new PlayerStorage(this);

        AdManager.Companion.initMobileAds(this);
        // The reward manager must exist before handleIntentExtras, since reward callbacks and
        // later tab taps reach rewardAdManager.
        rewardAdManager = new AdManager(this);

        handleIntentExtras();
        scheduleWidgetUpdate();
        if (interstitialAd != null) interstitialAd.loadInterstitial(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rewardAdManager != null)
            rewardAdManager.releaseProgressAd();
        permissionListener = null;
        exitListener = null;
        rateListener = null;
        if (handler != null) {
            // Removing the stored runnable stops handleDelayedExtras from reaching a destroyed
            // activity; the handler is then set to null, so this cleanup runs at most once.
            handler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
            handler = null;
        }
        // Runs on every destroy, a rotation included, so playback stops whenever this activity
        // instance goes away.
        stopMusicService();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("zwcad", "start point on New intent");
        // Only getIntent is updated; neither extra handler runs again here, so the new extras are
        // read only by code that calls getIntent later.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("homepause", "in");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean granted = handlePermissionResult(
                permissions,
                grantResults,
                this::onCalendarPermissionConfirm
        );

        // 1012 is the request code from onAccessClicked; any other code, or a denial, records a No
        // click, so later calendar taps open the calendar without asking.
        if (requestCode == 1012 && granted) {
            PreferenceUtills.getInstance(this).setCalendarPermissionNoClick(false);
            Analytics.getInstance().logClick(R.id.calendar, "Calendar");
            selectCalendarPage();
        } else {
            PreferenceUtills.getInstance(this).setCalendarPermissionNoClick(true);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The earlier instance unbound in onDestroy: this one is bound only once its own
        // connection has given it a player.
        serviceBound = savedInstanceState.getBoolean("ServiceState") && player != null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding.viewPager.getCurrentItem() == 0) showPromotion();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The flag is written before super so it is part of the saved bundle that
        // onRestoreInstanceState reads.
        outState.putBoolean("ServiceState", serviceBound);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        RateTracker.onStart(this);
        // Opens the rate prompt at most once through this path: the status flag is set to false
        // right after, so later starts skip it even when RateTracker agrees.
        if (PreferenceUtills.getInstance(this).IsRateStatus() && RateTracker.shouldShowRateRequest(HomeActivity.this, 2, 5)) {
            Utils.rateLauncher(this, getSupportFragmentManager(), rateListener);
            PreferenceUtills.getInstance(this).setIsRateStatus(Boolean.FALSE);
        }
        startBackgroundWork();
    }

    @Override
    public void onRewardResult(int type) {
        hideProgressDialog();
        // Type 0 is the horoscope reward and type 1 the kundali reward; both store a date one day
        // ahead as Date.toString text, in the pattern EEE MMM dd HH:mm:ss zzz yyyy.
        if (type == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            PreferenceUtills.getInstance(this).setValidDate(calendar.getTime().toString());
            showFragment(new HoroscopeFragment(), "REPLACE_MODE");
            onHoroscopeRewardDone();
        } else if (type == 1) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            PreferenceUtills.getInstance(CalendarApplication.getAppContext()).setValidKundaliDate(calendar.getTime().toString());
            // Only the kundali reward also raises the stored kundali count, by one for each reward
            // earned.
            int kundali_count = PreferenceUtills.getInstance(CalendarApplication.getAppContext()).getKundaliCount() + 1;
            PreferenceUtills.getInstance(CalendarApplication.getAppContext()).setKundaliCount(kundali_count);
            startActivity(new Intent(this, KundaliDashBoardActivity.class));
        }
    }


    /**
     * The review-flow result carries nothing to act on, so this listener body is empty.
     */
    private static void ignoreResult(Task<Void> task) {
    }

    /**
     * Builds the three listeners that onDestroy later sets to null; onCreate must call this before
     * any code that hands them out.
     */
    private void initCallbacks() {
        permissionListener = new CalendarPermissionDialog.PermissionListener() {
            @Override
            public void onNoClicked() {
                PreferenceUtills.getInstance(HomeActivity.this).setCalendarPermissionNoClick(true);
                Analytics.getInstance().logClick(0, "fa_calendar_permission_no");
                selectCalendarPage();
            }

            @Override
            public void onAccessClicked() {
                Analytics.getInstance().logClick(0, "fa_calendar_permission_access");
                // This Activity method needs API 23, which holds because checkCalendarPermission
                // shows the dialog only on Android M and later.
                requestPermissions(calendarPermissions, 1012);
            }
        };
        exitListener = new ExitPramotionDialog.failBack() {
            @Override
            public void OnExitClick() {

                exitApp();

            }

            @Override
            public void OnExitPramotionFail() {
                showExitDialogOnUi();
            }

            @Override
            public void onClickInstall(String apk) {
                Analytics.getInstance().logClick(0, "fa_app_exit_install_app");
                Utils.gotoLink(Utils.getProperUrl(apk), HomeActivity.this);
            }
        };
        // The rate prompt calls back into rateApp, which picks between the in-app review and the
        // store page.
        rateListener = () -> rateApp();
    }

    private void openPlayStoreRating() {
        // The market scheme opens the store app; when no app handles it, the same package is
        // opened on the store's web page instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplication().getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
        }
    }

    private void handleScreenNumberExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Fragment fragment;
            // getInt returns 0 when screenNumber is missing, and 0 and 7 have no case, so such
            // intents do nothing here.
            switch (bundle.getInt("screenNumber")) {
                case 1:
                    fragment = new HolidayFragment2(2);
                    showFragment(fragment, "REPLACE_MODE");

                    break;
                case 2:
                    fragment = new HolidayFragment2(1);
                    showFragment(fragment, "REPLACE_MODE");

                    break;
                case 3:
                    fragment = new HoroscopeFragment();
                    showFragment(fragment, "REPLACE_MODE");

                    break;
                case 4:
                    fragment = new PanchangFragment();
                    showFragment(fragment, "REPLACE_MODE");

                    break;
                case 5:
                    // Runs the permission check first and then checks menu item 1, so the calendar
                    // page opens without the calendar icon styling.
                    checkCalendarPermission();
                    selectTab(1);
                    break;
                case 6:
                    // Music is pager page 2 and menu item 3. selectTab records the current tab as
                    // previousTab before checking that item.
                    binding.viewPager.setCurrentItem(2);
                    selectTab(3);
                    break;
                case 8:
                    fragment = new MelmeRioFragment();
                    showFragment(fragment, "REPLACE_MODE");
                    break;
            }
        }
    }

    /**
     * Reads the from query parameter of the launch URI and matches it exactly, spaces included; a
     * missing parameter or an unknown value does nothing.
     */
    private void handleAssetLink() {
        Log.e("assetlink: ", "in");
        Uri uri = getIntent().getData();
        if (uri != null) {
            Log.e("assetlink: ", "notnull");
            String type = uri.getQueryParameter("from");
            if (type == null) return;
            Log.e("assetlinkis: ", "" + type);
            switch (type) {
                case "from contest":
                    String id = uri.getQueryParameter("id");
                    String pid = uri.getQueryParameter("pid");
                    // This local title hides the field of the same name inside the switch.
                    String title = uri.getQueryParameter("title");
                    // The contest opens only when an id is present and the device is online;
                    // otherwise nothing happens and no toast appears.
                    if (id != null && Utils.isOnline(HomeActivity.this)) {
                        Fragment fragment = new ContestFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("title", title);
                        bundle.putString("pid", pid);
                        fragment.setArguments(bundle);
                        showFragment(fragment, "REPLACE_MODE");
                    }
                    break;

                case "eventview":
                    Log.e("assetlink: ", "from event");
                    String value = uri.getQueryParameter("id");
                    if (value != null) {
                        Log.e("assetlink: event id :  ", value);
                        // Event and profile links start their activities without a connectivity
                        // check, unlike the matching intent extras in handleIntentExtras.
                        startActivity(new Intent(this, EventDetailActivity.class).putExtra("eventId", value));
                    } else
                        Log.e("assetlink: event id :  ", "null");
                    break;

                case "profileview":
                    Log.e("assetlink: ", "from profileview");
                    String userid = uri.getQueryParameter("id");
                    if (userid != null) {
                        Log.e("assetlink: user id :  ", userid);
                        startActivity(new Intent(this, ProfileViewActivity.class).putExtra("userID", userid));
                    } else
                        Log.e("assetlink: user id :  ", "null");

                    break;
            }
        } else Log.e("assetlink: ", "null");
    }
}
