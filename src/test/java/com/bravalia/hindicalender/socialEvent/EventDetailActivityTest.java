/*
 * Exercises the event detail screen against the server that ServerRule provides, using users and
 * events created beforehand through SocialFixtures. Each test logs in as whichever user a step
 * needs, because the screen's controls depend on whether that user organised the event, is a
 * visitor or is logged out. controller and open build the screen for an event id and wait for its
 * title to load, and shared pulls the real share intent out of the chooser the screen starts. The
 * screen works asynchronously, so checks made after a click wait through Await.until.
 */
package com.bravalia.hindicalender.socialEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.account.login.LoginActivity;
import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen;
import com.panchang.gujaraticalender.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import social.SocialEventManager;
import socialapi.EventCallbacks;
import testsupport.Await;
import testsupport.Host;
import testsupport.ServerRule;
import tutorial.EventHolder;

@RunWith(RobolectricTestRunner.class)
public class EventDetailActivityTest {

    /**
     * Declared as a JUnit rule, so it is set up and torn down around every test in this class.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    private static ActivityController<EventDetailActivity> controller(String eventId) {
        ActivityController<EventDetailActivity> controller = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("eventId", eventId)).setup();
        // The event is fetched after setup returns, and a non-empty title shows that it has
        // arrived, so every caller gets a filled screen.
        Await.until("the event", () -> text(controller.get(), R.id.titleText).length() > 0);
        return controller;
    }

    private static EventDetailActivity open(String eventId) {
        return controller(eventId).get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the chooser that the screen opened offers, once the event's picture has loaded. */
    private static Intent shared(Activity activity) {
        // A one-element array lets the lambda store the started intent, since a lambda can only
        // capture effectively final locals.
        Intent[] chooser = new Intent[1];
        Await.until("the chooser", () -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The started intent is a chooser, and the intent it offers is carried in its
        // EXTRA_INTENT.
        return chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void aVisitorSetsAndReadsTheirAttendingStatusAndFollowsTheOrganizer() {
        // One user creates the event and another views it, so the screen treats the viewer as a
        // visitor: the organiser's name is shown and the organiser-only options are hidden.
        SocialFixtures.loginAs("Ravi");
        String id = SocialFixtures.event("Satsang")._id;
        SocialFixtures.loginAs("Asha");
        EventDetailActivity activity = open(id);
        assertEquals("Ravi", text(activity, R.id.organizerNameText));
        assertEquals(View.GONE, activity.findViewById(R.id.moreOptionsButton).getVisibility());

        activity.findViewById(R.id.attendingStatusLayout).performClick();
        // Item 0 of the status dialog sets the status to attending.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Await.until("the status", () -> text(activity, R.id.attendingStatusText).equals("attending"));
        // A second screen for the same event reads the status back, which proves the status was
        // stored and not only displayed.
        EventDetailActivity again = open(id);
        Await.until("the stored status", () -> text(again, R.id.attendingStatusText).equals("attending"));

        // The follow button appears only after the follow state has loaded, so the test waits for
        // it before clicking.
        Await.until("the follow state", () -> activity.findViewById(R.id.followButton).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.followButton).performClick();
        Await.until("following", () -> activity.findViewById(R.id.followingButton).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anEventIsSharedWithItsPictureAndAsALinkAndOpensInMaps() throws Exception {
        SocialFixtures.loginAs("Ravi");
        String id = SocialFixtures.event("Satsang", SocialFixtures.picture())._id;
        EventDetailActivity activity = open(id);
        // Host.freshFileProvider is called before sharing, because the picture is attached through
        // EXTRA_STREAM.
        Host.freshFileProvider();

        activity.findViewById(R.id.shareAppButton).performClick();
        Intent shared = shared(activity);
        // Sharing the event sends text that starts with the event title, plus the picture; sharing
        // the link sends text that ends with the event's link and id, again with the picture.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("Event : Satsang"));
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));
        activity.findViewById(R.id.shareLinkButton).performClick();
        shared = shared(activity);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("gujaraticalendar.onelink.me/tGc1/t2q9wvtq?eventId=" + id));
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.locationButton).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        // The event was saved with coordinates 72.3810, 22.9920, and the navigation query reads
        // 22.992,72.381, so the stored list holds longitude first and the query puts latitude
        // first.
        assertEquals("google.navigation:q=22.992,72.381", map.getDataString());
        assertEquals("com.google.android.apps.maps", map.getPackage());
    }

