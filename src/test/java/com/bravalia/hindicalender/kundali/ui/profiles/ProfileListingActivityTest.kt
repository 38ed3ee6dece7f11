/*
 * Tests the profile listing screen with three stored profiles, Asha selected. It covers the name
 * search, selecting by tap, deleting after a confirmation dialog and editing through
 * AddProfileActivity. Each test checks both the rows shown and the rows stored. shown() reads each
 * row's first text, so its order is the screen's display order.
 */
package com.bravalia.hindicalender.kundali.ui.profiles

import android.content.DialogInterface
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.kundali.KundaliTestData
import com.bravalia.hindicalender.kundali.KundaliTestData.await
import com.bravalia.hindicalender.kundali.KundaliViews
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.panchang.gujaraticalender.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.Host
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.isActive
import android.widget.TextView

@RunWith(RobolectricTestRunner::class)
class ProfileListingActivityTest {
    private lateinit var asha: Profile

    @Before
    fun store() {
        // The profiles are stored in the order Asha, Ravi, Raj, but the screen is expected to list
        // them as Asha, Raj, Ravi, so row order follows the names and not the storage order.
        asha = KundaliTestData.store(KundaliTestData.profile("Asha", "female", 15, 8, 1990), selected = true)
        KundaliTestData.store(KundaliTestData.profile("Ravi", "male", 2, 1, 1988))
        KundaliTestData.store(KundaliTestData.profile("Raj", "male", 20, 11, 1992))
    }

    private fun start() = Robolectric.buildActivity(ProfileListingActivity::class.java).setup().get()

    private fun shown(list: RecyclerView) = KundaliViews.rows(list).map { KundaliViews.texts(it)[0] }

    @Test
    fun searchingNarrowsTheList() {
        val activity = start()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        await("all profiles") { shown(list) == listOf("Asha", "Raj", "Ravi") }

        // "ra" keeps Raj and Ravi but not Asha, so the match must ignore case.
        activity.findViewById<SearchView>(R.id.search_text).setQuery("ra", false)

        await("the matches") { shown(list) == listOf("Raj", "Ravi") }
    }

    @Test
    fun closingTheScreenStopsItsSearch() {
        val controller = Robolectric.buildActivity(ProfileListingActivity::class.java).setup()
        controller.destroy()
        // The activity serves as a coroutine scope here, and destroying it must cancel that scope.
        assertFalse(controller.get().isActive)
    }

    @Test
    fun tappingAProfileSelectsIt() {
        val activity = start()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        await("the list") { shown(list).size == 3 }

        // In name order, row 2 is Ravi.
        KundaliViews.rows(list)[2].performClick()

        assertTrue(activity.isFinishing)
        await("Ravi selected") { KundaliTestData.selected()?.name == "Ravi" }
        // Asha was selected before, so exactly one selected row shows that the old selection was
        // cleared.
        assertEquals(1, KundaliTestData.all().count { it.selected == 1 })
    }

    @Test
    fun deletingAsksFirst() {
        val activity = start()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        await("the list") { shown(list).size == 3 }

        // Row 0 is Asha, and nothing is deleted until the dialog's positive button is pressed.
        KundaliViews.rows(list)[0].findViewById<android.view.View>(R.id.iv_delete).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.delete_confirm), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        await("Asha deleted") { KundaliTestData.all().map { it.name } == listOf("Raj", "Ravi") }
        assertEquals(listOf("Raj", "Ravi"), shown(list))
    }

    @Test
    fun editingOpensTheFormAndStoresTheChange() {
        val listing = start()
        val list = listing.findViewById<RecyclerView>(R.id.recycler_view)
        await("the list") { shown(list).size == 3 }
        KundaliViews.rows(list)[0].findViewById<android.view.View>(R.id.iv_edit).performClick()

        // Host.next returns the AddProfileActivity that the edit tap started from the listing.
        val form = Host.next(listing, AddProfileActivity::class.java)
        val name = form.findViewById<android.widget.EditText>(R.id.name)
        assertEquals("Asha", name.text.toString())
        name.setText("Asha Patel")
        form.findViewById<android.view.View>(R.id.btn_confirm).performClick()

        assertTrue(form.isFinishing)
        await("the edit stored") { KundaliTestData.all().any { it.id == asha.id && it.name == "Asha Patel" } }
        // The count staying at 3 shows that the edit updated Asha's row by id instead of adding a
        // profile.
        assertEquals(3, KundaliTestData.all().size)
        // Robolectric does not hand the form's result back by itself, so RESULT_OK is fed to the
        // listing here, and the listing must then reload its rows.
        shadowOf(listing).receiveResult(form.intent, android.app.Activity.RESULT_OK, null)
        await("the list reloaded") { shown(list)[0] == "Asha Patel" }
    }
}
