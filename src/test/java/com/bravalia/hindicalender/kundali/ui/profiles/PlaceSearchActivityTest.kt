/*
 * Tests the place search screen against the ServerRule server. A typed query lists the matching
 * places, and tapping one returns it with RESULT_OK as a Parcelable Candidate under "place". A
 * query that is cleared and typed again must search again. With no active network, the search
 * shows the no-network AlertDialog. Queries are set with submit false, so results must come from
 * typing alone.
 */
package com.bravalia.hindicalender.kundali.ui.profiles

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.kundali.KundaliTestData.await
import com.bravalia.hindicalender.kundali.KundaliViews
import com.bravalia.hindicalender.kundali.data.network.models.response.Candidate
import com.panchang.gujaraticalender.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import testsupport.ServerRule

@RunWith(RobolectricTestRunner::class)
class PlaceSearchActivityTest {
    @get:Rule
    val server = ServerRule()

    @Test
    fun aPlaceFoundIsReturnedWithItsTimeZone() {
        val activity = Robolectric.buildActivity(PlaceSearchActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)

        activity.findViewById<SearchView>(R.id.search_text).setQuery("lond", false)
        // The list must hold exactly one row, and that row's only text must be the place's
        // address.
        await("London found") { KundaliViews.rows(list).map { KundaliViews.texts(it) } == listOf(listOf("London, United Kingdom")) }
        KundaliViews.rows(list)[0].performClick()

        await("the place returned") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val place = shadowOf(activity).resultIntent.getParcelableExtra<Candidate>("place")!!
        // The returned Candidate carries the time zone as a string alongside the address.
        assertEquals(listOf("London, United Kingdom", "0.0"), listOf(place.formatted_address, place.timeZone))
    }

    @Test
    fun aQueryTypedAgainAfterClearingSearchesAgain() {
        val activity = Robolectric.buildActivity(PlaceSearchActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val search = activity.findViewById<SearchView>(R.id.search_text)
        search.setQuery("lond", false)
        await("London found") { KundaliViews.rows(list).size == 1 }
        // An empty query must empty the list, and the repeated query "lond" must not be skipped as
        // unchanged.
        search.setQuery("", false)
        await("the list cleared") { KundaliViews.rows(list).isEmpty() }

        search.setQuery("lond", false)
        await("London found again") { KundaliViews.rows(list).size == 1 }
    }

    @Test
    fun searchingOfflineShowsTheNoNetworkDialog() {
        val activity = Robolectric.buildActivity(PlaceSearchActivity::class.java).setup().get()
        // Setting the active network info to null makes ConnectivityManager report no connection
        // for the rest of the test.
        shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

        activity.findViewById<SearchView>(R.id.search_text).setQuery("surat", false)

        await("the dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The message is read from the platform's android.R.id.message view inside the
        // AlertDialog.
        assertEquals(activity.getString(R.string.no_net_des), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
