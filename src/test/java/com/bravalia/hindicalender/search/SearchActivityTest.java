/*
 * Robolectric tests of SearchActivity against the ServerRule server, with people and events
 * created through SocialFixtures before the searching user logs in. Tab 0 searches people and tab
 * 1 events; the helpers type a query, press the search button and wait for rows, and the tests
 * then click a row and read the intent it started. Switching tabs over a kept query, the Done key
 * and a logged-out user are covered as well.
 */
package com.bravalia.hindicalender.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.account.login.LoginActivity;
import com.bravalia.hindicalender.account.profile.ProfileViewActivity;
import com.bravalia.hindicalender.account.rest.user.UserBeeen;
import com.bravalia.hindicalender.socialEvent.EventDetailActivity;
import com.bravalia.hindicalender.socialEvent.SocialFixtures;
import com.google.android.material.tabs.TabLayout;
import com.panchang.gujaraticalender.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Await;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Waits until the result list is visible and non-empty, then measures and lays it out so child
     * views exist, and returns the top row.
     */
    private static View firstRow(SearchActivity activity, String what) {
        RecyclerView list = activity.findViewById(R.id.searchRecycler);
        Await.until(what, () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        return list.getChildAt(0);
    }

    private static SearchActivity search(String text, int tab) {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.selectTab(tabs.getTabAt(tab));
        // The search button must stay unclickable until the field has text; the checks on both
        // sides of setText pin that rule.
        assertFalse(activity.findViewById(R.id.searchButton).isClickable());
        ((EditText) activity.findViewById(R.id.searchEdit)).setText(text);
        assertTrue(activity.findViewById(R.id.searchButton).isClickable());
        activity.findViewById(R.id.searchButton).performClick();
        return activity;
    }

    @Test
    public void peopleAndEventsAreFoundAndOpened() {
        // loginAs returns the user's id, used below to check the profile extra; the searching user
        // is Asha, so Ravi appears only as a result.
        String ravi = SocialFixtures.loginAs("Ravi");
        String event = SocialFixtures.event("Garba night")._id;
        SocialFixtures.loginAs("Asha");
        SearchActivity activity = search("rav", 0);
        View user = firstRow(activity, "the people");
        assertEquals("Ravi", ((TextView) user.findViewById(R.id.tvName)).getText().toString());
        user.performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileViewActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ravi, ((UserBeeen) profile.getSerializableExtra("userBeen")).getUserId());

        ((EditText) activity.findViewById(R.id.searchEdit)).setText("garba");
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Selecting the events tab with the new text already in the field must run the search
        // again without a button click.
        tabs.selectTab(tabs.getTabAt(1));
        View found = firstRow(activity, "the events");
        assertEquals("Garba night", ((TextView) found.findViewById(R.id.eventTitle)).getText().toString());
        found.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(event, detail.getStringExtra("eventId"));
    }

    @Test
    public void peopleSearchedAfterEventsShowAsPeople() {
        SocialFixtures.loginAs("Ravi");
        SocialFixtures.event("Garba night");
        SocialFixtures.loginAs("Asha");
        SearchActivity activity = search("garba", 1);
        firstRow(activity, "the events");
        // After clearing and switching back to people, rows must use the people layout with
        // tvName, not the event layout left from the previous search.
        activity.findViewById(R.id.clearButton).performClick();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.selectTab(tabs.getTabAt(0));
        EditText edit = activity.findViewById(R.id.searchEdit);
        edit.setText("rav");
        activity.findViewById(R.id.searchButton).performClick();
        Await.until("the people", () -> firstRow(activity, "a row").findViewById(R.id.tvName) != null);

        edit.setText("garba");
        tabs.selectTab(tabs.getTabAt(1));
        Await.until("the events again", () -> firstRow(activity, "a row").findViewById(R.id.eventTitle) != null);
        edit.setText("rav");
        // The keyboard's Done action must start a search just as the button does.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Await.until("the people by Done", () -> firstRow(activity, "a row").findViewById(R.id.tvName) != null);
    }

    @Test
    public void aLoggedOutUserIsSentToLoginWithTheEvent() {
        SocialFixtures.loginAs("Ravi");
        String event = SocialFixtures.event("Garba night")._id;
        // An empty token stands for a logged-out user, so the event click must lead to
        // LoginActivity with "class" 7 and the event's id.
        PreferenceUtills.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setToken("");
        SearchActivity activity = search("garba", 1);
        firstRow(activity, "the events").performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(7, login.getIntExtra("class", 0));
        assertEquals(event, login.getStringExtra("eventId"));
    }
}
