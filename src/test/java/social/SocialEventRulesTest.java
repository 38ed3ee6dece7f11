/*
 * Robolectric tests of the visibility and ownership rules of SocialEventManager against the server
 * that ServerRule starts. SocialFixtures logs users in and creates events. The helpers nearby and
 * save turn the manager's asynchronous callbacks into plain return values by polling with
 * Await.until. One test checks that private and ended events are hidden from other users. The
 * other checks that a non-organizer's edit and an answer of the wrong kind are both refused.
 */
package social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bravalia.hindicalender.socialEvent.SocialFixtures;
import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import socialapi.EventCallbacks;
import testsupport.Await;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class SocialEventRulesTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Lists "nearby" events for userId at fixed coordinates and returns their titles in the order
     * the callback gives them. On failure it returns an empty list, so the caller's equality check
     * fails with what was seen.
     */
    private static List<String> nearby(String userId) {
        List<String> titles = new ArrayList<>();
        // One-element arrays give the anonymous callback something it can change, since it can
        // only capture effectively final locals.
        boolean[] done = new boolean[1];
        SocialEventManager.getInstance().listEvents("nearby", new EventCallbacks.SocialEventsCallback() {
            @Override
            public void onFailure() {
                done[0] = true;
            }

            @Override
            public void onSuccess(List<SocialEventResponeBeen> events) {
                events.forEach(e -> titles.add(e.getTitle()));
                done[0] = true;
            }
        }, true, 23.0225, 72.5714, 300000.0, null, "", userId, null, null, null);
        Await.until("the list", () -> done[0]);
        return titles;
    }

    /**
     * Returns the event the save callback hands back. A null result means the save was refused, as
     * the second test expects for a non-organizer.
     */
    private static SocialEventResponeBeen save(SocialEventResponeBeen event) {
        SocialEventResponeBeen[] saved = new SocialEventResponeBeen[1];
        boolean[] done = new boolean[1];
        SocialEventManager.getInstance().saveEvent(event, e -> {
            saved[0] = e;
            done[0] = true;
            // The callback is a Kotlin function type, so the Java lambda must return
            // kotlin.Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        Await.until("the save", () -> done[0]);
        return saved[0];
    }

    @Test
    public void listsHoldNeitherEndedEventsNorOthersPrivateOnes() {
        // Events created after loginAs belong to the logged-in user, so Ravi organizes all three
        // events here.
        String ravi = SocialFixtures.loginAs("Ravi");
        SocialFixtures.event("Open satsang");
        SocialEventResponeBeen secret = SocialFixtures.event("Family puja");
        // The private flag is only changed locally until save sends it.
        secret.setPrivate(true);
        save(secret);
        SocialEventResponeBeen past = SocialFixtures.event("Last year's fair");
        // LocalDate prints as yyyy-MM-dd. For example, three days before 10 March gives
        // "2025-03-07T00:00:00.000Z", and the event ended two days ago, so it must be left out of
        // every list.
        past.startDate = LocalDate.now().minusDays(3) + "T00:00:00.000Z";
        past.endDate = LocalDate.now().minusDays(2) + "T00:00:00.000Z";
        save(past);

        // Ravi, the organizer, sees his own private event, listed in creation order. Asha sees
        // only the public one. The ended fair appears in neither list.
        assertEquals(List.of("Open satsang", "Family puja"), nearby(ravi));
        assertEquals(List.of("Open satsang"), nearby(SocialFixtures.loginAs("Asha")));
    }

    @Test
    public void onlyTheOrganizerEditsAndAnswersAreOfTheThreeKinds() {
        SocialFixtures.loginAs("Ravi");
        SocialEventResponeBeen event = SocialFixtures.event("Satsang");
        String asha = SocialFixtures.loginAs("Asha");
        // The title is changed while Asha is logged in, so the save must come back null as
        // refused.
        event.setTitle("Taken over");
        assertNull(save(event));

        // "maybe" must be refused when Asha answers for the event.
        assertEquals("refused", SocialFixtures.attend(event._id, asha, "maybe"));
    }
}
