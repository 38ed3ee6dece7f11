/*
 * Shows the notes list. The layout binds to NotesViewModel, and each emission of its notes
 * LiveData passes through updateList into NotesAdapter. updateList also sets the loading and empty
 * flags the layout reads.
 */
package com.bravalia.hindicalender.ui.notes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.bravalia.hindicalender.Utilis.Analytics
import com.bravalia.hindicalender.database.entities.EntityNote
import com.panchang.gujaraticalender.R

import databinding.FragmentNotesBinding

import viewmodels.NotesViewModel

/** Lists the notes; the view model's loading and empty flags drive the layout. */
class NotesFragment : Fragment() {
    private lateinit var viewModel: NotesViewModel
    private lateinit var binding: FragmentNotesBinding
    private lateinit var adapter: NotesAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notes, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbarLayout.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        requireActivity().setTitle(R.string.notes)
        // The view model is scoped to the fragment, so it survives configuration changes along
        // with it.
        viewModel = ViewModelProvider(this).get(NotesViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // The toolbar's up arrow acts like the back button.
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        adapter = NotesAdapter(requireContext(), emptyList())
        binding.recyclerView.adapter = adapter
        // The observer is tied to the view's lifecycle, so no update reaches the adapter after the
        // view is destroyed.
        viewModel.notes.observe(viewLifecycleOwner) { updateList(it) }
        Analytics.getInstance().logClick(1, "notes screen")
    }

    private fun updateList(notes: List<EntityNote>) {
        // The first emission ends loading even when the list is empty; an empty list sets empty to
        // true, and any other list sets it to false.
        viewModel.loading.value = false
        viewModel.empty.value = notes.isEmpty()
        adapter.setNotes(notes)
    }
}
