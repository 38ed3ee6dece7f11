/*
 * Shared base for the match-profile pages. createArguments packs the male and female profiles
 * under two fixed keys. onCreate unpacks them into maleProfile and femaleProfile and observes the
 * view model's errors, sending each one to handleError. Subclasses rely on this onCreate running
 * first, because their load methods read the two profiles and viewModel.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bravalia.hindicalender.kundali.common.KundaliViewModelFactory
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.ui.BaseFragment
import com.bravalia.hindicalender.kundali.ui.KundaliViewModelProvider
import com.bravalia.hindicalender.kundali.ui.matchprofile.MatchProfileViewModel
import com.panchang.gujaraticalender.R

/**
 * Base for the match-profile pages: holds the two profiles passed as arguments
 * and the shared [MatchProfileViewModel].
 */
abstract class BasematchProfileFragment : BaseFragment() {


    companion object {

        /**
         * The keys must match the ones read in onCreate: male under param1, female under param2.
         */
        fun createArguments(
            male: Profile,
            female: Profile
        ) =
            Bundle().apply {
                putParcelable("param1", male)
                putParcelable("param2", female)
            }

        /**
         * Takes the fragment as a parameter because the companion has no instance of its own.
         */
        private fun showError(
            fragment: BasematchProfileFragment,
            errorModel: ErrorModel,
        ) {
            with(fragment) {
                handleError(errorModel)
            }
        }

    }


    /**
     * Scoped to this fragment as its ViewModelStoreOwner, so each page gets its own
     * MatchProfileViewModel. It is created on first access, which is the error observer in
     * onCreate.
     */
    val viewModel: MatchProfileViewModel by lazy {
        val factory = KundaliViewModelFactory {
            KundaliViewModelProvider.provideMatchProfileViewModel()
        }
        return@lazy ViewModelProvider(this, factory).get(MatchProfileViewModel::class.java)
    }
    var maleProfile: Profile? = null
    var femaleProfile: Profile? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments both profiles stay null.
        arguments?.let {
            maleProfile = it.getParcelable("param1")
            femaleProfile = it.getParcelable("param2")
        }
        with(viewModel) {
            getError().observe(this@BasematchProfileFragment) {
                BasematchProfileFragment.showError(this@BasematchProfileFragment, it)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_basematch_profile, container, false)
    }


}
