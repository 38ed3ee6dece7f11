/*
 * Sends either a whole UserBeeen or a ProfileUpdateRequest to the server and reports the outcome
 * through saveResult: true once an answer arrives, false on error. On success, the returned user
 * replaces the locally stored one and a returned token replaces the stored token, so later reads
 * of the profile see the server's copy.
 */
package com.bravalia.hindicalender.account.profile.createProfile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.CalendarApplication
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.account.rest.user.CreateUserResponse
import com.bravalia.hindicalender.account.rest.user.UserBeeen
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner
import profileupdate.ProfileUpdateRequest
import userapi.ApiServiceHolder

/** Saves the user's profile (or some fields of it) on the server; saveResult tells whether it was saved. */
class ProfileViewModel2 : ViewModel() {

    private val saved = MutableLiveData<Boolean>()
    val saveResult: LiveData<Boolean> get() = saved

    /**
     * This is a getter rather than a stored value, so each save is handed a new listener object.
     */
    private val listener
        get() = object : ResponseListner<CreateUserResponse>() {
            override fun onSuccess(answer: CreateUserResponse) {
                // A missing user or token leaves the stored one unchanged, and success is still
                // reported.
                answer.data?.user?.let { Utils.setUserBeen(it) }
                answer.data?.token?.let { PreferenceUtills.getInstance(CalendarApplication.getAppContext()).token = it }
                saved.value = true
            }

            override fun onFailure(e: Throwable) {
                saved.value = false
            }
        }

    fun updateProfile(user: UserBeeen) = ApiServiceHolder.getInstance().updateUser(listener, user)

    fun updateProfile(request: ProfileUpdateRequest) = ApiServiceHolder.getInstance().updateProfile(listener, request)
}
