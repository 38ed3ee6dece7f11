/*
 * One fragment class serves four dosha pages. The integer argument "kind" picks the LiveData to
 * show, the load call to make and the layout from LAYOUTS, and reportPage ties them together.
 * Build the fragment with newInstance so the argument is always set.
 */
package com.bravalia.hindicalender.kundali.ui.horosocopedosha.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.bravalia.hindicalender.kundali.common.KundaliViewModelFactory
import com.bravalia.hindicalender.kundali.ui.BaseFragment
import com.bravalia.hindicalender.kundali.ui.KundaliViewModelProvider
import com.bravalia.hindicalender.kundali.ui.horosocopedosha.HoroscopeDoshaViewModel
import com.panchang.gujaraticalender.R

/** One dosha page (0 kala sarpa, 1 mangalik, 2 pitra, 3 sadhesati now) of the selected profile. */
class DoshaFragment : BaseFragment() {
    /**
     * The fragment is the owner, so each page gets its own view model instead of sharing one with
     * the other pages.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, KundaliViewModelFactory {
            KundaliViewModelProvider.provideHoroscopeDoshaViewModel()
        })[HoroscopeDoshaViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws if the fragment was created without the bundle that newInstance
        // sets.
        val kind = requireArguments().getInt("kind")
        // Any kind other than 0, 1 or 2 falls to the current sadhesati status; kind 3, for
        // example, lands here.
        val data: LiveData<out Any> = when (kind) {
            0 -> viewModel.kalasarpaDetails
            1 -> viewModel.mangalikRoot
            2 -> viewModel.pitraDosha
            else -> viewModel.sandeshastiCurrentDetails
        }
        // LAYOUTS[kind] has no else branch like the when, so kind must be from 0 to 3 or the array
        // access throws.
        return reportPage(inflater, container, LAYOUTS[kind], data, viewModel.getErrorLiveData()) {
            when (kind) {
                0 -> viewModel.loadKalasarpaDosha()
                1 -> viewModel.loadMangalikaDetails()
                2 -> viewModel.loadPitraDoshaDetails()
                else -> viewModel.loadSadehsatiCurrentStatus()
            }
        }
    }

    companion object {
        /**
         * Ordered by kind, so each index must match the matching branch of the when blocks above.
         */
        private val LAYOUTS = intArrayOf(
            R.layout.fragment_kala_sarpa_dosha, R.layout.fragment_mangalika,
            R.layout.fragment_pitra_dosha, R.layout.fragment_sadhesati_current_status
        )

        /**
         * Storing kind in the arguments lets it survive the fragment being recreated.
         */
        fun newInstance(kind: Int) = DoshaFragment().apply { arguments = Bundle().apply { putInt("kind", kind) } }
    }
}
