/*
 * Backs a ViewPager2 whose page count is the current title list and whose pages come from the
 * factory the last of setFragments, setTitles or setItems installed; each of these replaces both
 * the titles and the factory. setProfiles only stores the two profiles, and the match factory
 * reads them when a page is created, so profiles set at any time before creation reach the pages.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.ui.horosocopedosha.fragments.DoshaFragment
import com.bravalia.hindicalender.kundali.ui.horosocopedosha.fragments.SadhesatiLifeDetails
import com.bravalia.hindicalender.kundali.ui.matchprofile.fragments.*
import com.bravalia.hindicalender.kundali.ui.suggestion.SuggestionFragment

/**
 * The kundali tab pages, one per title: the dosha pages (setFragments), the match result pages of
 * two profiles (setProfiles, setTitles) or the suggestion pages (setItems).
 */
class DoshaPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private var titles: List<String> = emptyList()
    /**
     * Until a setter replaces it, pages are suggestion fragments, each given its position.
     */
    private var pages: (Int) -> Fragment = { SuggestionFragment.newInstance(it) }
    private var male: Profile? = null
    private var female: Profile? = null

    /** The dosha pages: kala sarpa, mangalik, pitra, sadhesati now and over the lifetime. */
    fun setFragments(items: List<String>) {
        titles = items
        // Positions 0 to 3 are DoshaFragment pages given their index; position 4 and above is the
        // lifetime sadhesati page.
        pages = { if (it < 4) DoshaFragment.newInstance(it) else SadhesatiLifeDetails.newInstance() }
    }

    fun setProfiles(male: Profile?, female: Profile?) {
        this.male = male
        this.female = female
    }

    /** The match result pages of the two profiles, in the order of R.array.matchprofilesFragment. */
    fun setTitles(items: List<String>) {
        titles = items
        // A profile still null when a page is created is replaced by an empty Profile().
        pages = { matchPage(it, male ?: Profile(), female ?: Profile()) }
    }

    /** The suggestion pages: gem, puja, rudraksha and sadhesati remedies. */
    fun setItems(items: List<String>) {
        titles = items
        pages = { SuggestionFragment.newInstance(it) }
    }

    /**
     * Positions 0 to 11 map to fixed match pages; 12 and above fall through to the custom match
     * page.
     */
    private fun matchPage(position: Int, m: Profile, f: Profile): Fragment = when (position) {
        0 -> BirthDetailsFragment.newInstance(m, f)
        1 -> AstroDetailsFragment.newInstance(m, f)
        2 -> AshtakootFragment.newInstance(m, f)
        3 -> DashKootFragment.newInstance(m, f)
        4 -> MatchPercentageFragment.newInstance(m, f)
        5 -> MangalikFragment.newInstance(m, f)
        6 -> MatchMakingFragment.newInstance(m, f)
        7 -> ObstructionFragment.newInstance(m, f)
        8 -> PapaSamyamFragment.newInstance(m, f)
        9 -> PartnerDetailsFragment.newInstance(m, f)
        10 -> SimpleReportFragment.newInstance(m, f)
        11 -> DetailReportFragment.newInstance(m, f)
        else -> CustomMatchFragment.newInstance(m, f)
    }

    override fun getItemCount() = titles.size

    override fun createFragment(position: Int): Fragment = pages(position)
}
