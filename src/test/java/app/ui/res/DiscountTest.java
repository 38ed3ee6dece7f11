/*
 * Checks CalendarManager.fetchDiscount against the ServerRule server. The stored offer is
 * inactive, an offer posted with a window around now is active, and a stopped server yields a
 * failure string. fetch blocks until the first callback and returns what arrived, success or
 * error, so tests tell the outcome apart by type.
 */
package app.ui.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravalia.hindicalender.discount.DiscountResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import discount.DiscountCallback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import testsupport.Await;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class DiscountTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static List<Object> fetch() {
        List<Object> heard = new ArrayList<>();
        CalendarManager.getInstance().fetchDiscount(new DiscountCallback() {
            @Override
            public void onSuccess(DiscountResponse discountResponse) {
                heard.add(discountResponse);
            }

            @Override
            public void onFailure(String error) {
                heard.add(error);
            }
        });
        Await.until("the offer", () -> !heard.isEmpty());
        return heard;
    }

    /** Puts on the server a "Year-end offer" that runs from yesterday to tomorrow. */
    public static void runOffer(ServerRule server) throws IOException {
        // The window is built from the current instant, so the offer is running whenever the test
        // runs; Instant's text form is ISO-8601 in UTC.
        Instant now = Instant.now();
        String offer = "{\"title\":\"Year-end offer\",\"description\":\"Pro for less\",\"startDate\":\"" + now.minus(Duration.ofDays(1))
                + "\",\"endDate\":\"" + now.plus(Duration.ofDays(1)) + "\",\"image\":\"year-end\"}";
        // Posted under a path that carries the API host, on the test server; any answer other than
        // 200 fails the calling test at once.
        try (Response posted = new OkHttpClient().newCall(new Request.Builder().url(server.server.url() + "/api.app.example:3004/api/discount")
                .post(RequestBody.create(offer, MediaType.get("application/json"))).build()).execute()) {
            assertEquals(200, posted.code());
        }
    }

    @Test
    public void anOfferShowsWhileItRunsAndNoneIsSaidWhenNoneRuns() throws Exception {
        assertFalse("the Diwali 2024 offer is over", ((DiscountResponse) fetch().get(0)).getActive());

        runOffer(server);
        // The next fetch returns the new offer, and its image name "year-end" turns into the
        // offer-year-end image url on the API host.
        DiscountResponse running = (DiscountResponse) fetch().get(0);
        assertTrue(running.getActive());
        assertEquals("Year-end offer", running.getTitle());
        assertEquals("https://api.app.example:3004/api/images/offer-year-end", running.getFile().get(0).getUrl());
    }

    @Test
    public void anUnreachableServerIsAFailure() {
        // Stopping the server makes the request fail, and that failure must arrive through
        // onFailure as a String.
        server.server.stop();
        assertTrue(fetch().get(0) instanceof String);
    }
}
