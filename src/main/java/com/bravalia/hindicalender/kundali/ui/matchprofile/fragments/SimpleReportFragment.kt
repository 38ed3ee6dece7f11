/*
 * Shows the simple match report for a male and a female profile. The view is inflated in
 * onCreateView, and onViewCreated then calls loadSimpleReport. That method shows the loader,
 * observes the view model's simple-report data and requests it with both profiles. Each report
 * hides the loader and is bound to the layout.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchSimpleReport
import databinding.FragmentSimpleReportBinding as SimpleReportBinding

/**
 * A simple [Fragment] subclass.
 * Use the [SimpleReportFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SimpleReportFragment : BasematchProfileFragment() {


    companion object {

        fun newInstance(
            male: Profile,
            female: Profile
        ) =
            SimpleReportFragment().apply {
                arguments = createArguments(
                    male,
                    female
                )
            }

        /**
         * Lives in the companion, so it receives the fragment; it can still read the fragment's
         * private binding.
         */
        private fun bindReport(
            fragment: SimpleReportFragment,
            report: MatchSimpleReport,
        ) {
            val loader = fragment.binding.loader
            fragment.hideLoader(loader)
            fragment.binding.setReport(report)
            // Applies the report to the views immediately.
            fragment.binding.executePendingBindings()
        }
    }

    /**
     * Set in onCreateView; loadSimpleReport reads it, so calling that earlier throws.
     */
    private lateinit var binding: SimpleReportBinding

    fun loadSimpleReport() {
        val loader = binding.loader
        showLoader(loader)
        viewModel.getMatchSimpleReport().observe(this) {
            bindReport(this, it)
        }
        // Without both profiles no request is made.
        maleProfile?.let { male ->
            femaleProfile?.let { female ->
                viewModel.fetchSimpleReport(male, female)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SimpleReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadSimpleReport()

    }
}
