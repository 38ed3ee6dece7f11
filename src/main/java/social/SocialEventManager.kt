/*
 * Declares the app server's social event and search endpoints for Retrofit and wraps them in one
 * shared client object. Each wrapper builds the service anew, runs the request on the RxJava io
 * scheduler, and hands the answer to a callback or lambda on the Android main thread. Failures
 * reach the caller without their cause, either as onFailure or as a null answer. Java callers
 * reach the shared instance through getInstance.
 */
package social

import app.billing.ApiClientProvider
import callbacks.EventCallbacks
import com.bravalia.hindicalender.search.data.Events
import com.bravalia.hindicalender.search.data.UserResponse
import com.dana.socialevent.beens.Participant
import com.dana.socialevent.beens.RequestPopularEventsBeen
import com.dana.socialevent.beens.ResponseEventAttendingStatus
import com.dana.socialevent.beens.ResponseUserAttendingStatusBeen
import com.dana.socialevent.beens.socialEventResponse.RequstBodyAttendingStatus
import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen
import com.google.gson.JsonObject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import socialapi.EventCallbacks.AttendingStatusCallback
import socialapi.EventCallbacks.SocialEventsCallback

/** The app server's social-event and search calls (https://api.app.example:3004/api/). */
interface SocialEventService {
    /**
     * Both createEvent and editEvent answer the event as the server stored it.
     */
    @POST("events")
    fun createEvent(@Body event: SocialEventResponeBeen): Observable<SocialEventResponeBeen>

    @PUT("events/{id}")
    fun editEvent(@Path("id") id: String, @Body event: SocialEventResponeBeen): Observable<SocialEventResponeBeen>

    @DELETE("events/{id}")
    fun deleteEvent(@Path("id") id: String): Observable<JsonObject>

    /**
     * The server answers one event as a list.
     */
    @GET("events/{id}")
    fun getEvent(@Path("id") id: String): Observable<List<SocialEventResponeBeen>>

    /**
     * kind is a path segment. Retrofit leaves out query parameters whose value is null, so
     * categoryId, userId, city, taluk and district can be omitted.
     */
    @GET("events/list/{kind}")
    fun listEvents(
        @Path("kind") kind: String, @Query("lat") lat: Double, @Query("lon") lon: Double,
        @Query("distance") distance: Double, @Query("nearBy") nearBy: Boolean, @Query("categoryId") categoryId: String?,
        @Query("text") text: String, @Query("userId") userId: String?, @Query("city") city: String?,
        @Query("taluk") taluk: String?, @Query("district") district: String?
    ): Observable<List<SocialEventResponeBeen>>

    @POST("events/popular")
    fun popularEvents(@Body request: RequestPopularEventsBeen): Observable<List<SocialEventResponeBeen>>

    /**
     * type is a path segment; for example, upcoming requests events/mine/upcoming.
     */
    @GET("events/mine/{type}")
    fun userEvents(@Path("type") type: String): Observable<List<SocialEventResponeBeen>>

    @POST("events/attending")
    fun setAttendingStatus(@Body body: RequstBodyAttendingStatus): Observable<ResponseEventAttendingStatus>

    @GET("events/{id}/attending/{userId}")
    fun getAttendingStatus(@Path("id") id: String, @Path("userId") userId: String): Observable<ResponseUserAttendingStatusBeen>

    @GET("events/{id}/participants")
    fun participants(@Path("id") id: String): Observable<List<Participant>>

    /**
     * Both searches send the text as the text query parameter, which Retrofit encodes.
     */
    @GET("search/users")
    fun searchUsers(@Query("text") text: String): Observable<List<UserResponse>>

    @GET("search/events")
    fun searchEvents(@Query("text") text: String): Observable<List<Events>>
}

/** The social-event client: each call runs off the main thread and answers on it. */
class SocialEventManager private constructor() {

    // Built per call, so it follows the server setting.
    private val service: SocialEventService
        get() = ApiClientProvider.provideRetrofit().create(SocialEventService::class.java)

    /**
     * Shared by every call: the work runs on io and the answer arrives on the main thread. The
     * error itself is dropped, and only failure() runs.
     */
    private fun <T : Any> Observable<T>.answer(success: (T) -> Unit, failure: () -> Unit) {
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ success(it) }, { failure() })
    }

    /**
     * Adapts the calls that answer a list of events to SocialEventsCallback.
     */
    private fun Observable<List<SocialEventResponeBeen>>.answer(callback: SocialEventsCallback) =
        answer({ callback.onSuccess(it) }, { callback.onFailure() })

    /** Creates the event, or saves it when it has an id; the answer is the event as stored (null on failure). */
    fun saveEvent(event: SocialEventResponeBeen, done: (SocialEventResponeBeen?) -> Unit) {
        // No id means the event is new and is sent as POST events; an id such as abc sends PUT
        // events/abc instead.
        val id = event._id
        (if (id == null) service.createEvent(event) else service.editEvent(id, event)).answer({ done(it) }, { done(null) })
    }

    /**
     * The server's JSON reply is ignored, and only success or failure is reported.
     */
    fun deleteEvent(id: String, callback: EventCallbacks.DeleteCallback) =
        service.deleteEvent(id).answer({ callback.onSuccess() }, { callback.onFailure() })

    /** The event as a one-item list. */
    fun getEventById(id: String, callback: SocialEventsCallback) = service.getEvent(id).answer(callback)

    /** Events ("nearby" or "featured") around a point (distance in metres), of a category and with a text when given. */
    fun listEvents(
        kind: String, callback: SocialEventsCallback, nearBy: Boolean, lat: Double, lon: Double, distance: Double,
        categoryId: String?, text: String, userId: String?, city: String? = null, taluk: String? = null, district: String? = null
    ) = service.listEvents(kind, lat, lon, distance, nearBy, categoryId, text, userId, city, taluk, district).answer(callback)

    /**
     * The criteria go in the body of a POST rather than in the query.
     */
    fun popularEvents(request: RequestPopularEventsBeen, callback: SocialEventsCallback) =
        service.popularEvents(request).answer(callback)

    /** The logged-in user's events of that type ("upcoming"). */
    fun userEvents(type: String, callback: SocialEventsCallback) = service.userEvents(type).answer(callback)

    /**
     * The server answers the new attending status, which is passed on to the callback.
     */
    fun setAttendingStatus(body: RequstBodyAttendingStatus, callback: AttendingStatusCallback) =
        service.setAttendingStatus(body).answer({ callback.onSuccess(it) }, { callback.onFailure() })

    fun getAttendingStatus(eventId: String, userId: String, callback: EventCallbacks.AttendingStatusCallback) =
        service.getAttendingStatus(eventId, userId).answer({ callback.onSuccess(it) }, { callback.onFailure() })

    /**
     * participants, searchUsers and searchEvents answer through a lambda that gets null on any
     * failure, so an empty list still means success.
     */
    fun participants(eventId: String, done: (List<Participant>?) -> Unit) =
        service.participants(eventId).answer({ done(it) }, { done(null) })

    fun searchUsers(text: String, done: (List<UserResponse>?) -> Unit) =
        service.searchUsers(text).answer({ done(it) }, { done(null) })

    fun searchEvents(text: String, done: (List<Events>?) -> Unit) =
        service.searchEvents(text).answer({ done(it) }, { done(null) })

    companion object {
        // Created eagerly when the companion loads. Every caller shares it, and it holds no state
        // of its own.
        private val instance = SocialEventManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
