/*
 * Shows the stored profiles in a dialog, hands the tapped one to the listener the caller set, then
 * closes. The view model is scoped to this dialog. Its profiles LiveData fills both the adapter
 * and the empty view. The load starts only after that observer is in place, so the first result
 * reaches the list. Edit and delete taps do nothing here.
 */
package com.bravalia.hindicalender.kundali.ui.profiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ProfileAdapter
import com.bravalia.hindicalender.kundali.common.KundaliViewModelFactory
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.ui.KundaliViewModelProvider
import databinding.FragmentProfileSelectionBinding

/** A dialog listing the stored profiles; a tap hands the profile to the listener and closes. */
class ProfileSelectionFragment : DialogFragment(), ProfileAdapter.ProfileActionListener {
    interface OnProfileSelectedListener {
        fun onProfileSelected(profile: Profile)
    }

    /**
     * Set through setOnProfileSelectedListener before the dialog is shown. When none is set, a tap
     * only closes the dialog.
     */
    private var listener: OnProfileSelectedListener? = null

    private val viewModel by lazy {
        ViewModelProvider(this, KundaliViewModelFactory {
            KundaliViewModelProvider.provideProfileViewModel()
        })[ProfileViewModel::class.java]
    }

    fun setOnProfileSelectedListener(listener: OnProfileSelectedListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentProfileSelectionBinding.inflate(inflater, container, false)
        val adapter = ProfileAdapter(true)
        adapter.setListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewModel.profiles.observe(viewLifecycleOwner) {
            adapter.setItems(it)
            // An empty list shows emptyView in place of a blank list.
            binding.emptyView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.provideAllProfileSynchronously()
        return binding.root
    }

    override fun onItemClick(profile: Profile) {
        // The listener is called before dismiss, so the choice reaches the caller before the
        // dialog goes away.
        listener?.onProfileSelected(profile)
        dismiss()
    }

    override fun onEditClick(profile: Profile) {}

    override fun onDeleteClick(profile: Profile) {}

    companion object {
        fun newInstance() = ProfileSelectionFragment()
    }
}
