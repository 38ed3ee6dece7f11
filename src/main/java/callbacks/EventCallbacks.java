/*
 * Defines the callback types of the event detail screen's server calls.
 */
package callbacks;

import com.dana.socialevent.beens.ResponseUserAttendingStatusBeen;

/** The answers of the event detail screen's server calls (two are the social-event answers under their names here). */
public interface EventCallbacks {

    interface LoadEventCallback extends socialapi.EventCallbacks.SocialEventsCallback {
    }

    interface UpdateStatusCallback extends socialapi.EventCallbacks.AttendingStatusCallback {
    }

    interface DeleteCallback {
        void onFailure();

        void onSuccess();
    }

    /**
     * Within this file, this name means this type, not the socialapi interface of the same name
     * that UpdateStatusCallback extends.
     */
    interface AttendingStatusCallback {
        void onFailure();

        void onSuccess(ResponseUserAttendingStatusBeen status);
    }
}
