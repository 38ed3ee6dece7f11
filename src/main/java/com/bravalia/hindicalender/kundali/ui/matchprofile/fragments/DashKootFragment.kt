/*
 * Shows the Dashkoot match result for a male and a female profile. Loading starts in
 * onViewCreated: the loader is shown, the view model's Dashkoot data is observed, and the fetch is
 * requested with both profiles. Each arriving value hides the loader and is bound to the layout.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchDashKootDetails
import databinding.FragmentMatchDashKootBinding as DashKootBinding

/**
 * A simple [Fragment] subclass.
 * Use the [DashKootFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DashKootFragment : BasematchProfileFragment() {


    private lateinit var binding: DashKootBinding

    companion object {

        fun newInstance(
            male: Profile,
            female: Profile
        ) =
            DashKootFragment().apply {
                arguments = createArguments(
                    male,
                    female
                )
            }

        /**
         * Static helper in the companion, so the target fragment is passed in;
         * executePendingBindings applies the new details right away.
         */
        private fun bindDetails(fragment: DashKootFragment, details: MatchDashKootDetails) {
            with(fragment) {
                val loader = binding.loader
                hideLoader(loader)
                binding.setDetails(details)
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Leaves argument parsing and error observing to the base onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DashKootBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadDashKoot()
    }

    fun loadDashKoot() {
        val loader = binding.loader
        showLoader(loader)
        viewModel.getMatchDashKootDetails().observe(this) {
            bindDetails(this, it)
        }
        // Checks male first, then female; both must be non-null before fetchDashKootDetails is
        // called, otherwise no request is made.
        maleProfile?.let { male ->
            femaleProfile?.let { female ->
                viewModel.fetchDashKootDetails(male, female)
            }
        }
    }
}
