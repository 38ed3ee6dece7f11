/*
 * Reads the festival id from the arguments, asks DealsViewModel for that festival, and fills the
 * screen when the LiveData answers. The progress bar hides on any answer. A null festival puts the
 * load-failed text in the name field and leaves the rest empty. The date goes through
 * FestivalFragment.displayDate, and the picture path goes through ServerSetting.url before Glide
 * loads it. The binding exists only between onCreateView and onDestroyView.
 */
package festival;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.panchang.gujaraticalender.R;

import config.ServerSetting;
import databinding.FragmentFestivalDetailBinding;
import deals.DealsViewModel;

/** One festival (the argument "dataKey" is its id): its picture, the day it falls on and what it is. */
public class FestivalDetailFragment extends Fragment {

    private FragmentFestivalDetailBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFestivalDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((TextView) binding.toolbar.findViewById(R.id.tv_toolbar_title)).setText(R.string.screens_festivals);
        binding.toolbar.findViewById(R.id.tv_toolbar_back).setOnClickListener(v -> requireActivity().onBackPressed());
        // A missing argument bundle leaves id null instead of throwing.
        String id = getArguments() == null ? null : getArguments().getString("dataKey");
        new ViewModelProvider(this).get(DealsViewModel.class).getFestival(requireContext(), String.valueOf(id))
                .observe(getViewLifecycleOwner(), festival -> {
                    binding.progressBar.setVisibility(View.GONE);
                    if (festival == null) {
                        // Only the name field changes here, so the date, description and picture
                        // stay as the layout left them.
                        binding.tvName.setText(R.string.screens_load_failed);
                        return;
                    }
                    binding.tvName.setText(festival.name);
                    binding.tvDate.setText(FestivalFragment.displayDate(festival.date));
                    binding.tvDescription.setText(festival.description);
                    Glide.with(this).load(ServerSetting.url(festival.image)).into(binding.ivImage);
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view tree be freed while the fragment itself may stay on
        // the back stack.
        binding = null;
    }
}
