/*
 * Hub screen of the kundali feature. It shows the selected profile from its view model and routes
 * each button to a screen through onClick. The selected profile is reloaded in onResume, so
 * returning from adding or choosing a profile updates both the header and the check in onClick.
 * The report screens open only while a profile is selected.
 */
package com.bravalia.hindicalender.kundali.ui.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.res.ClickHandler
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.kundali.common.KundaliViewModelFactory
import com.bravalia.hindicalender.kundali.ui.KundaliBaseActivity
import com.bravalia.hindicalender.kundali.ui.KundaliViewModelProvider
import com.bravalia.hindicalender.kundali.ui.aboutprofile.AboutProfileActivity
import com.bravalia.hindicalender.kundali.ui.horosocopedosha.HoroscopeDoshaActivity
import com.bravalia.hindicalender.kundali.ui.matchprofile.MatchProfileActivity
import com.bravalia.hindicalender.kundali.ui.profiles.AddProfileActivity
import com.bravalia.hindicalender.kundali.ui.profiles.ProfileListingActivity
import com.bravalia.hindicalender.kundali.ui.suggestion.SuggestionActivity
import com.panchang.gujaraticalender.R
import databinding.ActivityKundaliBinding

/**
 * The kundali feature's entry: the selected profile, and the screens that read it. Reports need a
 * selected profile; without one the add-profile form opens.
 */
class KundaliDashBoardActivity : KundaliBaseActivity(), ClickHandler {
    /**
     * lateinit, because it is assigned in onCreate before the observer or onClick can use it.
     */
    private lateinit var binding: ActivityKundaliBinding

    private val viewModel by lazy {
        ViewModelProvider(this, KundaliViewModelFactory {
            KundaliViewModelProvider.provideKundaliDashBoardViewModel()
        })[KundaliDashBoardViewModel::class.java]
    }

    /**
     * Lets LocaleHelper supply the context before the activity uses it, so resources are resolved
     * through that context.
     */
    override fun attachBaseContext(newBase: android.content.Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_kundali)
        // The layout's buttons reach onClick through this handler.
        binding.clickHandler = this
        binding.toolbar.tvTitle.text = getString(R.string.lbl_kundali)
        binding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        viewModel.selectedProfile.observe(this) {
            binding.profile = it
            binding.executePendingBindings()
        }
    }

    /**
     * Reloaded on every resume instead of once in onCreate, so a profile added or chosen on
     * another screen shows up on return.
     */
    override fun onResume() {
        super.onResume()
        viewModel.provideSelctedProfile()
    }

    /**
     * Maps a button id to its screen. Ids not listed take the else branch, return, and do nothing.
     */
    override fun onClick(view: View) {
        val screen = when (view.id) {
            R.id.btn_profiles -> ProfileListingActivity::class.java
            R.id.btn_add_profile -> AddProfileActivity::class.java
            R.id.btn_about_profile -> AboutProfileActivity::class.java
            R.id.btn_suggestion -> SuggestionActivity::class.java
            R.id.btn_dosha -> HoroscopeDoshaActivity::class.java
            R.id.btn_match_making -> MatchProfileActivity::class.java
            else -> return
        }
        // Profile list, add profile and match making work without a selected profile, while the
        // other three need one. For example, tapping Suggestion with no profile selected shows a
        // toast and opens AddProfileActivity instead.
        if (screen != ProfileListingActivity::class.java && screen != AddProfileActivity::class.java
            && screen != MatchProfileActivity::class.java && viewModel.selectedProfile.value == null) {
            Toast.makeText(this, R.string.ad_profile_to_continue, Toast.LENGTH_LONG).show()
            // The add form replaces the requested screen, which is not opened afterwards.
            startActivity(Intent(this, AddProfileActivity::class.java))
            return
        }
        startActivity(Intent(this, screen))
    }
}
