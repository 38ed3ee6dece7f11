/*
 * Builds one suggestion page, chosen by the kind argument, from a SuggestionViewModel shared
 * through the activity. The kind picks three things in the same order: the LiveData to show, the
 * layout from LAYOUTS, and the request to run. These are handed to reportPage together with the
 * error LiveData.
 */
package com.bravalia.hindicalender.kundali.ui.suggestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.bravalia.hindicalender.kundali.common.KundaliViewModelFactory
import com.bravalia.hindicalender.kundali.ui.BaseFragment
import com.bravalia.hindicalender.kundali.ui.KundaliViewModelProvider
import com.panchang.gujaraticalender.R

/** One suggestion page (0 gem, 1 puja, 2 rudraksha, 3 sadhesati remedies) of the selected profile. */
class SuggestionFragment : BaseFragment() {
    /**
     * Scoped to requireActivity, so all pages of the same activity share one view model instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), KundaliViewModelFactory {
            KundaliViewModelProvider.provideSuggestionViewModel()
        })[SuggestionViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // kind must be 0 to 3, because LAYOUTS holds four layouts; the else branches stand for 3.
        val kind = requireArguments().getInt("kind")
        val data: LiveData<out Any> = when (kind) {
            0 -> viewModel.getBasicGemDetails()
            1 -> viewModel.pujaSuggestion
            2 -> viewModel.getBasicRudhrakshaSuggestion()
            else -> viewModel.getSadhesatiDetails()
        }
        return reportPage(inflater, container, LAYOUTS[kind], data, viewModel.getErrorLiveData()) {
            // Maps kind to the request for the same page, in the same order as the data above and
            // LAYOUTS.
            when (kind) {
                0 -> viewModel.getGemSuggestion()
                1 -> viewModel.getPujaSuggestion()
                2 -> viewModel.getRudrakhsiSuggestion()
                else -> viewModel.getSadhesatiSuggestion()
            }
        }
    }

    companion object {
        private val LAYOUTS = intArrayOf(
            R.layout.fragment_basic_gem_suggestion, R.layout.fragment_pooja_suggestion,
            R.layout.fragment_rudraksha_suggestion, R.layout.fragment_sadhesati_remedis
        )

        /**
         * Stores kind under the same "kind" key that onCreateView reads.
         */
        fun newInstance(kind: Int) = SuggestionFragment().apply { arguments = Bundle().apply { putInt("kind", kind) } }
    }
}