    @Test
    public void theOrganizerEditsListsTheParticipantsAndDeletes() {
        String ravi = SocialFixtures.loginAs("Ravi");
        String id = SocialFixtures.event("Satsang")._id;
        // A second user attends and then the organiser logs back in, so the participants list
        // holds exactly one entry.
        SocialFixtures.attend(id, SocialFixtures.loginAs("Asha"), "attending");
        SocialFixtures.loginAs("Ravi");
        ActivityController<EventDetailActivity> controller = controller(id);
        EventDetailActivity activity = controller.get();
        // The organiser gets no attending control for their own event.
        assertEquals(View.GONE, activity.findViewById(R.id.attendingStatusLayout).getVisibility());

        activity.findViewById(R.id.moreOptionsButton).performClick();
        activity.findViewById(R.id.editButton).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        CreateSocialEventActivity editor = Robolectric.buildActivity(CreateSocialEventActivity.class, edit).setup().get();
        assertEquals("Satsang", ((EditText) editor.findViewById(R.id.etTitle)).getText().toString());
        ((EditText) editor.findViewById(R.id.etTitle)).setText("Evening satsang");
        editor.findViewById(R.id.btnSave).performClick();
        Await.until("the edit", editor::isFinishing);
        // The screen is paused and resumed after the editor closes, and the edited title is
        // expected right away, without a wait.
        controller.pause().resume();
        assertEquals("Evening satsang", text(activity, R.id.titleText));

        activity.findViewById(R.id.participantsButton).performClick();
        Intent participants = shadowOf(activity).getNextStartedActivity();
        // The participants screen receives the organiser's user id.
        assertEquals(ravi, participants.getStringExtra("userId"));
        EventParticipantsListActivity list = Robolectric.buildActivity(EventParticipantsListActivity.class, participants).setup().get();
        Await.until("the participants", () -> text(list, R.id.tvSummary).equals("1 attending"));
        RecyclerView rows = list.findViewById(R.id.rvParticipants);
        // The list is measured and laid out by hand so that its rows are bound and getChildAt(0)
        // returns the first one.
        rows.measure(0, 0);
        rows.layout(0, 0, 500, 1000);
        assertEquals("Asha", ((TextView) rows.getChildAt(0).findViewById(R.id.tvName)).getText().toString());

        activity.findViewById(R.id.deleteButton).performClick();
        // Deleting asks for confirmation through an AppCompat dialog, and only its positive button
        // goes ahead.
        androidx.appcompat.app.AlertDialog asked = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete this?", ((TextView) asked.findViewById(android.R.id.message)).getText().toString());
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until("the delete", activity::isFinishing);
        List<String> heard = new ArrayList<>();
        // After the delete, fetching the event by id must fail; heard records which callback
        // answered.
        SocialEventManager.getInstance().getEventById(id, new EventCallbacks.SocialEventsCallback() {
            @Override
            public void onFailure() {
                heard.add("gone");
            }

            @Override
            public void onSuccess(List<SocialEventResponeBeen> events) {
                heard.add("still there");
            }
        });
        Await.until("the answer", () -> !heard.isEmpty());
        // Exactly one answer is expected, and it must be the failure.
        assertEquals(List.of("gone"), heard);
    }

    @Test
    public void aLoggedOutUserIsSentToLoginFirst() {
        SocialFixtures.loginAs("Ravi");
        // The screen is built here without an event id, so the event is handed over through
        // EventHolder.
        EventHolder.getInstance().setEvent(SocialFixtures.event("Satsang"));
        // With the token replaced, the screen behaves as it does for a logged-out user: no
        // attending control and a login button.
        PreferenceUtills.getInstance(RuntimeEnvironment.getApplication()).setToken("");
        EventDetailActivity activity = Robolectric.buildActivity(EventDetailActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.attendingStatusLayout).getVisibility());

        activity.findViewById(R.id.loginButton).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is told that it came from an event, and the detail screen closes.
        assertTrue(login.getBooleanExtra("isFromEvent", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDatesAreTheServersDaysWhereverTheDeviceIs() {
        SocialFixtures.loginAs("Ravi");
        String id = SocialFixtures.event("Satsang")._id;
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd-MMMM-yyyy", Locale.ENGLISH);
        // The expected text holds the start and end days, ten and eleven days from today as the
        // event was saved, in the screen's dd-MMMM-yyyy English format.
        String dates = LocalDate.now().plusDays(10).format(day) + " - " + LocalDate.now().plusDays(11).format(day);
        TimeZone zone = TimeZone.getDefault();
        // The default zone is switched away from UTC, and the finally block restores it because
        // the default is shared with every later test in the same JVM.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            assertEquals(dates, text(open(id), R.id.dateText));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void anEventThatCannotBeFetchedSaysSoAndCloses() {
        SocialFixtures.loginAs("Ravi");
        // The id given matches no saved event, so the fetch fails.
        EventDetailActivity activity = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("eventId", "e404")).setup().get();
        Await.until("the screen closed", activity::isFinishing);
        // The failure is reported as a toast showing the somting_wrong string.
        assertEquals(activity.getString(R.string.somting_wrong), ShadowToast.getTextOfLatestToast());
    }
}
