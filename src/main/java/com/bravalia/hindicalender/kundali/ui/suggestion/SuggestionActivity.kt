/*
 * Shows the suggestion pages in a ViewPager with a tab row above it. The aboutRashi string array
 * gives the tab titles and also sets how many pages DoshaPagerAdapter holds and in what order.
 */
package com.bravalia.hindicalender.kundali.ui.suggestion

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import adapters.DoshaPagerAdapter
import com.bravalia.hindicalender.kundali.ui.KundaliBaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.panchang.gujaraticalender.R
import databinding.ActivitySuggestionBinding

/** The selected profile's gem, puja, rudraksha and sadhesati suggestions, one tab each. */
class SuggestionActivity : KundaliBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivitySuggestionBinding = DataBindingUtil.setContentView(this, R.layout.activity_suggestion)
        val tabs = resources.getStringArray(R.array.aboutRashi)
        binding.viewPager.adapter = DoshaPagerAdapter(this).apply { setItems(tabs.asList()) }
        // Tab labels come from the same array as the adapter's items, so each tab matches its page
        // by position. attach links the tab row to the pager.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.text = tabs[position] }.attach()
        binding.toolbar.tvTitle.text = getString(R.string.lbl_suggestions)
        binding.toolbar.ivBack.setOnClickListener { onBackPressed() }
    }
}
