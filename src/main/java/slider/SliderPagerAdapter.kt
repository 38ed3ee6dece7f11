/*
 * Feeds a pager three fragments, each showing one string resource centred in a plain TextView.
 */
package slider

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.panchang.gujaraticalender.R

/** The login screen's slides: what the social features offer, one line each. */
class SliderPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The order here is the page order, and adding an id adds a page, because getCount follows the
     * array.
     */
    private val slides = intArrayOf(R.string.slide_one, R.string.slide_two, R.string.slide_three)

    override fun getCount(): Int = slides.size

    override fun getItem(position: Int): Fragment =
        SlideFragment().apply { arguments = Bundle().apply { putInt("text", slides[position]) } }

    class SlideFragment : Fragment() {
        /**
         * A text size of 18 is in sp, since setting textSize calls the one-float setTextSize.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(requireContext()).apply {
                setText(requireArguments().getInt("text"))
                gravity = Gravity.CENTER
                textSize = 18f
            }
    }
}
