/*
 * Shows the coming festivals, loaded through DealsViewModel for today's date. When a festival id
 * is given, that festival also appears in a separate card above the list. Each answer is copied
 * into the fragment's own list, which the inner Adapter reads directly, so the list is cleared,
 * refilled, and every row redrawn. The card and the rows are both filled by bind, and both open
 * FestivalDetailFragment as an overlay through open. displayDate is shared with
 * FestivalDetailFragment.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.festival_feature.festivallist.data.Festival;
import com.bumptech.glide.Glide;
import com.panchang.gujaraticalender.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import config.ServerSetting;
import databinding.FestivalsLayoutBinding;
import databinding.FragmentFestivalsBinding;
import deals.DealsViewModel;

/**
 * The coming festivals from the server; a tap opens one. The optional argument "dataKey" names
 * a festival (its id) to show at the top.
 */
public class FestivalFragment extends Fragment {

    private FragmentFestivalsBinding binding;
    /**
     * Owned by the fragment and kept across view recreation; the adapter reads it in place, so any
     * change here needs notifyDataSetChanged before it shows.
     */
    private final List<Festival> festivals = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFestivalsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((TextView) binding.toolbar.findViewById(R.id.tv_toolbar_title)).setText(R.string.screens_festivals);
        binding.toolbar.findViewById(R.id.tv_toolbar_back).setOnClickListener(v -> requireActivity().onBackPressed());
        binding.recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recycler.setAdapter(new Adapter());
        DealsViewModel viewModel = new ViewModelProvider(this).get(DealsViewModel.class);
        String key = getArguments() == null ? null : getArguments().getString("dataKey");
        // Without a key the top card is never filled or shown by this code, and a null answer for
        // the key also leaves the card untouched.
        if (key != null) {
            viewModel.getFestival(requireContext(), key).observe(getViewLifecycleOwner(), festival -> {
                if (festival != null) {
                    bind(binding.festival, festival);
                    binding.festival.getRoot().setVisibility(View.VISIBLE);
                    binding.festival.getRoot().setOnClickListener(v -> open(festival));
                }
            });
        }
        // Each answer replaces the whole list, and a null answer, meaning the load failed, leaves
        // it empty.
        viewModel.getFestivals(requireContext(), new Date()).observe(getViewLifecycleOwner(), list -> {
            binding.progressBar.setVisibility(View.GONE);
            festivals.clear();
            if (list != null) {
                festivals.addAll(list);
            }
            binding.tvEmpty.setVisibility(festivals.isEmpty() ? View.VISIBLE : View.GONE);
            // The empty text shows only for an empty list and says why. A null answer gives the
            // load-failed text, while an answer with zero festivals gives the no-festivals text.
            binding.tvEmpty.setText(list == null ? R.string.screens_load_failed : R.string.screens_no_festivals);
            binding.recycler.getAdapter().notifyDataSetChanged();
        });
    }

    /**
     * Passes only the festival's _id, so the detail screen loads the festival again by that id.
     */
    private void open(Festival festival) {
        Fragment fragment = new FestivalDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataKey", festival._id);
        fragment.setArguments(bundle);
        Utils.showOverlay(this, fragment);
    }

    /**
     * Shared by the top card and the list rows so both lay out a festival the same way.
     */
    private static void bind(FestivalsLayoutBinding item, Festival festival) {
        item.tvName.setText(festival.name);
        item.tvDate.setText(displayDate(festival.date));
        Glide.with(item.ivImage).load(ServerSetting.url(festival.image)).into(item.ivImage);
    }

    /** yyyy-MM-dd as the screens show a date. */
    static String displayDate(String date) {
        // A null date stays null instead of reaching the parser; the output pattern spells out the
        // month and weekday in full.
        return date == null ? null : Utils.getDateStringWithFormat("yyyy-MM-dd", "dd MMMM yyyy, EEEE", date);
    }

    /**
     * Inner rather than static, so it can read the fragment's festivals list and call open.
     */
    private class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(FestivalsLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Festival festival = festivals.get(position);
            bind(holder.item, festival);
            // The listener is set again on every bind, so a recycled row always opens the festival
            // it now shows.
            holder.itemView.setOnClickListener(v -> open(festival));
        }

        @Override
        public int getItemCount() {
            return festivals.size();
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final FestivalsLayoutBinding item;

        Holder(FestivalsLayoutBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
