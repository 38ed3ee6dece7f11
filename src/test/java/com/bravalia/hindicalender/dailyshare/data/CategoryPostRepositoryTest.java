/*
 * Checks that CategoryPostRepository fetches categories from the test server and answers the same
 * request again while the server is down. A listener formats each category as guid, name and
 * language. The caller waits until either callback has fired.
 */
package com.bravalia.hindicalender.dailyshare.data;

import static org.junit.Assert.assertEquals;

import com.bravalia.hindicalender.dailyshare.data.model.response.Categories;
import com.bravalia.hindicalender.dailyshare.data.model.response.Data;
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import testsupport.Await;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class CategoryPostRepositoryTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Nulls the top-level network and data managers, so nothing set up by an earlier test carries
     * into this one.
     */
    @Before
    public void freshRepository() {
        CategoryPostRepositoryKt.setMNetworkManager(null);
        CategoryPostRepositoryKt.setDataManager(null);
    }

    private List<String> categories(String language) {
        List<String> names = new ArrayList<>();
        // Holds the response or the error, whichever arrives; a failure adds nothing to names, so
        // the caller then gets an empty list.
        List<Object> done = new ArrayList<>();
        CategoryPostRepository.Companion.getCategoryPostRepository().getCategories(new ResponseListner<Categories>() {
            @Override
            public void onSuccess(Categories response) {
                for (Data data : response.getData()) {
                    names.add(data.getGuid() + " " + data.getName() + " " + data.getLanguage());
                }
                done.add(response);
            }

            @Override
            public void onFailure(Throwable e) {
                done.add(e);
            }
        }, language);
        Await.until("the categories", () -> !done.isEmpty());
        return names;
    }

    @Test
    public void categoriesComeFromTheServerThenFromTheCache() {
        List<String> fromServer = categories("hindi");
        assertEquals("[morning-hi Good morning HINDI, festival-hi Festivals HINDI, bhakti-hi Bhakti HINDI]", fromServer.toString());
        // With the server stopped, the second call can only be answered from what the first one
        // stored; equal sizes show all three categories came back.
        server.server.stop();
        assertEquals(fromServer.size(), categories("hindi").size());
    }
}
