/*
 * Exposes the user's stored holidays as LiveData from the holiday DAO, and the add button opens
 * CreateHolidayActivity.
 */
package viewmodels

import android.app.Application

import androidx.lifecycle.LiveData

import com.bravalia.hindicalender.database.OrganizerDatabase
import com.bravalia.hindicalender.database.entities.EntityHoliday
import com.bravalia.hindicalender.ui.holiday.CreateHolidayActivity

/** The user's own holidays, by date. */
class HolidaysViewModel(application: Application) : OrganizerListViewModel(application, CreateHolidayActivity::class.java) {
    /**
     * Fetched once at construction and kept for the view model's whole life.
     */
    val holidays: LiveData<List<EntityHoliday>> = OrganizerDatabase.getInstance(application).holidayDao().getAll()
}
