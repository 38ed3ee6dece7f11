/*
 * Shows one DayInfo in a card with a row of four marker choices, and lets the user set, replace or
 * clear that day's marker. The markers for all days are kept as one Gson JSON array of EmojiBean
 * in preferences. Each change reads the whole array, drops this day's entries, adds the new marker
 * if there is one, and writes the array back, so a day never holds two markers. After saving,
 * refreshAll lets the grid redraw, and then dismiss and a back-stack pop close the fragment. The
 * day and the callback live only in fields, so a fragment that the system recreates has no day and
 * closes itself.
 */
package com.bravalia.hindicalender.calendar;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.emoji.EmojiBean;
import com.google.gson.Gson;
import com.panchang.gujaraticalender.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import databinding.FragmentDateZoomBinding;
import model.DayInfo;

/**
 * One day of the month grid shown large over the calendar: its festivals, holidays, fasting days
 * and tithi, and the markers the user can put on the day (or take off). A marker change is saved
 * with the other markers and the grid is asked to refresh.
 */
public class CalendarDayZoomFragment extends Fragment implements EmojiAdapter.EmojiSelectListener, CalendarMarker {

    /**
     * dismiss runs whenever the fragment closes; refreshAll runs only after a marker has been
     * saved or removed.
     */
    public interface DismissCallback {
        void dismiss();

        void refreshAll();
    }

    /**
     * Marker choices in display order. A marker's index here is its position in the EmojiAdapter,
     * while the stored value is the drawable id itself.
     */
    static final List<Integer> MARKERS = Arrays.asList(R.drawable.ic_marker_red, R.drawable.ic_marker_green,
            R.drawable.ic_marker_blue, R.drawable.ic_marker_yellow);
    /** EmojiAdapter's "no marker selected". */
    private static final int NONE = 10;

    private DismissCallback callback;
    private DayInfo day;
    private FragmentDateZoomBinding binding;

    /**
     * Keeps only the callback and the day, and holds them in plain fields.
     */
    public static CalendarDayZoomFragment newInstance(Rect startBounds, Rect finalBounds, Point globalOffset, DismissCallback callback,
                                                      DayInfo day, int index, int row, int col) {
        CalendarDayZoomFragment fragment = new CalendarDayZoomFragment();
        fragment.callback = callback;
        fragment.day = day;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDateZoomBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A fragment rebuilt without newInstance has no day, so it closes straight away.
        if (day == null) {
            close();
            return;
        }
        binding.card.setDay(day);
        List<EmojiBean> markers = readMarkers();
        int selected = NONE;
        // Checks every stored marker for this date, and the last match wins. For example, a stored
        // ic_marker_blue gives index 2.
        for (EmojiBean marker : markers) {
            // Entries with emoji 0 are skipped, so they never select a marker.
            if (marker.getEmoji() != 0 && marker.getDate().equals(day.getDate())) {
                selected = MARKERS.indexOf(marker.getEmoji());
            }
        }
        // One grid column per marker puts all four choices in a single row.
        binding.emojis.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), MARKERS.size()));
        // A stored id that is not in MARKERS gives indexOf -1, which is turned into NONE here so
        // the adapter shows no selection.
        binding.emojis.recyclerView.setAdapter(new EmojiAdapter(new ArrayList<>(MARKERS), this, selected < 0 ? NONE : selected, this));
        // Removing stores 0, which saveMarker takes to mean no marker.
        binding.remove.removeButton.setOnClickListener(v -> saveMarker(0));
        binding.ivClose.setOnClickListener(v -> close());
    }

    @Override
    public void onEmojiSelected(int position, int previousPos) {
        // position indexes MARKERS, so position 1 stores the id of ic_marker_green. previousPos is
        // not needed because saveMarker replaces by date.
        saveMarker(MARKERS.get(position));
    }

    private List<EmojiBean> readMarkers() {
        // Gson gives a fixed-length array; the ArrayList copy allows the removeIf and add calls in
        // saveMarker.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(PreferenceUtills.getInstance(requireContext()).getCalendarEmojis(), EmojiBean[].class)));
    }

    /** Puts the marker on the day in place of the one it had; 0 takes the marker off. */
    private void saveMarker(int marker) {
        List<EmojiBean> markers = readMarkers();
        // Every entry for this date is dropped, so a replacement never leaves two markers on one
        // day.
        markers.removeIf(m -> m.getDate().equals(day.getDate()));
        if (marker != 0) {
            markers.add(new EmojiBean(day.getDate(), marker));
        }
        // The whole array is written back, markers of other days included.
        PreferenceUtills.getInstance(requireContext()).setCalendarEmojis(new Gson().toJson(markers));
        if (callback != null) {
            // The grid is refreshed before the fragment closes, so it already shows the change
            // once the fragment is gone.
            callback.refreshAll();
        }
        close();
    }

    private void close() {
        // callback is null in a recreated fragment, so it is checked before use.
        if (callback != null) {
            callback.dismiss();
        }
        requireActivity().getSupportFragmentManager().popBackStack();
    }
}
