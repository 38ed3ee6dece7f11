/*
 * Lists the contests fetched from the server. The adapter is set up empty and reads the contests
 * field, which show refills each time the fetch answers. The empty text tells a failed fetch from
 * an empty one. A tap builds a ContestFragment with the contest's id and title and hands it to
 * Utils.showOverlay.
 */
package contest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.Utilis.Utils;
import com.panchang.gujaraticalender.R;

import java.util.ArrayList;
import java.util.List;

import config.ApiClient;
import databinding.FragmentContastsBinding;
import databinding.RunningContestItemBinding;

/** The contests (running, upcoming and completed) from the server; a tap opens one. */
public class ContestListFragment extends Fragment {

    private FragmentContastsBinding binding;
    /**
     * The adapter's backing list, held by the fragment, so it is cleared and refilled rather than
     * replaced.
     */
    private final List<ContestApi.Contest> contests = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentContastsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((TextView) binding.toolbar.findViewById(R.id.tv_toolbar_title)).setText(R.string.screens_contests);
        binding.toolbar.findViewById(R.id.tv_toolbar_back).setOnClickListener(v -> requireActivity().onBackPressed());
        binding.recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recycler.setAdapter(new Adapter());
        ApiClient.fetch(ApiClient.getInstance(requireContext()).create(ContestApi.class).getContests())
                .observe(getViewLifecycleOwner(), this::show);
    }

    private void show(List<ContestApi.Contest> list) {
        binding.progressBar.setVisibility(View.GONE);
        contests.clear();
        if (list != null) {
            contests.addAll(list);
        }
        binding.tvEmpty.setVisibility(contests.isEmpty() ? View.VISIBLE : View.GONE);
        // The text is always set but shown only with no rows: null gives the failure text, an
        // empty list the no-contests text.
        binding.tvEmpty.setText(list == null ? R.string.screens_load_failed : R.string.screens_no_contests);
        // Rebinds every row, since the whole list may have changed.
        binding.recycler.getAdapter().notifyDataSetChanged();
    }

    private void open(ContestApi.Contest contest) {
        Fragment fragment = new ContestFragment();
        Bundle bundle = new Bundle();
        // The keys "id" and "title" must match what ContestFragment reads.
        bundle.putString("id", contest._id);
        bundle.putString("title", contest.title);
        fragment.setArguments(bundle);
        Utils.showOverlay(this, fragment);
    }

    /**
     * An inner class, so it reads the fragment's contests and calls open.
     */
    private class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(RunningContestItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ContestApi.Contest contest = contests.get(position);
            holder.item.tvTitle.setText(contest.title);
            holder.item.tvDates.setText(ContestFragment.dates(contest));
            holder.item.tvStatus.setText(ContestFragment.status(holder.itemView.getContext(), contest));
            // The listener captures this row's contest; rebinding the holder for another row
            // replaces it.
            holder.itemView.setOnClickListener(v -> open(contest));
        }

        @Override
        public int getItemCount() {
            return contests.size();
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final RunningContestItemBinding item;

        Holder(RunningContestItemBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fetch observation ends with the view lifecycle, so show does not run after this.
        binding = null;
    }
}
