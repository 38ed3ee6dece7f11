/*
 * Shows the match percentage of two profiles. newInstance puts both profiles into the arguments.
 * Once the view exists, onViewCreated calls loadData, which shows the loader, observes
 * viewModel.matchPercentage and requests it through fetchMatchPercentage. Each emitted
 * MatchPercentage goes through bindPercentage, which hides the loader and binds the value.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchPercentage
import databinding.FragmentMatchPercentageBinding as MatchPercentageBinding

class MatchPercentageFragment: BasematchProfileFragment() {

    /**
     * Inflated in onCreateView; loadData relies on it, which is why loadData runs from
     * onViewCreated.
     */
    private lateinit var binding: MatchPercentageBinding

    companion object {
        fun newInstance(profile: Profile, partnerProfile: Profile): MatchPercentageFragment {
            val f = MatchPercentageFragment()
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

        binding = MatchPercentageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    fun loadData(){
        showLoader(binding.loader)
        // Registered before the fetch so the result reaches bindPercentage. The observer lives as
        // long as the fragment itself, not its view.
        viewModel.matchPercentage.observe(this) {percentage ->
            bindPercentage(percentage)
        }
        // Both profiles must be non-null for the request; otherwise the loader is left showing.
        maleProfile?.let { male ->
            femaleProfile?.let { female ->
                viewModel.fetchMatchPercentage(male, female)
            }
        }
    }

    private fun bindPercentage(percentage: MatchPercentage) {
        hideLoader(binding.loader)
        binding.percentage = percentage
        // Pushes the bound percentage into the views at once.
        binding.executePendingBindings()
    }
}
