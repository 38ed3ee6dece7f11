/*
 * Runs user and event searches through SocialEventManager and hands each result to a new LiveData.
 */
package searchmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravalia.hindicalender.search.data.Events
import com.bravalia.hindicalender.search.data.UserResponse
import social.SocialEventManager

/** Searches people and events on the server; each search's result (null on failure) comes in its LiveData. */
class SearchViewModel : ViewModel() {

    fun getUsers(context: Context, text: String): LiveData<ArrayList<UserResponse>> {
        // Each search gets a fresh LiveData, so an observer of an earlier search never receives a
        // later search's result.
        val result = MutableLiveData<ArrayList<UserResponse>>()
        // setValue needs the main thread, which is where SocialEventManager answers. The list is
        // copied into an ArrayList, and a failure leaves the value null.
        SocialEventManager.getInstance().searchUsers(text) { result.value = it?.let { found -> ArrayList(found) } }
        return result
    }

    fun getEvents(text: String): LiveData<ArrayList<Events>> {
        val result = MutableLiveData<ArrayList<Events>>()
        SocialEventManager.getInstance().searchEvents(text) { result.value = it?.let { found -> ArrayList(found) } }
        return result
    }
}
