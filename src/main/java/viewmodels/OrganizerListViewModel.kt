/*
 * Base view model for the organizer list screens, holding two observable flags and the add action.
 */
package viewmodels

import android.app.Application
import android.content.Intent
import android.view.View

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * What the organizer's list screens share: the loading and empty flags that their layouts show,
 * and the add button, which opens createScreen for a new entry.
 */
open class OrganizerListViewModel(application: Application, private val createScreen: Class<*>) : AndroidViewModel(application) {
    /**
     * loading starts true and empty starts false, so a screen shows loading until these values are
     * changed.
     */
    val loading = MutableLiveData(true)
    val empty = MutableLiveData(false)

    fun onAddClick(view: View) {
        // Starts the screen given at construction from the tapped view's context.
        view.context.startActivity(Intent(view.context, createScreen))
    }
}
