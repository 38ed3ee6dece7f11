/*
 * Drives the paid profile form and the plain profile form under Robolectric, filling every field
 * as a user would and checking what the confirm button does. The private helpers wrap the pickers:
 * pickTime answers the time dialog, pickDate goes through Host.pickDate, and pickPlace answers the
 * place search that the form starts for a result. Each test builds its activities fresh. Stored
 * profiles, the payment flag and billing approvals are shared state that the tests set up first
 * and read back at the end.
 */
package com.bravalia.hindicalender.shop

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.android.billingclient.api.BillingClient
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.kundali.KundaliTestData
import com.bravalia.hindicalender.kundali.KundaliTestData.await
import com.bravalia.hindicalender.kundali.KundaliViews
import com.bravalia.hindicalender.kundali.ui.aboutprofile.AboutProfileActivity
import com.bravalia.hindicalender.kundali.ui.profiles.AddProfileActivity
import com.bravalia.hindicalender.kundali.ui.profiles.PlaceSearchActivity
import com.panchang.gujaraticalender.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.Host

@RunWith(RobolectricTestRunner::class)
class AddProfileKnowAboutTest {
    /**
     * Runs BillingClient.reset after every test, so no test starts from a purchase that another
     * test approved.
     */
    @After
    fun forget() = BillingClient.reset()

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * Pressing the positive button only posts work, so the main looper is idled to run it before
     * the caller inspects the form.
     */
    private fun confirm(dialog: android.app.AlertDialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun pickTime(activity: Activity) {
        click(activity, R.id.time_picker)
        // Sets 6:30 on the dialog before confirming, which is why the stored profile later reads
        // hour 6 and minute 30.
        confirm((ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(6, 30) })
    }

    private fun pickDate(activity: Activity) {
        click(activity, R.id.edit_date)
        // The arguments (1990, 7, 15) appear as 15/8/1990 on screen and as month 8 in the stored
        // profile, so the month passed here is zero-based.
        Host.pickDate(1990, 7, 15)
    }

    private fun pickPlace(activity: Activity) {
        click(activity, R.id.edit_birth_place)
        // The form must have started the place search for a result; the test answers that request
        // directly instead of running the search screen.
        val search = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PlaceSearchActivity::class.java.name, search.intent.component!!.className)
        val place = KundaliTestData.place("Surat, Gujarat, India", 21.1702, 72.8311, "5.5")
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("place", place))
    }

    /**
     * Confirms an incomplete form, then expects the given message among the texts on screen and
     * expects the form to stay open.
     */
    private fun refusedWith(activity: Activity, message: Int) {
        click(activity, R.id.btn_confirm)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(KundaliViews.texts(activity).contains(activity.getString(message)))
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun aReportIsBoughtAgainOnceTheFirstIsMade() {
        // Two full rounds, each approving a fresh purchase first, show that the report can be
        // bought and filled again after one has been made.
        for (name in listOf("Ravi", "Asha")) {
            BillingClient.approvePurchase("know_about_you")
            val shop = Robolectric.buildActivity(AboutYouPreBuy::class.java, Intent().putExtra("target", 0)).setup().get()
            click(shop, R.id.btn_buy)
            // The purchase completes asynchronously, and the shop finishing is the sign that it
            // has started the form.
            await("the form") { shop.isFinishing }
            // The form is built from the exact intent the shop started, so whatever extras the
            // shop passes reach it.
            val form = Robolectric.buildActivity(AddProfileKnowAbout::class.java, shadowOf(shop).nextStartedActivity).setup().get()
            click(form, R.id.male)
            form.findViewById<EditText>(R.id.name).setText(name)
            pickDate(form)
            pickPlace(form)
            pickTime(form)
            click(form, R.id.btn_confirm)
            assertEquals(AboutProfileActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun aNewProfileIsStoredAndSelected() {
        // One profile is already stored and selected, so the new one must be added beside it and
        // take over the selection, leaving two profiles in all.
        KundaliTestData.store(KundaliTestData.profile("Ravi", "male", 2, 1, 1988), selected = true)
        val activity = Robolectric.buildActivity(AddProfileActivity::class.java).setup().get()
        click(activity, R.id.female)
        activity.findViewById<EditText>(R.id.name).setText("Asha")
        pickDate(activity)
        // Time is picked before place here, the reverse of the other tests, which shows that the
        // form does not depend on the order of picks.
        pickTime(activity)
        pickPlace(activity)
        assertEquals("15/8/1990", activity.findViewById<android.widget.TextView>(R.id.edit_date).text.toString())

        click(activity, R.id.btn_confirm)

        assertTrue(activity.isFinishing)
        // Storing and selecting happen after the screen finishes, so the test waits for them.
        await("Asha stored and selected") { KundaliTestData.selected()?.name == "Asha" }
        val asha = KundaliTestData.selected()!!
        assertEquals(listOf("female", 15, 8, 1990, 6, 30, "Surat, Gujarat, India"),
            listOf(asha.gender, asha.day, asha.month, asha.year, asha.hour, asha.min, asha.geoname.formatted_address))
        assertEquals(2, KundaliTestData.all().size)
    }

    @Test
    fun eachMissingFieldIsRefusedWithItsMessage() {
        // Marks the report as paid so that the form can be filled without a purchase.
        PreferenceUtills.getInstance(null).setAboutProfilePayment(true)
        val intent = Intent().putExtra("target", 0)
        val activity = Robolectric.buildActivity(AddProfileKnowAbout::class.java, intent).setup().get()

        // Fields are refused in a fixed order: gender, name, date of birth, then place, and each
        // message appears only once the earlier fields are set.
        refusedWith(activity, R.string.select_gender)
        click(activity, R.id.male)
        refusedWith(activity, R.string.enter_name)
        activity.findViewById<EditText>(R.id.name).setText("Ravi")
        refusedWith(activity, R.string.select_dob)
        // Before a date is picked, tapping the place field starts nothing.
        click(activity, R.id.edit_birth_place)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        pickDate(activity)
        refusedWith(activity, R.string.select_place)
        pickPlace(activity)
        pickTime(activity)

        click(activity, R.id.btn_confirm)

        assertEquals(AboutProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Making the report uses up the payment, so the flag is false again afterwards.
        assertEquals(false, PreferenceUtills.getInstance(null).isAboutProfilePayment)
        await("Ravi stored") { KundaliTestData.selected()?.name == "Ravi" }
    }
}
