/*
 * Tests the match screen. It takes a male and a female profile, remembers the pair in
 * PreferenceUtills and then shows result pages in a ViewPager2. Two profiles are stored before
 * each test. pick() chooses one of them through the profile dialog, while some tests call
 * onMatchProfilesSelected directly to reach the results without the dialogs. Result pages are
 * found by their "f" + position tag across the top-level and child fragment managers.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.arch.core.internal.SafeIterableMap
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.kundali.KundaliTestData
import com.bravalia.hindicalender.kundali.KundaliTestData.await
import com.bravalia.hindicalender.kundali.KundaliViews
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.ui.matchprofile.fragments.AshtakootFragment
import com.panchang.gujaraticalender.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.ServerRule

@RunWith(RobolectricTestRunner::class)
class MatchProfileActivityTest {
    @get:Rule
    val server = ServerRule()
    /**
     * Set in store() with the ids from upsert, so assertions can compare them with the ids held in
     * the preferences.
     */
    private lateinit var ravi: Profile
    private lateinit var asha: Profile

    @Before
    fun store() {
        ravi = KundaliTestData.store(KundaliTestData.profile("Ravi", "male", 2, 1, 1988))
        asha = KundaliTestData.store(KundaliTestData.profile("Asha", "female", 15, 8, 1990))
    }

    private fun start() = Robolectric.buildActivity(MatchProfileActivity::class.java).setup().get()

    private fun pick(activity: MatchProfileActivity, button: Int, name: String) {
        activity.findViewById<View>(button).performClick()
        // Idling the main looper runs the pending fragment transaction, so the dialog tagged
        // "profile" exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("profile") as DialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Both stored profiles must be bound as rows before one is chosen by its first text.
        await("the profiles") { KundaliViews.rows(list).size == 2 }
        KundaliViews.rows(list).first { KundaliViews.texts(it)[0] == name }.performClick()
    }

    /**
     * The result pager's pages may sit in a child fragment manager. Each top-level fragment
     * therefore contributes its children and itself, and a missing page or view yields "".
     */
    private fun pageText(activity: MatchProfileActivity, page: Int, id: Int): String =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .firstOrNull { it.tag == "f$page" }?.view?.findViewById<TextView>(id)?.text?.toString() ?: ""

    @Test
    fun twoChosenProfilesStartTheMatch() {
        val activity = start()
        pick(activity, R.id.btn_male, "Ravi")
        pick(activity, R.id.btn_female, "Asha")
        assertEquals("Ravi", activity.findViewById<Button>(R.id.btn_male).text.toString())
        // Both ids must already be in the preferences once the profiles are chosen, before the
        // match starts.
        assertEquals(listOf(ravi.id, asha.id), PreferenceUtills.getInstance(activity).let { listOf(it.maleProfileId, it.fealeProfileId) })

        activity.findViewById<View>(R.id.start_match).performClick()

        // Page 0 starts with Ravi's birth details, and the 6:30 comes from profile()'s default
        // time.
        await("the birth details") { pageText(activity, 0, R.id.tv_male).startsWith("Ravi: 2/1/1988 6:30") }
        assertTrue(pageText(activity, 0, R.id.tv_female_sun).matches(Regex("Sunrise: \\d\\d:\\d\\d, sunset \\d\\d:\\d\\d, ayanamsha 2\\d\\.\\d\\d")))
    }

    @Test
    fun startingWithoutBothProfilesIsRefused() {
        val activity = start()
        pick(activity, R.id.btn_male, "Ravi")

        activity.findViewById<View>(R.id.start_match).performClick()

        assertEquals(activity.getString(R.string.lbl_select_profile), ShadowToast.getTextOfLatestToast())
        // lyt_match_profile still holding ChooseProfilesFragment shows that the screen did not
        // move on to the results.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.lyt_match_profile) is ChooseProfilesFragment)
    }

    @Test
    fun theLastChosenPairIsRestored() {
        // The pair is written to the preferences before the activity starts, so the screen must
        // restore both buttons from the stored ids.
        PreferenceUtills.getInstance(null).apply { setMaleProfileId(ravi.id); setFemaleProfileId(asha.id) }
        val activity = start()

        await("the pair") { activity.findViewById<Button>(R.id.btn_female).text.toString() == "Asha" }
        assertEquals("Ravi", activity.findViewById<Button>(R.id.btn_male).text.toString())
    }

    @Test
    fun eachResultPageShowsItsData() {
        val activity = start()
        activity.onMatchProfilesSelected(ravi, asha)
        shadowOf(Looper.getMainLooper()).idle()
        // Index i of this list is pager page i. Ids such as tv_male, tv_report and tv_koots recur,
        // and pageText keeps each lookup inside its own page's fragment.
        val expected = listOf(
            R.id.tv_male_sun to Regex("Sunrise: .*"), R.id.tv_male to Regex("(?s)Ascendant: .*Nakshatra: .*Nadi: .*"),
            R.id.tv_points to Regex("Points: \\d+\\.\\d+ / 36\\.0"), R.id.tv_koots to Regex("(?s)Dina: .*Vedha: .*"),
            R.id.tv_percentage to Regex("\\d+%"), R.id.tv_female to Regex("Asha: .*anglik.*"),
            R.id.tv_conclusion to Regex(".* match .*"), R.id.tv_report to Regex(".*(vedha|obstruct).*"),
            R.id.tv_total to Regex("Ravi: \\d+\\.\\d+"), R.id.tv_male to Regex("Ravi: moon in .*"),
            R.id.tv_report to Regex("(?s).*of 36.*"), R.id.tv_koots to Regex("(?s)Varna: .*Nadi: .*")
        )
        expected.forEachIndexed { page, (id, text) ->
            activity.findViewById<ViewPager2>(R.id.view_pager).currentItem = page
            await("page $page") { pageText(activity, page, id).matches(text) }
        }
        // Page 12 follows the twelve checked pages and is matched by its label anywhere in the
        // window.
        activity.findViewById<ViewPager2>(R.id.view_pager).currentItem = 12
        await("the custom match page") { KundaliViews.texts(activity).contains(activity.getString(R.string.lbl_custom_match)) }
    }

    @Test
    fun theAshtakootPageObservesItsDetailsOnce() {
        val activity = start()
        activity.onMatchProfilesSelected(ravi, asha)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<ViewPager2>(R.id.view_pager).currentItem = 2
        await("the points") { pageText(activity, 2, R.id.tv_points).startsWith("Points") }
        val page = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }.first { it is AshtakootFragment } as AshtakootFragment
        // LiveData keeps its observers in the private field mObservers, which is read by
        // reflection. Exactly one entry means the Ashtakoot page registered a single observer on
        // ashtakootDetails.
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
        assertEquals(1, (observers.get(page.viewModel.ashtakootDetails) as SafeIterableMap<*, *>).size())
    }

    @Test
    fun aFailedFetchShowsItsError() {
        val activity = start()
        // Raj is stored here with hour -1 and paired with Asha, so the failing profile goes
        // straight to the fetch.
        activity.onMatchProfilesSelected(KundaliTestData.store(KundaliTestData.profile("Raj", "male", 20, 11, 1992, hour = -1)), asha)

        await("the error") { ShadowToast.getTextOfLatestToast() == "Incomplete birth details" }
    }
}
