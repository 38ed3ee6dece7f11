/*
 * Shows the partner report for two profiles. newInstance puts both profiles into the arguments
 * through getMatchingBundle. Once the view exists, onViewCreated calls loadData, which observes
 * viewModel.partnerDetails and calls loadPartnerDetails when both profiles are present. Each
 * PartnerDetails emitted is bound by bindPartnerDetails, which also hides the loader.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.models.response.PartnerDetails
import databinding.FragmentPartnerReportBinding as PartnerDetailsBinding

class PartnerDetailsFragment: BasematchProfileFragment() {

    /**
     * Created in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PartnerDetailsBinding

    companion object {
        fun newInstance(profile: Profile, partnerProfile: Profile): PartnerDetailsFragment {
            val f = PartnerDetailsFragment()
            f.arguments = getMatchingBundle(profile, partnerProfile)
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = PartnerDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadData runs here rather than in onCreate because it reads binding, which exists only
        // after onCreateView.
        loadData()
    }


    /**
     * Fetches the partner report of the two profiles; the loader stays up until it arrives.
     */
    fun loadData(){
        showLoader(binding.loader)
        // The observer is attached before the request, so the loaded report is delivered to
        // bindPartnerDetails; it follows the fragment's lifecycle, not the view's.
        viewModel.partnerDetails.observe(this){details ->
            bindPartnerDetails(details)
        }
        // If either profile is null, nothing is requested and the loader is never hidden.
        maleProfile?.let { male ->
            femaleProfile?.let { female ->
                viewModel.loadPartnerDetails(male, female)
            }
        }
    }

    private fun bindPartnerDetails(details: PartnerDetails) {
        hideLoader(binding.loader)
        binding.details = details
        // Applies the bound report to the views immediately.
        binding.executePendingBindings()
    }
}
