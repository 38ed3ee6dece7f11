/*
 * Checks one tap on the rashi list screen under Robolectric. setup() drives the activity to the
 * resumed state, and then the kark_layout view is clicked. That click must store the value 3 in
 * userZodaicSign and turn on IsHoroNatification. The activity must then finish with RESULT_OK.
 */
package com.bravalia.hindicalender.horoscope

import android.app.Activity
import android.view.View
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.panchang.gujaraticalender.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RashiListActivityTest {
    @Test
    fun aPickedRashiIsStored() {
        val activity = Robolectric.buildActivity(RashiListActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.kark_layout).performClick()

        val prefs = PreferenceUtills.getInstance(activity)
        assertEquals(3, prefs.userZodaicSign)
        assertTrue(prefs.IsHoroNatification())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
