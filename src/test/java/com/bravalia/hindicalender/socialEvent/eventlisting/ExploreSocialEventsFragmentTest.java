/*
 * Checks the explore screen's event lists against the test server. An event created through the
 * real create form must appear among both nearby and popular events and must open its detail
 * screen. Without a logged-in user, the nearby list must come from the city kept in saved personal
 * data. The fragment is hosted through Host.show and its lists fill asynchronously, so the tests
 * wait for them to become visible and then lay out the RecyclerViews by hand before reading rows.
 */
package com.bravalia.hindicalender.socialEvent.eventlisting;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.account.rest.user.UserBeeen;
import com.bravalia.hindicalender.socialEvent.CreateSocialEventActivity;
import com.bravalia.hindicalender.socialEvent.EventDetailActivity;
import com.bravalia.hindicalender.socialEvent.SocialFixtures;
import com.panchang.gujaraticalender.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import testsupport.Await;
import testsupport.Host;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ExploreSocialEventsFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Finds the events list inside one section and lays it out at 1000 by 400, enough for the
     * first row to be bound and read through getChildAt(0).
     */
    private static RecyclerView laidOut(View root, int section) {
        RecyclerView list = root.findViewById(section).findViewById(R.id.eventsList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 400);
        return list;
    }

    private static void type(CreateSocialEventActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aCreatedEventIsFoundNearbyAndPopularAndOpens() {
        SocialFixtures.loginAs("Asha");
        CreateSocialEventActivity create = Robolectric.buildActivity(CreateSocialEventActivity.class).setup().get();
        // The category spinner loads asynchronously, and the event saved below takes its
        // selection, which the detail screen later shows as Festival.
        Await.until("the categories", () -> ((android.widget.Spinner) create.findViewById(R.id.spinnerCategory)).getCount() > 0);
        type(create, R.id.etTitle, "Garba night");
        // Start and end fall on the same day three days ahead, given in ISO form, with times
        // written as hours and minutes.
        type(create, R.id.etStartDate, LocalDate.now().plusDays(3).toString());
        type(create, R.id.etEndDate, LocalDate.now().plusDays(3).toString());
        type(create, R.id.etStartTime, "19:00");
        type(create, R.id.etEndTime, "23:30");
        create.findViewById(R.id.btnSave).performClick();
        // The first save is refused because no city has been picked yet, so the form stays open.
        assertEquals(false, create.isFinishing());
        create.findViewById(R.id.tvCity).performClick();
        // The town picked here becomes the event's address, which the detail screen later shows.
        SocialFixtures.pickCity(create, "Ahmedabad", "Sanand");
        create.findViewById(R.id.btnSave).performClick();
        Await.until("the event saved", create::isFinishing);

        ExploreSocialEventsFragment explore = new ExploreSocialEventsFragment();
        AppCompatActivity host = Host.show(explore);
        View root = explore.requireView();
        // Both the nearby list and the popular list must have loaded before either one is read.
        Await.until("the lists", () -> root.findViewById(R.id.nearbyEventsLayout).findViewById(R.id.eventsList).getVisibility() == View.VISIBLE
                && root.findViewById(R.id.popularEventsLayout).findViewById(R.id.eventsList).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.upcomingEventsContainer).getVisibility());
        RecyclerView popular = laidOut(root, R.id.popularEventsLayout);
        assertEquals("Garba night", ((TextView) popular.getChildAt(0).findViewById(R.id.eventTitle)).getText().toString());

        // Clicking the first nearby row starts the detail screen from the host activity, which
        // then shows the event's title, address, category and times.
        laidOut(root, R.id.nearbyEventsLayout).getChildAt(0).performClick();
        EventDetailActivity detail = Host.next(host, EventDetailActivity.class);
        assertEquals("Garba night", ((TextView) detail.findViewById(R.id.titleText)).getText().toString());
        assertEquals("Sanand", ((TextView) detail.findViewById(R.id.addressText)).getText().toString());
        assertEquals("Festival", ((TextView) detail.findViewById(R.id.categoryText)).getText().toString());
        // The start and end times are shown joined by a dash with a space on each side.
        assertEquals("19:00 - 23:30", ((TextView) detail.findViewById(R.id.timeText)).getText().toString());
    }

    @Test
    public void withoutALoginTheSavedCityGivesTheNearbyEvents() {
        SocialFixtures.loginAs("Ravi");
        SocialFixtures.event("Satsang");
        // An empty user replaces the logged-in one, so the only remaining source of a city is the
        // personal data stored next.
        Utils.setUserBeen(new UserBeeen());
        // The saved city is the town the event was saved with, so the event counts as nearby.
        PreferenceUtills.getInstance(RuntimeEnvironment.getApplication()).setPersonalData("{\"city\":\"Sanand\"}");
        ExploreSocialEventsFragment explore = new ExploreSocialEventsFragment();
        Host.show(explore);
        View root = explore.requireView();
        Await.until("the nearby events", () -> root.findViewById(R.id.nearbyEventsLayout).findViewById(R.id.eventsList).getVisibility() == View.VISIBLE);
        RecyclerView nearby = laidOut(root, R.id.nearbyEventsLayout);
        assertEquals("Satsang", ((TextView) nearby.getChildAt(0).findViewById(R.id.eventTitle)).getText().toString());
    }
}
