/*
 * Shows a loader, observes the details LiveData of a HoroscopeDoshaViewModel, then asks that view
 * model to load, and binds each delivered SandeshastiLifeDetailsBase into the data-binding layout.
 * The view model is built lazily through KundaliViewModelFactory on first access, which happens
 * inside observeDetails. onCreateView must run before onViewCreated, because observeDetails reads
 * binding.loader.
 */
package com.bravalia.hindicalender.kundali.ui.horosocopedosha.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bravalia.hindicalender.kundali.common.KundaliViewModelFactory
import com.bravalia.hindicalender.kundali.data.network.models.response.SandeshastiLifeDetailsBase
import com.bravalia.hindicalender.kundali.ui.BaseFragment
import com.bravalia.hindicalender.kundali.ui.KundaliViewModelProvider
import com.bravalia.hindicalender.kundali.ui.horosocopedosha.HoroscopeDoshaViewModel
import databinding.FragmentSadhesatiLifeDetailsBinding

class SadhesatiLifeDetails : BaseFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws, as with any lateinit property.
     */
    private lateinit var binding: FragmentSadhesatiLifeDetailsBinding

    private val viewModel: HoroscopeDoshaViewModel by lazy {
        ViewModelProvider(this, KundaliViewModelFactory{KundaliViewModelProvider.provideHoroscopeDoshaViewModel()}).get(HoroscopeDoshaViewModel::class.java)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSadhesatiLifeDetailsBinding.inflate(inflater, container, false);
        return  binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeDetails()

    }

    private fun observeDetails(){
        showLoader(binding.loader)

        // The observer is registered before loadDetails is called, so the first value the load
        // emits reaches bindDetails.
        viewModel.getDetails().observe(this) {
            bindDetails(it)
        }

        viewModel.loadDetails()
    }

    private fun bindDetails(details: SandeshastiLifeDetailsBase){
        // Runs on every emission: the loader is hidden and the layout variable is replaced.
        hideLoader(binding.loader)
        binding.setDetails(details)
        // Applies the new binding variable at once rather than on the next frame.
        binding.executePendingBindings()
    }

    companion object {
        fun newInstance(): SadhesatiLifeDetails {
            return SadhesatiLifeDetails()
        }
    }


}
