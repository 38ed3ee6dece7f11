/*
 * Shows the Mangalik comparison of two profiles. newInstance packs both profiles into the
 * arguments, and onViewCreated then calls loadData. loadData shows the loader, observes
 * viewModel.matchMangalikDetails and asks the view model to fetch. Each emitted result goes to
 * bindDetails, which hides the loader and binds the details together with both profiles.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchMangalikDetails
import databinding.FragmentMatchMangalikBinding as MangalikBinding

class MangalikFragment: BasematchProfileFragment() {

    /**
     * Set in onCreateView; loadData and bindDetails read it, so they must not run before the view
     * is inflated.
     */
    private lateinit var binding: MangalikBinding

    companion object {
        fun newInstance(profile: Profile, partnerProfile: Profile): MangalikFragment {
            val f = MangalikFragment()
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
    ): View {
        binding = MangalikBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }


    fun loadData(){
        showLoader(binding.loader)
        // The observer is registered before the fetch starts, so the fetch's result reaches
        // bindDetails. It follows the fragment's own lifecycle rather than the view's.
        viewModel.matchMangalikDetails.observe(this){ details ->
            bindDetails(details)
        }
        // The fetch runs only when both profiles are non-null; otherwise the loader stays shown.
        maleProfile?.let { male ->
            femaleProfile?.let { female ->
                viewModel.fetchMangalik(male, female)
            }
        }
    }

    private fun bindDetails(details: MatchMangalikDetails) {
        hideLoader(binding.loader)
        binding.details = details
        binding.female = femaleProfile
        binding.male = maleProfile
        // Applies the new values to the layout now instead of on the next frame.
        binding.executePendingBindings()
    }
}
