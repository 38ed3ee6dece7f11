/*
 * Exercises AdManager inside a Robolectric AdHostActivity across banners, native ads,
 * interstitials and rewarded ads. After each request the test idles the main looper so the queued
 * load callbacks run before it asserts anything. Every test shares the activity and manager built
 * in setUp. The heard list records callbacks in arrival order, so each assertion on it checks both
 * which callbacks fired and their sequence. Ad priority and pro status are set through
 * PreferenceUtills and ProStatusManager before a request, which steers the path the manager takes.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.panchang.gujaraticalender.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adhelper.RewardListener;
import app.ui.res.AdHostActivity;
import premium.ProStatusManager;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private AdHostActivity activity;
    private AdManager manager;
    /**
     * Tests compare this to an exact list, so one duplicate or missing callback fails them.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it has a window that can
        // host ad views and dialogs.
        activity = Robolectric.buildActivity(AdHostActivity.class).setup().get();
        manager = new AdManager(activity);
    }

    /**
     * Runs every task already queued on the main looper without moving the clock; without this,
     * assertions would run before any load reports back.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBannerLoadsByPriorityAndFallsBackToTheOtherNetwork() {
        AdView admob = new AdView(activity);
        FrameLayout container = new FrameLayout(activity);
        container.addView(admob);
        // Under the default priority a valid unit id is expected to load into the AdView itself,
        // which gives it exactly one child.
        manager.loadBanner(activity, admob, "ca-app-pub-3940256099942544/6300978111", container);
        idle();
        assertEquals("priority 1: the AdMob banner", 1, admob.getChildCount());

        AdView refused = new AdView(activity);
        container.removeAllViews();
        container.addView(refused);
        // An id the ad library refuses makes the first network fail, and the container's first
        // child is then expected to be a com.facebook.ads.AdView.
        manager.loadBanner(activity, refused, "not-an-ad-unit", container);
        idle();
        assertTrue("AdMob failed: Facebook's banner replaces it", container.getChildAt(0) instanceof com.facebook.ads.AdView);

        // Priority 2 reverses the order: a fresh container gets the com.facebook.ads banner first,
        // even though a valid unit id is passed.
        PreferenceUtills.getInstance(activity).setAdPriority(2);
        FrameLayout second = new FrameLayout(activity);
        manager.loadBanner(activity, new AdView(activity), "ca-app-pub-3940256099942544/6300978111", second);
        idle();
        assertTrue("priority 2: Facebook first", ((com.facebook.ads.AdView) second.getChildAt(0)).isAdLoaded());
    }

    @Test
    public void aNativeAdFillsItsContainer() {
        LinearLayout container = new LinearLayout(activity);
        manager.showNativeAd(container, activity, "Home");
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.findViewById(R.id.view_add).getVisibility());
        assertEquals(View.GONE, container.findViewById(R.id.tv_add_loading).getVisibility());
        assertEquals("Open", ((Button) container.findViewById(R.id.ad_call_to_action)).getText().toString());
    }

    @Test
    public void anInterstitialShowsOnceLoadedAndTheCallerGoesOnAfterIt() {
        // No interstitial is cached yet, so the callback must run synchronously, before any idle.
        manager.showInterstitial(activity, () -> heard.add("dismiss"));
        assertEquals("nothing loaded yet: the caller goes on at once", List.of("dismiss"), heard);
        // Idling lets the load started by the first call finish, which the readiness check then
        // confirms.
        idle();
        assertTrue(manager.getInterstitialReady());

        // Kept so the test can check by identity that a different ad is loaded after this one
        // closes.
        Object shown = activity.getInterstitialAd();
        manager.showInterstitial(activity, () -> heard.add("dismiss after ad"));
        // idleFor moves the clock three seconds so delayed tasks posted by the show can run; the
        // dialog must be showing while the second callback has not fired yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals(List.of("dismiss"), heard);

        // The close control is found by its visible "Close" text in the dialog's view tree;
        // clicking it must fire the second callback and start the next load.
        ArrayList<View> close = new ArrayList<>();
        ad.getWindow().getDecorView().findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        idle();
        assertEquals(List.of("dismiss", "dismiss after ad"), heard);
        assertTrue("the next one is loaded", manager.getInterstitialReady() && activity.getInterstitialAd() != shown);
    }

    @Test
    public void aRewardedAdUnlocksOnlyAfterItWasWatched() {
        RewardListener listener = new RewardListener() {
            @Override
            public void onRewardResult(int type) {
                heard.add("reward " + type);
            }

            @Override
            public void onFallback(String tag, int type) {
                heard.add("fallback " + type);
            }
        };
        // With nothing cached and nothing arranged to be watched, exactly one onFallback with type
        // 0 is expected.
        manager.showRewardAd(activity, listener);
        idle();
        assertEquals("no ad to watch: one fallback", List.of("fallback 0"), heard);

        heard.clear();
        // Arranges for the next rewarded ad to be watched; kundaliRewardAd has none cached, so it
        // is expected to load one and report reward type 1.
        RewardedAd.watchNextAd();
        manager.kundaliRewardAd(activity, listener);
        idle();
        assertEquals("no ad cached: the retried ad is watched", List.of("reward 1"), heard);

        heard.clear();
        // Clearing the active network makes the device look offline; kundaliRewardAd must then
        // give one fallback with type 1 and no reward.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        manager.kundaliRewardAd(activity, listener);
        idle();
        assertEquals("offline: one fallback", List.of("fallback 1"), heard);
    }

    @Test
    public void aProUserSeesNoAds() {
        // With pro status on, every entry point is expected to show nothing: no native view, no
        // banner child and no cached interstitial. The interstitial callback still fires once, so
        // the caller goes on.
        ProStatusManager.getInstance(activity).setProStatus(true);
        LinearLayout container = new LinearLayout(activity);
        manager.showNativeAd(container, activity, "Home");
        AdView banner = new AdView(activity);
        manager.loadBannerAd(null, banner, container);
        manager.showInterstitial(activity, () -> heard.add("dismiss"));
        idle();
        assertEquals(0, container.getChildCount());
        assertEquals(0, banner.getChildCount());
        assertEquals(List.of("dismiss"), heard);
        assertNull(activity.getInterstitialAd());
    }
}
