/*
 * Tests the suggestion screen for the selected profile Asha. Its ViewPager2 has four pages, and
 * each is checked for a piece of expected text in one view. The pairs are indexed by page.
 * pageText returns "" until a page's fragment exists, so the loop waits for every page to be
 * created and filled.
 */
package com.bravalia.hindicalender.kundali.ui.suggestion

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
import testsupport.ServerRule

@RunWith(RobolectricTestRunner::class)
class SuggestionActivityTest {
    @get:Rule
    val server = ServerRule()

    @Test
    fun eachSuggestionPageShowsItsSuggestion() {
        KundaliTestData.store(KundaliTestData.profile("Asha", "female", 15, 8, 1990), selected = true)
        val activity = Robolectric.buildActivity(SuggestionActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        val expected = listOf(R.id.tv_life to "Life stone: ", R.id.tv_summary to " suggested for Asha.",
            R.id.tv_name to " Mukhi Rudraksha", R.id.tv_what to "Sadhesati is the seven and a half years")

        expected.forEachIndexed { page, (id, part) ->
            pager.currentItem = page
            await("page $page") { KundaliViews.pageText(activity, page, id).contains(part) }
        }
    }
}
