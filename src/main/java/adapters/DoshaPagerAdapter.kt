package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bravalia.hindicalender.kundali.ui.suggestion.SuggestionFragment

/**
 * The kundali tab pages, one per title: the suggestion pages (setItems).
 */
class DoshaPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private var titles: List<String> = emptyList()

    /** The suggestion pages: gem, puja, rudraksha and sadhesati remedies. */
    fun setItems(items: List<String>) {
        titles = items
    }

    override fun getItemCount() = titles.size

    override fun createFragment(position: Int): Fragment = SuggestionFragment.newInstance(position)
}
