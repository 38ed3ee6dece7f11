/*
 * Declares the app server's user endpoints for Retrofit, and a single client object that calls
 * them. Each wrapper builds the service anew through ApiClientProvider, runs the request on the io
 * scheduler, and subscribes the caller's ResponseListner on the main thread. Java callers get the
 * shared instance through getInstance. Every wrapper takes the listener first and the request
 * after it.
 */
package userapi

import app.billing.ApiClientProvider
import com.bravalia.hindicalender.account.rest.user.CreateUserResponse
import com.bravalia.hindicalender.account.rest.user.FollowRequestBody
import com.bravalia.hindicalender.account.rest.user.GuestUserBeen
import com.bravalia.hindicalender.account.rest.user.InterestedCategory
import com.bravalia.hindicalender.account.rest.user.ResponseFollow
import com.bravalia.hindicalender.account.rest.user.UserBeeen
import com.bravalia.hindicalender.account.rest.user.userresponse.GuestUserResponse
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import profileupdate.ProfileUpdateRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The app server's user calls (https://api.app.example:3004/api/). */
interface UserApiService {
    /**
     * Login answers a CreateUserResponse, as updateUser and updateProfile also do.
     */
    @POST("users/login")
    fun createUser(@Body user: UserBeeen): Observable<CreateUserResponse>

    @PUT("users/update")
    fun updateUser(@Body user: UserBeeen): Observable<CreateUserResponse>

    /**
     * The body is a ProfileUpdateRequest with only the set fields filled.
     */
    @PUT("users/profile")
    fun updateProfile(@Body request: ProfileUpdateRequest): Observable<CreateUserResponse>

    @POST("users/guest")
    fun registerGuestUser(@Body guest: GuestUserBeen): Observable<GuestUserResponse>

    @GET("users/{id}")
    fun getUser(@Path("id") userId: String): Observable<UserBeeen>

    /**
     * Answers a list of users rather than a single status.
     */
    @POST("users/follow")
    fun followUser(@Body body: FollowRequestBody): Observable<List<UserBeeen>>

    /**
     * list is a path segment, either followers or following, chosen by getFollowList; for example,
     * id u1 with followers false requests users/u1/following.
     */
    @GET("users/{id}/{list}")
    fun getFollowList(@Path("id") userId: String, @Path("list") list: String): Observable<List<ResponseFollow>>

    @GET("categories")
    fun getCategories(): Observable<List<InterestedCategory>>
}

/**
 * The user API client: each call runs off the main thread and its answer (or error) goes to the
 * listener on the main thread.
 */
class ApiServiceHolder private constructor() {

    // Built per call, so it follows the server setting.
    private val service: UserApiService
        get() = ApiClientProvider.provideRetrofit().create(UserApiService::class.java)

    /**
     * The listener is subscribed as it is, so each wrapper's listener type must match that call's
     * answer type T.
     */
    private fun <T : Any> Observable<T>.deliver(listener: ResponseListner<T>) {
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(listener)
    }

    /** Logs in the user of this Google account or phone number, creating them when new. */
    fun createUser(listener: ResponseListner<CreateUserResponse>, user: UserBeeen) =
        service.createUser(user).deliver(listener)

    /**
     * Sends the whole UserBeeen with PUT users/update, while updateProfile sends only the chosen
     * flags.
     */
    fun updateUser(listener: ResponseListner<CreateUserResponse>, user: UserBeeen) =
        service.updateUser(user).deliver(listener)

    fun updateProfile(listener: ResponseListner<CreateUserResponse>, request: ProfileUpdateRequest) =
        service.updateProfile(request).deliver(listener)

    /**
     * Registers a guest with POST users/guest and answers a GuestUserResponse.
     */
    fun registerGuestUser(listener: ResponseListner<GuestUserResponse>, guest: GuestUserBeen) =
        service.registerGuestUser(guest).deliver(listener)

    /**
     * Fetches one user by id; for example, id u1 requests GET users/u1.
     */
    fun getUser(listener: ResponseListner<UserBeeen>, userId: String) =
        service.getUser(userId).deliver(listener)

    /** Follows the user, or unfollows them when already followed; answers the follower's following list. */
    fun followUser(listener: ResponseListner<List<UserBeeen>>, body: FollowRequestBody) =
        service.followUser(body).deliver(listener)

    /** The user's followers, or the users they follow. */
    fun getFollowList(listener: ResponseListner<List<ResponseFollow>>, userId: String, followers: Boolean) =
        service.getFollowList(userId, if (followers) "followers" else "following").deliver(listener)

    /** The social-event categories. */
    fun getCategories(listener: ResponseListner<List<InterestedCategory>>) =
        service.getCategories().deliver(listener)

    companion object {
        // Created eagerly and shared. It keeps no state, so sharing one instance only saves
        // repeated construction.
        private val instance = ApiServiceHolder()

        @JvmStatic
        fun getInstance() = instance
    }
}
