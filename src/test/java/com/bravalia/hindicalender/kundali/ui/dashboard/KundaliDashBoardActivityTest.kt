/*
 * Tests the kundali dashboard. With a selected profile, it shows that profile's name and birth
 * time, and its buttons open the profile list and the about-profile screens. With no profile
 * stored, it shows tv_no_profile, and the suggestion button leads to the add-profile form along
 * with a toast. Robolectric records started activities instead of launching them, so the tests
 * check only the class each intent names.
 */
package com.bravalia.hindicalender.kundali.ui.dashboard

import android.view.View
import android.widget.TextView
import com.bravalia.hindicalender.kundali.KundaliTestData
import com.bravalia.hindicalender.kundali.KundaliTestData.await
import com.bravalia.hindicalender.kundali.ui.aboutprofile.AboutProfileActivity
import com.bravalia.hindicalender.kundali.ui.profiles.AddProfileActivity
import com.bravalia.hindicalender.kundali.ui.profiles.ProfileListingActivity
import com.panchang.gujaraticalender.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class KundaliDashBoardActivityTest {
    private fun next(activity: android.app.Activity, button: Int): String {
        activity.findViewById<View>(button).performClick()
        // nextStartedActivity removes the intent from the recorded queue, so each call reads the
        // activity started by this click. component!! requires the intent to be explicit.
        return shadowOf(activity).nextStartedActivity.component!!.className
    }

    @Test
    fun showsTheSelectedProfileAndOpensItsScreens() {
        KundaliTestData.store(KundaliTestData.profile("Ravi", "male", 2, 1, 1988))
        // Ravi is stored unselected first, so the dashboard must pick Asha by her selected flag
        // and not by storage order.
        KundaliTestData.store(KundaliTestData.profile("Asha", "female", 15, 8, 1990), selected = true)
        val activity = Robolectric.buildActivity(KundaliDashBoardActivity::class.java).setup().get()
        val name = activity.findViewById<TextView>(R.id.tv_profile_name)

        await("Asha shown") { name.text.toString() == "Asha" }
        // The 6:30 comes from profile()'s default hour and minute.
        assertEquals("15/8/1990 6:30", activity.findViewById<TextView>(R.id.tv_profile_birth).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_no_profile).visibility)
        assertEquals(ProfileListingActivity::class.java.name, next(activity, R.id.btn_profiles))
        assertEquals(AboutProfileActivity::class.java.name, next(activity, R.id.btn_about_profile))
    }

    @Test
    fun reportsWithoutAProfileAskForOne() {
        val activity = Robolectric.buildActivity(KundaliDashBoardActivity::class.java).setup().get()
        await("no profile") { activity.findViewById<View>(R.id.tv_no_profile).visibility == View.VISIBLE }

        assertEquals(AddProfileActivity::class.java.name, next(activity, R.id.btn_suggestion))
        assertEquals(activity.getString(R.string.ad_profile_to_continue), ShadowToast.getTextOfLatestToast())
    }
}
