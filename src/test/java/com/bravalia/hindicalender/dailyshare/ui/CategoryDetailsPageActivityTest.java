/*
 * Opens the post list for a share category or a tag against the test server. It checks paging, tag
 * navigation, the full-screen viewer, share counting, the empty state, retry after a failed page,
 * and a result delivered after recreation. Helpers build the start intent from a Data extra and
 * wait until the first page fills the RecyclerView. Others force a fixed 1080 by 1920 layout to
 * reach a row and read a post's share count back from the server over HTTP. Each test starts from
 * cleared repository managers and a fresh file provider.
 */
package com.bravalia.hindicalender.dailyshare.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.dailyshare.data.CategoryPostRepositoryKt;
import com.bravalia.hindicalender.dailyshare.data.model.response.Data;
import com.panchang.gujaraticalender.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ReplacementServer;
import testsupport.Await;
import testsupport.Host;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class CategoryDetailsPageActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void freshRepository() {
        // Same reset as in the repository test, plus a fresh file provider from Host, before any
        // page opens.
        CategoryPostRepositoryKt.setMNetworkManager(null);
        CategoryPostRepositoryKt.setDataManager(null);
        Host.freshFileProvider();
    }

    /**
     * Builds and starts the activity, then waits until the adapter holds at least one row, so
     * callers always get a page whose first load is done.
     */
    private static Activity open(Intent intent) {
        Activity activity = Robolectric.buildActivity(CategoryDetailsPageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rc_post);
        Await.until("the first page", () -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static Activity openCategory(String guid) {
        Data category = new Data();
        // Only guid, name and language are set; the name becomes the page title, as the first test
        // checks.
        category.setGuid(guid);
        category.setName("Festivals");
        category.setLanguage("GUJARATI");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryDetailsPageActivity.class);
        return open(intent.putExtra(ShareConstants.dataKey(), category));
    }

    /** The row at a position, laid out. */
    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rc_post);
        list.scrollToPosition(position);
        // Measured and laid out by hand at a fixed 1080 by 1920, so the scrolled-to position gets
        // a bound view holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The post as the server now has it, read back through posts by tag. */
    private String serverCount(String tag, String guid, String kind) throws Exception {
        // Asks for the first 50 posts carrying the tag, the same kind of request the app's tag
        // page makes.
        String body = "{\"offset\":\"0\",\"size\":\"50\",\"language\":\"GU\",\"tag\":\"" + tag + "\"}";
        Request request = new Request.Builder().url(server.server.url() + "/api.app.example:3004/api/status/posts/tag")
                .post(okhttp3.RequestBody.create(body, okhttp3.MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String json = response.body().string();
            int at = json.indexOf("\"guid\":\"" + guid + "\"");
            // Skips the key and its quoting: for whatsapp (8 letters) the text "whatsapp":" is 8 +
            // 4 = 12 characters, so count lands on the value's first character. The search starts
            // at the post's guid, so it finds that post's key.
            int count = json.indexOf("\"" + kind + "\":\"", at) + kind.length() + 4;
            // Counts are JSON strings, so the value runs up to the next quote.
            return json.substring(count, json.indexOf('"', count));
        }
    }

    @Test
    public void aCategoryPagesThroughItsPostsNewestFirst() {
        Activity activity = openCategory("morning-gu");
        RecyclerView list = activity.findViewById(R.id.rc_post);
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        assertEquals("Festivals", ((TextView) activity.findViewById(R.id.tv_category_details_title)).getText().toString());
        // Ten posts plus one more row. That row, position 10, is laid out but GONE, and laying it
        // out loads the second page, which takes the count from 11 to 21.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("Good morning 25", text(row(activity, 0), R.id.tv_post_title));
        assertEquals(View.GONE, row(activity, 10).getVisibility());
        Await.until("the second page", () -> list.getAdapter().getItemCount() == 21);
        // Newest first: rows 0 to 9 held posts 25 down to 16, so row 11 begins the second page at
        // 15.
        assertEquals("Good morning 15", text(row(activity, 11), R.id.tv_post_title));
    }

    @Test
    public void aTagOpensThePostsThatCarryIt() {
        Activity category = openCategory("festival-gu");
        ViewGroup tags = row(category, 1).findViewById(R.id.ly_post_tags);
        assertEquals("#festival", ((TextView) tags.getChildAt(0)).getText().toString());
        // The second tag chip of that row starts this page again, with the tag extra in place of a
        // category.
        tags.getChildAt(1).performClick();
        Intent next = shadowOf(category).getNextStartedActivity();
        assertEquals("blessings", next.getStringExtra(ShareConstants.tagKey()));

        Activity byTag = open(next);
        assertEquals("blessings", ((TextView) byTag.findViewById(R.id.tv_category_details_title)).getText().toString());
        assertEquals(11, ((RecyclerView) byTag.findViewById(R.id.rc_post)).getAdapter().getItemCount());
        // Posts on the tag page carry #blessings as their second tag.
        assertEquals("#blessings", ((TextView) ((ViewGroup) row(byTag, 3).findViewById(R.id.ly_post_tags)).getChildAt(1)).getText().toString());
    }

    @Test
    public void aPostOpensFullScreenAndItsShareThereIsCounted() throws Exception {
        Activity category = openCategory("bhakti-gu");
        row(category, 1).findViewById(R.id.iv_post_image).performClick();
        Intent full = shadowOf(category).getNextStartedActivity();
        // The viewer receives the post's guid as its title and the image URL in the URI_LIST_DATA
        // list.
        assertEquals("bhakti-gu-24", full.getStringExtra("title"));
        ArrayList<String> images = full.getStringArrayListExtra("URI_LIST_DATA");
        assertTrue(images.get(0).endsWith("/images/bhakti-gu-24.png"));

        Activity viewer = Robolectric.buildActivity(FullScreenImageViewActivity.class, full).setup().get();
        assertEquals("Bhakti 24\n\nWishes for today, number 24\n\n", text(viewer.getWindow().getDecorView(), R.id.tv_full_desc));
        viewer.findViewById(R.id.bt_full_whatsapp).performClick();
        assertEquals("com.whatsapp", shadowOf(viewer).getNextStartedActivity().getPackage());
        // Pressing WhatsApp in the viewer starts the share, finishes the viewer and leaves a
        // result naming the share type.
        assertTrue(viewer.isFinishing());
        Intent result = shadowOf(viewer).getResultIntent();
        assertEquals(ShareConstants.whatsappType(), result.getIntExtra("shareType", 0));

        // Delivering that result to the list page is what sends the count to the server, so the
        // server's count is polled until it reads 1.
        shadowOf(category).receiveResult(full, shadowOf(viewer).getResultCode(), result);
        Await.until("the counted share", () -> {
            try {
                return "1".equals(serverCount("bhakti", "bhakti-gu-24", "whatsapp"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void sharingAPostCountsItOnTheServerThenSharesItsPicture() throws Exception {
        Activity category = openCategory("morning-gu");
        row(category, 0).findViewById(R.id.tv_post_whatsapp).performClick();
        // The share intent is started asynchronously, so it is polled for rather than read at
        // once.
        Await.until("the share", () -> shadowOf(category).peekNextStartedActivity() != null);
        Intent share = shadowOf(category).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("image/*", share.getType());
        // By the time the share starts, the server already holds one WhatsApp share for the post,
        // and the row's label shows the same count.
        assertEquals("1", serverCount("morning", "morning-gu-25", "whatsapp"));
        assertEquals("WhatsApp 1", text(row(category, 0), R.id.tv_post_whatsapp));
    }

    @Test
    public void withoutAServerAnswerThePageSaysItHasNoPosts() {
        // Stopped before the page opens, so the first request fails; the page must show the empty
        // text and hide the progress bar.
        server.server.stop();
        Data category = new Data();
        category.setGuid("no-such-category");
        category.setLanguage("GUJARATI");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryDetailsPageActivity.class);
        Activity activity = Robolectric.buildActivity(CategoryDetailsPageActivity.class,
                intent.putExtra(ShareConstants.dataKey(), category)).setup().get();
        TextView empty = activity.findViewById(R.id.empty);
        Await.until("the empty text", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.empty_post), empty.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void aPageThatFailedOnceIsAskedForAgain() throws Exception {
        Activity activity = openCategory("festival-gu");
        String url = server.server.url();
        server.server.stop();
        // Laying out row 10 asks for the second page, which fails with the server down; the
        // failure is awaited through the log tag.
        row(activity, 10);
        Await.until("the failed page", () -> ShadowLog.getLogsForTag("getAllPosts_cat").stream().anyMatch(l -> l.msg.equals("failure")));
        // Restarts on the same port, parsed from the digits after the last colon of the old URL,
        // so requests to the earlier address reach the new server.
        server.server = ReplacementServer.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
        RecyclerView list = activity.findViewById(R.id.rc_post);
        // Scrolled up, then down to row 10 again, as often as it takes: a window layout while the
        // server was down may have sent one more request that is yet to fail.
        Await.until("the second page", () -> {
            list.layout(0, 0, 1080, 1);
            row(activity, 10);
            return list.getAdapter().getItemCount() == 21;
        });
    }

    @Test
    public void aPageRecreatedWhileThePictureWasOpenTakesTheViewersAnswer() {
        // The intent of an opened category page is reused to build a second page, which is
        // recreated before any result arrives.
        ActivityController<CategoryDetailsPageActivity> page = Robolectric.buildActivity(CategoryDetailsPageActivity.class,
                openCategory("bhakti-gu").getIntent()).setup().recreate();
        // Calls onActivityResult directly with request code 12333 and a WhatsApp share type, as
        // the viewer's answer would arrive; the recreated page must not finish.
        page.get().onActivityResult(12333, Activity.RESULT_OK, new Intent().putExtra("shareType", ShareConstants.whatsappType()));
        assertFalse(page.get().isFinishing());
    }
}
