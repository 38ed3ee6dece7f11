/*
 * Callback contracts for the social event list call and the attending-status call.
 */
package api;

import com.dana.socialevent.beens.ResponseEventAttendingStatus;

import socialapi.EventCallbacks;

/** The answers of the event lists' server calls. */
public interface SocialEventApi {

    /**
     * Adds nothing to SocialEventsCallback; it only names that contract for this API.
     */
    interface EventListCallback extends EventCallbacks.SocialEventsCallback {
    }

    interface AttendingStatusListener {
        void onStatusFailure();

        void onStatusSuccess(ResponseEventAttendingStatus status);
    }
}
