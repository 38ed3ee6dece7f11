/*
 * Tests the dosha screen, whose ViewPager2 shows one report per page for the selected profile.
 * Each expected pair holds a view id and a regex for its page. (?s) lets . match across line
 * breaks in multi-line texts such as the factor bullets and the list of periods. A profile with
 * hour -1 must instead raise the fetch error toast.
 */
package com.bravalia.hindicalender.kundali.ui.horosocopedosha

import androidx.viewpager2.widget.ViewPager2
import com.bravalia.hindicalender.kundali.KundaliTestData
import com.bravalia.hindicalender.kundali.KundaliTestData.await
import com.bravalia.hindicalender.kundali.KundaliViews
import com.panchang.gujaraticalender.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testsupport.ServerRule

@RunWith(RobolectricTestRunner::class)
class HoroscopeDoshaActivityTest {
    @get:Rule
    val server = ServerRule()

    @Test
    fun eachDoshaPageShowsItsReport() {
        KundaliTestData.store(KundaliTestData.profile("Asha", "female", 15, 8, 1990), selected = true)
        val activity = Robolectric.buildActivity(HoroscopeDoshaActivity::class.java).setup().get()
        val expected = listOf(R.id.tv_one_line to Regex("Kala sarpa dosha .*"), R.id.tv_factors to Regex("(?s).*• Mars is in house \\d+ from the ascendant.*"),
            R.id.tv_conclusion to Regex("Pitra dosha is .*"), R.id.tv_status to Regex("Sadhesati is .*running now.*"),
            R.id.tv_periods to Regex("(?s)\\d+/\\d+/\\d{4} – \\d+/\\d+/\\d{4}: rising phase .*peak phase.*setting phase.*"))

        // The list index is the page number. Each page is made current, and the wait lasts until
        // the fragment tagged "f" + page exists and its text matches, because pageText gives ""
        // until then.
        expected.forEachIndexed { page, (id, text) ->
            activity.findViewById<ViewPager2>(R.id.view_pager).currentItem = page
            await("page $page") { KundaliViews.pageText(activity, page, id).matches(text) }
        }
    }

    @Test
    fun aFailedFetchShowsItsError() {
        KundaliTestData.store(KundaliTestData.profile("Asha", "female", 15, 8, 1990, hour = -1), selected = true)
        Robolectric.buildActivity(HoroscopeDoshaActivity::class.java).setup()

        await("the error") { ShadowToast.getTextOfLatestToast() == "Incomplete birth details" }
    }
}
