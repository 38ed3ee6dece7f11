/*
 * Shows the gods in a three-column grid and opens MantraActivity for the one tapped, passing it as
 * the "god" extra. The list comes from godList of the activity-scoped HomeViewModel, so this page
 * shares the activity's instance with the other pages. Each update is pushed into the adapter.
 */
package com.bravalia.hindicalender.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bravalia.hindicalender.mantra.MantraActivity;
import com.bravalia.hindicalender.mantra.MantraAdapter;

import databinding.FragmentGodListBinding;

/** The home screen's music page: the gods whose mantras and bhajans play; a tap opens the god's list. */
public class GodListFragment extends Fragment {
    private FragmentGodListBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGodListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The adapter starts with null as its list; the gods arrive later through setGods.
        MantraAdapter adapter = new MantraAdapter(null, requireActivity(),
                (position, god) -> startActivity(new Intent(requireActivity(), MantraActivity.class).putExtra("god", god)));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        binding.recyclerView.setAdapter(adapter);
        // Observing with the view's lifecycle owner stops updates when the view is destroyed, so
        // the callback never touches a binding whose view is gone.
        new ViewModelProvider(requireActivity()).get(HomeViewModel.class).godList.observe(getViewLifecycleOwner(), gods -> {
            // A null or empty list shows the empty text. A null list also leaves the adapter's
            // earlier gods in place, while an empty one is passed on to setGods.
            binding.emptyText.setVisibility(gods == null || gods.isEmpty() ? View.VISIBLE : View.GONE);
            if (gods != null) {
                adapter.setGods(gods);
            }
        });
    }
}
