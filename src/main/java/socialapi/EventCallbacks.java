/*
 * Groups the callback interfaces that SocialEventManager answers on the main thread.
 */
package socialapi;

import com.dana.socialevent.beens.ResponseEventAttendingStatus;
import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen;

import java.util.List;

/** The answers of the social-event server calls. */
public interface EventCallbacks {

    /**
     * onFailure carries no reason, and onSuccess gets the whole answered list, which holds one
     * item for a single event.
     */
    interface SocialEventsCallback {
        void onFailure();

        void onSuccess(List<SocialEventResponeBeen> events);
    }

    interface AttendingStatusCallback {
        void onFailure();

        void onSuccess(ResponseEventAttendingStatus status);
    }
}
