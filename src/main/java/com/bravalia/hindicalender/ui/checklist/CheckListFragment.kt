/*
 * Shows the user's checklists on a screen with its own toolbar and back arrow. When the view is
 * created, it installs the toolbar as the activity's action bar, gets a CheckListViewModel scoped
 * to this fragment, binds it to the layout and then starts observing checkLists. Each emitted list
 * clears the loading flag and sets the empty flag. It then either builds the CheckListAdapter or
 * hands the existing one the new list.
 */
package com.bravalia.hindicalender.ui.checklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bravalia.hindicalender.Utilis.Analytics
import com.bravalia.hindicalender.database.entities.CheckListWithItems
import com.panchang.gujaraticalender.R

import databinding.FragmentChecklistsBinding

import viewmodels.CheckListViewModel

class CheckListFragment : Fragment() {

    private lateinit var viewModel: CheckListViewModel
    private lateinit var binding: FragmentChecklistsBinding
    private var adapter: CheckListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_checklists, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbarLayout.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        requireActivity().setTitle(R.string.checkList)
        // The view model is scoped to the fragment, so it and its data outlive a view rebuilt for
        // the same fragment but not the fragment itself.
        viewModel = ViewModelProvider(this).get(CheckListViewModel::class.java)
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the view.
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { view ->
            onBackClick(view)
        }

        observeViewModel()
        Analytics.getInstance().logClick(1, "checklistb screen")

    }

    private fun observeViewModel() {
        // The view, not the activity, owns this observer: a list that arrives after the screen
        // is closed is not delivered.
        viewModel.checkLists.observe(viewLifecycleOwner, Observer { list ->
            updateList(list)
        })
    }

    private fun updateList(list: List<CheckListWithItems>?) {
        // This is set on every emission, including an empty list, so loading ends as soon as the
        // first result arrives.
        viewModel.loading.value = false
        viewModel.empty.value = list == null || list.isEmpty()
        // The first emission to each view builds the adapter and later ones only swap its list.
        // The first list must be non-null for the !! here.
        if (adapter == null || binding.recyclerView.adapter == null) {
            adapter = CheckListAdapter(requireContext(), list!!)
            binding.recyclerView.adapter = adapter
        } else {
            adapter!!.setItems(list)
        }
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }
}
