/*
 * Shows the astro details for a pair of profiles. onViewCreated calls loadAstroDetails, which
 * shows the loader, observes the view model's astro-details data and triggers the fetch. Every
 * value that arrives hides the loader and is bound to the layout.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchAstroDetails
import databinding.FragmentMatchAstroDetailsBinding as AstroDetailsBinding

/**
 * A simple [Fragment] subclass.
 * Use the [AstroDetailsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AstroDetailsFragment : BasematchProfileFragment() {

    private lateinit var binding: AstroDetailsBinding

    companion object {
        fun newInstance(
            male: Profile,
            female: Profile,
        ) =
            AstroDetailsFragment().apply {
                arguments = createArguments(
                    male,
                    female
                )
            }

        /**
         * details is nullable here, so a null value from the view model still hides the loader and
         * is passed to the binding as is.
         */
        private fun bindDetails(fragment: AstroDetailsFragment, details: MatchAstroDetails?) {
            with(fragment) {
                val loader = binding.loader
                hideLoader(loader)
                binding.setDetails(details)
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Only defers to the base onCreate, which reads both profiles from the arguments and starts
     * observing errors.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AstroDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAstroDetails()
    }

    /**
     * Must run after onCreateView because binding is set there; the fetch is skipped unless both
     * profiles were found in the arguments.
     */
    fun loadAstroDetails() {
        val loader = binding.loader
        showLoader(loader)
        viewModel.getMatchAstroDetails().observe(this) {
            bindDetails(this, it)
        }
        femaleProfile?.let { female ->
            maleProfile?.let { male ->
                viewModel.fetchAstroDetails(male, female)
            }
        }
    }
}
