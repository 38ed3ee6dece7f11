/*
 * Exposes the stored checklists as LiveData from the database's checklist DAO. It inherits the
 * list flags and an add button that opens CreateCheckListActivity.
 */
package viewmodels

import android.app.Application

import androidx.lifecycle.LiveData

import com.bravalia.hindicalender.database.OrganizerDatabase
import com.bravalia.hindicalender.database.entities.CheckListWithItems
import com.bravalia.hindicalender.ui.checklist.CreateCheckListActivity

/** The checklists kept on the device, newest first. */
class CheckListViewModel(application: Application) : OrganizerListViewModel(application, CreateCheckListActivity::class.java) {
    /**
     * Queried once, when the view model is built.
     */
    val checkLists: LiveData<List<CheckListWithItems>> = OrganizerDatabase.getInstance(application).checkListDao().getAll()
}
