/*
 * Loads popular and featured items through BakthiStoreViewModel from the ServerRule server, shows
 * them in BakthiStoreFragment and checks that tapping an item opens its shop page. load turns the
 * listener callbacks into a blocking call. showStore hosts the fragment and lays out its list so
 * view holders exist to click. The static retrofit instance is reset before each test so the
 * client picks up the current server. A tap with no network must only raise a toast.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.BharathCalendarShop;
import com.bravalia.hindicalender.bakthi_store.data.Data;
import com.panchang.gujaraticalender.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import testsupport.Await;
import testsupport.Host;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class BakthiStoreTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void freshClient() throws Exception {
        // RetrofitHolder keeps its instance in a static field; clearing it by reflection forces a
        // rebuild against this test's server.
        Field retrofit = RetrofitHolder.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
    }

    /**
     * Keeps ids in list order, so a single string comparison checks both content and ordering.
     */
    private static List<String> ids(List<Data> items) {
        List<String> ids = new ArrayList<>();
        for (Data item : items) {
            ids.add(item.get_id());
        }
        return ids;
    }

    /**
     * featured selects loadFeatured, otherwise loadItems. Only the first delivered list is
     * returned, and onFailure throws so a server error is not mistaken for an empty result.
     */
    private static ArrayList<Data> load(boolean featured) {
        List<ArrayList<Data>> heard = new ArrayList<>();
        StoreListener listener = new StoreListener() {
            @Override
            public void onSuccess(ArrayList<Data> list) {
                heard.add(list);
            }

            @Override
            public void onFailure(String data) {
                throw new AssertionError(data);
            }
        };
        BakthiStoreViewModel viewModel = new BakthiStoreViewModel(RuntimeEnvironment.getApplication());
        if (featured) {
            viewModel.loadFeatured(listener);
        } else {
            viewModel.loadItems(listener);
        }
        Await.until("the store items", () -> !heard.isEmpty());
        return heard.get(0);
    }

    private static AppCompatActivity showStore(ArrayList<Data> items) {
        Bundle arguments = new Bundle();
        // The items travel as a Serializable ArrayList under "data", next to the source screen
        // under "from".
        arguments.putSerializable("data", items);
        arguments.putString("from", "panchang");
        BakthiStoreFragment fragment = new BakthiStoreFragment();
        fragment.setArguments(arguments);
        AppCompatActivity host = Host.show(fragment);
        RecyclerView recycler = host.findViewById(R.id.recycler);
        // RecyclerView binds view holders only during layout; measuring and laying it out at 1080
        // by 1920 makes the first items findable by adapter position.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        return host;
    }

    @Test
    public void popularAndFeaturedItemsComeFromTheServer() {
        // Six popular items, expected in the order the server sends them.
        assertEquals("[incense-sticks, brass-diya, tulsi-mala, puja-thali, rudraksha-mala, ganesh-idol]", ids(load(false)).toString());
        ArrayList<Data> featured = load(true);
        assertEquals("[rudraksha-mala, ganesh-idol, puja-thali]", ids(featured).toString());
        // Name and price are joined with one space; the price text carries its own currency sign.
        assertEquals("Rudraksha mala ₹499", featured.get(0).getName() + " " + featured.get(0).getPrice());
    }

    @Test
    public void aTappedItemOpensItsShopPage() {
        AppCompatActivity host = showStore(load(true));
        assertEquals(host.getString(R.string.todays_deal), ((TextView) host.findViewById(R.id.title)).getText().toString());
        RecyclerView recycler = host.findViewById(R.id.recycler);
        assertEquals(3, recycler.getAdapter().getItemCount());
        // Position 2 is the third featured item, puja-thali, so the url must be the categoryItems
        // page for that id.
        recycler.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent shop = shadowOf(host).getNextStartedActivity();
        assertEquals("https://shop.app.example/categoryItems/puja-thali", shop.getStringExtra("url"));
        // Starting the shop activity with the captured intent checks that its WebView loads the
        // same url.
        BharathCalendarShop page = Robolectric.buildActivity(BharathCalendarShop.class, shop).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://shop.app.example/categoryItems/puja-thali", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void offlineATappedItemOnlySaysThereIsNoNetwork() {
        ArrayList<Data> items = load(true);
        AppCompatActivity host = showStore(items);
        ConnectivityManager connectivity = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cleared after the list is shown, so only the click sees the device
        // offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((RecyclerView) host.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(host.getString(R.string.no_net_des), ShadowToast.getTextOfLatestToast());
    }
}
