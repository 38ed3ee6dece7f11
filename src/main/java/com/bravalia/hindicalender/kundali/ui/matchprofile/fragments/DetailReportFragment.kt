/*
 * Shows the detailed match report for two profiles. onCreateView inflates the binding, then
 * onViewCreated calls loadDetailReport. That method shows the loader, observes the view model's
 * detailed-report data and starts fetchDetailedReport. Each report that arrives hides the loader
 * and is bound to the layout under the report variable.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchDetailReport
import databinding.FragmentMatchReportBinding as DetailReportBinding

/**
 * A simple [Fragment] subclass.
 * Use the [DetailReportFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DetailReportFragment : BasematchProfileFragment() {


    private lateinit var binding: DetailReportBinding

    companion object {

        fun newInstance(
            male: Profile,
            female: Profile,
        ) =
            DetailReportFragment().apply {
                arguments = createArguments(
                    male,
                    female
                )
            }

        /**
         * Takes the fragment explicitly because it lives in the companion; executePendingBindings
         * makes the report show up at once.
         */
        private fun bindReport(fragment: DetailReportFragment, report: MatchDetailReport) {
            with(fragment) {
                val loader = binding.loader
                hideLoader(loader)
                binding.setReport(report)
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Profiles are read from the arguments by the base onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DetailReportBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadDetailReport()
    }

    /**
     * Uses binding, so it is only valid after onCreateView; the fetch is skipped when either
     * profile is null.
     */
    fun loadDetailReport() {
        val loader = binding.loader
        showLoader(loader)
        viewModel.getMatchDetailReport().observe(this) {
            bindReport(this, it)
        }
        maleProfile?.let { male ->
            femaleProfile?.let { female ->
                viewModel.fetchDetailedReport(male, female)
            }
        }
    }
}
