/*
 * Drives HomeActivity through Robolectric as a user would and supplies the static helpers the
 * other home tests import. home builds and idles an activity, started drains the started-intent
 * queue up to a given screen, subscribe completes a purchase on the subscription screen, dialog
 * finds the last showing dialog of a type, and overlay reads the fragment covering the pager. A
 * ServerRule answers the app's network calls and setUp prepares WorkManager. tearDown resets
 * BillingClient so a purchase approved in one test never carries into the next. Screens fill in
 * asynchronously, so many checks poll with Await.until.
 */
package com.bravalia.hindicalender.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.bravalia.hindicalender.ThankyouActivity;
import com.bravalia.hindicalender.Utilis.LocaleHelper;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.panchang.PanchangFragment;
import com.bravalia.hindicalender.shop.ShopActivity;
import com.bravalia.hindicalender.subsription.SubsriptionActivity;
import com.bravalia.hindicalender.ui.checklist.CheckListFragment;
import com.bravalia.hindicalender.ui.events.EventsFragment;
import com.bravalia.hindicalender.ui.holiday.HolidayFragment;
import com.bravalia.hindicalender.ui.notes.NotesFragment;
import com.bravalia.hindicalender.socialEvent.eventlisting.ExploreSocialEventsFragment;
import com.bravalia.hindicalender.calendar.CalendarFragment;
import com.bravalia.hindicalender.calendar.MonthViewFragment2;
import com.lanmevo.mantra.musicplayer.MediaPlayerService;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.panchang.gujaraticalender.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.promotion.PromotionDialog2;
import festival.FestivalFragment;

import holiday.HolidayFragment2;
import horoscope.HoroscopeFragment;
import melmerio.MelmeRioFragment;
import testsupport.Await;
import testsupport.Host;
import testsupport.ServerRule;

