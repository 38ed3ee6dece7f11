/*
 * Shows emoji drawables, given as resource IDs, in a RecyclerView and draws a border around the
 * selected cell. A tap reports the tapped position and the current selection to
 * EmojiSelectListener. The border moves only when setSelectedPosition is called, which rebinds
 * every cell.
 */
package com.bravalia.hindicalender.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.panchang.gujaraticalender.R;

import java.util.ArrayList;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiViewHolder> {
int selectedPosition;
    /**
     * The constructor replaces this list with the caller's own list, not a copy.
     */
    ArrayList<Integer> emojis = new ArrayList<>();
    EmojiSelectListener listener;
    CalendarMarker emojiCallback;
    /**
     * Set from the parent in onCreateViewHolder, which RecyclerView runs before binding the holder
     * it creates.
     */
    Context context;

    public EmojiAdapter(ArrayList<Integer> emojis, EmojiSelectListener listener, int selectedPosition, CalendarMarker callback) {
        this.emojis = emojis;
        this.listener = listener;
        this.selectedPosition=selectedPosition;
        this.emojiCallback = callback;
    }

    private void onItemClicked(int pos, View v) {
        // The adapter's own selection is left unchanged here.
        listener.onEmojiSelected(pos, selectedPosition);
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder holder, int position) {

        holder.emojiView.setImageDrawable(ContextCompat.getDrawable(context,emojis.get(position)));
        // A selectedPosition of 10 means no cell gets the border. A recycled cell drops the border
        // of the row it showed before.
        holder.emojiView.setBackgroundDrawable(null);
        if(selectedPosition!=10) {
            if (selectedPosition == position) {
                holder.emojiView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.rec_table_border));
            }
        }
        holder.emojiView.setOnClickListener(v -> onItemClicked(position, v));
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context=parent.getContext();
        return new EmojiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_emoji_layout, parent, false));
    }

    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        // Rebinds all cells, so the old cell loses its border and the new one gains it.
        this.notifyDataSetChanged();
    }



    interface EmojiSelectListener {
        void onEmojiSelected(int position, int previousPos);
    }
}
