package com.bravalia.hindicalender.home;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.CalendarApplication;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.android.billingclient.api.BillingResult;
import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.dana.socialevent.beens.ResponseEventAttendingStatus;
import com.dana.socialevent.beens.socialEventResponse.RequstBodyAttendingStatus;
import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.hindicalendar.banner_lib.custom_ui.slider.SliderIndicator;
import com.hindicalendar.banner_lib.model.BannerData;
import com.hindicalendar.banner_lib.model.BannerImages;
import com.hindicalender.horoscope_lib.model.HoroscopeData;
import com.bravalia.hindicalender.BharathCalendarShop;
import com.bravalia.hindicalender.Utilis.Analytics;
import com.bravalia.hindicalender.Utilis.Constants;
import com.bravalia.hindicalender.Utilis.LocaleHelper;
import com.bravalia.hindicalender.Utilis.LogUtil;
import com.bravalia.hindicalender.Utilis.PanchangUtils;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.RemoteConfigUtil;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.account.login.LoginActivity;
import com.bravalia.hindicalender.account.profile.ProfileFragment;
import com.bravalia.hindicalender.account.profile.createProfile.ProfileViewModel2;
import com.bravalia.hindicalender.account.rest.user.UserBeeen;
import com.bravalia.hindicalender.articlefeature.main.data.Articles;
import com.bravalia.hindicalender.bakthi_store.promotion.data.Root;
import com.bravalia.hindicalender.calendar.CalendarChangeListener;
import com.bravalia.hindicalender.calendar.FastingDaysBean;
import com.bravalia.hindicalender.calendar.HolidaysDaysBean;
import com.bravalia.hindicalender.calendar.MonthViewFragment2;
import com.bravalia.hindicalender.calendar.OnTutorialTargetListener;
import com.bravalia.hindicalender.dailyshare.data.CategoryPostRepository;
import com.bravalia.hindicalender.dailyshare.data.model.response.Categories;
import com.bravalia.hindicalender.dailyshare.data.model.response.Data;
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner;
import com.bravalia.hindicalender.dailyshare.ui.CategoryDetailsPageActivity;
import com.bravalia.hindicalender.dailyshare.ui.ShareConstants;
import com.bravalia.hindicalender.discount.DiscountResponse;
import com.bravalia.hindicalender.festival_feature.festivallist.data.Festival;
import com.bravalia.hindicalender.horoscope.RashiListActivity;
import com.bravalia.hindicalender.kundali_pdf_download.KundaliPDFPreBuy;
import com.bravalia.hindicalender.language_selection.LanguageSelectionActivity;
import com.bravalia.hindicalender.mantra.MantraActivity;
import com.bravalia.hindicalender.mantra.MantraAdapter;
import com.bravalia.hindicalender.panchang.PanchangBeen;
import com.bravalia.hindicalender.panchang.PanchangFragment;
import com.bravalia.hindicalender.panchangshare.PanchangShare;
import com.bravalia.hindicalender.pramotions.ExitPramotionDialog;
import com.bravalia.hindicalender.pramotions.PromotionDialog;
import com.bravalia.hindicalender.questionaire.data.PersonalDataClass;
import com.bravalia.hindicalender.receivers.NetworkStateReceiver;
import com.bravalia.hindicalender.search.SearchActivity;
import com.bravalia.hindicalender.settings.SettingsActivity;
import com.bravalia.hindicalender.shop.ShopActivity;
import com.bravalia.hindicalender.socialEvent.CreateSocialEventActivity;
import com.bravalia.hindicalender.socialEvent.EventDetailActivity;
import com.bravalia.hindicalender.socialEvent.eventlisting.UpcomingEventAdapter;
import com.bravalia.hindicalender.subsription.SubsriptionActivity;
import com.bravalia.hindicalender.translationHelp.TranslationHelpActivity;
import com.bravalia.hindicalender.ui.checklist.CheckListFragment;
import com.bravalia.hindicalender.ui.events.EventsFragment;
import com.bravalia.hindicalender.ui.holiday.HolidayFragment;
import com.bravalia.hindicalender.ui.notes.NotesFragment;
import com.bravalia.hindicalender.weather.WeatherActivity;
import com.panchang.gujaraticalender.R;
import com.promotion_lib.model.AppPromotionData;
import com.promotion_lib.model.PromotionResponseData;
import com.lanmevo.mantra.data.entity.GodModel;

