/*
 * Immutable pair of a day key and an emoji drawable resource id, both fixed in the constructor
 * with no setters.
 */
package com.bravalia.hindicalender.emoji;

/** A marker the user put on a day: the day's key ("dd MMMM yyyy EEEE") and its emoji drawable. */
public class EmojiBean {
    private String date;
    private int emoji;

    public EmojiBean(String date, int emoji) {
        this.date = date;
        this.emoji = emoji;
    }

    public String getDate() {
        return date;
    }

    public int getEmoji() {
        return emoji;
    }
}
