package com.bravalia.hindicalender.kundali.ui.suggestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.bravalia.hindicalender.kundali.common.KundaliViewModelFactory
import com.bravalia.hindicalender.kundali.ui.BaseFragment
import com.bravalia.hindicalender.kundali.ui.KundaliViewModelProvider
import com.panchang.gujaraticalender.R
import databinding.BR

/** One suggestion page (0 gem, 1 puja, 2 rudraksha, 3 sadhesati remedies) of the selected profile. */
class SuggestionFragment : BaseFragment() {
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), KundaliViewModelFactory {
            KundaliViewModelProvider.provideSuggestionViewModel()
        })[SuggestionViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val kind = requireArguments().getInt("kind")
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, LAYOUTS[kind], container, false)
        val loader = binding.root.findViewById<View>(R.id.loader)!!
        showLoader(loader)
        val data: LiveData<out Any> = when (kind) {
            0 -> viewModel.getBasicGemDetails()
            1 -> viewModel.pujaSuggestion
            2 -> viewModel.getBasicRudhrakshaSuggestion()
            else -> viewModel.getSadhesatiDetails()
        }
        data.observe(viewLifecycleOwner) {
            hideLoader(loader)
            binding.setVariable(BR.details, it)
            binding.executePendingBindings()
        }
        viewModel.getErrorLiveData().observe(viewLifecycleOwner) { handleError(it) }
        when (kind) {
            0 -> viewModel.getGemSuggestion()
            1 -> viewModel.getPujaSuggestion()
            2 -> viewModel.getRudrakhsiSuggestion()
            else -> viewModel.getSadhesatiSuggestion()
        }
        return binding.root
    }

    companion object {
        private val LAYOUTS = intArrayOf(
            R.layout.fragment_basic_gem_suggestion, R.layout.fragment_pooja_suggestion,
            R.layout.fragment_rudraksha_suggestion, R.layout.fragment_sadhesati_remedis
        )

        fun newInstance(kind: Int) = SuggestionFragment().apply { arguments = Bundle().apply { putInt("kind", kind) } }
    }
}
