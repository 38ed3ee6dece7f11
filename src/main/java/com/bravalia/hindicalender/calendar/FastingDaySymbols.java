/*
 * Maps a festival name to a symbol by a case-insensitive substring search over a fixed list of
 * keywords, tried in order, so the first keyword found wins.
 */
package com.bravalia.hindicalender.calendar;

import java.util.Locale;

/** The symbol of a fasting day, found from its festival name; festivals without a fast get "". */
public class FastingDaySymbols {
    private static final String[][] SYMBOLS = {
            {"ekadashi", "◐"}, {"purnima", "○"}, {"amavasya", "●"}, {"chaturthi", "◑"}, {"pradosh", "△"}};

    public static String getSymbol(String festival) {
        // Lower-casing with the English locale keeps the match independent of the device locale.
        // festival must not be null.
        String name = festival.toLowerCase(Locale.ENGLISH);
        for (String[] symbol : SYMBOLS) {
            if (name.contains(symbol[0])) {
                return symbol[1];
            }
        }
        return "";
    }
}
