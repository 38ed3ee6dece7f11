/*
 * Gives the event detail screen one place for its calls. The picked event is read and written
 * through EventHolder, event calls go to SocialEventManager, and follow calls go to
 * ApiServiceHolder. It keeps no state of its own, so every screen's instance sees the same picked
 * event.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import callbacks.EventCallbacks
import com.bravalia.hindicalender.account.rest.user.FollowRequestBody
import com.bravalia.hindicalender.account.rest.user.ResponseFollow
import com.bravalia.hindicalender.account.rest.user.UserBeeen
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner
import com.dana.socialevent.beens.socialEventResponse.RequstBodyAttendingStatus
import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen
import social.SocialEventManager
import tutorial.EventHolder
import userapi.ApiServiceHolder

/** The event detail screen's data: the picked event (app-wide, in EventHolder) and its server calls. */
class SocialEventViewModel : ViewModel() {

    /**
     * Passing null clears the picked event for the whole app, not just for this screen.
     */
    fun setSelectedEvent(event: SocialEventResponeBeen?) = EventHolder.getInstance().setEvent(event)

    /**
     * Uses Kotlin property syntax for the synchronized getEvent.
     */
    fun getSelectedEvent(): SocialEventResponeBeen? = EventHolder.getInstance().event

    fun getEventById(id: String, callback: EventCallbacks.LoadEventCallback) =
        SocialEventManager.getInstance().getEventById(id, callback)

    /**
     * Delegates to setAttendingStatus, whose answer is the server's new status.
     */
    fun updateAttendingStatus(body: RequstBodyAttendingStatus, callback: EventCallbacks.UpdateStatusCallback) =
        SocialEventManager.getInstance().setAttendingStatus(body, callback)

    fun getUserAttendingStatus(eventId: String, userId: String, callback: EventCallbacks.AttendingStatusCallback) =
        SocialEventManager.getInstance().getAttendingStatus(eventId, userId, callback)

    fun deleteEvent(id: String, callback: EventCallbacks.DeleteCallback) =
        SocialEventManager.getInstance().deleteEvent(id, callback)

    /** The user's followers (true) or the users they follow (false). */
    fun getFollowingList(userId: String, followers: Boolean, listener: ResponseListner<List<ResponseFollow>>) =
        ApiServiceHolder.getInstance().getFollowList(listener, userId, followers)

    /**
     * Reorders the arguments for ApiServiceHolder, which takes the listener first, as
     * getFollowingList also does.
     */
    fun followUser(body: FollowRequestBody, listener: ResponseListner<List<UserBeeen>>) =
        ApiServiceHolder.getInstance().followUser(listener, body)
}
