/*
 * Holds the image view, found by id in each inflated emoji row, that EmojiAdapter fills with a
 * drawable and border.
 */
package com.bravalia.hindicalender.calendar;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.panchang.gujaraticalender.R;

class EmojiViewHolder extends RecyclerView.ViewHolder {
    AppCompatImageView emojiView;
    public EmojiViewHolder(View itemView) {
        super(itemView);
        emojiView= itemView.findViewById(R.id.ivEmoji);
    }
}
