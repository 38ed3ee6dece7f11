/*
 * Shows a screen of tabbed dosha pages under a header whose title and back arrow are set up here.
 * onCreate inflates the binding, then setupViewPager builds the pager from a string array, links
 * each tab to a page, and sets the title and back button. All of these steps read the binding, so
 * it must exist first.
 */
package com.bravalia.hindicalender.kundali.ui.horosocopedosha

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.kundali.common.KundaliViewModelFactory
import com.bravalia.hindicalender.kundali.ui.KundaliBaseActivity
import com.bravalia.hindicalender.kundali.ui.KundaliViewModelProvider
import com.bravalia.hindicalender.kundali.ui.matchprofile.ChooseProfilesFragment
import com.panchang.gujaraticalender.R
import adapters.DoshaPagerAdapter
import databinding.ActivityHoroscopeDoshaBinding
import adapters.PageChangeCallback

class HoroscopeDoshaActivity : KundaliBaseActivity() {
    private lateinit var binding: ActivityHoroscopeDoshaBinding
    private lateinit var adapter: DoshaPagerAdapter
    /**
     * Built on first read only. ViewModelProvider keeps the instance across configuration changes,
     * so the factory lambda runs only when no stored instance exists yet.
     */
    private val viewModel: HoroscopeDoshaViewModel by lazy {
        ViewModelProvider(
            this,
            KundaliViewModelFactory {
                KundaliViewModelProvider.provideHoroscopeDoshaViewModel()
            }
        ).get(HoroscopeDoshaViewModel::class.java)
    }

    private fun setupBackButton() {
        binding.headerInclude.ivBack.setOnClickListener {
            onBackButtonClicked(this, it)
        }
    }

    private fun onBackButtonClicked(activity: HoroscopeDoshaActivity, view: View?) {
        activity.onBackPressed()
    }


    private fun setupViewPager() {
        adapter = DoshaPagerAdapter(this)
        // The same array both fills the adapter and supplies tab texts, so tab position N shows
        // entry N of the array.
        val tabTitles = resources.getStringArray(R.array.doshafragments)
        adapter.setFragments(tabTitles.asList())
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(PageChangeCallback())
        // attach() is called after the adapter is set, so the mediator can create one tab per page
        // right away.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            configureTab(
                tabTitles,
                tab,
                position
            )
        }.attach()
        setupTitle()
        setupBackButton()
    }

    private fun configureTab(tabTitles: Array<String>, tab: TabLayout.Tab, position: Int) {
        tab.text = tabTitles[position]
    }


    private fun setupTitle() {
        binding.headerInclude.tvTitle.text = resources.getString(R.string.kalasarpa_dosha)
        // Set up a listener to change the title when ChooseProfilesFragment is displayed
        supportFragmentManager.addOnBackStackChangedListener {
            updateTitleForProfileFragment(this)
        }
    }

    /**
     * The title becomes the match-profile string only when the fragment in lyt_match_profile is a
     * ChooseProfilesFragment. In any other case it keeps its current text.
     */
    private fun updateTitleForProfileFragment(activity: HoroscopeDoshaActivity) {
        val fm = activity.supportFragmentManager
        val fragment = fm.findFragmentById(R.id.lyt_match_profile)
        if (fragment is ChooseProfilesFragment) {
            activity.binding.headerInclude.tvTitle.text =
                activity.resources.getString(R.string.match_profile)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupViewPager, because reading the lateinit binding earlier throws
        // UninitializedPropertyAccessException.
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_horoscope_dosha)
        setupViewPager()

        LocaleHelper.onAttach(this)
    }

    override fun onResume() {
        super.onResume()
    }



}
