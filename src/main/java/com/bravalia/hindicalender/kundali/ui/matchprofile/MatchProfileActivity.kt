/*
 * Hosts the profile-matching flow in the container lyt_match_profile. The flow starts with
 * ChooseProfilesFragment and, when that fragment reports two profiles through
 * MatchProfileListener, swaps in MatchProfileFragment. On that swap, this activity's own
 * MatchProfileViewModel is asked to fetch both birth details. The toolbar title starts as the
 * match-profile string and is reset by a back-stack listener whenever the chooser is in the
 * container.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.kundali.common.KundaliViewModelFactory
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.ui.KundaliBaseActivity
import com.bravalia.hindicalender.kundali.ui.KundaliViewModelProvider
import com.panchang.gujaraticalender.R
import databinding.ActivityMatchProfileBinding

class MatchProfileActivity : KundaliBaseActivity(), MatchProfileListener {
    private lateinit var binding: ActivityMatchProfileBinding

    private val viewModel: MatchProfileViewModel by lazy {
        ViewModelProvider(this, KundaliViewModelFactory{KundaliViewModelProvider.provideMatchProfileViewModel()}).get(
            MatchProfileViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the toolbar setup below, because both setup methods read
        // binding.toolbar.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_match_profile)
        setupToolbar()
        setupBackButton()
        // Runs on every onCreate, so replace puts a fresh chooser in the container even when the
        // activity is recreated.
        addChooseProfilesFragment()

        LocaleHelper.onAttach(this)
    }

    override fun onResume() {
        super.onResume()
    }

    private fun setupBackButton() {
        binding.toolbar.ivBack.setOnClickListener { v ->
            onBackClicked(
                v
            )
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun addChooseProfilesFragment(){
        val ft = supportFragmentManager.beginTransaction()

        // newInstance(true) stores the isSelection flag in the chooser's arguments.
        ft.replace(R.id.lyt_match_profile,
            ChooseProfilesFragment.newInstance(true));

        ft.commit()
    }

    private fun setupToolbar() {
        binding.toolbar.tvTitle.text = resources.getString(R.string.match_profile)
        // The listener only runs when the fragment back stack changes, not on each replace.
        supportFragmentManager.addOnBackStackChangedListener {
            updateToolbarTitle()
        }
    }

    private fun updateToolbarTitle(){
        // The title is reset only when the container holds the chooser; any other fragment leaves
        // the current title as it is.
        val fragment = supportFragmentManager.findFragmentById(R.id.lyt_match_profile)
        if (fragment is ChooseProfilesFragment){
            binding.toolbar.tvTitle.text = resources.getString(R.string.match_profile)
        }

    }

    override fun onMatchProfilesSelected(maleProfile: Profile, femaleProfile: Profile) {
        // The birth-details fetch is started before the result fragment is put in place.
        viewModel.fetchBirthDetails(maleProfile, femaleProfile)

        val ft = supportFragmentManager.beginTransaction()

        // Both profiles go straight into the new fragment through its factory method, in the same
        // male-then-female order.
        ft.replace(R.id.lyt_match_profile,
            MatchProfileFragment.newInstance(maleProfile, femaleProfile));

        ft.commit()
    }
}
