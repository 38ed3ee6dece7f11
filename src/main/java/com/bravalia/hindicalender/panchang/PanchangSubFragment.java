/*
 * Shows a titled list of text rows taken entirely from the fragment arguments: an int mode under
 * "panchangSubBeentype" (default 0), a title under "panchangSubBeenTitle" and a serializable list
 * under "panchangSubBeen". onCreateView inflates the layout and registers the fragment as click
 * handler, then onViewCreated builds an empty adapter and fills it. The back icon pops the
 * activity's back stack.
 */
package com.bravalia.hindicalender.panchang;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.panchang.gujaraticalender.R;

import java.util.List;

import app.ui.res.ClickHandler;
import databinding.FragmentPanchangSubBinding;

public class PanchangSubFragment extends Fragment  implements ClickHandler {
    FragmentPanchangSubBinding binding;
    PanchangSubAdapter adapter;
    public PanchangSubFragment() {
    }

/**
 * Must run before any setItems call, because the adapter field is created here with no items;
 * requireArguments throws if the fragment was created without arguments.
 */
private void setupRecyclerView()
{
    Bundle args = requireArguments();
    int viewType = args.getInt("panchangSubBeentype",0);
    adapter = new PanchangSubAdapter(null,viewType);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    binding.recyclerView.setAdapter(adapter);

}

    @Override
    public void onClick(View view) {
     // Only the back icon is handled; clicks from any other view bound to this handler are
     // ignored.
     if(view.getId()==R.id.iv_back)
     {
         requireActivity().getSupportFragmentManager().popBackStack();
     }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       binding = DataBindingUtil.inflate(inflater,R.layout.fragment_panchang_sub,container,false);
       binding.setClickHandler(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        binding.tvTitle.setText(requireArguments().getString("panchangSubBeenTitle"));
        // The raw cast relies on the caller having stored a list of strings; the adapter reads
        // each item as a String.
        List items = (List) requireArguments().getSerializable("panchangSubBeen");
        adapter.setItems(items);
    }
}
