/*
 * Turns a list of DayInfo cells into RecyclerView rows of two kinds, chosen by whether the cell
 * has a date, and fills day rows through data binding. Markers are not stored on the cells: each
 * bind looks the day up in the EmojiBean list by comparing date strings. The constructor and
 * update both copy the incoming list, and update then redraws every row, so it must run on the
 * main thread like any other adapter change. The tap handler reads the listener only when tapped,
 * so setTutorialListener may be called before or after binding.
 */
package com.bravalia.hindicalender.calendar;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.emoji.EmojiBean;

import java.util.ArrayList;
import java.util.List;

import databinding.CalenderGridItemBlankBinding;
import databinding.CalenderGridItemLayoutBinding;
import model.DayInfo;

/**
 * The cells of the month grid (and of the home screen's week strip): a blank cell before and after
 * the month's days, a day cell with its number, tithi, festival, holiday and fasting marks and the
 * user's marker. A tap on a day cell goes to the tutorial listener with the cell's position, week
 * row and weekday column. It keeps a copy of the cells it is given, as the grids rebuild their own
 * list off the main thread.
 */
public class CalendarGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type values shared by getItemViewType, onCreateViewHolder and onBindViewHolder: BLANK
     * for a padding cell, DAY for a real day.
     */
    private static final int BLANK = 0, DAY = 1;
    private ArrayList<DayInfo> days;
    private List<EmojiBean> events;
    private OnTutorialTargetListener tutorialListener;

    public CalendarGridAdapter(ArrayList<DayInfo> days, int month, int year, List<EmojiBean> events, FragmentActivity activity) {
        // The copy is shallow: later adds or removals in the caller's list do not reach this
        // adapter, but the DayInfo objects themselves are shared.
        this.days = new ArrayList<>(days);
        this.events = events;
    }

    public void setTutorialListener(OnTutorialTargetListener listener) {
        this.tutorialListener = listener;
    }

    public void update(ArrayList<DayInfo> days, int month, int year, List<EmojiBean> events) {
        this.days = new ArrayList<>(days);
        this.events = events;
        // Rebinds every row, so each marker is looked up again against the new events list.
        notifyDataSetChanged();
    }

    /** The user's marker on a day, 0 when there is none. */
    private int markerOf(DayInfo day) {
        int marker = 0;
        // Scans every event instead of stopping at the first match, so when two events share a
        // date the later one in the list wins. A day with no match keeps 0.
        for (EmojiBean event : events) {
            if (event.getDate().equals(day.getDate())) {
                marker = event.getEmoji();
            }
        }
        return marker;
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null date is the only thing that marks a padding cell.
        return days.get(position).getDate() == null ? BLANK : DAY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == BLANK) {
            // A blank cell has no fields to bind, so an anonymous ViewHolder around the inflated
            // root is enough. attachToParent is false because RecyclerView adds the view itself.
            return new RecyclerView.ViewHolder(CalenderGridItemBlankBinding.inflate(inflater, parent, false).getRoot()) {
            };
        }
        return new DayHolder(CalenderGridItemLayoutBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Blank holders are left as inflated. This check must come first, because the cast to
        // DayHolder below would fail on them.
        if (getItemViewType(position) == BLANK) {
            return;
        }
        DayInfo day = days.get(position);
        CalenderGridItemLayoutBinding binding = ((DayHolder) holder).binding;
        binding.setDay(day);
        binding.setMarker(markerOf(day));
        // Applies the binding now rather than on the next frame, so a recycled row does not
        // briefly show the previous day.
        binding.executePendingBindings();
        // The position is read from getAdapterPosition when tapped, not taken from the bound
        // position, since later changes may move the row. It is -1 while the row is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (tutorialListener != null) {
                tutorialListener.showTutorialTarget(v, day, holder.getAdapterPosition(), day.getWeekRow(), day.getWeekdayIndex());
            }
        });
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final CalenderGridItemLayoutBinding binding;

        DayHolder(CalenderGridItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
