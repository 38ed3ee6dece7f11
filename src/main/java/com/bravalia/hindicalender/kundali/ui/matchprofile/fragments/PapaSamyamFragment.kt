/*
 * Shows two Papa Samyam results side by side, one in firstSamyamLayout and one in
 * secondSamyamLayout. loadData shows the loader, observes viewModel.firstSamyam and
 * viewModel.secondSamyam with the view's lifecycle owner, and calls loadSamyam twice, passing true
 * and then false as the third argument. Each result binds its summary into its own layout, then
 * rebuilds that layout's ascendant, moon and venus lists with fresh DoshaAdapter instances. Only
 * the second result hides the loader.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.models.response.PapaSamyam
import adapters.DoshaAdapter
import databinding.FragmentPapaSamayamBinding as PapaSamyamBinding

class PapaSamyamFragment : BasematchProfileFragment() {

    private lateinit var binding: PapaSamyamBinding

    companion object {
        fun newInstance(profile: Profile, partnerProfile: Profile): PapaSamyamFragment {
            val f = PapaSamyamFragment()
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
        binding = PapaSamyamBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }


    fun loadData() {
        showLoader(binding.loader)
        // With viewLifecycleOwner these observers are removed when the view is destroyed, so a
        // recreated view does not also receive callbacks registered by an earlier one.
        viewModel.firstSamyam.observe(viewLifecycleOwner, this::onFirstSamyam)
        viewModel.secondSamyam.observe(viewLifecycleOwner, this::onSecondSamyam)
        // The true call happens whenever maleProfile is non-null, and the false call whenever
        // femaleProfile is non-null. Each call passes the other profile as it stands, which may be
        // null.
        maleProfile?.let {
            viewModel.loadSamyam(it, femaleProfile, true)
        }
        if (femaleProfile != null) {
            viewModel.loadSamyam(maleProfile, femaleProfile, false)
        }
    }

    /**
     * A first result fills firstSamyamLayout. populateFirstDoshas fills that same layout's three
     * dosha lists.
     */
    private fun onFirstSamyam(samyam: PapaSamyam) {
        binding.firstSamyamLayout.samyam = samyam
        binding.executePendingBindings()
        populateFirstDoshas(samyam)
    }

    private fun onSecondSamyam(samyam: PapaSamyam) {
        binding.secondSamyamLayout.samyam = samyam
        binding.executePendingBindings()
        populateSecondDoshas(samyam)
        // The loader is hidden only here, so it stays up until the second result arrives, whenever
        // the first one comes.
        hideLoader(binding.loader)
    }

    /**
     * Each call builds new adapters over empty lists and attaches them before filling, so a
     * repeated result replaces the earlier items instead of adding to them. A null samyam, or a
     * missing ascendant, moon or venus, leaves that list empty. Any entry that is present must
     * carry a non-null dosha list, or the !! throws.
     */
    private fun populateSecondDoshas(samyam:PapaSamyam?) {
        val ascendant=  DoshaAdapter(requireContext(), ArrayList())
        binding.secondSamyamLayout.ascendantList.adapter = ascendant
        samyam?.ascendant?.let {
            ascendant.addItems(it.dosha!!)
        }
        ascendant.notifyDataSetChanged()

        val moon = DoshaAdapter(requireContext(), ArrayList())
        binding.secondSamyamLayout.moonList.adapter = moon
        samyam?.moon?.let {
            moon.addItems(it.dosha!!)
        }
        moon.notifyDataSetChanged()

        val venus = DoshaAdapter(requireContext(), ArrayList())
        binding.secondSamyamLayout.venusList.adapter = venus
        samyam?.venus?.let {
            venus.addItems(it.dosha!!)
        }
        venus.notifyDataSetChanged()
    }

    /**
     * Same as populateSecondDoshas, but targets firstSamyamLayout.
     */
    private fun populateFirstDoshas(samyam: PapaSamyam?) {
        val ascendant = DoshaAdapter(requireContext(), ArrayList())
        binding.firstSamyamLayout.ascendantList.adapter = ascendant
        samyam?.ascendant?.let {
            ascendant.addItems(it.dosha!!)
        }
        ascendant.notifyDataSetChanged()

        val moon = DoshaAdapter(requireContext(), ArrayList())
        binding.firstSamyamLayout.moonList.adapter = moon
        samyam?.moon?.let {
            moon.addItems(it.dosha!!)
        }
        moon.notifyDataSetChanged()

        val venus = DoshaAdapter(requireContext(), ArrayList())
        binding.firstSamyamLayout.venusList.adapter = venus
        samyam?.venus?.let {
            venus.addItems(it.dosha!!)
        }
        venus.notifyDataSetChanged()
    }
}
