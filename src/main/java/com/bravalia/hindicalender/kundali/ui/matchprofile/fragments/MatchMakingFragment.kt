/*
 * Shows the match-making report for two profiles. newInstance stores both profiles in the
 * arguments. After the view is inflated, onViewCreated calls loadData, which shows the loader,
 * observes viewModel.matchMakingDetails and triggers fetchMatchMaking. Each emitted
 * MatchMakingDetails is handed to bindDetails, which hides the loader and binds only the details,
 * not the profiles.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchMakingDetails
import databinding.FragmentMatchMakingBinding as MatchMakingBinding

class MatchMakingFragment:BasematchProfileFragment() {

    companion object {
        fun newInstance(profile: Profile,partnerProfile: Profile): MatchMakingFragment {
            val f = MatchMakingFragment()
            f.arguments = getMatchingBundle(profile, partnerProfile)
            return f
        }
    }
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MatchMakingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = MatchMakingBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    fun loadData(){
        showLoader(binding.loader)
        viewModel.matchMakingDetails.observe(this) {details ->
            bindDetails(details)
        }
        // If either profile is null, no fetch is made and this fragment never hides the loader.
        maleProfile?.let { male ->
            femaleProfile?.let { female ->
                viewModel.fetchMatchMaking(male, female)
            }
        }
    }

    private fun bindDetails(details: MatchMakingDetails) {
        hideLoader(binding.loader)
        binding.details = details
        // Forces the layout to reflect the details immediately rather than on the next frame.
        binding.executePendingBindings()
    }
}
