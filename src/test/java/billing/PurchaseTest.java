/*
 * Checks that BillingViewModel.submitBilling records a purchase on the ServerRule server and
 * answers on the main thread. It also checks that BillingManager runs the store flow of product
 * details, purchase, acknowledgement and a query of owned purchases. Every listener appends to
 * heard, and each step awaits a count of entries before the exact list is compared. A purchase
 * ends as cancelled until BillingClient.approvePurchase names its product.
 */
package billing;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import app.billing.BillingViewModel;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bravalia.hindicalender.backend_billing_data.data.BillingDataResponse;
import com.bravalia.hindicalender.backend_billing_data.data.BillingRequestBody;
import com.bravalia.hindicalender.backend_billing_data.data.ResponseListner;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.ui.res.AdHostActivity;
import testsupport.Await;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private final List<String> heard = new ArrayList<>();

    @After
    public void tearDown() {
        // Runs even after a failed test, so state set on BillingClient, such as an approved
        // product, does not carry into the next test.
        BillingClient.reset();
    }

    @Test
    public void aPurchaseIsRecordedOnTheServer() {
        BillingViewModel viewModel = new BillingViewModel(RuntimeEnvironment.getApplication());
        BillingDataResponse[] answer = new BillingDataResponse[1];
        // A fixed instant keeps the request body independent of the clock.
        Date date = new Date(1_700_000_000_000L);
        viewModel.submitBilling(new ResponseListner<BillingDataResponse>() {
            @Override
            public void onSuccess(BillingDataResponse response) {
                // An answer off the main thread is recorded as an entry, so the empty-list check
                // below also covers the thread the callback uses.
                if (Looper.myLooper() != Looper.getMainLooper()) heard.add("answered off the main thread");
                answer[0] = response;
            }

            @Override
            public void onFailure(Throwable e) {
                heard.add("failure " + e);
            }
        }, new BillingRequestBody("user-1", "token-1", "key_kundali_pdf", "bharat", "gu", "android", 99, date, "in_app"));
        // Stops on either outcome, so a failure shows up in the list comparison rather than as a
        // timeout.
        Await.until("the server's answer", () -> answer[0] != null || !heard.isEmpty());
        assertEquals(List.of(), heard);
        // The server is expected to return the purchase token and price sent in the request body.
        assertEquals("token-1", answer[0].getData().getPurchaseToken());
        assertEquals(99, answer[0].getData().getPrice());
    }

    @Test
    public void theStoreAnswersUnpaidUnlessATestApprovesThePurchase() {
        AdHostActivity activity = Robolectric.buildActivity(AdHostActivity.class).setup().get();
        BillingMessageListener messages = new BillingMessageListener() {
            @Override
            public void onMessage(String message) {
                heard.add(message);
            }

            @Override
            public void onError(String code, String message) {
                heard.add("error " + code);
            }
        };
        BillingManager manager = new BillingManager(activity, messages);
        SkuDetailsListener listener = new SkuDetailsListener() {
            @Override
            public void onPurchaseSuccess(BillingResult result, List<Purchase> purchases) {
                heard.add("bought " + purchases.get(0).getProducts().get(0));
                manager.acknowledgePurchase(purchases.get(0), new PurchaseListener() {
                    @Override
                    public void onAcknowledged(Purchase purchase, BillingResult result) {
                        heard.add("acknowledged");
                    }

                    @Override
                    public void onAcknowledgeFailed() {
                        heard.add("not acknowledged");
                    }
                });
            }

            @Override
            public void onPurchaseFailure(BillingResult result) {
                heard.add("failed " + result.getResponseCode());
            }

            @Override
            public void onSkuDetailsReceived(BillingResult result, List<SkuDetails> details) {
                // Starting the purchase from the details callback makes each querySkuDetails drive
                // one full attempt through the same listener.
                manager.launchPurchaseFlow(activity, details.get(0), this);
            }
        };
        manager.querySkuDetails("inapp", listener, messages, Collections.singletonList("key_pro"));
        // Unapproved, the flow is expected to send the "UserCancelled" message and then fail with
        // response code 1, Play Billing's user-cancel code.
        Await.until("the cancelled flow", () -> heard.size() >= 2);
        assertEquals(List.of("UserCancelled", "failed 1"), heard);

        heard.clear();
        // Approving key_pro makes the next attempt succeed; onPurchaseSuccess then acknowledges
        // the first purchase it gets.
        BillingClient.approvePurchase("key_pro");
        manager.querySkuDetails("inapp", listener, messages, Collections.singletonList("key_pro"));
        Await.until("the bought product", () -> heard.size() >= 2);
        assertEquals(List.of("bought key_pro", "acknowledged"), heard);

        heard.clear();
        // The subscription list is expected to be empty and the in-app list to hold the one
        // product bought above; the expected order also needs subs to answer first.
        manager.queryPurchases("subs", (type, purchases) -> heard.add(type + " " + purchases.size()), messages);
        manager.queryPurchases("inapp", (type, purchases) -> heard.add(type + " " + purchases.size()), messages);
        Await.until("the owned purchases", () -> heard.size() >= 2);
        assertEquals(List.of("subs 0", "inapp 1"), heard);
    }
}
