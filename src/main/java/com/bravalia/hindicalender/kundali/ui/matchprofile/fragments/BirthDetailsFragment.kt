/*
 * Shows the birth details of two matched profiles. After the view is created, loadBirthDetails
 * shows the loader, observes the view model's birth-details data and requests it for the male and
 * female profile. Each result hides the loader and is bound together with both profiles.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchBirthDetails
import databinding.FragmentBirthDetailsBinding as BirthDetailsBinding

/**
 * A simple [Fragment] subclass.
 * Use the [BirthDetailsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class BirthDetailsFragment : BasematchProfileFragment() {

    private lateinit var binding: BirthDetailsBinding

    companion object {

        fun newInstance(
            male: Profile,
            female: Profile
        ) =
            BirthDetailsFragment().apply {
                arguments = createArguments(
                    male,
                    female
                )
            }

        /**
         * Binds both profiles as well as the response, so the layout has the input profiles next
         * to the fetched details.
         */
        private fun bindDetails(fragment: BirthDetailsFragment, details: MatchBirthDetails) {

            with(fragment) {
                val loader = binding.loader
                hideLoader(loader)
                binding.setDetails(details)
                binding.setMaleProfile(maleProfile)
                binding.setFemaleProfile(femaleProfile)
                // Forces the bound views to update immediately rather than on the next frame.
                binding.executePendingBindings()


            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            maleProfile = it.getParcelable("param1")
            femaleProfile = it.getParcelable("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is set here and read by loadBirthDetails, which is why loading waits for
        // onViewCreated.
        binding = BirthDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadBirthDetails()

    }

    fun loadBirthDetails() {
        val loader = binding.loader
        showLoader(loader)
        // Observed with the fragment as lifecycle owner, so updates stop once the fragment is
        // destroyed.
        viewModel.getBirthDetails().observe(this) {
            bindDetails(this, it)
        }
        // The request needs both profiles; if either is null nothing is fetched.
        femaleProfile?.let { female ->
            maleProfile?.let { male ->
                viewModel.fetchBirthDetails(male, female)
            }
        }
    }
}