import ads.AdManager;
import article.ArticleAdapter;
import articledetail.ArticleDetailFragment;
import articlelist.ArticlesFragment;
import banner.BannerPagerAdapter;
import billing.BillingManager;
import billing.BillingMessageListener;
import billing.PurchaseHistoryListener;
import billing.PurchaseListener;
import billing.SkuDetailsListener;
import databinding.BakthiListLayoutMainBinding;
import databinding.LayoutBannerSliderBinding;
import databinding.CategoriesBinding;
import databinding.DiscountDialogBinding;
import databinding.FragmentMainBinding;
import databinding.MusicGodListLayoutMainBinding;
import databinding.ItemHomeSocialEventExploreBinding;
import model.DayInfo;
import chogadiya.ChogadiyaFragment;
import chogadiya.ChogadiyaItem;
import config.FeatureFlags;
import contest.ContestFragment;
import contest.ContestListFragment;
import dailystatus.CategoryAdapter;
import dailystatus.CategoryAdapter2;
import deals.DealsViewModel;
import festival.FestivalFragment;
import holiday.FestivalCallback;
import holiday.HolidayFragment2;
import holiday.HolidayCallback;
import horoscope.HoroscopeDetailFragment;
import listeners.TabSelectListener;
import melmerio.MelmeRioFragment;
import callbacks.IconCallback;
import callbacks.PanchangCallback;
import premium.ProStatusManager;
import profileupdate.ProfileUpdateRequest;
import app.promotion.PromotionDialog2;
import app.promotion.PromotionListener;
import app.promotion.PromotionViewModel;
import rating.RateListener;
import socialapi.EventCallbacks;
import app.store.BakthiStoreFragment;
import app.store.BakthiStoreViewModel;
import app.store.ItemAdapter;
import app.store.StoreListener;
import app.ui.res.ClickHandler;
import config.ServerSetting;
import tutorial.EventHolder;
import tutorial.TutorialHelper;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class MainFragment extends Fragment implements NavigationView.OnNavigationItemSelectedListener, ClickHandler,
        View.OnClickListener, ArticleAdapter.ArticleClickListener, UpcomingEventAdapter.OnAttendingStatusListener,
        AdManager.DismissCallback {
    private final String logTag = "home_activity";

    /**
     * Icon URL of the drawer promotion shown last. showMenuPromotion sets it, and the drawer
     * listener loads it into iconImage again each time the drawer opens, so the icon reappears
     * after the image views have been recycled.
     */
    private String profileImageUrl;
    /**
     * Set only by setupLanguageState. When true, reloadPanchangStatus and observeChogadiya load
     * and bind chogadiya data. When false, reloadPanchangStatus hides both the chogadiya card and
     * its drawer entry.
     */
    boolean isRegionalLanguage = false;
    /**
     * This string and the next are compared by setupLanguageState when it decides the
     * regional-language flag.
     */
    String calendarPackage = "com.bravalia.hindicalenders";
    String panchangPackage = "com.panchang.gujaraticalender";

    /**
     * Context captured in onAttach. The SKU failure toast uses it, while other toasts use the SDK
     * application context.
     */
    Context appContext;
    View headerView;
    TextView promoTitle;
    TextView promoDesc;
    ImageView iconImage;
    Button installButton;
    TextView proName;
    ImageView verifiedBadge;
    ImageView vipBadge;
    LinearLayout vipLayout;
    TextView userNameView;
    LinearLayout profileLayout;
    TextView guestName;
    ImageView profileImage;
    LinearLayout proLayout;
    LinearLayout bakthiShopLayout;
    LinearLayout helpLayout;
    boolean menuActionPending = false;

    public String[] rashiNames;
    /**
     * Index into rashiNames and into the horoscope drawable table. loadHoroscope sets it from the
     * stored zodiac sign, and a stored value of 12 or more becomes 0.
     */
    int rashiIndex;
    /**
     * Current single-week calendar fragment. setupWeekView destroys and replaces it on every call,
     * which happens from initViews and from each onResume.
     */
    MonthViewFragment2 weekView;
    /**
     * Scoped to this fragment, while the home and store view-models are scoped to the activity and
     * so are shared with other screens of the same activity.
     */
    PromotionViewModel promotionViewModel;

    Articles articles;
    ArticleAdapter articleAdapter;
    GodModel selectedGod;
    Data selectedCategory;

    private ExitPramotionDialog exitDialog;

    /**
     * Tags the feature a tap last opened. The click handlers assign featureType before navigating.
     */
    private enum FeatureType {
        CALENDAR, HOLIDAY, FESTIVAL, MUHURTH, HOROSCOPE, PANCHANG, ARTICLE, GODLIST, DAILYSTATUS, GODCLICK
    }
    private FeatureType featureType = FeatureType.CALENDAR;
    Calendar calendar;

    /**
     * Created in initViews, and read for every remote flag afterwards. Until fetchRemoteConfig
     * completes, the flags read here are whatever values the helper holds when it is created.
     */
    private RemoteConfigUtil remoteConfig;
    /**
     * Rebuilt by each setupBannerPager call and null before the first one. The banner click
     * handler and onResume check for null before they stop or resume auto-scroll.
     */
    private SliderIndicator sliderIndicator;
    /**
     * Callback for the remote fetch. Success and failure both post applyRemoteConfig to the main
     * looper.
     */
    RemoteConfigUtil.IRemoteConfigCallBack remoteConfigCallback;
    /**
     * Built in setupListeners. TutorialHelper receives it only inside a WeakReference, so this
     * field holds the strong reference to it.
     */
    TabSelectListener tabSelectListener;

    RateListener rateListener;

    CategoryAdapter.CategoryClickListener dailyStatusListener;
    CategoryAdapter2.CategoryClickListener2 dailyStatusDesignListener;
    // banner
    PromotionDialog promotionDialog;
    /**
     * Slider layout that setupBannerSlider inflates again on each call. bindBanners attaches
     * whichever instance is current to the banner container.
     */
    LayoutBannerSliderBinding bannerSliderBinding;
    /**
     * Obtained from this fragment's provider in setupBannerPager. It supplies today's festivals
     * that are appended after the banner slides.
     */
    DealsViewModel dealsViewModel;

    // mantra
    MusicGodListLayoutMainBinding musicBinding;
    /**
     * Horizontal mantra list inside musicBinding. bindGods hands it the god list when remote music
     * is enabled.
     */
    private MantraAdapter mantraAdapter;
    MantraAdapter.MantraClickListener mantraClickListener;

    ItemAdapter.ItemClickListener bakthiClickListener;
    BakthiListLayoutMainBinding bakthiBinding;
    private ItemAdapter bakthiAdapter;
    BakthiStoreViewModel bakthiStoreViewModel;

    // daily status
    HomeViewModel homeViewModel;
    CategoriesBinding categoriesBinding;
    private CategoryAdapter categoryAdapter;
    private CategoryAdapter2 categoryAdapter2;

    /**
     * Main-looper handler created in initViews and set to null by clearState. Each posting site
     * checks it for null, so nothing is scheduled after teardown.
     */
    Handler handler;
    private AdManager adManager = null;
    /**
     * Holds the tooltip runnable posted last, so that clearState can remove it from the handler.
     */
    Runnable showGridTutorialTask;

    /**
     * Today's festivals from dealsViewModel. bindFestivals clears and refills it only when a
     * non-empty list arrives.
     */
    List<Festival> festivals = new ArrayList<>();

    // social events
    ItemHomeSocialEventExploreBinding socialBinding;
    private UpcomingEventAdapter eventAdapter;
    /**
     * Copy of the remote discount flag, written by applyRemoteConfig. It stays false until the
     * first apply, so the tutorial and hideLoading attach no discount observers before that.
     */
    private boolean discountEnabled;
    /** hideLoading's one discount observer, so that later calls add no second one. */
    private final Observer<DiscountResponse> discountObserver = response -> onDiscountActive(response);

    /**
     * Discount dialog created by the latest showDiscountDialog call. Every billing outcome and the
     * dialog's own buttons close it through dismissPromoDialog.
     */
    private AlertDialog promoDialog;
    /**
     * Created lazily by checkBilling, by a restore tap or by a purchase tap, and released in
     * clearState.
     */
    private BillingManager billingManager;
    /**
     * Non-cancelable loading dialog created in initViews. hideLoading uses it without a null
     * check, so initViews has to run before any path that hides loading.
     */
    ProgressDialog loadingDialog;

    /**
     * Store items from the last successful load. "View all" passes this list as a Serializable
     * argument and does nothing while the list is null.
     */
    List<com.bravalia.hindicalender.bakthi_store.data.Data> bakthiList;
    /**
     * Holds the tutorial step. Steps 1 and 2 drive the landing tooltips, the tab listener moves
     * the step to 2, 3 and 4, and a step of 7 or more lets hideLoading attach the discount
     * observer.
     */
    TutorialHelper tutorialHelper;
    OnTutorialTargetListener tutorialTargetListener;
    FragmentMainBinding binding;
    NetworkStateReceiver networkReceiver;

    /**
     * Slides built from the remote banner list. bindBanners refills it, and bindFestivals places
     * festival slides after it.
     */
    List<Fragment> bannerFragments = new ArrayList<>();
    BannerFactory.BannerClickListener bannerClickListener;

    private boolean inAppPopupEnabled = false;

    /**
     * Repeating refresh: each run reloads the panchang/chogadiya state and reposts itself 1000 ms
     * later while the handler exists. cancelTasks stops the loop, and refreshOnResume restarts it.
     */
    Runnable periodicCheckTask = new Runnable() {
        @Override
        public void run() {
            reloadPanchangStatus();
            if (handler != null) {
                // Posting the field rather than this lets clearState stop the loop by removing the
                // same instance.
                handler.postDelayed(MainFragment.this.periodicCheckTask, 1000);
            }
        }
    };

    /**
     * Posted with a 100 ms delay by the bottom-navigation listener and by applyRemoteConfig to
     * start the landing tooltips.
     */
    Runnable landingGridTask = this::runLandingTutorial;

    /**
     * Shows billing errors and messages as short toasts through the SDK's application context.
     * Null messages are skipped.
     */
    BillingMessageListener messageListener = new BillingMessageListener() {
        @Override
        public void onError(String purchaseType, String message) {
            if (message != null) {
                Toast.makeText(FacebookSdk.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onMessage(String client) {
            if (client != null) {
                Toast.makeText(FacebookSdk.getApplicationContext(), client, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Purchase chain for the purchase button. SKU details arrive here and the purchase flow is
     * launched with this same listener; the first purchase returned goes on to acknowledgement,
     * and a failure shows a toast. Each path closes the discount dialog.
     */
    SkuDetailsListener skuDetailsListener = new SkuDetailsListener() {
        @Override
        public void onPurchaseSuccess(BillingResult client, List<Purchase> skuDetails) {
            processPurchase(skuDetails.get(0));
            dismissPromoDialog();
        }

        @Override
        public void onPurchaseFailure(BillingResult client) {
            Toast.makeText(appContext, "Something went wrong", Toast.LENGTH_SHORT).show();
            dismissPromoDialog();
        }

        @Override
        public void onSkuDetailsReceived(BillingResult client, List<SkuDetails> skuDetails) {
            // Launches the purchase for the first SKU only, which is the single festival key
            // requested by the purchase tap.
            billingManager.launchPurchaseFlow(getActivity(), skuDetails.get(0), this);
            dismissPromoDialog();
        }
    };

    /**
     * Receives the acknowledgement that processPurchase requests. Success stores pro status and
     * restarts the home activity, and failure shows a toast.
     */
    PurchaseListener purchaseListener = new PurchaseListener() {
        @Override
        public void onAcknowledged(Purchase purchase, BillingResult client) {
            onPurchaseSuccess();
            dismissPromoDialog();
        }

        @Override
        public void onAcknowledgeFailed() {
            Toast.makeText(FacebookSdk.getApplicationContext(), "Purchase Failed", Toast.LENGTH_SHORT).show();
            dismissPromoDialog();
        }
    };

    /**
     * Restore result for in-app purchases. Responses of other types are ignored.
     */
    PurchaseHistoryListener restoreListener = new PurchaseHistoryListener() {
        @Override
        public void onPurchasesQueried(String type, List<Purchase> purchases) {
            if (type.equals("inapp")) {
                // Either the pro key or the festival pro key counts as owned. When neither is in
                // the history, only a toast appears and the stored pro flags stay as they are.
                if (!Utils.isInPurchaseList(purchases, getString(R.string.key_pro))
                        && !Utils.isInPurchaseList(purchases, getString(R.string.festival_key_pro))) {
                    Toast.makeText(FacebookSdk.getApplicationContext(), getString(R.string.no_pro), Toast.LENGTH_SHORT).show();
                } else {
                    onPurchaseSuccess();
                }
                if (promoDialog != null && promoDialog.isShowing()) {
                    dismissPromoDialog();
                }
            }
        }
    };

    /**
     * Subscription check from checkBilling. When a "subs" query finds no active subscription, the
     * account is downgraded through onSubscriptionExpired.
     */
    PurchaseHistoryListener subsListener = new PurchaseHistoryListener() {
        @Override
        public void onPurchasesQueried(String type, List<Purchase> purchases) {
            if (type.equals("subs") && !Utils.isInSubscriptionPurchaseList(purchases)) {
                onSubscriptionExpired();
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, as onCreateView requires;
        // the fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false);
        adManager = new AdManager(requireContext());
        // Makes this fragment available to the layout's binding expressions, so views declared in
        // the layout can reach its handlers.
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come before initViews, which hands the tutorial target, tab, mantra and store
        // listeners to the objects it creates.
        setupListeners();
        // Only accounts marked pro that were not unlocked by an in-app purchase get the
        // subscription check. onPurchaseSuccess sets the in-app flag, so an in-app purchase stops
        // these checks.
        if (!PreferenceUtills.getInstance(requireContext()).isInAppPro()) {
            if (PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
                checkBilling();
            }
        }
        // Creates remoteConfig, handler and tutorialHelper, which the lines below read.
        initViews();

        // The loading dialog appears when the landing grid flag is off and the horoscope tutorial
        // is not yet marked as shown. showTutorialTooltip or hideLoading dismisses it later.
        if (!remoteConfig.getLandingCalendarGrid() && !tutorialHelper.isTutorialShown("horoscope")) {
            showProgress();
        }
        // When online, the fetch reports back through remoteConfigCallback. When offline,
        // applyRemoteConfig is posted at once with the values already held.
        fetchRemoteConfig();
        if (remoteConfig.getLandingCalendarGrid()) {
            setupLandingGridMenu();
        }
        // The promotion check waits during the landing tutorial. Step 1 returns at once, and step
        // 2 returns unless the stored tutorial date is valid. For example, step 2 with a valid
        // date goes on to checkPromotion, while step 2 without one stops here.
        if (tutorialHelper.getStep() == 1 || tutorialHelper.getStep() == 2) {
            if (!PreferenceUtills.getInstance(requireActivity()).IsValidTutorialDate() || tutorialHelper.getStep() != 2) {
                return;
            }
        }
        checkPromotion();
    }

    /**
     * Attaches a click listener to the first bottom-navigation item so that tapping it replays the
     * landing tooltips once the second tutorial is done. It does nothing when the landing grid
     * flag is off.
     */
    private void setupLandingGridMenu() {
        if (!remoteConfig.getLandingCalendarGrid()) return;

        ((HomeActivity) requireActivity()).binding.bottomNavigation.getMenu().getItem(0)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (PreferenceUtills.getInstance(requireContext()).isTutorial2Done()) {
                    if (handler != null) {
                        handler.postDelayed(landingGridTask, 100);
                    }
                }
                // Returning false leaves the tap unconsumed, so the bottom navigation still
                // performs its normal selection.
                return false;
            }
        });
    }

    /**
     * Builds the slider and requests banners only when remote banners are enabled. The network
     * load also requires the fragment to be attached and the device to be online.
     */
    private void setupBanners() {
        if (remoteConfig.getBannerStatus()) {
            Log.e("setBanners", "in2");
            setupBannerSlider();

            // Check if the fragment is still attached before making network call
            if (getActivity() != null && isAdded() && Utils.isOnline(requireActivity())) {
                // The banner list arrives through homeViewModel.bannerList, which
                // setupBannerSlider observes.
                homeViewModel.loadBanners(CalendarApplication.getAppContext(), Utils.getLanguageForServer(0), "com.panchang.gujaraticalender");
            }
        }
    }

    /**
     * Runs at the end of the tutorial's festival step when the remote in-app popup flag is on. A
     * non-pro user sees the subscription screen, and also the discount dialog when discounts are
     * enabled.
     */
    private void showUpsellIfNeeded() {
        if (remoteConfig.getInAppPopupStatus()) {
            boolean pro = PreferenceUtills.getInstance(requireContext()).IsProAccount();
            if (!pro) {
                startActivity(new Intent(requireActivity(), SubsriptionActivity.class));
            }
            Analytics.getInstance().logClick(1, "fa_upsale_quit");
            if (discountEnabled && !pro) {
                showDiscountDialog();
            }
        }
    }

    /**
     * Re-observes chogadiya data and starts the one-second refresh loop straight away.
     */
    void refreshOnResume() {
        observeChogadiya();
        // Calling run directly gives an immediate reload, and that run then schedules the next one
        // itself.
        periodicCheckTask.run();
    }

    /**
     * Stops the refresh loop. onPause and onStop call it, and refreshOnResume starts the loop
     * again.
     */
    void cancelTasks() {
        handler.removeCallbacks(periodicCheckTask);
    }

    /**
     * Shows the store promotion dialog at most once per loaded promotion until every promotion has
     * been shown. After that it stores today's date, which suppresses further checks while that
     * date stays valid.
     */
    public void checkPromotion() {
        // Check if the fragment is still attached before proceeding
        if (getActivity() == null || !isAdded()) {
            return;
        }

        boolean online = Utils.isOnline(requireContext());

        // Nothing is requested when offline or while the stored promotion date is still valid.
        if (online && !PreferenceUtills.getInstance(requireActivity()).IsValidBakhtiPromotionDate()) {
            promotionViewModel.loadPromotions(new PromotionListener() {
                @Override
                public void onError(String data) {
                }

                @Override
                public void onSuccess(Root data) {
                    if (data != null && (data.getData().size() > 0)) {
                        // Remember the largest promotion count seen
                        if (data.getData().size() > PreferenceUtills.getInstance(requireContext()).getBakthiPromotionSize()) {
                            // Keeps the largest promotion count ever seen, so that a smaller later
                            // response does not lower it.
                            PreferenceUtills.getInstance(requireContext()).setSizeBakthiPromotion(data.getData().size());
                        }

                        // Check if we should show a promotion
                        if (!PreferenceUtills.getInstance(requireActivity())
                                .IsValidBakhtiPromotionDate()) {

                            // Show promotion if we haven't shown it yet for current data
                            if (PreferenceUtills.getInstance(requireContext())
                                    .getShownBakthiPromotionIndex() < data.getData().size()) {

                                // Show promotion
                                Analytics.getInstance().logClick(2, "fa_bhakti_popup_launch");
                                // Constructing the dialog is enough to show it. Whatever advances
                                // the shown index is not done in this method.
                                new PromotionDialog2(requireActivity());

                            }

                            // Reset for next time if we've shown all promotions
                            if (PreferenceUtills.getInstance(requireContext())
                                    .getShownBakthiPromotionIndex() == data.getData().size()) {

                                // Once the shown index equals the promotion count (for example 3
                                // of 3), today's date in yyyy-MM-dd form is saved and the index is
                                // reset to 0 for the next cycle.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                PreferenceUtills.getInstance(requireActivity())
                                        .setValidPromotionDateForBakthiStore(simpleDateFormat.format(new Date()));
                                PreferenceUtills.getInstance(requireActivity()).shownBakthiPromotionIndex(0);

                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Starts the landing tooltip for the current tutorial step when the tutorial date is not
     * valid; otherwise it only hides loading. Steps other than 1 and 2 show nothing here.
     */
    private void runLandingTutorial() {
        if (!PreferenceUtills.getInstance(requireActivity()).IsValidTutorialDate()) {
            switch (tutorialHelper.getStep()) {
                case 1:
                    // Step 1 anchors to the calendar grid with a 50-pixel offset and no delay, so
                    // no progress dialog is shown.
                    showTutorialStep(binding.content.calendarCard.calendarView, R.string.calender_desc, R.string.calender, "calendar",
                            50, 0);
                    break;
                case 2:
                    // Step 2 anchors to the horoscope text with a 70-pixel offset after a 500 ms
                    // delay, which covers the scroll.
                    showTutorialStep(binding.content.horoscopeCard.descriptionText, R.string.horoscope_desc,
                            R.string.horoscope, "horoscope", 70, 500);
                    break;
            }
        } else {
            hideLoading();
        }

    }

    /**
     * Scrolls the anchor into view and then posts the tooltip after scrollDelay milliseconds.
     * nextStep names the tab-listener case that comes next, for example "shub" after "calendar".
     */
    private void showTutorialStep(View anchor, int descRes, int titleRes, String nextStep, int offsetY, int scrollDelay) {
        // A delayed tooltip shows the loading dialog, and showTutorialTooltip hides it again once
        // the tooltip is placed.
        if (scrollDelay > 0) showProgress();
        if (anchor != null) {
            Utils.scrollToView(binding.content.scrollView, anchor);
        }
        if (handler != null) {
            // Stored in the field so that clearState can cancel a tooltip that has not yet run.
            showGridTutorialTask = () -> showTutorialTooltip(anchor, descRes, titleRes, nextStep, offsetY);
            handler.postDelayed(showGridTutorialTask, scrollDelay);
        }
    }

    /**
     * Called every second by the refresh loop. Regional languages reload chogadiya data; otherwise
     * the home chogadiya card and its drawer entry are hidden.
     */
    public void reloadPanchangStatus() {
        if (isRegionalLanguage) {
            homeViewModel.loadChogadiya();
        } else {
            binding.content.chogadiyaCard.layout.setVisibility(View.GONE);
            headerView.findViewById(R.id.ly_chogadia).setVisibility(View.GONE);
        }
    }

    /**
     * Falls back to the activity's calendar view when no anchor was given. Loading is hidden in
     * every case, including when the fragment has no activity.
     */
    private void showTutorialTooltip(View anchor, int descRes, int titleRes, String nextStep, int offsetY) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (anchor == null) {
                // This lookup goes through the activity, so it finds the calendar view even when
                // the fragment's binding did not supply an anchor.
                anchor = requireActivity().findViewById(R.id.calendar);
            }
            tutorialHelper.showTooltip(activity, anchor, descRes, titleRes, nextStep, offsetY);
        }
        hideLoading();
    }

    /**
     * Handles the tutorial's tab keys in the order calendar, shub, festival, horoscope and
     * dailystatus. Each case logs its step, and only festival and horoscope fall through to
     * checkPromotion. Unknown keys return with no effect.
     */
    private TabSelectListener createTabSelectListener() {
        return new TabSelectListener() {
            @Override
            public void onTabSelected(String whichTab) {
                switch (whichTab) {
                    case "calendar":
                        Log.e("CALENDAR_TUTORIAL", "after close");
                        // After the calendar tooltip closes, the muhurat view is shown next, after
                        // a 200 ms scroll delay.
                        showTutorialStep(binding.content.calendarCard.shubhmuhurthView, R.string.shubhmuhurth_desc, R.string.shubhmuhurth, "shub", 50, 200);
                        Analytics.getInstance().logClick(0, "fa_tutorial_calendar");
                        return;

                    case "shub":
                        // The holiday tooltip passes "festival", which leads to the case below.
                        showTutorialStep(binding.content.calendarCard.holidayView, R.string.holiday_desc, R.string.holiday, "festival", 50, 200);
                        Analytics.getInstance().logClick(1, "fa_tutorial_muhurat");
                        return;

                    case "festival":
                        Analytics.getInstance().logClick(2, "fa_tutorial_festivals");

                        // End of the first tutorial part: upsell, then the first-run alarms, then
                        // step 2.
                        showUpsellIfNeeded();
                        showFirstRunAlarm();

                        tutorialHelper.setStep(2);
                        break;

                    case "horoscope":
                        if (discountEnabled) {
                            // Observes with the activity as owner, so the observer outlives this
                            // view. An active discount opens the dialog.
                            homeViewModel.discountData.observe(requireActivity(), response -> onHoroscopeTutorialDiscount(response));
                        }
                        tutorialHelper.setStep(3);
                        Analytics.getInstance().logClick(3, "horoscope");
                        break;

                    case "dailystatus":
                        // Only the observer depends on step 3. setStep(4) and the log run whatever
                        // the step was, because the if statement has no braces.
                        if (tutorialHelper.getStep() == 3)
                            if (discountEnabled) {
                                homeViewModel.discountData.observe(requireActivity(), response -> showDailyStatusDiscount(response));
                            }

                        tutorialHelper.setStep(4);
                        Analytics.getInstance().logClick(4, "dailystatus");
                        // Returning skips checkPromotion for this key.
                        return;

                    default:
                        return;
                }
                // Reached only through a break, that is, from the festival or horoscope case.
                checkPromotion();
            }
        };
    }

    /**
     * Opens the discount dialog when the discount is active and does nothing otherwise. This one
     * is used for the horoscope tutorial step.
     */
    private void onHoroscopeTutorialDiscount(DiscountResponse response) {
        if (response.getActive()) {
            showDiscountDialog();
        }
    }

    /**
     * Same rule as the horoscope handler, used for the daily-status tutorial step.
     */
    private void showDailyStatusDiscount(DiscountResponse response) {
        if (response.getActive()) {
            showDiscountDialog();
        }
    }

    /**
     * Re-checks subscriptions for pro accounts. It reuses the billing manager or creates it,
     * recreates messageListener only when it is null (which clearState causes), and queries "subs"
     * purchases for subsListener. When offline it only shows the no-network toast.
     */
    private void checkBilling() {
        if (Utils.isOnline(requireContext())) {
            BillingManager bm;
            if (this.billingManager != null) {
                if (messageListener == null) {
                    messageListener = new BillingMessageListener() {
                        @Override
                        public void onError(String str, String str2) {
                            if (str2 != null) {
                                Toast.makeText(FacebookSdk.getApplicationContext(), str2, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onMessage(String str) {
                            if (str != null) {
                                Toast.makeText(FacebookSdk.getApplicationContext(), str, Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                }
                bm = this.billingManager;
            } else {
                // Same toasts as the field listener, but this version also closes the discount
                // dialog after each message.
                if (messageListener == null) {
                    messageListener = new BillingMessageListener() {
                        @Override
                        public void onError(String str, String str2) {
                            if (str2 != null) {
                                Toast.makeText(FacebookSdk.getApplicationContext(), str2, Toast.LENGTH_SHORT).show();
                            }
                            dismissPromoDialog();
                        }

                        @Override
                        public void onMessage(String str) {
                            if (str != null) {
                                Toast.makeText(FacebookSdk.getApplicationContext(), str, Toast.LENGTH_SHORT).show();
                            }
                            dismissPromoDialog();
                        }
                    };
                }
                // The new manager is stored so that later restore and purchase taps reuse it.
                bm = new BillingManager(requireContext(), messageListener);
                this.billingManager = bm;
            }

            // now start subscription check
            bm.queryPurchases("subs", subsListener, messageListener);
        } else {
            Toast.makeText(FacebookSdk.getApplicationContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the subscription screen and closes the discount dialog for non-pro users. For pro
     * users the tap does nothing.
     */
    private void onProClick(View view) {
        if (!PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
            startActivity(new Intent(requireActivity(), SubsriptionActivity.class));
            dismissPromoDialog();
        }
    }

    /**
     * Creates view-models and helpers, the detached section layouts (social events, mantras,
     * store, categories), the drawer header references and the loading dialog, then starts the
     * article, store and network loading. setupListeners must already have run.
     */
    private void initViews() {
        // Promotion state is scoped to this fragment and is recreated whenever the fragment is
        // recreated.
        promotionViewModel = new ViewModelProvider(MainFragment.this).get(PromotionViewModel.class);
        setupWeekView();
        updateInstagramMenu();
        // view-models
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        // Both view-models are scoped to the activity, so their data survives this fragment's view
        // being recreated.
        bakthiStoreViewModel = new ViewModelProvider(requireActivity()).get(BakthiStoreViewModel.class);

        // Fresh remote config helper; fetchRemoteConfig later fills it.
        remoteConfig = new RemoteConfigUtil();
        handler = new Handler(Looper.getMainLooper());
        // The helper receives only a weak reference; the tabSelectListener field keeps the
        // listener alive.
        tutorialHelper = new TutorialHelper(requireActivity(), new WeakReference<>(tabSelectListener));


        // Inflated without a parent. showSocialEvents adds its root to the container only when
        // there are events.
        socialBinding = DataBindingUtil.inflate(LayoutInflater.from(requireActivity()), R.layout.item_home_social_event_explore, null, false);
        // The adapter starts with no data, and this fragment receives its attending-status
        // callbacks.
        eventAdapter = new UpcomingEventAdapter(null, MainFragment.this);
        socialBinding.recycler.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        socialBinding.recycler.setAdapter(eventAdapter);
        binding.content.help.helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) requireActivity()).showHelpDialog();

            }
        });
        binding.content.socialEvent.createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().logClick(1, "fa_so_event_home_create_click");
                MainFragment.this.openSocialEvent(CreateSocialEventActivity.class, "social_events", 4);

            }
        });

        // music
        musicBinding = DataBindingUtil.inflate(LayoutInflater.from(requireActivity()), R.layout.music_god_list_layout_main, null, false);
        musicBinding.setFragment(MainFragment.this);
        mantraAdapter = new MantraAdapter(null, requireActivity(), mantraClickListener);
        musicBinding.recycler.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        musicBinding.recycler.setAdapter(mantraAdapter);

        // Store list layout, also detached. loadBakthiStore adds it through showBakthiHeader once
        // items arrive.
        bakthiBinding = DataBindingUtil.inflate(LayoutInflater.from(requireActivity()), R.layout.bakthi_list_layout_main, null, false);
        bakthiAdapter = new ItemAdapter(null, requireActivity(), bakthiClickListener);
        bakthiBinding.recycler.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        bakthiBinding.recycler.setAdapter(bakthiAdapter);
        bakthiBinding.viewAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isOnline(requireContext())) {
                    // The list is passed as the fragment's "data" argument. Before a successful
                    // load the tap does nothing.
                    if (bakthiList != null) {
                        Analytics.getInstance().logClick(0, " fa_popular_viewall");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", (Serializable) bakthiList); // Pass the list

                        Fragment fragment = new BakthiStoreFragment();
                        fragment.setArguments(bundle);
                        ((HomeActivity) requireActivity()).showFragment(fragment, "REPLACE_MODE");
                    }
                } else {
                    Toast.makeText(requireContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
                }
            }
        });


        // categories daily-status

        categoriesBinding = DataBindingUtil.inflate(LayoutInflater.from(requireActivity()), R.layout.categories, null, false);
        // Both category adapters are created here. applyRemoteConfig attaches one of them
        // according to the remote design flag.
        categoryAdapter = new CategoryAdapter();
        categoryAdapter2 = new CategoryAdapter2();
        categoriesBinding.recycler.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));

        // get-data
        if (Utils.isOnline(requireContext())) {
            // An early discount load, so the discount data may already exist before remote config
            // enables the dialogs.
            homeViewModel.loadDiscount(getContext());
        }
        // Header views are looked up once here. The promotion, profile and pro handlers later use
        // these fields directly.
        headerView = binding.navigationView.getHeaderView(0);
        headerView.findViewById(R.id.ly_chogadia).setOnClickListener(this);
        promoTitle = headerView.findViewById(R.id.tv_name);
        promoDesc = headerView.findViewById(R.id.tv_des);
        installButton = headerView.findViewById(R.id.bt_install);
        proName = headerView.findViewById(R.id.tv_pname);
        verifiedBadge = headerView.findViewById(R.id.tv_verified);
        vipBadge = headerView.findViewById(R.id.tv_verified_vip);
        userNameView = headerView.findViewById(R.id.tv_userName);
        profileLayout = headerView.findViewById(R.id.ly_navprofile);
        profileImage = headerView.findViewById(R.id.iv_dp);
        vipLayout = headerView.findViewById(R.id.iv_vip);

        profileLayout.setOnClickListener(this);
        guestName = headerView.findViewById(R.id.tv_guest_name);
        proLayout = headerView.findViewById(R.id.ly_pro);
        proLayout.setOnClickListener(this);
        iconImage = headerView.findViewById(R.id.iv_image);
        bakthiShopLayout = headerView.findViewById(R.id.ly_bakthi_shop);
        bakthiShopLayout.setOnClickListener(this);
        helpLayout = headerView.findViewById(R.id.ly_help);
        helpLayout.setOnClickListener(this);
        binding.navigationView.setNavigationItemSelectedListener(this);

        // Date captured once. loadHoroscope formats this instance, so it keeps the view-creation
        // date across resumes.
        calendar = Calendar.getInstance();

        // Must run before onResume's chogadiya observation, which reads the regional flag.
        setupLanguageState();
        setupDrawer();

        // others
        rashiNames = getResources().getStringArray(R.array.rashi);
        // Resets the mantra counter kept for ads each time the view is built. onGodClick raises
        // it.
        PreferenceUtills.getInstance(requireActivity()).setUserEngagementCount("musicLayoutAdCount", 0);

        loadingDialog = new ProgressDialog(requireActivity());
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setCancelable(false);
        // Weather stays hidden until applyRemoteConfig sets it from the remote weather flag.
        setDrawerItemVisible(R.id.weather, false);
        logScreenWidth();
        setupArticles();
        loadArticles();
        loadBakthiStore();
        // Registers a connectivity receiver whose network-available callback reloads the store
        // items.
        registerNetworkReceiver();
        // Pro accounts drop the panchang card's pro badge and switch the card to compat padding.
        if (PreferenceUtills.getInstance(requireContext()).IsProAccount()) {

            binding.content.panchangCard.proBadge.setVisibility(View.GONE);
            binding.content.panchangCard.cardView.setUseCompatPadding(true);

        }

    }

    /**
     * Creates the listener objects that initViews and the remote fetch need: shop button, tutorial
     * calendar tap, banner routing, rate, store, mantra, remote config, tabs and daily status. It
     * also hides the social-event views when that feature flag is off.
     */
    private void setupListeners() {
        binding.content.shopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().logClick(0, "fa_home_shop_click");
                requireActivity().startActivity(new Intent(requireActivity(), ShopActivity.class));
            }
        });
        // A tutorial tap on the calendar sends the user to the calendar tab, whatever the day or
        // position.
        tutorialTargetListener = (view, dayInfo, x, y, index) -> onTutorialCalendarTap(view, dayInfo, x, y, index);

        if (!FeatureFlags.socialEventsEnabled) {

            binding.content.quickLinks.socialLink.setVisibility(View.GONE);
            binding.content.quickLinks.socialDivider.setVisibility(View.GONE);
            binding.content.socialEvent.layout.setVisibility(View.GONE);
        }
        // Banner click routing. Null or empty links do nothing. The discount and festival checks
        // head the chain below, so one click runs one action. "whatsapp", "contest" and
        // "discount_offer" match case-insensitively.
        // "Panchang", "MelmeRio", "Holiday", "Calendar", "Horoscope" and "Chogadiya" match
        // case-sensitively. Any handled link stops the slider's auto-scroll.
        bannerClickListener = new BannerFactory.BannerClickListener() {
            @Override
            public void onBannerClick(String link, String title) {
                LogUtil.error(logTag, "link:" + link);

                if (link != null && !"".equals(link)) {
                    // For example, a link such as "promo_DISCOUNT_OFFER" lower-cases to a match
                    // and opens the kundali purchase screen when online.
                    if (link.toLowerCase().contains("discount_offer")) {
                        if (Utils.isOnline(requireContext())) {

                            Analytics.getInstance().logClick(0, "fa_kundali_pdf_home_buy_click");
                            requireContext().startActivity(new Intent(requireActivity(), KundaliPDFPreBuy.class));

                        } else {

                            Toast.makeText(getContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
                        }
                    } else if (title.toLowerCase().contains("festival")) {
                        // Festival slides hand their link to FestivalFragment as "dataKey".
                        if (Utils.isOnline(getContext())) {
                            Bundle bundle = new Bundle();
                            Fragment fragment = new FestivalFragment();
                            bundle.putString("dataKey", link);
                            fragment.setArguments(bundle);
                            ((HomeActivity) requireActivity()).showFragment(fragment, "REPLACE_MODE");
                        } else {

                            Toast.makeText(getContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
                        }

                    } else if (link.toLowerCase().contains("whatsapp")) {
                        Utils.shareViaWhatsApp(requireActivity(), Uri.parse(link));
                    } else if (link.toLowerCase().contains("contest")) {
                        // Needs at least three ';'-separated parts. For example,
                        // "contest;42;Diwali Quiz" opens ContestFragment with id "42" and title
                        // "Diwali Quiz", while "contest;42" does nothing.
                        if (link.split(";").length > 2) {
                            String contestId = link.split(";")[1];
                            String contestTitle = link.split(";")[2];
                            if (Utils.isOnline(requireActivity())) {
                                Fragment fragment = new ContestFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("id", contestId);
                                bundle.putString("title", contestTitle);
                                fragment.setArguments(bundle);
                                ((HomeActivity) requireActivity()).showFragment(fragment, "REPLACE_MODE");
                            } else {
                                Toast.makeText(FacebookSdk.getApplicationContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (link.contains("Panchang")) {
                        ((HomeActivity) requireActivity()).showFragment(new PanchangFragment(), "REPLACE_MODE");
                        ((HomeActivity) requireActivity()).showBackNavigation();
                    } else if (link.contains("MelmeRio")) {
                        // Replays a tap on the card, so the card's own click handling decides what
                        // opens.
                        binding.content.calendarCard.shubhmuhurthLayout.performClick();
                    } else if (link.contains("Holiday")) {
                        binding.content.calendarCard.holidayLayout.performClick();

                    } else if (link.contains("Calendar")) {
                        // calendar links need no action

                    } else if (link.contains("Horoscope")) {
                        binding.content.horoscopeCard.lyRashiContent.performClick();
                    } else if (link.contains("Chogadiya")) {
                        binding.content.chogadiyaCard.layout.performClick();
                    } else {
                        // Remaining links open in the shop screen when the title mentions the
                        // shop, and are otherwise handed to the general link opener.
                        if (title.toLowerCase().contains("bharatshop")) {

                            Intent intent = new Intent(requireContext(), BharathCalendarShop.class);
                            if (!link.equals("")) {
                                intent.putExtra("url", link);
                            }
                            requireActivity().startActivity(intent);
                        } else {

                            Utils.gotoLinks(requireActivity(), link);
                        }
                    }
                    if (sliderIndicator != null) {
                        sliderIndicator.stopAutoScroll();
                    }
                }
            }

        };
        // Rate taps from both rate entry points end in onRateClick.
        rateListener = () -> onRateClick();


        // Store taps build a category link from the item id and open it in the shop screen.
        bakthiClickListener = this::onBakthiItemClick; // method reference


        // Mantra taps raise the engagement counters and open the god's mantra screen.
        mantraClickListener = this::onGodClick;
        //===========================================================================================================
        remoteConfigCallback = new RemoteConfigUtil.IRemoteConfigCallBack() {
            @Override
            public void remote_config_failed() {
                // A failed fetch still applies the config, so the flags fall back to whatever
                // values remoteConfig then holds.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        applyRemoteConfig();
                    }
                });
                Log.e("remote_config_failed", "failed");
            }

            @Override
            public void remote_config_updated() {
                Log.e("remote_config_updated", "update");
                // Posting to the main looper runs the UI work on the main thread, whichever thread
                // reports the update.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        applyRemoteConfig();
                    }
                });
            }
        };
        //===========================================================================================================
        tabSelectListener = createTabSelectListener();

        //===========================================================================================================
        dailyStatusListener = this::onDailyStatusCategoryClick;
        // The design variant of the category list also reports whether the category carries a
        // notification.
        dailyStatusDesignListener = this::onNotificationCategoryClick;
    }

    /**
     * Used by the festive-sale menu entry: an active discount opens the dialog, and an inactive
     * one shows a short toast.
     */
    private void handleDiscountResponse(DiscountResponse discountResponse) {
        if (discountResponse.getActive()) {
            showDiscountDialog();
        } else {
            // Inform the user that the offer is not active
            Toast.makeText(getContext(), "No offer at this time!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the drawer's promotion card from the menu promotion response. Null data, a missing
     * promotion object or being offline leaves the card hidden.
     */
    private void showMenuPromotion(PromotionResponseData data) {
        // promo is null both for null data and for a response without a promotion object, so the
        // else branch covers both.
        AppPromotionData promo = data == null ? null : data.getAppToPromoteObject();
        if (data == null) {
            // menu promotion data is missing
            if (headerView != null) {
                headerView.findViewById(R.id.cv_menuPramosion).setVisibility(View.GONE);
            }
        }
        if (promo != null && Utils.isOnline(requireActivity())) {
            if (headerView != null) {
                headerView.findViewById(R.id.cv_menuPramosion).setVisibility(View.VISIBLE);
            }
            promoTitle.setText(promo.getTitle());
            promoDesc.setText(promo.getDescription());
            installButton.setText(getString(R.string.install));
            // Kept for the drawer listener, which reloads this icon on each opening.
            profileImageUrl = promo.getIconURL();
            Glide.with(requireActivity()).load(profileImageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(iconImage);
            // The install link is the promotion's app URL with its bundle id appended.
            installButton.setOnClickListener(view -> onInstallClick(promo, view));
        } else {
            // Promotion data fetch is failed
            headerView.findViewById(R.id.cv_menuPramosion).setVisibility(View.GONE);
        }
    }

    private void onInstallClick(AppPromotionData promo, View view) {
        Analytics.getInstance().logClick(1, "fa_menu_promotion_install_click");
        binding.drawerLayout.closeDrawer(GravityCompat.START);

        // The two parts are concatenated with no separator.
        Utils.gotoLink(promo.getAppURL() + promo.getBundleId(), requireActivity());
    }

    /**
     * Pro users go straight to the horoscope details. Others, when online, go through the
     * activity's horoscope ad, and offline they get a long no-network toast.
     */
    private void onHoroscopeClick() {
        if (ProStatusManager.getInstance(requireActivity()).isPro()) {
            Analytics.getInstance().logClick(0, "fa_today_horoscope_before_ad_click");
            ((HomeActivity) requireActivity()).showFragment(new HoroscopeDetailFragment(), "REPLACE_MODE");
            ((HomeActivity) requireActivity()).showBackNavigation();
        } else {
            if (Utils.isOnline(FacebookSdk.getApplicationContext())) {
                ((HomeActivity) requireActivity()).showHoroscopeAd();
            } else {
                Toast.makeText(FacebookSdk.getApplicationContext(), getResources().getString(R.string.no_net_des), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the shop screen on the item's category link when online. The link is the fixed
     * category base followed by the item id, then trimmed.
     */
    private void onBakthiItemClick(int position, com.bravalia.hindicalender.bakthi_store.data.Data data) {
        if (Utils.isOnline(requireContext())) {
            Analytics.getInstance().logClick(0, " fa_bhak_popular_click");
            String api = "https://shop.devotional.example/categoryItems/";
            String link = api + data.get_id().toString();
            link = link.trim();
            Intent intent = new Intent(requireActivity(), BharathCalendarShop.class);
            intent.putExtra("url", link);
            startActivity(intent);
        } else {
            Toast.makeText(requireContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds banner slides from the observed banner list and hands them to the pager. Each
     * banner gives one slide per non-empty image, so a banner with image1 and image3 set gives two
     * slides that share its title, description and link.
     */
    private void bindBanners(List<BannerData> data) {
        // Clear existing slides
        bannerFragments.clear();
        // Clearing the container first keeps it to a single slider, even though setupBannerSlider
        // inflates a new binding on every call.
        binding.content.bannerContainer.removeAllViews();
        binding.content.bannerContainer.addView(bannerSliderBinding.getRoot());
        if (data != null && data.size() > 0) {
            bannerSliderBinding.sliderLayout.setVisibility(View.VISIBLE);
            bannerSliderBinding.placeholder.setVisibility(View.GONE);
            // Add new slides
            for (BannerData banner : data) {
                BannerImages slideData = banner.image;
                if (slideData != null) {
                    if (slideData.getImage1() != null && !"".equals(slideData.getImage1())) {
                        bannerFragments.add(BannerFactory.newInstance(bannerClickListener, slideData.getImage1(), banner.title, banner.description, banner.link, banner.issharable));
                    }
                    if (slideData.getImage2() != null && !"".equals(slideData.getImage2())) {
                        bannerFragments.add(BannerFactory.newInstance(bannerClickListener, slideData.getImage2(), banner.title, banner.description, banner.link, banner.issharable));
                    }
                    if (slideData.getImage3() != null && !"".equals(slideData.getImage3())) {
                        bannerFragments.add(BannerFactory.newInstance(bannerClickListener, slideData.getImage3(), banner.title, banner.description, banner.link, banner.issharable));
                    }
                }
            }

            // Setup the ViewPager with the adapter
            setupBannerPager();
        } else {
            Log.e("setupBannerSlider", "null");
            // An empty or null list still builds the pager, because festival slides may fill it.
            setupBannerPager();
        }
    }

    /**
     * Inflates a fresh slider layout and observes the banner list with the view lifecycle, so the
     * observer ends with the view. If the view-model or list is missing, nothing is bound.
     */
    private void setupBannerSlider() {
        Log.e("setupBannerSlider", "in");
        bannerSliderBinding = DataBindingUtil.inflate(LayoutInflater.from(FacebookSdk.getApplicationContext()), R.layout.layout_banner_slider, null, false);
        if (homeViewModel != null && homeViewModel.bannerList != null) {
            homeViewModel.bannerList.observe(getViewLifecycleOwner(), this::bindBanners);

        }
    }

    /**
     * Creates the pager adapter from the banner slides, then requests today's festivals.
     * bindFestivals sets the final pages, the page count and the auto-scroll.
     */
    private void setupBannerPager() {
        bannerSliderBinding.sliderLayout.setVisibility(View.VISIBLE);
        bannerSliderBinding.placeholder.setVisibility(View.GONE);
        BannerPagerAdapter adapter = new BannerPagerAdapter(getChildFragmentManager(), bannerFragments);
        bannerSliderBinding.viewPager.setAdapter(adapter);
        int size = bannerFragments.size();
        // A new indicator replaces any earlier one, and the click handler and onResume control
        // that new one.
        sliderIndicator = new SliderIndicator(FacebookSdk.getApplicationContext(), bannerSliderBinding.indicatorLayout, bannerSliderBinding.viewPager);
        dealsViewModel = new ViewModelProvider(this).get(DealsViewModel.class);
        Date today = todayDate();
        // Festival results are delivered to bindFestivals together with this adapter for as long
        // as the view lives.
        dealsViewModel.getFestivals(requireContext(), today)
                .observe(getViewLifecycleOwner(), data -> bindFestivals(adapter, data));

    }

    /**
     * Combines the slides: banner slides first, then one slide per festival that has an image.
     * With no festivals, the banner slides alone are used. With neither, the slider is hidden and
     * auto-scroll never starts.
     */
    private void bindFestivals(BannerPagerAdapter adapter, List<Festival> data) {
        List<Fragment> festivalList = new ArrayList<>();

        if (data != null && data.size() > 0) {
            festivals.clear();
            festivals.addAll(data);
            for (Festival festival : festivals) {
                String url = festival.image;
                if (url != null) {
                    festivalList.add(BannerFactory.newInstance(bannerClickListener, url, festival.name, "festival", festival._id, true));
                }
            }

            // A new list is built so that bannerFragments keeps only the remote banner slides for
            // the next rebind.
            List<Fragment> fragmentList = new ArrayList<>();
            if (bannerFragments != null && bannerFragments.size() > 0) {
                fragmentList.addAll(bannerFragments);
            }
            if (festivalList.size() > 0) {
                fragmentList.addAll(festivalList);
            }

            adapter.setFragments(fragmentList);
            adapter.notifyDataSetChanged();
            // The indicator's page count must match the adapter, for example 3 banner slides plus
            // 2 festivals gives 5.
            sliderIndicator.setPageCount(fragmentList.size());

        } else {
            if (bannerFragments != null && bannerFragments.size() > 0) {

                adapter.setFragments(bannerFragments);
                adapter.notifyDataSetChanged();
                sliderIndicator.setPageCount(bannerFragments.size());


            } else {
                bannerSliderBinding.sliderLayout.setVisibility(View.GONE);
                return;
            }
        }
        // Reached only when at least one slide exists.
        sliderIndicator.startAutoScroll();
    }

    private Date todayDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();

    }

    /**
     * Asks the review API for a ReviewInfo. Only a successful request launches the in-app review
     * flow, and the flow's completion is passed to a method that does nothing.
     */
    private void launchReview(ReviewManager reviewManager) {
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> onReviewFlowRequested(reviewManager, task));
    }

    private void onReviewFlowRequested(ReviewManager reviewManager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            ReviewInfo result = task.getResult();
            reviewManager.launchReviewFlow(requireActivity(), result).addOnCompleteListener(MainFragment::ignoreResult);
        }
    }

    private static void ignoreResult(Task<Void> task) {
    }

    private void requestReview() {
        ReviewManager reviewManager = ReviewManagerFactory.create(requireActivity());
        launchReview(reviewManager);
    }

    /**
     * Binds today's panchang into the layout with a title of the form "Panchang (dd MMMM yyyy)" in
     * the persisted locale, then wires the festival, holiday, pro and share actions. A null
     * panchang leaves the card unchanged.
     */
    private void bindPanchang(PanchangBeen panchang) {
        String date = getString(R.string.panchang) + " ("
                + Utils.getStringByCalendar(Calendar.getInstance(), "dd MMMM yyyy", LocaleHelper.getPersistedData(requireActivity())) + ")";
        if (panchang != null) {
            panchang.setDate(date);
            binding.setPanchang(panchang);
            if (panchang.getFestivals() != null && panchang.getFestivals().size() > 1) {
                // With 4 festivals the label reads "+3More", and one or no festival hides the
                // "more" layout. The holiday label below follows the same rule.
                binding.content.panchangCard.festivalMoreText.setText("+" + (panchang.getFestivals().size() - 1) + "More");
            } else {
                binding.content.panchangCard.festivalMoreLayout.setVisibility(View.GONE);
            }
            binding.content.panchangCard.festivalMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) requireActivity()).showFragment(new HolidayFragment2(2), "REPLACE_MODE");
                    ((HomeActivity) requireActivity()).showBackNavigation();
                }
            });
            if (panchang.getHolidays_list() != null && panchang.getHolidays_list().size() > 1) {
                binding.content.panchangCard.holidayMoreText.setText("+" + (panchang.getHolidays_list().size() - 1) + "More");
            } else {
                binding.content.panchangCard.holidayMoreLayout.setVisibility(View.GONE);
            }
            binding.content.panchangCard.holidayMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) requireActivity()).showFragment(new HolidayFragment2(1), "REPLACE_MODE");
                    ((HomeActivity) requireActivity()).showBackNavigation();
                }
            });

            binding.content.panchangCard.proLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.getInstance().logClick(1, "fa_home_pro_click");
                    startActivity(new Intent(requireActivity(), SubsriptionActivity.class));
                }
            });
            binding.content.panchangCard.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(requireActivity(), PanchangShare.class));
                    if (Utils.isOnline(requireActivity())) {
                        Analytics.getInstance().logClick(0, "fa_panchang_home_share_click");
                    }
                }
            });
            // The date line uses a separate format, for example day, month name, year and weekday.
            binding.content.panchangCard.dateText.setText(Utils.getStringByCalendar(Calendar.getInstance(), "dd MMMM, yyyy EEEE"));
            setPanchangIconImage();
        }
    }


    /**
     * Applies the remote flags: ad priority, banners, menu promotion, daily-status layout and
     * adapter, contest and weather menu items, update prompts, mantras, discount loading and the
     * festive-sale item. If the landing grid flag is off, it ends by scheduling the landing
     * tooltips.
     */
    private void applyRemoteConfig() {
        Log.e("whithRemoteConfigUpdate", "in");
        // Zero is treated as "no priority sent", so the stored ad priority is kept.
        if (remoteConfig.getAdPriority() != 0) {
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PreferenceUtills.getInstance(requireContext()).setAdPriority(remoteConfig.getAdPriority());
                    Log.d("rc", String.valueOf(remoteConfig.getAdPriority()));
                    Log.d("rc", String.valueOf(PreferenceUtills.getInstance(requireContext()).getAdPriority()));
                }
            });


            Log.d("remoteconfig", String.valueOf(remoteConfig.getAdPriority()));
            Log.d("addPriority", String.valueOf(PreferenceUtills.getInstance(requireContext()).getAdPriority()));
        }
        // Banners and the menu promotion are refreshed on every apply, including an offline apply.
        setupBanners();

        updateMenuPromotion();

        // The design flag picks the adapter here, and showCategories reads the same flag, so the
        // categories reach the adapter that is attached.
        if (remoteConfig.getDailystatusStatus()) {
            Log.e("remoteConfigUtil", "getDailystatusStatus");
            updateDailyStatusLayout();
            if (remoteConfig.getDailyStatusDesign()) {
                categoriesBinding.recycler.setAdapter(categoryAdapter2);
                categoryAdapter2.setListener(dailyStatusDesignListener);
            } else {
                categoriesBinding.recycler.setAdapter(categoryAdapter);
                categoryAdapter.setListener(dailyStatusListener);
            }
            loadDailyCategories();
        }

        if (remoteConfig.getContestStatus()) {
            MenuItem menuItem = binding.navigationView.getMenu().findItem(R.id.nav_contest);
            menuItem.setVisible(true);
        } else {
            MenuItem menuItem = binding.navigationView.getMenu().findItem(R.id.nav_contest);
            menuItem.setVisible(false);
        }

        // Hides or shows the weather entry, which initViews hid at start.
        setDrawerItemVisible(R.id.weather, remoteConfig.getWeatherStatus());
        checkAppUpdate();

        // Mantras are placed in a container before the god list observer binds data into that
        // layout.
        if (remoteConfig.getMusicStatus()) {
            showMusicView();
            loadGods();
        }
        // The discount flag is stored before the tutorial and hideLoading read it.
        discountEnabled = remoteConfig.getDiscountStatus();
        if (discountEnabled) {
            if (Utils.isOnline(requireActivity())) {
                homeViewModel.loadDiscount(getContext());
            }
        }
        inAppPopupEnabled = remoteConfig.getInAppPopupStatus();
        // The festive-sale entry is visible exactly when discounts are enabled.
        MenuItem menuItem = binding.navigationView.getMenu().findItem(R.id.festive_sale);

        // Set the visibility of the menu item (e.g., visible)
        menuItem.setVisible(discountEnabled);
        // Without the landing grid, the tooltips start here. With it, they start from the
        // bottom-navigation tap.
        if (!remoteConfig.getLandingCalendarGrid()) {
            if (handler != null) {
                handler.postDelayed(landingGridTask, 100);
            }
        }


    }

    /**
     * The view is posted to the UI thread and placed in the full-width container.
     */
    private void showFullWidthView(View view) {
        requireActivity().runOnUiThread(() -> addFullWidthView(view));
    }


    /**
     * Removing the existing views first keeps one section in this container. A later call replaces
     * an earlier one.
     */
    private void addFullWidthView(View v) {
        binding.content.fullWidthContainer.removeAllViews();
        LinearLayout.LayoutParams marginLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The margins are in raw pixels: 28 on the left and 30 on top.
        marginLayoutParams.setMargins(28, 30, 0, 0);
        binding.content.fullWidthContainer.addView(v, marginLayoutParams);

    }

    /**
     * Until the install is 13 days old the mantras are full-width. From day 13 they move to the
     * pro container when the mantra taps exceed the daily-status taps. Combined with
     * updateDailyStatusLayout, the two sections land in different containers: with mantras 5 and
     * status 5, the mantras go full-width and the categories go to the pro container.
     */
    private void showMusicView() {
        long installedDate = Utils.numberOfInstalledDates();
        long allowedDays = 13;
        if (installedDate >= allowedDays) {
            int musicCount = PreferenceUtills.getInstance(requireActivity()).getUserEngageMentCount("musicLayout");
            int dailyStatusCount = PreferenceUtills.getInstance(requireActivity()).getUserEngageMentCount("dailyStatuslayout");
            if (musicCount > dailyStatusCount) {
                showProView(musicBinding.getRoot());
            } else {
                showFullWidthView(musicBinding.getRoot());
            }
        } else {
            showFullWidthView(musicBinding.getRoot());
        }
    }


    /**
     * The first rate tap goes through requestReview and clears the first-review flag. Later
     * taps open the store listing.
     */
    private void onRateClick() {
        PreferenceUtills.getInstance(requireActivity()).playstoreRateClick(true);
        if (PreferenceUtills.getInstance(requireActivity()).isFirstReview()) {
            requestReview();
            PreferenceUtills.getInstance(requireActivity()).setIsFirstReview(false);
        } else {
            openPlayStore();
        }
        saveNothing();
    }

    /**
     * The market: scheme opens the store app. If no activity handles it, ActivityNotFoundException
     * sends the same package id to the web listing instead.
     */
    private void openPlayStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireActivity().getApplication().getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + requireActivity().getApplication().getPackageName())));
        }
    }

    /**
     * Requests the menu promotion only for attached, online, non-pro users. Otherwise the card is
     * hidden. The response comes back through observeMenuPromotion.
     */
    private void setMenuPromotion() {
        if (getActivity() != null && isAdded()) {
            if (Utils.isOnline(requireActivity()) && !ProStatusManager.getInstance(requireActivity()).isPro()) {
                if (homeViewModel != null) {
                    homeViewModel.loadMenuPromotion();
                }
            } else if (headerView != null && headerView.findViewById(R.id.cv_menuPramosion) != null) {
                headerView.findViewById(R.id.cv_menuPramosion).setVisibility(View.GONE);
            }
        }

    }

    /**
     * Hides the card before each request, so a stale promotion stays hidden until new data
     * arrives.
     */
    private void updateMenuPromotion() {
        if (headerView != null && headerView.findViewById(R.id.cv_menuPramosion) != null) {
            headerView.findViewById(R.id.cv_menuPramosion).setVisibility(View.GONE);
        }
        setMenuPromotion();
    }

    /**
     * Offline, the apply is posted rather than run at once, so it happens after onViewCreated
     * finishes.
     */
    private void fetchRemoteConfig() {
        if (Utils.isOnline(requireActivity())) {

            remoteConfig.fechAndactivate(requireActivity(), remoteConfigCallback);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    applyRemoteConfig();
                }
            });
        }
    }

    /**
     * Stops the refresh loop and closes the loading dialog, so neither outlives the visible
     * screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        cancelTasks();
        hideLoading();
    }

    /**
     * Mirror of showMusicView for the daily-status categories. From 13 on, they go full-width when
     * their count is less than the music count, otherwise to the pro container; before that they
     * always go to the pro container. For example, music 5 and daily status 3 put the categories
     * full-width and the mantras in the pro container.
     */
    private void updateDailyStatusLayout() {
        long installedDate = Utils.numberOfInstalledDates();
        long allowedDays = 13;
        if (installedDate >= allowedDays) {
            int categoryCount = PreferenceUtills.getInstance(requireActivity()).getUserEngageMentCount("dailyStatuslayout");
            int musicCount = PreferenceUtills.getInstance(requireActivity()).getUserEngageMentCount("musicLayout");
            if (categoryCount < musicCount) {
                showFullWidthView(categoriesBinding.getRoot());
            } else {
                showProView(categoriesBinding.getRoot());
            }
        } else {
            showProView(categoriesBinding.getRoot());
        }
    }

    /**
     * Posts the view into the pro container on the UI thread.
     */
    private void showProView(View view) {
        requireActivity().runOnUiThread(() -> addProView(view));
    }


    /**
     * Pro accounts also get raw pixel margins of 16 on the left and 40 on top on the container
     * itself.
     */
    private void addProView(View v) {

        binding.content.proContainer.removeAllViews();
        binding.content.proContainer.addView(v);
        if (PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
            LinearLayout.LayoutParams marginLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            marginLayoutParams.setMargins(16, 40, 0, 0);
            binding.content.proContainer.setLayoutParams(marginLayoutParams);
        }

    }

    /**
     * Update type 1 shows an inline banner at most once per stored update date. Type 0 shows a
     * non-cancelable dialog every time this runs. Both only appear when the remote current version
     * is greater than 510.
     */
    private void checkAppUpdate() {
        if (remoteConfig.getAppUpdateStatus() && remoteConfig.getAppUpdateType() == 1) {
            // The banner is suppressed while the stored update date blocks it; either button
            // stores today's date.
            if (PreferenceUtills.getInstance(requireActivity()).IsAppUpdateDate()) {
                Log.e("getAppUpdateStatus", "in: 96.510");
                if (510 < remoteConfig.getAppCurrentVersion()) {
                    Log.e("getAppUpdateStatus", "UPDATE_AVAILABLE");
                    // show update-banner
                    binding.content.updateBanner.setVisibility(View.VISIBLE);
                    binding.content.updateBanner.setLeftButtonAction(() -> {
                        binding.content.updateBanner.hide();
                        // Dismissing stores today's date as well, so "later" also snoozes the
                        // banner.
                        saveUpdateDate();
                        return null;
                    });
                    binding.content.updateBanner.setRightButtonAction(() -> {
                        binding.content.updateBanner.hide();
                        Utils.openUpdate(requireActivity());
                        saveUpdateDate();
                        return null;
                    });
                }
            }
        } else if (remoteConfig.getAppUpdateStatus() && remoteConfig.getAppUpdateType() == 0) {
            if (510 < remoteConfig.getAppCurrentVersion()) {
                new AlertDialog.Builder(requireActivity())
                        .setMessage(getString(R.string.app_update_info))
                        .setPositiveButton(getString(R.string.update), (dialog, which) -> {
                            Utils.openUpdate(requireActivity());
                            dialog.dismiss();
                        })
                        .setNegativeButton(getString(R.string.later), (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setCancelable(false)
                        .create().show();
            }
        }
    }

    /**
     * Stores today as yyyy-MM-dd, which the update-date check reads.
     */
    private void saveUpdateDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        PreferenceUtills.getInstance(requireActivity()).setappUpdateDate(simpleDateFormat.format(new Date()));
    }

    /**
     * Shows the loading dialog only if it exists, is not already showing and the fragment is
     * attached to an activity that is not finishing.
     */
    public void showProgress() {
        FragmentActivity activity = requireActivity();
        if (loadingDialog != null && !loadingDialog.isShowing() && activity != null && isAdded() && !requireActivity().isFinishing()) {

            loadingDialog.show();
        }
    }

    /**
     * Besides closing the dialog, once the tutorial step reaches 7 and discounts are enabled, it
     * attaches the single discount observer with this fragment as owner.
     */
    private void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (tutorialHelper.getStep() >= 7) {
            if (discountEnabled) {
                homeViewModel.discountData.observe(this, discountObserver);
            }

        }

    }

    private void onDiscountActive(DiscountResponse response) {
        if (response.getActive()) {
            showDiscountDialog();
        }
    }

    private void logScreenWidth() {
        getContext().getResources();
        int value = Resources.getSystem().getDisplayMetrics().widthPixels;
        Utils.dpToPx(16);
    }

    /**
     * Sets up a horizontal article list from an empty Articles object. The "view all" button opens
     * the full list only when online.
     */
    private void setupArticles() {
        articles = new Articles();
        binding.content.articlesSection.recycler.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        articleAdapter = new ArticleAdapter(articles.data, MainFragment.this);
        binding.content.articlesSection.recycler.setAdapter(articleAdapter);
        binding.content.articlesSection.viewAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isOnline(getContext())) {
                    ((HomeActivity) requireActivity()).showFragment(new ArticlesFragment(), "REPLACE_MODE");
                    ((HomeActivity) requireActivity()).showBackNavigation();
                } else {
                    Toast.makeText(requireContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A non-null result shows the section and replaces the adapter's data; null hides the whole
     * section.
     */
    private void bindArticles(Articles data) {
        if (data != null) {
            binding.content.articlesSection.layout.setVisibility(View.VISIBLE);

            this.articles = data;
            articleAdapter.setArticles(data.data);
            articleAdapter.notifyDataSetChanged();

        } else {
            binding.content.articlesSection.layout.setVisibility(View.GONE);
        }
    }

    /**
     * Observed with the view lifecycle, so the observer is removed when the view is destroyed.
     */
    private void loadArticles() {
        homeViewModel.getArticles().observe(this.getViewLifecycleOwner(), this::bindArticles);
    }

    /**
     * Observed with the fragment as owner. onResume calls this again through refreshAll.
     */
    public void observeHoroscope() {
        homeViewModel.horoscopeData.observe(this, this::onHoroscopeDataFetched);
    }

    public void observePanchang() {
        homeViewModel.getPanchang().observe(this, this::bindPanchang);
    }


    /**
     * Starts the fasting-day load and observes its result. The callback only hides loading on
     * failure, while the data itself arrives through the observer.
     */
    private void observeFastingDays() {

        homeViewModel.loadFastingDays(new FestivalCallback() {
            @Override
            public void onSuccess(List<FastingDaysBean> data) {

            }

            @Override
            public void onFail(Throwable e1) {
                // Checks attachment because hideLoading touches dialogs and may observe data,
                // which needs a live fragment.
                if (getActivity() != null && isAdded())
                    hideLoading();
            }
        });
        homeViewModel.getFastingDays().observe(this, this::onFastingDataFetched);
    }

    private void onFastingDataFetched(FastingDaysBean fastingDays) {
        LogUtil.error(logTag, "fasting data fetched");
        binding.setFastingDays(fastingDays);
    }

    /**
     * Rebuilds the single-week calendar: it destroys any previous fragment and replaces the
     * container with a new one for a clone of today. The transaction goes through the activity's
     * fragment manager, and the range callbacks do nothing.
     */
    private void setupWeekView() {
        CalendarChangeListener calendarChangeListener = new CalendarChangeListener() {
            @Override
            public void onMonthTitleChanged(Calendar currentPageDate, String monthName) {
            }

            @Override
            public void onDateRangeChanged(Calendar currentPageDate, Calendar selectedDate, int tabId) {
            }
        };
        Calendar today = Calendar.getInstance();
        if (weekView != null) {
            binding.content.singleWeekViewContainer.removeAllViews();
            weekView.onDestroy();
            weekView = null;
        }
        // Cloning keeps the fragment's calendar separate from later uses of the local one.
        weekView = MonthViewFragment2.newInstance((Calendar) today.clone(), tutorialTargetListener, calendarChangeListener, requireContext());
        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.single_week_view_container, weekView).commit();
    }

    /**
     * Regional languages only: observes chogadiya and fills the card through bindChogadiya.
     */
    void observeChogadiya() {
        // Without braces, only the observe call depends on the regional flag.
        if (isRegionalLanguage)
        homeViewModel.getChogadiya().observe(this, this::bindChogadiya);
    }

    /**
     * The observed menu promotion goes to showMenuPromotion, which shows or hides the drawer card.
     */
    private void observeMenuPromotion() {
        homeViewModel.getMenuPromotion()
                .observe(this, this::onMenuPromotionFetched);
    }

    private void onMenuPromotionFetched(PromotionResponseData menuPromotion) {
        LogUtil.debug(logTag, "menu promotion data fetched");
        showMenuPromotion(menuPromotion);
    }

    /**
     * Logs whether the tap came online or offline, raises the daily-status counter that
     * updateDailyStatusLayout compares, and opens the category details.
     */
    private void onDailyStatusCategoryClick(View v, Data data) {
        if (Utils.isOnline(requireActivity())) {
            Analytics.getInstance().logClick(0, "fa_daily_status_catergory_click");
        } else {
            Analytics.getInstance().logClick(0, "fa_daily_status_category_offline_click");
        }

        PreferenceUtills.getInstance(requireActivity()).setUserEngagementCount("dailyStatuslayout", PreferenceUtills.getInstance(requireActivity()).getUserEngageMentCount("dailyStatuslayout") + 1);
        Intent intent = new Intent(requireActivity(), CategoryDetailsPageActivity.class);
        intent.putExtra(ShareConstants.Extras.dataKey(), data);
        startActivity(intent);
    }

    /**
     * Loads store items when online. The list section is shown only for a non-empty result and is
     * hidden on failure, on an empty result or when offline. A network-available broadcast runs
     * this again.
     */
    private void loadBakthiStore() {
        if (Utils.isOnline(requireContext())) {
            bakthiStoreViewModel.loadItems(new StoreListener() {
                @Override
                public void onFailure(String data) {
                    bakthiBinding.layout.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(ArrayList<com.bravalia.hindicalender.bakthi_store.data.Data> data) {
                    // On success the layout becomes visible, the adapter and bakthiList are
                    // filled, and the section is added to its container.
                    if (data != null && data.size() > 0) {
                        bakthiBinding.layout.setVisibility(View.VISIBLE);
                        bakthiAdapter.setItems(data);
                        showBakthiHeader(bakthiBinding.getRoot());
                        bakthiList = data;
                        Analytics.getInstance().logClick(0, "fa_bhakti_popular_launch");

                    } else {
                        bakthiBinding.layout.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            bakthiBinding.layout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the store section on the UI thread, and only while the fragment is attached.
     */
    private void showBakthiHeader(View v) {
        if (getActivity() != null && isAdded()) {
            requireActivity().runOnUiThread(() -> addHeaderView(v));
        }
    }

    /**
     * Replaces the container's content and adds raw pixel margins of 28 on the left and 30 on top.
     */
    private void addHeaderView(View v) {
        binding.content.bakthiContainer.removeAllViews();
        LinearLayout.LayoutParams marginLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        marginLayoutParams.setMargins(28, 30, 0, 0);

        binding.content.bakthiContainer.addView(v, marginLayoutParams);

    }

    /**
     * Design-variant click. It logs the tap separately for notification and plain categories,
     * online or offline, then raises the same daily-status counter and opens the details with the
     * selected category.
     */
    private void onNotificationCategoryClick(View v, Data data, Boolean hasNotification) {

        if (Utils.isOnline(requireActivity())) {
            Analytics.getInstance().logClick(0, "fa_daily_status_catergory_click");
        } else {
            Analytics.getInstance().logClick(0, "fa_daily_status_category_offline_click");
        }
        if (hasNotification) {
            if (Utils.isOnline(requireActivity())) {
                Analytics.getInstance().logClick(0, "fa_noti_dailystatus_cat_click");
            } else {
                Analytics.getInstance().logClick(0, "fa_noti_dailystatus_cat_offline_click");
            }
        } else {
            if (Utils.isOnline(requireActivity())) {
                Analytics.getInstance().logClick(0, "fa_nor_dailystatus_cat_click");
            } else {
                Analytics.getInstance().logClick(0, "fa_nor_dailystatus_cat_offline_click");
            }
        }

        selectedCategory = data;
        featureType = FeatureType.DAILYSTATUS;
        PreferenceUtills.getInstance(requireActivity()).setUserEngagementCount("dailyStatuslayout", PreferenceUtills.getInstance(requireActivity()).getUserEngageMentCount("dailyStatuslayout") + 1);
        Intent intent = new Intent(requireActivity(), CategoryDetailsPageActivity.class);
        intent.putExtra(ShareConstants.Extras.dataKey(), selectedCategory);
        startActivity(intent);
    }

    /**
     * Fetches the daily-status categories in language code 1 when the remote flag is on. A
     * successful response is shown on the UI thread if the fragment still has an activity, and a
     * failure is only logged.
     */
    private void loadDailyCategories() {
        Log.e("getCategories", "1");
        if (remoteConfig.getDailystatusStatus()) {
            Log.e("getCategories", "2");
            CategoryPostRepository categoryPostRepository = CategoryPostRepository.Companion.getCategoryPostRepository();
            // Throws straight away if the repository singleton is missing, before any request is
            // made.
            Objects.requireNonNull(categoryPostRepository);
            categoryPostRepository.getCategories(new ResponseListner<Categories>() {
                // A response with null data hides the categories section.
                private void showCategories(Categories categories) {
                    if (categories != null && categories.getData() != null) {
                        categoriesBinding.layout.setVisibility(View.VISIBLE);
                        if (remoteConfig.getDailyStatusDesign()) {
                            categoryAdapter2.setCategories(categories.getData());
                        } else {
                            categoryAdapter.setCategories(categories.getData());
                        }
                    } else {
                        categoriesBinding.layout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Throwable e1) {
                    LogUtil.error("error", "error");
                }

                @Override
                public void onSuccess(Categories categories) {
                    Log.e("getCategories", "onSuccess");
                    if (getActivity() != null) {
                        requireActivity().runOnUiThread(() -> showCategories(categories));
                    }
                }
            }, Utils.getLanguageForServer(1));
        }
    }

    /**
     * Routes drawer menu items to share, contests, settings, translation help, festive sale,
     * weather and Instagram. It closes the drawer and returns true for every item.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        menuActionPending = false;
        int id = menuItem.getItemId();

        if (id == R.id.nav_share) {
            Analytics.getInstance().logClick(id, "fa_share_menu");
            Utils.shareApp(requireContext());
        } else if (id == R.id.nav_contest) {
            if (Utils.isOnline(requireActivity())) {
                Analytics.getInstance().logClick(id, "fa_home_contest_click");
            } else {
                Analytics.getInstance().logClick(id, "fa_contest_offline_click");
            }

            ((HomeActivity) requireActivity()).showFragment(new ContestListFragment(), "REPLACE_MODE");
            ((HomeActivity) requireActivity()).showBackNavigation();
        } else {

            if (id == R.id.nav_setting) {
                Analytics.getInstance().logClick(id, "fa_menu_settings_click");
                startActivity(new Intent(requireActivity(), SettingsActivity.class));

            } else {

                if (id == R.id.helpTranslate) {
                    Analytics.getInstance().logClick(id, "translation_help");
                    startActivity(new Intent(requireContext(), TranslationHelpActivity.class));

                } else if (id == R.id.festive_sale) {
                    if (Utils.isOnline(requireContext())) {
                        // The discount observer is attached with the activity as owner on each
                        // tap. Current data opens the dialog or shows the "no offer" toast.
                        homeViewModel.discountData.observe(requireActivity(), response -> handleDiscountResponse(response));
                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();

                    }
                } else if (id == R.id.weather) {
                    Analytics.getInstance().logClick(0, "fa_menu_weather_click");
                    if (Utils.isOnline(requireActivity())) {
                        // Weather opens only for pro accounts; other users are sent to the
                        // subscription screen.
                        if (PreferenceUtills.getInstance(requireActivity()).IsProAccount()) {
                            startActivity(new Intent(requireActivity(), WeatherActivity.class));
                        } else {
                            Analytics.getInstance().logClick(0, "fa_weather_pro_popup_open");
                            startActivity(new Intent(requireActivity(), SubsriptionActivity.class));

                        }


                    } else {
                        Toast.makeText(FacebookSdk.getApplicationContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
                    }
                } else if (id == R.id.instagram) {
                    if ("com.panchang.gujaraticalender".equals("com.karnataka.kannadacalender")) {
                        String url = getString(R.string.insta_link_kannada);
                        Utils.redirectToInstagram(requireActivity(), url);

                    }
                    if ("com.panchang.gujaraticalender".equals("com.bravalia.hindicalender")) {
                        String url = getString(R.string.insta_link_english);
                        Utils.redirectToInstagram(requireActivity(), url);

                    }

                    if ("com.panchang.gujaraticalender".equals("com.bravalia.master2019")) {
                        String url = getString(R.string.insta_link_english);
                        Utils.redirectToInstagram(requireActivity(), url);

                    }
                }

            }

        }
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;

    }

    private void updateInstagramMenu() {
        if ("com.panchang.gujaraticalender".equals("com.karnataka.kannadacalender")
                || "com.panchang.gujaraticalender".equals("com.bravalia.hindicalender")
                || "com.panchang.gujaraticalender".equals("com.bravalia.master2019")) {
            MenuItem insta = binding.navigationView.getMenu().findItem(R.id.instagram);

            insta.setVisible(true);
        } else {
            MenuItem insta = binding.navigationView.getMenu().findItem(R.id.instagram);

            insta.setVisible(false);
        }
    }

    /**
     * Sets a drawer item's visibility by id. The id must exist in the navigation menu.
     */
    private void setDrawerItemVisible(int id, boolean visible) {
        MenuItem menuItem = binding.navigationView.getMenu().findItem(id);
        menuItem.setVisible(visible);
    }

    @Override
    public void dismiss() {
    }

    /**
     * Logged-in users open the given screen with a "home" extra, and a null class returns without
     * doing anything. Others go to login with "home" and the request code under "class", which is
     * 4 for the create button.
     */
    public void openSocialEvent(Class<?> clazz, String socialEvent, int rcCode) {
        if (PreferenceUtills.getInstance(requireActivity()).isLogin()) {
            if (clazz == null) {

                return;
            }
            Intent intent = new Intent(requireActivity(), clazz);
            intent.putExtra("home", true);
            requireActivity().startActivity(intent);

            Analytics.getInstance().logClick(1, "fa_se_home_create_click_re");


        } else {
            Intent intent = new Intent(requireActivity(), LoginActivity.class);
            intent.putExtra("home", true);
            intent.putExtra("class", rcCode);
            requireActivity().startActivity(intent);
            Analytics.getInstance().logClick(1, "fa_so_event_home_login");
        }

    }

    /**
     * Refreshes everything shown: a new week view, observers, the refresh loop, horoscope, pro
     * badge, auto-scroll, the drawer profile, upcoming social events and, if enabled, a rebuilt
     * banner slider.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupWeekView();
        // Re-attaches the menu promotion, panchang, fasting, holiday and horoscope observers and
        // starts their loads.
        refreshAll();
        refreshOnResume();

        loadHoroscope();
        checkProStatus();
        saveNothing();
        if (sliderIndicator != null) {
            sliderIndicator.resumeAutoScroll();
        }
        updateNavProfile();
        // Upcoming events load only when the feature flag is on and a user id is stored.
        if (FeatureFlags.socialEventsEnabled && Utils.getUserBeen().getUserId() != null) {
            loadSocialEvents("upcoming");
        }
        // The null check covers a resume that happens before initViews has created remoteConfig.
        if (remoteConfig != null) {
            if (remoteConfig.getBannerStatus()) {
                setupBannerSlider();

            }
        }

    }

    /**
     * Same cleanup as onPause: the refresh loop stops and loading closes.
     */
    @Override
    public void onStop() {
        super.onStop();
        cancelTasks();
        hideLoading();
    }

    /**
     * Releases billing, drops every listener so that no callback reaches a destroyed fragment,
     * removes all pending runnables and nulls the handler. Posting sites check for a null handler,
     * so nothing is posted after this.
     */
    private void clearState() {

        if (billingManager != null) {
            billingManager.release();
        }
        messageListener = null;
        purchaseListener = null;
        restoreListener = null;
        skuDetailsListener = null;
        subsListener = null;
        bannerClickListener = null;
        rateListener = null;
        mantraClickListener = null;
        remoteConfigCallback = null;
        tabSelectListener = null;
        dailyStatusListener = null;
        dailyStatusDesignListener = null;
        if (handler != null) {
            handler.removeCallbacks(landingGridTask);
            landingGridTask = null;
            handler.removeCallbacks(showGridTutorialTask);
            showGridTutorialTask = null;
            if (periodicCheckTask != null) {
                handler.removeCallbacks(periodicCheckTask);
                periodicCheckTask = null;
            }
            handler = null;
        }
    }

    /**
     * Releases the views and references, clears listeners and tasks, then unregisters the network
     * receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs before clearState. Both null some of the same fields.
        releaseResources();
        clearState();
        if (networkReceiver != null) {
            requireActivity().unregisterReceiver(networkReceiver);
        }

    }

    /**
     * Drops references to the week view, header widgets, view-model and helpers, clears Glide's
     * memory cache and cleans the exit dialog.
     */
    public void releaseResources() {

        weekView = null;
        Glide.get(requireActivity()).clearMemory();

        iconImage = null;
        installButton = null;
        promoTitle = null;
        promoDesc = null;

        homeViewModel = null;
        calendar = null;
        promotionDialog = null;
        rashiNames = null;
        profileImageUrl = null;

        if (exitDialog != null)
            exitDialog.clean();
        tabSelectListener = null;
        remoteConfigCallback = null;

        exitDialog = null;
        periodicCheckTask = null;
    }

    /**
     * Each resume re-observes these sources with new method-reference observers and starts their
     * loads.
     */
    private void refreshAll() {
        observeMenuPromotion();
        loadPanchangData();
        observeFastingDays();
        observeHolidays();
        observeHoroscope();
    }

    private void saveNothing() {
    }

    /**
     * Dispatches taps by view id for the home cards, drawer header, toolbar, discount dialog and
     * quick links. Most entries log an analytics event, then open a fragment through the activity,
     * start an activity or close the drawer.
     */
    @Override
    public void onClick(View view) {
        menuActionPending = false;
        // The calendar card returns to the home stack and selects the calendar tab (index 1).
        if (view.getId() == R.id.calendar_layout) {
            ((HomeActivity) requireActivity()).popToHome();
            ((HomeActivity) requireActivity()).showCalendarTab();

            ((HomeActivity) requireActivity()).selectTab(1);

        } else if (view.getId() == R.id.holiday_layout) {
            featureType = FeatureType.HOLIDAY;
            Analytics.getInstance().logClick(R.id.holidays, "fa_festival_home_click");
            ((HomeActivity) requireActivity()).showFragment(new HolidayFragment2(1), "REPLACE_MODE");
            ((HomeActivity) requireActivity()).showBackNavigation();

        } else if (view.getId() == R.id.festival_layout) {
            featureType = FeatureType.FESTIVAL;
            ((HomeActivity) requireActivity()).showFragment(new HolidayFragment2(2), "REPLACE_MODE");
            ((HomeActivity) requireActivity()).showBackNavigation();

        } else if (view.getId() == R.id.shubhmuhurth_layout) {
            Analytics.getInstance().logClick(R.id.shubhmuhurth, "fa_muhurat_home_click");
            featureType = FeatureType.MUHURTH;
            ((HomeActivity) requireActivity()).showFragment(new MelmeRioFragment(), "REPLACE_MODE");
            ((HomeActivity) requireActivity()).showBackNavigation();

        } else if (view.getId() == R.id.ly_rashi_content) {
            Analytics.getInstance().logClick(0, "fa_today_horoscope_click");
            // Checked for being online here, and onHoroscopeClick checks again for non-pro users.
            if (Utils.isOnline(requireActivity())) {
                onHoroscopeClick();
            } else {
                Toast.makeText(getContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.ly_panchang) {
            featureType = FeatureType.PANCHANG;
            Analytics.getInstance().logClick(0, "fa_today_panchang_click");

            ((HomeActivity) requireActivity()).showFragment(new PanchangFragment(), "REPLACE_MODE");
            ((HomeActivity) requireActivity()).showBackNavigation();
        } else if (view.getId() == R.id.ly_pro) {
            Analytics.getInstance().logClick(R.id.ly_pro, "fa_menu_get_pro_click");
            startActivity(new Intent(requireActivity(), SubsriptionActivity.class));
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else if (view.getId() == R.id.ly_bakthi_shop) {
            Analytics.getInstance().logClick(R.id.ly_pro, "fa_bhakti_menu_click");
            Intent intent = new Intent(requireActivity(), BharathCalendarShop.class);
            intent.putExtra("url", "https://shop.devotional.example/");
            requireActivity().startActivity(intent);
        } else if (view.getId() == R.id.share) {
            Analytics.getInstance().logClick(R.id.share, "fa_share_menu");
            Utils.shareApp(requireActivity());
        } else if (view.getId() == R.id.tv_lang) {
            Analytics.getInstance().logClick(R.id.tv_lang, "fa_home_language_select_click");
            startActivity(new Intent(requireActivity(), LanguageSelectionActivity.class).putExtra("status", false));

        } else if (view.getId() == R.id.search) {
            if (Utils.isOnline(requireActivity())) {
                Analytics.getInstance().logClick(R.id.search, "fa_home_search_click");
            } else {
                Analytics.getInstance().logClick(R.id.search, "fa_search_offline_click");
            }

            startActivity(new Intent(requireActivity(), SearchActivity.class));
        }
        else if (view.getId() == R.id.rate) {
            Analytics.getInstance().logClick(R.id.rate, "fa_rate_toolbar_click");
            Analytics.getInstance().logClick(R.id.rate, "fa_total_rate_click");
            // The launcher receives rateListener, so a positive rating reaches onRateClick.
            Utils.rateLauncher(requireActivity(), requireActivity().getSupportFragmentManager(), rateListener);
        } else if (view.getId() == R.id.iv_menu) {
            binding.drawerLayout.openDrawer(GravityCompat.START);
            Analytics.getInstance().logClick(0, "fa_menu_launch");
        } else if (view.getId() == R.id.tv_changeRashi) {
            Analytics.getInstance().logClick(0, "fa_rashi_selected_home");
            // The rashi picker is started with request code 1233.
            startActivityForResult(new Intent(requireActivity(), RashiListActivity.class), 1233);

        } else if (view.getId() == R.id.ly_chogadia) {
            Analytics.getInstance().logClick(0, "fa_menu_chogadiya_click");
            ((HomeActivity) requireActivity()).showFragment(new ChogadiyaFragment(), "REPLACE_MODE");
            ((HomeActivity) requireActivity()).showBackNavigation();
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else if (view.getId() == R.id.ly_chogadiya) {
            Analytics.getInstance().logClick(0, "fa_chogadiya_home_click");
            ((HomeActivity) requireActivity()).showFragment(new ChogadiyaFragment(), "REPLACE_MODE");
            ((HomeActivity) requireActivity()).showBackNavigation();

        } else if (view.getId() == R.id.ly_rate_us) {
            Analytics.getInstance().logClick(R.id.rate, "fa_rate_layout_click");
            Analytics.getInstance().logClick(R.id.rate, "fa_total_rate_click");
            Utils.rateLauncher(requireActivity(), requireActivity().getSupportFragmentManager(), rateListener);
        } else if (view.getId() == R.id.iv_back) {
            dismissPromoDialog();
        } else if (view.getId() == R.id.tv_restore) {
            Analytics.getInstance().logClick(1, "fa_upsale_restore");
            if (Utils.isOnline(FacebookSdk.getApplicationContext())) {
                // Queries in-app purchase history; the answer arrives in restoreListener. The
                // billing manager is made here when checkBilling has not made one.
                if (billingManager == null) billingManager = new BillingManager(requireContext(), messageListener);
                // Results reach restoreListener, which grants pro when either pro key is in the
                // history.
                billingManager.queryPurchases("inapp", restoreListener, messageListener);
                dismissPromoDialog();

            } else {
                Toast.makeText(FacebookSdk.getApplicationContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
            }
            dismissPromoDialog();
        } else if (view.getId() == R.id.tv_purchase) {
            Analytics.getInstance().logClick(1, "fa_upsale_purchase");

            if (Utils.isOnline(FacebookSdk.getApplicationContext())) {
                ArrayList<String> skuItems = new ArrayList<>();
                // The purchase asks only for the festival pro SKU; skuDetailsListener launches the
                // flow.
                skuItems.add(getString(R.string.festival_key_pro));
                if (billingManager == null) billingManager = new BillingManager(requireContext(), messageListener);

                billingManager.querySkuDetails("inapp", skuDetailsListener, messageListener, skuItems);
                dismissPromoDialog();

            } else {
                Toast.makeText(FacebookSdk.getApplicationContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
            }
            dismissPromoDialog();
        } else if (view.getId() == R.id.kundali_layout) {
            Analytics.getInstance().logClick(0, "fa_home_kundali_pro_button_click");
            ((HomeActivity) requireActivity()).openKundali();
        } else if (view.getId() == R.id.kundali_layout_pdf) {

            if (Utils.isOnline(requireContext())) {
                Analytics.getInstance().logClick(0, "fa_kundali_pdf_home_buy_click");
                requireContext().startActivity(new Intent(requireActivity(), KundaliPDFPreBuy.class));

            } else {

                Toast.makeText(getContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
            }
        }

        else if (view.getId() == R.id.ly_events) {
            ((HomeActivity) requireActivity()).showFragment(new EventsFragment(), "REPLACE_MODE");
        }

        else if (view.getId() == R.id.ly_notes) {

            ((HomeActivity) requireActivity()).showFragment(new NotesFragment(), "REPLACE_MODE");
        } else if (view.getId() == R.id.ly_checklist) {

            ((HomeActivity) requireActivity()).showFragment(new CheckListFragment(), "REPLACE_MODE");
        }

        else if (view.getId() == R.id.ly_holidays) {

            ((HomeActivity) requireActivity()).showFragment(new HolidayFragment(), "REPLACE_MODE");
        }
        else if (view.getId() == R.id.social_link) {
            ((HomeActivity) requireActivity()).binding.bottomNavigation.setSelectedItemId(R.id.explore);
        }
        else if (view.getId() == R.id.ly_navprofile) {
            // The profile opens only for a logged-in user with a stored id and only with social
            // events enabled. Without that flag the drawer just closes. Other users go to login.
            if (PreferenceUtills.getInstance(requireContext()).isLogin() && Utils.getUserBeen().getUserId() != null) {
                if (FeatureFlags.socialEventsEnabled) {
                    ((HomeActivity) requireActivity()).showFragment(new ProfileFragment(), "REPLACE_MODE");
                } else {
                    binding.drawerLayout.closeDrawer(GravityCompat.START);
                }
            }

            else {

                startActivity(new Intent(requireActivity(), LoginActivity.class));
            }
        } else if (view.getId() == R.id.ly_help) {
            ((HomeActivity) requireActivity()).showHelpDialog();
        }

    }

    /**
     * Tutorial calendar tap: pops to home, then shows and selects the calendar tab. Its arguments
     * are not used.
     */
    private void onTutorialCalendarTap(View view, DayInfo dayInfo, int x, int y, int caseId) {
        ((HomeActivity) requireActivity()).popToHome();
        ((HomeActivity) requireActivity()).showCalendarTab();

        ((HomeActivity) requireActivity()).selectTab(1);
    }

    //---------------------------------------------------------------------------------//
    // mantra
    private void loadGods() {
        Log.e("getGodList", "in");
        // Observes the god list only when remote music is enabled, and only for the lifetime of
        // the view.
        if (remoteConfig.getMusicStatus()) {

            homeViewModel.godList.observe(getViewLifecycleOwner(), this::bindGods);
        }
    }

    /**
     * A non-empty list shows the mantra section and fills the adapter; null or empty hides it.
     */
    private void bindGods(List<GodModel> data) {
        Log.e("getGodList", "observe");
        if (data != null && data.size() > 0) {
            Log.e("getGodList", "if");
            musicBinding.layout.setVisibility(View.VISIBLE);
            mantraAdapter.setGods(data);
        } else {
            Log.e("getGodList", "else");
            musicBinding.layout.setVisibility(View.GONE);
        }
    }


    /**
     * Hides the drawer's pro entry for pro accounts. It never shows the entry again within the
     * same view.
     */
    public void checkProStatus() {
        if (PreferenceUtills.getInstance(requireActivity()).IsProAccount()) {
            proLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Raises both the music counter compared by showMusicView and the ad counter, then opens
     * MantraActivity with the god when one is given.
     */
    private void onGodClick(int position, GodModel godModel) {
        selectedGod = godModel;
        featureType = FeatureType.GODCLICK;
        if (Utils.isOnline(requireActivity())) {
            Analytics.getInstance().logClick(0, "fa_music_catergory_click_online");
        } else {
            Analytics.getInstance().logClick(0, "fa_music_catergory_click_offline");
        }

        PreferenceUtills.getInstance(requireActivity()).setUserEngagementCount("musicLayout", PreferenceUtills.getInstance(requireActivity()).getUserEngageMentCount("musicLayout") + 1);
        PreferenceUtills.getInstance(requireActivity()).setUserEngagementCount("musicLayoutAdCount", PreferenceUtills.getInstance(requireActivity()).getUserEngageMentCount("musicLayoutAdCount") + 1);
        if (selectedGod != null) {
            startActivity(new Intent(requireActivity(), MantraActivity.class).putExtra("god", selectedGod));
        }
    }

    /**
     * Binds only when exactly two chogadiya entries arrive, one per card slot. Any other count
     * leaves the card as it is.
     */
    private void bindChogadiya(ArrayList<ChogadiyaItem> list) {
        if (list != null && list.size() == 2) {
            binding.content.chogadiyaCard.layout.setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.ly_chogadia).setVisibility(View.VISIBLE);
            // Newlines are removed and the timings are trimmed so that each fits on one text line.
            String firstTiming = list.get(0).getTimings().replaceAll("\n", "").trim();
            String secondTiming = list.get(1).getTimings().replaceAll("\n", "").trim();
            binding.setChogadiyaFirst(list.get(0));
            binding.setChogadiyaSecond(list.get(1));
            binding.content.chogadiyaCard.firstTime.setText(firstTiming);
            binding.content.chogadiyaCard.secondTime.setText(secondTiming);
            // Both slots show today's date in the persisted locale.
            binding.content.chogadiyaCard.firstDate.setText(Utils.getStringByCalendar(Calendar.getInstance(), "dd MMM yyyy",
                    LocaleHelper.getPersistedData(getContext())));
            binding.content.chogadiyaCard.secondDate.setText(Utils.getStringByCalendar(Calendar.getInstance(), "dd MMM yyyy",
                    LocaleHelper.getPersistedData(getContext())));
            binding.content.chogadiyaCard.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.getInstance().logClick(0, "fa_chogadiya_home_click");
                    ((HomeActivity) requireActivity()).showFragment(new ChogadiyaFragment(), "REPLACE_MODE");
                    ((HomeActivity) requireActivity()).showBackNavigation();
                }
            });
        }
    }

    /**
     * On the first run only, it schedules the daily alarms, stores the install date as yyyy-MM-dd
     * and clears the first-run flag. Later calls do nothing.
     */
    public void showFirstRunAlarm() {
        FragmentActivity activity = getActivity();
        if (isAdded() && activity != null) {
            if (PreferenceUtills.getInstance(requireActivity()).IsFirst()) {
                Log.e("application", "in alaram");
                Utils.setAlaram();
                Utils.setAlaramToday();

                PreferenceUtills.getInstance(requireActivity()).setStringPreference("instalDate", Utils.getStringByCalendar(Calendar.getInstance(), "yyyy-MM-dd"));
                PreferenceUtills.getInstance(requireActivity()).setIsFirst(false);
            }
        }
    }

    /**
     * Builds a new non-cancelable discount dialog and makes it promoDialog. The observer fills its
     * text, dates and image from the discount data; close quits, and the button or image opens the
     * subscription screen.
     */
    private void showDiscountDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        DiscountDialogBinding dialogBinding = DiscountDialogBinding.inflate(getLayoutInflater());
        builder.setView(dialogBinding.getRoot());
        builder.setCancelable(false);
        promoDialog = builder.create();
        promoDialog.show();
        dialogBinding.closeButton.setOnClickListener(view -> onDiscountDismiss(view));
        // Owned by the activity, so the observer can still fire after the dialog closes.
        homeViewModel.discountData.observe(requireActivity(), response -> bindDiscount(dialogBinding, response));
        dialogBinding.getProButton.setOnClickListener(view -> onProClick(view));
        dialogBinding.offerImage.setOnClickListener(view -> onProClickTwo(view));
    }

    /** promoDialog exists once a discount dialog was shown; the billing answers also close it. */
    private void dismissPromoDialog() {
        if (promoDialog != null) {
            promoDialog.dismiss();
        }
    }

    /**
     * Same rule as onProClick, used for taps on the offer image.
     */
    private void onProClickTwo(View view) {
        if (!PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
            startActivity(new Intent(requireActivity(), SubsriptionActivity.class));
            dismissPromoDialog();
        }
    }

    /**
     * Closes the discount dialog and logs the quit.
     */
    private void onDiscountDismiss(View view) {
        dismissPromoDialog();
        Analytics.getInstance().logClick(1, "fa_festival_offer_quit");
    }

    /**
     * Fills the dialog from the response. Start and end are shifted by the local zone offset
     * before formatting.
     */
    private void bindDiscount(DiscountDialogBinding dialogBinding, DiscountResponse response) {
        dialogBinding.titleText.setText(response.getTitle());
        dialogBinding.descriptionText.setText(response.getDescription());
        TimeZone tz = TimeZone.getDefault();

        Date startDate = Utils.getDateByCalendarNew(response.getStartDate());
        Date endDate = Utils.getDateByCalendarNew(response.getEndDate());
        // shift both dates by the local zone offset in milliseconds
        startDate.setTime(startDate.getTime() + tz.getOffset(startDate.getTime()));
        // In a zone at UTC+5:30 the shift adds 19,800,000 ms, that is 5.5 hours.
        endDate.setTime(endDate.getTime() + tz.getOffset(endDate.getTime()));

        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yy", Locale.ENGLISH);
        // Formats with English digits in the Asia/Kolkata zone as two-digit day, month and year.
        dateFormatter.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));

        String startText = dateFormatter.format(startDate);
        String endText = dateFormatter.format(endDate);

        dialogBinding.startDateText.setText(getResources().getString(R.string.startdate).concat(startText));
        dialogBinding.endDateText.setText(getResources().getString(R.string.endDate).concat(endText));
        // Only the first file is loaded as the offer image, with its URL resolved through
        // ServerSetting.url.
        Glide.with(requireActivity()).asBitmap().load(ServerSetting.url(response.getFile().get(0).getUrl())).into(dialogBinding.offerImage);
    }


    /**
     * Hands the holiday bean to the layout's binding variable.
     */
    private void onHolidayDataFetched(HolidaysDaysBean holidaysBean) {
        LogUtil.error(logTag, "holiday data fetched");
        binding.setHolidays(holidaysBean);
    }


    /**
     * Starts the holiday load and observes its result; failure only hides loading. The observer
     * uses the fragment as owner.
     */
    private void observeHolidays() {
        homeViewModel.loadHolidays(new HolidayCallback() {
            @Override
            public void onSuccess(List<List<HolidaysDaysBean>> holidays) {

            }

            @Override
            public void onFail(Throwable e1) {
                if (getActivity() != null && isAdded())
                    hideLoading();
            }
        });


        homeViewModel.getHolidays().observe(this, (HolidaysDaysBean bean) -> onHolidayDataFetched(bean));
    }

    /**
     * Hides the card's progress bar, then shows either the rashi description or a fallback. Null
     * data or an empty date gives the no-network text when offline and the no-data text when
     * online.
     */
    private void onHoroscopeDataFetched(HoroscopeData horoscopeData) {
        LogUtil.debug(logTag, "in horoscope observer..");
        binding.content.horoscopeCard.progressBar.setVisibility(View.GONE);
        if (horoscopeData == null || horoscopeData.date.equals("")) {
            if (!Utils.isOnline(requireActivity()))
                showHoroscope(rashiNames[rashiIndex], getString(R.string.no_net_des), ContextCompat.getDrawable(requireActivity(), Constants.horoscope.rashiDrawables[rashiIndex]));
            else
                showHoroscope(rashiNames[rashiIndex], getString(R.string.no_horoscope_data), ContextCompat.getDrawable(requireActivity(), Constants.horoscope.rashiDrawables[rashiIndex]));
        } else {
            // Literal backslash-n sequences in the description become spaces.
            String description = horoscopeData.rashiDescription.replace("\\n", " ");
            showHoroscope(rashiNames[rashiIndex], description, ContextCompat.getDrawable(requireActivity(), Constants.horoscope.rashiDrawables[rashiIndex]));
        }
    }

    /**
     * Sets the panchang card icon for today from the resource id the callback returns. Failure
     * leaves the icon unchanged.
     */
    private void setPanchangIconImage() {
        PanchangUtils.setPanchangIcon(Calendar.getInstance(), new IconCallback() {
            @Override
            public void onIconLoaded(int i) {
                binding.content.panchangCard.iconImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), i));
            }

            @Override
            public void onFail(Throwable e1) {

            }
        });
    }

    /**
     * Shows the rashi name, the cleaned description and the rashi drawable.
     */
    private void showHoroscope(String rashi, String description, Drawable rashiImage) {

        binding.content.horoscopeCard.rashiName.setText(rashi);
        // Removes literal backslash-n sequences and double quotes.
        binding.content.horoscopeCard.descriptionText.setText(description.replace("\\n", " ").replace("\"", ""));
        Glide.with(this).load(rashiImage).into(binding.content.horoscopeCard.rashiImage);

    }

    /**
     * Starts today's panchang load and observes its result. On failure the callback only hides
     * loading.
     */
    private void loadPanchangData() {
        homeViewModel.loadPanchang(Calendar.getInstance(), new PanchangCallback() {
            @Override
            public void onSuccess(PanchangBeen panchangBeen) {


            }

            @Override
            public void onFail(Throwable e1) {

                if (getActivity() != null && isAdded())
                    hideLoading();
            }
        });
        observePanchang();
    }

    /**
     * Shows the no-network text when offline, picks the rashi index and requests the day's
     * horoscope. The result reaches onHoroscopeDataFetched through the horoscope observer.
     */
    private void loadHoroscope() {
        if (!Utils.isOnline(requireActivity())) {
            binding.content.horoscopeCard.descriptionText.setText(getString(R.string.no_net_des));
        }
        // A stored sign of 5 gives index 5, and 12 or more falls back to 0, the first entry of
        // rashiNames and of the drawables.
        rashiIndex = PreferenceUtills.getInstance(requireActivity()).getUserZodaicSign() < 12
                ? PreferenceUtills.getInstance(requireActivity()).getUserZodaicSign() : 0;
        binding.content.horoscopeCard.titleText.setText(getString(R.string.today_horoscope));
        // The date comes from the calendar field captured in initViews, formatted dd-MM-yyyy in
        // English, with language code 1.
        homeViewModel.loadHoroscope(CalendarApplication.getAppContext(), "", "com.panchang.gujaraticalender", Utils.getLanguageForServer(1),
                Utils.getStringByCalendar(calendar, "dd-MM-yyyy", "en"));
    }

    /**
     * Fills the drawer header. Logged-in users with an id get names, badges and a photo; otherwise
     * a non-empty stored personal name or the "guest" label is shown.
     */
    private void updateNavProfile() {
        UserBeeen userBeen = Utils.getUserBeen();
        if (PreferenceUtills.getInstance(requireContext()).isLogin() && userBeen.getUserId() != null) {
            guestName.setVisibility(View.GONE);
            userNameView.setText(userBeen.getUserName());
            proName.setText(userBeen.getFirstName());
            // A verified VIP user shows only the VIP badge and layout. This branch loads no
            // profile photo.
            if (userBeen.getIsVerified() && userBeen.getVipUser()) {
                verifiedBadge.setVisibility(View.GONE);
                vipBadge.setVisibility(View.VISIBLE);
                vipLayout.setVisibility(View.VISIBLE);
            } else {
                // Otherwise the verified badge follows the verified flag, a photo loads when there
                // is a URL, and VIP users show the VIP layout without the badge.
                if (userBeen.getIsVerified()) {
                    verifiedBadge.setVisibility(View.VISIBLE);
                } else {
                    verifiedBadge.setVisibility(View.GONE);
                }
                if (userBeen.getImageURL() != null) {
                    Glide.with(this).load(userBeen.getImageURL()).circleCrop().into(profileImage);
                }
                if (userBeen.getVipUser()) {
                    vipLayout.setVisibility(View.VISIBLE);
                    vipBadge.setVisibility(View.GONE);
                } else {
                    vipLayout.setVisibility(View.GONE);
                }
            }
        } else if (PreferenceUtills.getInstance(requireContext()).getPersonalData() != null) {
            // The stored personal data is a JSON string parsed with Gson. An empty name leaves the
            // guest label as it was.
            PersonalDataClass personalData = new Gson()
                    .fromJson(PreferenceUtills.getInstance(requireContext()).getPersonalData(), PersonalDataClass.class);
            if (personalData.getName() != null && !personalData.getName().equals("")) {
                guestName.setVisibility(View.VISIBLE);
                guestName.setText(personalData.getName());
            }
        } else {
            guestName.setVisibility(View.VISIBLE);
            guestName.setText(R.string.guest);
        }
    }

    /**
     * Loads events of the given type and shows them. Failure passes null, which hides the
     * container.
     */
    private void loadSocialEvents(String type) {
        homeViewModel.loadSocialEvents(type, new EventCallbacks.SocialEventsCallback() {
            @Override
            public void onFailure() {
                showSocialEvents(null);
            }

            @Override
            public void onSuccess(List<SocialEventResponeBeen> list) {
                showSocialEvents(list);
            }
        });
    }

    /**
     * Re-adds the detached social layout into an empty container only when there are events;
     * otherwise the container is hidden.
     */
    public void showSocialEvents(List<SocialEventResponeBeen> list) {
        binding.content.socialEventContainer.removeAllViews();
        if (list != null && list.size() > 0) {
            binding.content.socialEventContainer.setVisibility(View.VISIBLE);
            binding.content.socialEventContainer.addView(socialBinding.getRoot());
            eventAdapter.setUpcomingEvents(list);
        } else {
            binding.content.socialEventContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Acknowledges the purchase; purchaseListener continues the flow.
     */
    private void processPurchase(Purchase purchase) {
        billingManager.acknowledgePurchase(purchase, purchaseListener);
        dismissPromoDialog();
    }

    /**
     * Marks the user pro in the status manager and in both stored flags, then restarts the home
     * activity. Because the in-app flag is now set, later views skip the subscription check.
     */
    private void onPurchaseSuccess() {
        ProStatusManager proStatusManager = ProStatusManager.getInstance(getContext());
        Boolean isPro = Boolean.TRUE;
        proStatusManager.setProStatus(isPro);
        PreferenceUtills.getInstance(getContext()).setIsProAccount(isPro);
        PreferenceUtills.getInstance(getContext()).setIsInAppPro(isPro);
        Intent intent = new Intent(getContext(), HomeActivity.class);
        if (promoDialog != null && promoDialog.isShowing()) {
            dismissPromoDialog();
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Downgrades after a lapsed subscription. Logged-in users get a profile update with vipUser
     * false, pro status is cleared in the manager and preferences, and the home activity restarts.
     * The in-app pro flag is left unchanged.
     */
    private void onSubscriptionExpired() {
        if (PreferenceUtills.getInstance(requireContext()).isLogin()) {
            new UserBeeen();
            UserBeeen userBeen = Utils.getUserBeen();
            ProfileUpdateRequest request = new ProfileUpdateRequest();
            request.setUserId(userBeen.getUserId());
            request.setVipUser(false);
            new ViewModelProvider(requireActivity()).get(ProfileViewModel2.class).updateProfile(request);
        }
        ProStatusManager proStatusManager = ProStatusManager.getInstance(getContext());
        Boolean isPro = Boolean.FALSE;
        proStatusManager.setProStatus(isPro);
        PreferenceUtills.getInstance(getContext()).setIsProAccount(isPro);
        Intent intent = new Intent(getContext(), HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Sets the regional flag for Gujarati or Hindi locales, or when either package field equals
     * the string compared here.
     */
    private void setupLanguageState() {
        String language = LocaleHelper.getPersistedData(requireActivity());
        if (language.equals("gu") || language.equals("hi") || "com.panchang.gujaraticalender".equals(calendarPackage)
                || "com.panchang.gujaraticalender".equals(panchangPackage)) {
            isRegionalLanguage = true;
        }
    }

    /**
     * Creates and registers a connectivity receiver while attached. Its network-available callback
     * reloads the store items.
     */
    public void registerNetworkReceiver() {
        if (networkReceiver != null) {
            // A recreated view registers again: the receiver of the earlier view goes first.
            requireActivity().unregisterReceiver(networkReceiver);
        }
        networkReceiver = new NetworkStateReceiver();
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        if (getActivity() != null && isAdded()) {
            requireActivity().registerReceiver(networkReceiver, filter);
        }
        networkReceiver.setListener(new NetworkStateReceiver.NetworkListener() {
            @Override
            public void onNetworkAvailable() {
                loadBakthiStore();
            }

            @Override
            public void onNetworkLost() {
            }
        });
    }

    /**
     * Opens the article details with the key as "dataKey" when online; otherwise it shows a toast.
     */
    @Override
    public void onArticleClick(String dataKey) {
        if (Utils.isOnline(getContext())) {
            Bundle bundle = new Bundle();
            Fragment fragment = new ArticleDetailFragment();
            bundle.putString("dataKey", dataKey);
            fragment.setArguments(bundle);
            ((HomeActivity) requireActivity()).showFragment(fragment, "REPLACE_MODE");
        } else {
            Toast.makeText(getContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * "attending" and "may be attending" are sent to the server for a user with an id, and the
     * result is only logged. Any other status opens the event details with the event passed
     * through EventHolder.
     */
    @Override
    public void onAttendingStatusChanged(SocialEventResponeBeen been, String status) {
        if (!status.equals("may be attending") && !status.equals("attending")) {
            EventHolder.getInstance().setEvent(been);
            startActivity(new Intent(requireContext(), EventDetailActivity.class));
        } else if (Utils.getUserBeen().getUserId() != null) {
            RequstBodyAttendingStatus attendingStatus = new RequstBodyAttendingStatus();
            attendingStatus.setStatus(status);
            attendingStatus.setUsersId(Utils.getUserBeen().getUserId());
            attendingStatus.setEventId(been._id);
            homeViewModel.submitAttendingStatus(attendingStatus, new EventCallbacks.AttendingStatusCallback() {
                @Override
                public void onFailure() {
                    Log.d("Attending_status", "failure");
                }

                @Override
                public void onSuccess(ResponseEventAttendingStatus response) {
                    Log.d("Attending_status", "sucess");
                }
            });
        }
    }

    /**
     * Reloads the promotion icon each time the drawer opens. The other drawer events do nothing.
     */
    public void setupDrawer() {
        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                Glide.with(requireActivity())
                        .load(profileImageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .into(iconImage);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }
        });
    }

}
