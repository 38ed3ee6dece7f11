/*
 * Checks that PromotionDialog2 loads promotions from the ServerRule test server and picks the one
 * after the index stored in PreferenceUtills. It then advances that index and either shows the
 * promotion or closes itself. Each test seeds the index before building the dialog, and
 * Await.until polls until the asynchronous load has changed the dialog. The button of a shown
 * promotion starts BharathCalendarShop with the promotion's url extra and dismisses the dialog.
 */
package app.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalia.hindicalender.BharathCalendarShop;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.panchang.gujaraticalender.R;

import config.ServerSetting;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Await;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class PromotionDialog2Test {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void freshClient() {
        // Clears the cached service so this test builds a new one against the current server
        // address instead of reusing an earlier one.
        ApiClient.ServiceFactory.setService(null);
    }

    @Test
    public void theNextPromotionShowsAndItsButtonOpensItsShopPage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // With stored index 1, promotion 2 is expected to show, its gu-2 url to open, and 2 to be
        // stored.
        PreferenceUtills.getInstance(activity).shownBakthiPromotionIndex(1);
        PromotionDialog2 dialog = new PromotionDialog2(activity);
        Await.until("the promotion", () -> dialog.findViewById(R.id.ly_content).getVisibility() == View.VISIBLE);
        assertEquals(2, PreferenceUtills.getInstance(activity).getShownBakthiPromotionIndex());

        dialog.findViewById(R.id.tv_button).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(BharathCalendarShop.class.getName(), shop.getComponent().getClassName());
        assertEquals("https://shop.app.example/offers/gu-2", shop.getStringExtra("url"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anInactivePromotionClosesThePopupUnseen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // With stored index 2, the next promotion is inactive, so the dialog closes with its
        // content still hidden. The index still advances to 3, so that promotion is skipped next
        // time.
        PreferenceUtills.getInstance(activity).shownBakthiPromotionIndex(2);
        PromotionDialog2 dialog = new PromotionDialog2(activity);
        Await.until("the promotion", () -> !dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.ly_content).getVisibility());
        assertEquals(3, PreferenceUtills.getInstance(activity).getShownBakthiPromotionIndex());
    }

    @Test
    public void pastTheLastPromotionTheFirstShowsAgain() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Stored index 3 is past the last promotion, so the choice wraps around to the first,
        // whose button opens the gu-1 page.
        PreferenceUtills.getInstance(activity).shownBakthiPromotionIndex(3);
        PromotionDialog2 dialog = new PromotionDialog2(activity);
        Await.until("the promotion", () -> dialog.findViewById(R.id.ly_content).getVisibility() == View.VISIBLE);
        dialog.findViewById(R.id.tv_button).performClick();
        assertEquals("https://shop.app.example/offers/gu-1", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aFailedLoadClosesThePopup() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Points the client at a path under the test server that answers with an error status; the
        // dialog must close on it.
        System.setProperty(ServerSetting.PROPERTY, server.server.url() + "/gone");
        PromotionDialog2 answeredNotFound = new PromotionDialog2(activity);
        Await.until("closed on the error status", () -> !answeredNotFound.isShowing());

        // With no active network the dialog is expected to close as well.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PromotionDialog2 offline = new PromotionDialog2(activity);
        Await.until("closed offline", () -> !offline.isShowing());
    }
}
