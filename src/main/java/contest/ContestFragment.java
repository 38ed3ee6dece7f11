/*
 * Shows one contest fetched from the contest server. onViewCreated sets the toolbar from the
 * arguments, then fetches the contest by id and observes the answer with the view's lifecycle.
 * show fills the texts or a failure message. dates and status are static so the contest list
 * formats its rows the same way.
 */
package contest;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.panchang.gujaraticalender.R;

import config.ApiClient;
import databinding.FragmentContestWinnerBinding;

/**
 * One contest from the server (arguments "id" and "title"): what it asks, its dates, its prize,
 * its status, and its winners once it is over.
 */
public class ContestFragment extends Fragment {

    private FragmentContestWinnerBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentContestWinnerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Without arguments an empty bundle is used, so the title falls back to the default and a
        // missing id becomes the text "null" in the path.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) binding.toolbar.findViewById(R.id.tv_toolbar_title)).setText(args.getString("title", getString(R.string.screens_contests)));
        binding.toolbar.findViewById(R.id.tv_toolbar_back).setOnClickListener(v -> requireActivity().onBackPressed());
        // Observing with the view's lifecycle ends delivery at onDestroyView, when binding becomes
        // null.
        ApiClient.fetch(ApiClient.getInstance(requireContext()).create(ContestApi.class).getContest(String.valueOf(args.getString("id"))))
                .observe(getViewLifecycleOwner(), this::show);
    }

    private void show(ContestApi.Contest contest) {
        binding.progressBar.setVisibility(View.GONE);
        // Null means the call failed or the server answered with an error status.
        if (contest == null) {
            binding.tvName.setText(R.string.screens_load_failed);
            return;
        }
        binding.tvName.setText(contest.title);
        binding.tvDates.setText(dates(contest));
        binding.tvStatus.setText(status(requireContext(), contest));
        binding.tvDescription.setText(contest.description);
        binding.tvPrize.setText(getString(R.string.screens_prize, contest.prize));
        // The winners line shows only for a non-empty list.
        boolean won = contest.winners != null && !contest.winners.isEmpty();
        binding.tvWinners.setVisibility(won ? View.VISIBLE : View.GONE);
        if (won) {
            binding.tvWinners.setText(getString(R.string.screens_winners, TextUtils.join(", ", contest.winners)));
        }
    }

    static String dates(ContestApi.Contest contest) {
        // Missing dates print as "null", e.g. "null – null".
        return contest.startDate + " – " + contest.endDate;
    }

    static String status(Context context, ContestApi.Contest contest) {
        // String.valueOf turns a null status into "null". Like any unknown value, it falls to
        // default and reads as completed.
        switch (String.valueOf(contest.status)) {
            case "running":
                return context.getString(R.string.screens_contest_running);
            case "upcoming":
                return context.getString(R.string.screens_contest_upcoming);
            default:
                return context.getString(R.string.screens_contest_completed);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
