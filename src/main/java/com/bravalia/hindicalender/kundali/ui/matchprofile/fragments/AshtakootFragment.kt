/*
 * Shows the Ashtakoot result for a male and a female profile. The factory stores both profiles in
 * the arguments, and the base class reads them back in onCreate. onCreateView then inflates the
 * binding, and onViewCreated starts loading. Loading shows the loader, observes the view model's
 * Ashtakoot data and asks the view model to fetch it. Each delivered value hides the loader and is
 * bound to the layout.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.models.response.AshtakootDetails
import databinding.FragmentAshtaKootBinding as AshtakootBinding

/**
 * A simple [Fragment] subclass.
 * Use the [AshtakootFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AshtakootFragment : BasematchProfileFragment() {
    private var param1: String? = null
    private var param2: String? = null
    lateinit var binding: AshtakootBinding


    companion object {

        fun newInstance(
            male: Profile,
            female: Profile
        ) =
            AshtakootFragment().apply {
                arguments = createArguments(
                    male,
                    female
                )
            }

        /**
         * Forwards straight to bindDetails; the companion has no fragment instance, so the
         * fragment is passed in.
         */
        private fun observeDetails(fragment: AshtakootFragment, details: AshtakootDetails) {
            bindDetails(fragment, details)
        }

        private fun bindDetails(fragment: AshtakootFragment, details: AshtakootDetails) {
            val loader = fragment.binding.loader
            fragment.hideLoader(loader)
            fragment.binding.setDetails(details)
            // Pushes the new details into the views now instead of on the next frame.
            fragment.binding.executePendingBindings()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AshtakootBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAshtakoot()
    }

    /**
     * Reads binding, so it only works after onCreateView has run.
     */
    fun loadAshtakoot() {
        val loader = binding.loader
        showLoader(loader)
        viewModel.getAshtakootDetails().observe(this) {
            observeDetails(this, it)
        }
        // Nothing is fetched when either profile is null.
        femaleProfile?.let { female ->
            maleProfile?.let { male ->
                viewModel.fetchAshtakootDetails(male, female)
            }
        }
    }
}
