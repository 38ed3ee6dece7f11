/*
 * Shows a tabbed pager for a pair of profiles, one male and one female, passed in through the
 * fragment arguments. onCreate reads both profiles from the arguments bundle, and onCreateView
 * inflates the binding. onViewCreated then builds a DoshaPagerAdapter that holds both profiles and
 * tab titles from a string array, and links the TabLayout to the ViewPager. The lifecycle order is
 * what sets the profiles and the binding before setupViewPager reads them.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile

import adapters.DoshaPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.panchang.gujaraticalender.R
import databinding.FragmentMatchProfileBinding as MatchProfileBinding
import adapters.PageChangeCallback

class MatchProfileFragment : Fragment() {
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MatchProfileBinding
    /**
     * Stays null when the fragment has no arguments or lacks the key, and is handed to the adapter
     * as is.
     */
    private var maleProfile: Profile? = null
    private var femaleProfile: Profile? = null
    private lateinit var mAdapter: DoshaPagerAdapter


    private fun setupViewPager() {
        // Throws ClassCastException if the host is not an AppCompatActivity, and also when
        // detached, because a null activity cannot be cast to a non-null type.
        val activity = activity as AppCompatActivity
        mAdapter = DoshaPagerAdapter(activity)
        val titles = resources.getStringArray(R.array.matchprofilesFragment)
        mAdapter.setProfiles(maleProfile, femaleProfile)
        mAdapter.setTitles(titles.toList())
        binding.viewPager.adapter = mAdapter
        // Keeps one page on each side of the current page alive.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.registerOnPageChangeCallback(PageChangeCallback())

        // attach() creates one tab per adapter item and calls this lambda for each position.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            // Set TabView details
            setTabTitle(titles, tab, position)
        }.attach()
    }


    /**
     * position must be a valid index into titles, so the array needs an entry for every page the
     * adapter shows.
     */
    private fun setTabTitle(titles: Array<String>, tab: TabLayout.Tab, position: Int) {
        tab.text = titles[position]
    }



    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment MatchProfileFragment.
         */
        fun newInstance(male: Profile, female: Profile) =
            MatchProfileFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones read in onCreate.
                    putParcelable("param1", male)
                    putParcelable("param2", female)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            maleProfile = it.getParcelable("param1")
            femaleProfile  = it.getParcelable("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = MatchProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreate and onCreateView, so the profiles and the binding are ready.
        setupViewPager()
    }
}
