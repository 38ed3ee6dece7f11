/*
 * Sends a user to the server through the shared API holder. On success it stores the returned
 * profile and token, then publishes the response to observers.
 */
package com.bravalia.hindicalender.account.login

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.CalendarApplication
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.account.rest.user.CreateUserResponse
import com.bravalia.hindicalender.account.rest.user.UserBeeen
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner
import userapi.ApiServiceHolder

/** Logs the user in on the server (creating them when new) and keeps the user and their token. */
class LoginViewModel : ViewModel() {

    private val response = MutableLiveData<CreateUserResponse>()
    val userResponse: LiveData<CreateUserResponse> get() = response

    fun createUser(user: UserBeeen) {
        ApiServiceHolder.getInstance().createUser(object : ResponseListner<CreateUserResponse>() {
            override fun onSuccess(answer: CreateUserResponse) {
                // A missing user keeps the profile already stored; a missing token is stored as
                // the empty string.
                answer.data?.user?.let { Utils.setUserBeen(it) }
                PreferenceUtills.getInstance(CalendarApplication.getAppContext()).token = answer.data?.token ?: ""
                response.value = answer
            }

            override fun onFailure(e: Throwable) {
                // A failure is only logged, so userResponse doesn't change and an observing screen
                // stays where it is.
                Log.e("LoginViewModel", "login failed", e)
            }
        }, user)
    }
}
