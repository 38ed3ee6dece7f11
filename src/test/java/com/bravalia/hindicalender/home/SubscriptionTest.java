/*
 * Drives buying and restoring pro, both on SubsriptionActivity and through the home screen's
 * festival purchase. Until a product id is approved with BillingClient.approvePurchase, the store
 * refuses: restore toasts no_pro and purchase toasts UserCancelled, leaving IsProAccount false.
 * After approval a purchase sets pro and starts HomeActivity. tearDown resets approvals so each
 * test starts unpaid.
 */
package com.bravalia.hindicalender.home;

import static com.bravalia.hindicalender.home.HomeActivityTest.home;
import static com.bravalia.hindicalender.home.HomeActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.subsription.SubsriptionActivity;
import com.panchang.gujaraticalender.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testsupport.Await;
import testsupport.Host;
import testsupport.ServerRule;

/** Pro from the home screen: the subscription and the festival pro, bought and restored. The store answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Host.workManager(RuntimeEnvironment.getApplication());
        // Every test needs this id, because purchases made without a login are kept under it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void tearDown() {
        BillingClient.reset();
    }

    /**
     * Idles after the click so work the click posts on the main looper has run before the next
     * step.
     */
    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSubscriptionIsUnpaidUntilThePurchaseIsApproved() {
        HomeActivity activity = home(new Intent());
        // Drains the subscription screen the calendar page starts on load, so the next started
        // call returns the one the ly_pro card opens.
        started(activity, SubsriptionActivity.class);
        click(activity, R.id.ly_pro);
        SubsriptionActivity screen = Robolectric.buildActivity(SubsriptionActivity.class, started(activity, SubsriptionActivity.class)).setup().get();

        click(screen, R.id.tv_sub_restore);
        // The restore answers asynchronously, so Await polls until the latest toast is the no_pro
        // text.
        Await.until("the answer", () -> RuntimeEnvironment.getApplication().getString(R.string.no_pro).equals(ShadowToast.getTextOfLatestToast()));
        click(screen, R.id.ly_purchase);
        Await.until("the store's answer", () -> ShadowToast.showedToast("UserCancelled"));
        assertFalse(PreferenceUtills.getInstance(screen).IsProAccount());
        // A refused purchase must keep the screen open.
        assertFalse(screen.isFinishing());

        BillingClient.approvePurchase("premium.offer");
        click(screen, R.id.ly_purchase);
        Await.until("the subscription", screen::isFinishing);
        assertTrue(PreferenceUtills.getInstance(screen).IsProAccount());
        // The finished screen starts home with an extra named Subscription whose value is the same
        // word.
        assertEquals("Subscription", started(screen, HomeActivity.class).getStringExtra("Subscription"));
    }

    @Test
    public void eachPlanShowsItsPriceAndThePlanPickedIsBought() {
        SubsriptionActivity screen = Robolectric.buildActivity(SubsriptionActivity.class, new Intent()).setup().get();
        TextView six = screen.findViewById(R.id.tv_price_six);
        // Prices arrive from the store asynchronously; the six-month price filling in is taken as
        // the point where all three have loaded.
        Await.until("the prices", () -> six.getText().length() > 0);
        assertEquals(List.of("₹49.00", "₹129.00", "₹179.00"), List.of(((TextView) screen.findViewById(R.id.tv_price_one)).getText().toString(),
                ((TextView) screen.findViewById(R.id.tv_price_three)).getText().toString(), six.getText().toString()));

        // The store takes the 3-month offer only: the 1- or 6-month one would end as cancelled.
        BillingClient.approvePurchase("premium.offer:3month");
        // The plan card is clicked before ly_purchase, so the purchase is made for the selected
        // three-month plan.
        click(screen, R.id.cv_sub_three);
        click(screen, R.id.ly_purchase);
        Await.until("the subscription", screen::isFinishing);
    }

    @Test
    public void theFestivalProIsBoughtAndRestoredFromTheHomeScreen() {
        HomeActivity activity = home(new Intent());
        click(activity, R.id.tv_restore);
        Await.until("the answer", () -> activity.getString(R.string.no_pro).equals(ShadowToast.getTextOfLatestToast()));
        click(activity, R.id.tv_purchase);
        Await.until("the store's answer", () -> ShadowToast.showedToast("UserCancelled"));
        assertFalse(PreferenceUtills.getInstance(activity).IsProAccount());

        BillingClient.approvePurchase(activity.getString(R.string.festival_key_pro));
        click(activity, R.id.tv_purchase);
        // The purchase completes asynchronously, so the test waits for the pro flag and then looks
        // for the HomeActivity intent the purchase started.
        Await.until("pro", () -> PreferenceUtills.getInstance(activity).IsProAccount());
        assertNotNull(started(activity, HomeActivity.class));

        // Bought once, it is restored on this device (the store keeps it).
        HomeActivity again = home(new Intent());
        // Clearing the flag on the new home makes restore the only way pro can come back.
        PreferenceUtills.getInstance(again).setIsProAccount(false);
        click(again, R.id.tv_restore);
        Await.until("the restore", () -> PreferenceUtills.getInstance(again).IsProAccount());
    }
}
