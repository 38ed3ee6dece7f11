/*
 * Exposes the stored notes as LiveData from the note DAO, and the add button opens
 * CreateNotesActivity.
 */
package viewmodels

import android.app.Application

import androidx.lifecycle.LiveData

import com.bravalia.hindicalender.database.OrganizerDatabase
import com.bravalia.hindicalender.database.entities.EntityNote
import com.bravalia.hindicalender.ui.notes.CreateNotesActivity

/** The notes kept on the device, newest day first. */
class NotesViewModel(application: Application) : OrganizerListViewModel(application, CreateNotesActivity::class.java) {
    /**
     * Built once per view model, like the other organizer lists.
     */
    val notes: LiveData<List<EntityNote>> = OrganizerDatabase.getInstance(application).noteDao().getAll()
}
