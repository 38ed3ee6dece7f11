/*
 * Shows the obstruction report for two profiles. newInstance packs both profiles into the
 * arguments, and onViewCreated calls loadData once the layout is inflated. loadData shows the
 * loader, observes viewModel.matchObstraction and triggers fetchObstraction. Each result reaches
 * bindObstruction, which hides the loader, sets the value, and forces a full re-evaluation of the
 * layout.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchObstraction
import databinding.FragmentObstructionsBinding as ObstructionBinding

class ObstructionFragment : BasematchProfileFragment() {

    /**
     * Only valid after onCreateView; every other member here reads it.
     */
    private lateinit var binding: ObstructionBinding

    companion object {
        fun newInstance(profile: Profile, partnerProfile: Profile): ObstructionFragment {
            val f = ObstructionFragment()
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

        binding = ObstructionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    fun loadData() {
        showLoader(binding.loader)
        viewModel.matchObstraction.observe(this) { obstraction ->
            bindObstruction(obstraction)
        }
        // No request is made unless both profiles are non-null, and then the loader is not hidden
        // here.
        maleProfile?.let { male ->
            femaleProfile?.let { female ->
                viewModel.fetchObstraction(male, female)
            }
        }
    }

    private fun bindObstruction(obstraction: MatchObstraction) {
        hideLoader(binding.loader)
        binding.obstraction = obstraction
        // Marks every binding expression dirty, so the layout re-evaluates even when the same
        // obstraction object is set again. executePendingBindings then applies the change at once.
        binding.invalidateAll()
        binding.executePendingBindings()
    }
}
