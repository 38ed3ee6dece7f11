/*
 * Tests the about-profile screen for the selected profile against the server started by
 * ServerRule. The first test waits for the numbers table and the ascendant report. It then stops
 * the server, opens the screen again and expects the same values. The second test stores a profile
 * with hour -1 and expects the fetch error as a toast.
 */
package com.bravalia.hindicalender.kundali.ui.aboutprofile

import android.widget.TextView
import com.bravalia.hindicalender.kundali.KundaliTestData
import com.bravalia.hindicalender.kundali.KundaliTestData.await
import com.panchang.gujaraticalender.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testsupport.ServerRule

@RunWith(RobolectricTestRunner::class)
class AboutProfileActivityTest {
    @get:Rule
    val server = ServerRule()

    private fun start() = Robolectric.buildActivity(AboutProfileActivity::class.java).setup().get()

    private fun text(activity: AboutProfileActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheAscendantReportAndNumeroTableThenKeepsThem() {
        KundaliTestData.store(KundaliTestData.profile("Asha", "female", 15, 8, 1990), selected = true)
        var activity = start()

        await("the numero table") { text(activity, R.id.tv_radical) == "Radical number: 6 (Venus)" }
        assertEquals("Destiny number: 6", text(activity, R.id.tv_destiny))
        assertEquals("Name number: 1", text(activity, R.id.tv_name_number))
        await("the ascendant") { text(activity, R.id.tv_ascendant).startsWith("Ascendant: ") }
        assertTrue(text(activity, R.id.tv_report).contains("Asha is "))

        // With the server stopped, the second screen can no longer fetch, so the values it shows
        // must come from what the first run kept.
        server.server.stop()
        activity = start()
        await("the stored reports") { text(activity, R.id.tv_radical) == "Radical number: 6 (Venus)" && text(activity, R.id.tv_lord).startsWith("Lord: ") }
    }

    @Test
    fun aRefusedFetchShowsTheServersMessage() {
        // hour = -1 is the only change from the working profile, so this value alone has to turn
        // the fetch into the error.
        KundaliTestData.store(KundaliTestData.profile("Asha", "female", 15, 8, 1990, hour = -1), selected = true)
        start()

        await("the error") { ShadowToast.getTextOfLatestToast() == "Incomplete birth details" }
    }
}
