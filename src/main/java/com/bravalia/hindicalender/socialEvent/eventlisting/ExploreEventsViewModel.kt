/*
 * Gives the explore screen one entry point per list. Each passes its arguments straight to the
 * SocialEventManager singleton, tagged with a list kind ("nearby" or "featured") or a user-event
 * type. Results arrive on the caller's callbacks. The picked event is handed on through the shared
 * EventHolder, which the create screen reads when editing.
 */
package com.bravalia.hindicalender.socialEvent.eventlisting

import androidx.lifecycle.ViewModel
import api.SocialEventApi
import com.dana.socialevent.beens.RequestPopularEventsBeen
import com.dana.socialevent.beens.ResponseEventAttendingStatus
import com.dana.socialevent.beens.socialEventResponse.RequstBodyAttendingStatus
import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen
import social.SocialEventManager
import socialapi.EventCallbacks
import tutorial.EventHolder

/** The explore screen's event lists (nearby, featured, popular, the user's upcoming) and its hand-off of the picked event. */
class ExploreEventsViewModel : ViewModel() {

    fun fetchNearbyEvents(
        callback: SocialEventApi.EventListCallback, nearBy: Boolean, lat: Double, lon: Double, distance: Double,
        categoryId: String?, text: String, userId: String?
    ) = SocialEventManager.getInstance().listEvents("nearby", callback, nearBy, lat, lon, distance, categoryId, text, userId)

    /**
     * Same as the nearby list but with the "featured" kind and optional city, taluk and district
     * filters.
     */
    fun fetchFeaturedEvents(
        callback: SocialEventApi.EventListCallback, nearBy: Boolean, lat: Double, lon: Double, distance: Double,
        categoryId: String?, text: String, userId: String?, city: String?, taluk: String?, district: String?
    ) = SocialEventManager.getInstance()
        .listEvents("featured", callback, nearBy, lat, lon, distance, categoryId, text, userId, city, taluk, district)

    fun fetchPopularEvents(callback: SocialEventApi.EventListCallback, nearBy: Boolean, request: RequestPopularEventsBeen) {
        // Writes nearBy into the caller's request object, so the change stays on that object after
        // the call.
        request.setNearBy(nearBy)
        SocialEventManager.getInstance().popularEvents(request, callback)
    }

    fun fetchUserEvents(type: String, callback: SocialEventApi.EventListCallback) =
        SocialEventManager.getInstance().userEvents(type, callback)

    fun setSelectedEvent(event: SocialEventResponeBeen?) = EventHolder.getInstance().setEvent(event)

    /**
     * Adapts the manager's callback to the caller's listener one to one: failure goes to
     * onStatusFailure, and success passes its returned status to onStatusSuccess.
     */
    fun updateAttendingStatus(body: RequstBodyAttendingStatus, listener: SocialEventApi.AttendingStatusListener) =
        SocialEventManager.getInstance().setAttendingStatus(body, object : EventCallbacks.AttendingStatusCallback {
            override fun onFailure() = listener.onStatusFailure()

            override fun onSuccess(status: ResponseEventAttendingStatus) = listener.onStatusSuccess(status)
        })
}