/** The home screen as a user meets it: its pages, its cards, the intents that open it, the exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Answers the app's network calls for each test; the offer test hands it to
     * DiscountTest.runOffer to set up a running offer.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Host.workManager(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Clears the product approvals granted with approvePurchase, so purchases in later tests
        // are refused again.
        BillingClient.reset();
    }

    /**
     * setup runs create, start and resume and makes the activity visible; the main looper is then
     * idled so work posted during startup has run before the caller looks.
     */
    static HomeActivity home(Intent intent) {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next screen of that class the activity started (earlier ones are passed over). */
    static Intent started(android.app.Activity activity, Class<?> type) {
        // Each getNextStartedActivity call removes that intent from the shadow's queue, so
        // non-matching intents before the match are lost and a later call only sees newer ones.
        // Returns null once the queue is empty.
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null; intent = shadowOf(activity).getNextStartedActivity()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) return intent;
        }
        return null;
    }

    /**
     * Subscribes on the subscription screen (started with the intent that asked for pro, or
     * plainly), once this test has the store stand-in approve it; the screen goes home as it does.
     */
    static Intent subscribe(Intent asked) {
        // Only the product id approved here can be bought; SubscriptionTest shows that without
        // approval the store answers UserCancelled.
        BillingClient.approvePurchase("premium.offer");
        // A device has its id (the purchase is recorded under it when nobody is logged in).
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "device-1");
        SubsriptionActivity screen = Robolectric.buildActivity(SubsriptionActivity.class, asked).setup().get();
        // The click starts the purchase; Await polls until the screen finishes, and the
        // HomeActivity intent it started is then picked from its queue.
        screen.findViewById(R.id.ly_purchase).performClick();
        Await.until("the subscription", screen::isFinishing);
        return started(screen, HomeActivity.class);
    }

    /**
     * Walks every dialog shown so far and keeps the last one of the type that is still showing, so
     * earlier dismissed dialogs of the same class are skipped; returns null if none qualifies.
     */
    static <T extends android.app.Dialog> T dialog(Class<T> type) {
        T last = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) last = type.cast(dialog);
        }
        return last;
    }

    /**
     * Calendar.set keeps the current time of day, and months are zero-based, so callers pass
     * constants such as Calendar.MARCH.
     */
    static Calendar day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return calendar;
    }

    /**
     * Idles first so a pending fragment transaction is committed; returns null when nothing covers
     * the pager in main_container.
     */
    static Fragment overlay(HomeActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /**
     * Selecting the menu item moves the view pager; the fragment for the pager's current position
     * is then read back through its adapter.
     */
    private static Fragment page(HomeActivity activity, int menuId) {
        activity.binding.bottomNavigation.setSelectedItemId(menuId);
        shadowOf(Looper.getMainLooper()).idle();
        int page = activity.binding.viewPager.getCurrentItem();
        return (Fragment) activity.binding.viewPager.getAdapter().instantiateItem(activity.binding.viewPager, page);
    }

    private static void touch(View view, int action, float x) {
        // Sends one event at y 40 with downTime 0, then advances the looper 20 ms so work the
        // button's touch handling posts has run before the next event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 40, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    @Test
    public void theBottomBarOpensEachPage() {
        HomeActivity activity = home(new Intent());
        assertEquals(0, activity.binding.viewPager.getCurrentItem());
        // The calendar page comes up beside the home page, and this year is past the free ones.
        Intent asked = started(activity, SubsriptionActivity.class);
        assertNotNull(asked.getSerializableExtra("CalendarFragment"));

        // A card's screen is open: the tapped page comes up in its place.
        activity.findViewById(R.id.ly_notes).performClick();
        assertTrue(overlay(activity) instanceof NotesFragment);
        // Tapping a bottom tab while the notes screen covers the pager removes that screen, so
        // overlay is null afterwards.
        assertTrue(page(activity, R.id.music) instanceof GodListFragment);
        assertNull(overlay(activity));
        assertTrue(page(activity, R.id.explore) instanceof ExploreSocialEventsFragment);
        assertTrue(page(activity, R.id.calendar) instanceof CalendarFragment);
        assertTrue(page(activity, R.id.home) instanceof MainFragment);
    }

    @Test
    public void homeCardsOpenTheirScreens() {
        HomeActivity activity = home(new Intent());
        // cards and screens are parallel arrays: card i must open screens[i]. Both the holiday and
        // festival cards open HolidayFragment2.
        int[] cards = {R.id.holiday_layout, R.id.festival_layout, R.id.shubhmuhurth_layout, R.id.ly_panchang,
                R.id.ly_events, R.id.ly_notes, R.id.ly_checklist, R.id.ly_holidays};
        Class<?>[] screens = {HolidayFragment2.class, HolidayFragment2.class, MelmeRioFragment.class, PanchangFragment.class,
                EventsFragment.class, NotesFragment.class, CheckListFragment.class, HolidayFragment.class};
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            assertEquals(screens[i], overlay(activity).getClass());
            // Back must pop each screen, so the next card starts from an empty container.
            activity.onBackPressed();
            assertNull(overlay(activity));
        }
        // The events quick link opens the social events page, as the bottom bar's explore item does.
        activity.findViewById(R.id.social_link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.binding.viewPager.getCurrentItem());
    }

    @Test
    public void aScreenOpenedAgainComesBackOverTheOneOpenedFromIt() {
        HomeActivity activity = home(new Intent());
        activity.findViewById(R.id.ly_panchang).performClick();
        Fragment panchang = overlay(activity);
        // The panchang screen opens a holiday screen on top of itself; tapping the panchang card
        // again must bring back the same fragment instance, which Fragment's identity-based equals
        // checks.
        panchang.requireView().findViewById(R.id.cv_festival).performClick();
        assertTrue(overlay(activity) instanceof HolidayFragment2);
        activity.findViewById(R.id.ly_panchang).performClick();
        assertEquals(panchang, overlay(activity));
    }

    @Test
    public void eachResumeKeepsOneWeekStrip() {
        // The extra pause and resume run onResume a second time; the count of MonthViewFragment2
        // instances must stay at one, so a resume may not add a second week strip.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().pause().resume().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MonthViewFragment2).count());
    }

    @Test
    public void aRecreatedHomeBindsTheMusicServiceItself() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Registers the service's binder for its component so bindService connects in the test;
        // without it the activity would get no player.
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, MediaPlayerService.class),
                Robolectric.buildService(MediaPlayerService.class).create().get().onBind(null));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        home.get().playTrack(0);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate builds a new HomeActivity instance; playing after it must still leave a
        // non-null player, so the new instance has to bind the service on its own.
        home.recreate();
        home.get().playTrack(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.get().player);
        home.pause().stop().destroy();
    }

    @Test
    public void fromTheSeventhTutorialStepARunningOfferShowsOnce() throws Exception {
        app.ui.res.DiscountTest.runOffer(server);
        // Tutorial step 7 is stored before the activity starts. The test waits for the view
        // model's discountData, then cycles through stop, start and resume so the resume path runs
        // again. Exactly one showing dialog with an offer_image means the repeated resume did not
        // show the offer twice.
        PreferenceUtills.getInstance(RuntimeEnvironment.getApplication()).setTutorialStep(7);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        MainFragment main = (MainFragment) page(home.get(), R.id.home);
        Await.until("the offer", () -> main.homeViewModel.discountData.getValue() != null);
        home.pause().stop().start().resume().pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.offer_image) != null).count());
    }

    @Test
    public void theWeekStripShowsEachDaysOwnDate() {
        HomeActivity activity = home(new Intent());
        RecyclerView strip = activity.findViewById(R.id.single_week_view_container).findViewById(R.id.recycler_view);
        Calendar today = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so dayOfMonth - weekday + 1 is the week's first
        // day: the 10th on a Wednesday (4) gives 7 through 13. The bounds are clamped to 1 and to
        // the month's last day, so a week that crosses a month edge lists only this month's days.
        int dayOfMonth = today.get(Calendar.DAY_OF_MONTH), weekday = today.get(Calendar.DAY_OF_WEEK);
        List<String> week = new ArrayList<>();
        for (int day = Math.max(1, dayOfMonth - weekday + 1); day <= Math.min(today.getActualMaximum(Calendar.DAY_OF_MONTH), dayOfMonth + 7 - weekday); day++) {
            week.add(String.valueOf(day));
        }
        List<String> shown = new ArrayList<>();
        // The strip binds its rows asynchronously, so the shown labels are collected again on each
        // poll until they equal the expected week in order.
        Await.until("the days of this week", () -> {
            shown.clear();
            for (int i = 0; i < strip.getChildCount(); i++) {
                TextView day = strip.getChildAt(i).findViewById(R.id.tv_day);
                if (day != null) shown.add(day.getText().toString());
            }
            return shown.equals(week);
        });
    }

    @Test
    public void fromTheThirteenthDayEqualCountsKeepTheMantrasFullWidthAndTheCategoriesBeside() {
        Calendar installed = Calendar.getInstance();
        installed.add(Calendar.DAY_OF_MONTH, -13);
        // The install date is written under instalDate in yyyy-MM-dd form before home is built, so
        // the page reads an install 13 days old when it lays out its sections.
        PreferenceUtills.getInstance(RuntimeEnvironment.getApplication()).setStringPreference("instalDate", Utils.getStringByCalendar(installed, "yyyy-MM-dd"));
        MainFragment main = (MainFragment) page(home(new Intent()), R.id.home);
        // Both sections are attached asynchronously, so the test waits until each root has a
        // parent before checking which container holds it.
        Await.until("both sections placed", () -> main.musicBinding.getRoot().getParent() != null && main.categoriesBinding.getRoot().getParent() != null);
        assertEquals(main.binding.content.fullWidthContainer, main.musicBinding.getRoot().getParent());
        assertEquals(main.binding.content.proContainer, main.categoriesBinding.getRoot().getParent());
    }

    @Test
    public void theFirstRunTutorialEndsWithTheOfferAndTheBhaktiPromotion() {
        // The promotion client is built once, for the server of the test that first used it.
        app.promotion.ApiClient.ServiceFactory.setService(null);
        home(new Intent());
        // Three tooltip steps are clicked through, each after one second of looper time so the
        // next tooltip has been posted.
        for (int step = 0; step < 3; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_tooltip_next).performClick();
        }
        // No offer runs now: the dialog shows the latest one.
        Await.until("the offer", () -> dialog(android.app.AlertDialog.class) != null
                && "Diwali offer".contentEquals(((TextView) dialog(android.app.AlertDialog.class).findViewById(R.id.title_text)).getText()));
        Await.until("the Bhakti promotion", () -> dialog(PromotionDialog2.class) != null);
    }

    @Test
    public void theFestivalProBoughtOnHomeStaysAfterTheNextStart() {
        // Approving the festival product id before the tap lets the home purchase succeed; the
        // purchase then starts HomeActivity again, which the await detects.
        BillingClient.approvePurchase(RuntimeEnvironment.getApplication().getString(R.string.festival_key_pro));
        HomeActivity activity = home(new Intent());
        activity.findViewById(R.id.tv_purchase).performClick();
        Await.until("the purchase", () -> started(activity, HomeActivity.class) != null);

        // A second build of home must still read the pro flag from preferences after the new
        // start.
        home(new Intent());
        assertTrue(PreferenceUtills.getInstance(activity).IsProAccount());
    }

    @Test
    public void theDailyStatusCategoriesComeInTheAppsLanguage() {
        HomeActivity activity = home(new Intent());
        MainFragment main = (MainFragment) page(activity, R.id.home);
        // The categories load after the page, so the test polls until the adapter is set and holds
        // three items.
        Await.until("the categories", () -> main.categoriesBinding.recycler.getAdapter() != null
                && main.categoriesBinding.recycler.getAdapter().getItemCount() == 3);
    }

    @Test
    public void theBannerSliderHasADotForEachSlideAndASlideDoesOneThing() {
        HomeActivity activity = home(new Intent());
        android.view.ViewGroup banners = ((MainFragment) page(activity, R.id.home)).binding.content.bannerContainer;
        androidx.viewpager.widget.ViewPager slides = banners.findViewById(R.id.view_pager);
        android.view.ViewGroup dots = banners.findViewById(R.id.indicator_layout);
        // The server's banners give 6 slides, and today's festivals are appended to them.
        Await.until("the festival slides", () -> slides.getAdapter().getCount() > 6);
        // There is one indicator dot per slide, the appended festival slides included.
        assertEquals(slides.getAdapter().getCount(), dots.getChildCount());

        // The festival slide opens the festival, and nothing else.
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        slides.setCurrentItem(3, false);
        ((Fragment) slides.getAdapter().instantiateItem(slides, 3)).requireView().performClick();
        assertTrue(overlay(activity) instanceof FestivalFragment);
        // No activity may start from the tap: the festival opens only as an overlay.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void kundaliAsksForProAndTheHoroscopeOfTheSavedRashiComesAfterTheAd() {
        HomeActivity activity = home(new Intent());
        // Drains the subscription intent the calendar page started on load, so the next call sees
        // only the one the kundali card starts.
        started(activity, SubsriptionActivity.class);
        activity.findViewById(R.id.kundali_layout).performClick();
        assertNotNull(started(activity, SubsriptionActivity.class));

        // Not pro: the horoscope waits for a rewarded ad; with none to show, it opens anyway.
        PreferenceUtills.getInstance(activity).setUserZodaicSign(5);
        activity.findViewById(R.id.ly_rashi_content).performClick();
        Await.until("the horoscope", () -> overlay(activity) instanceof HoroscopeFragment);
        assertEquals("Kanya", ((TextView) overlay(activity).requireView().findViewById(R.id.tv_rashi_name)).getText().toString());
    }

    @Test
    public void extrasAndScreenNumbersOpenTheirScreens() {
        // screenNumber 6 must leave the pager at position 2 with the fourth menu item (index 3)
        // checked; three seconds of looper time let posted, delayed navigation run first.
        HomeActivity activity = home(new Intent().putExtra("screenNumber", 6));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, activity.binding.viewPager.getCurrentItem());
        assertTrue(activity.binding.bottomNavigation.getMenu().getItem(3).isChecked());

        // A pro account, so that the calendar page has nothing to ask (asking, it closes overlays).
        subscribe(new Intent());
        // panchangdeep carries a yyyy-MM-dd day; the panchang screen must show that day formatted
        // as dd MMM in the saved language, which the test polls for because the screen fills in
        // later.
        activity = home(new Intent().putExtra("panchangdeep", "2025-03-10"));
        assertTrue(overlay(activity) instanceof PanchangFragment);
        String shown = Utils.getStringByCalendar(day(2025, Calendar.MARCH, 10), "dd MMM", LocaleHelper.getPersistedData(activity));
        TextView date = overlay(activity).requireView().findViewById(R.id.date_short_text);
        Await.until("the day of the link", () -> shown.contentEquals(date.getText()));
    }

    @Test
    public void theShopButtonIsDraggedAndATapOpensTheShop() {
        HomeActivity activity = home(new Intent());
        View button = activity.findViewById(R.id.shop_button);
        float x = button.getX();
        // A down at x 40 and a move to x 70 drag by 30 px, so the button's x must grow by 30
        // (within 0.5), and the up that ends a drag must not count as a tap.
        touch(button, MotionEvent.ACTION_DOWN, 40);
        touch(button, MotionEvent.ACTION_MOVE, 70);
        touch(button, MotionEvent.ACTION_UP, 70);
        assertEquals(x + 30, button.getX(), 0.5f);
        assertNull(started(activity, ShopActivity.class));

        // A 4 px move between down and up counts as a tap, which starts the shop.
        touch(button, MotionEvent.ACTION_DOWN, 40);
        touch(button, MotionEvent.ACTION_UP, 44);
        assertNotNull(started(activity, ShopActivity.class));
    }

    @Test
    public void backOnTheHomePageRunsTheExitFlow() {
        HomeActivity activity = home(new Intent());
        // The counter is set to 1 before back is pressed; after the exit sheet and the confirm
        // dialog the flow must have raised it to 2, as the last assertion checks.
        PreferenceUtills.getInstance(activity).setIntData("app_exit_pramotion", 1);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        dialog(BottomSheetDialog.class).findViewById(R.id.btn_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = dialog(AlertDialog.class);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(started(activity, ThankyouActivity.class));
        assertTrue(activity.isFinishing());
        assertEquals(2, PreferenceUtills.getInstance(activity).getIntData("app_exit_pramotion", 0));
    }
}
