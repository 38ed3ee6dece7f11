/*
 * Shows one day's chogadiya in a day tab and a night tab of eight rows each. onViewCreated picks
 * the day and loads its entries. When that day is the current chogadiya day, it finds the running
 * entry by name and timings, marks it and opens its tab. show rebuilds the rows for a tab.
 */
package chogadiya;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bravalia.hindicalender.Utilis.LocaleHelper;
import com.bravalia.hindicalender.Utilis.Utils;
import com.panchang.gujaraticalender.R;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import app.ui.res.CalendarManager;
import databinding.ChogadiyaItemBinding;
import databinding.FragmentChogadiyaBinding;

/**
 * The chogadiya of a day (the argument "ChogadiyaFragment", a Calendar; today without it): the
 * eight of the day and the eight of the night on two tabs, the one running now marked.
 */
public class ChogadiyaFragment extends Fragment {

    private FragmentChogadiyaBinding binding;
    /**
     * show reads sixteen entries: 0 to 7 for the day tab and 8 to 15 for the night tab.
     */
    private List<ChogadiyaItem> items;
    /**
     * Index of the running entry in items; it stays -1 when the shown day is not today's chogadiya
     * day or nothing matched.
     */
    private int current = -1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChogadiyaBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((TextView) binding.toolbar.findViewById(R.id.tv_toolbar_title)).setText(R.string.screens_chogadiya);
        binding.toolbar.findViewById(R.id.tv_toolbar_back).setOnClickListener(v -> requireActivity().onBackPressed());
        Serializable argument = getArguments() == null ? null : getArguments().getSerializable("ChogadiyaFragment");
        // A missing argument, or one that is not a Calendar, falls back to now.
        Calendar day = argument instanceof Calendar ? (Calendar) argument : Calendar.getInstance();
        binding.tvDate.setText(Utils.getStringByCalendar(day, "dd MMMM yyyy, EEEE", LocaleHelper.getPersistedData(requireContext())));
        items = CalendarManager.getInstance().getChogadiya(day);
        // The chogadiya day runs from 06:00 to 06:00: the hours before six belong to the day before.
        Calendar shifted = Calendar.getInstance();
        // For example, at 03:00 on the 5th the shifted time is 21:00 on the 4th, so only the 4th
        // gets a marked entry.
        shifted.add(Calendar.MINUTE, -360);
        if (shifted.get(Calendar.YEAR) == day.get(Calendar.YEAR) && shifted.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
            ChogadiyaItem now = CalendarManager.getInstance().getChogadiya().get(0);
            // There is no break, so if more than one entry matches, the last one's index is kept.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getName().equals(now.getName()) && items.get(i).getTimings().equals(now.getTimings())) {
                    current = i;
                }
            }
        }
        binding.tvDay.setOnClickListener(v -> show(0));
        binding.tvNight.setOnClickListener(v -> show(8));
        // Opens the tab holding the running entry: an index of 10 opens the night tab, while -1 or
        // 0 to 7 opens the day tab.
        show(current >= 8 ? 8 : 0);
    }

    /** Shows the eight chogadiya from first (0: the day's, 8: the night's). */
    private void show(int first) {
        binding.tvDay.setSelected(first == 0);
        binding.tvNight.setSelected(first == 8);
        // Clears the old rows first, since inflate adds each new row to lyItems.
        binding.lyItems.removeAllViews();
        for (int i = first; i < first + 8; i++) {
            ChogadiyaItemBinding row = ChogadiyaItemBinding.inflate(getLayoutInflater(), binding.lyItems, true);
            row.tvName.setText(items.get(i).getName());
            row.tvTimings.setText(items.get(i).getTimings());
            row.getRoot().setSelected(i == current);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
