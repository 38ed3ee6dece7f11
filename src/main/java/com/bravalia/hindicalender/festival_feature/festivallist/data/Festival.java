/*
 * Bare public fields with no methods; readers use them directly, and any of them may be null.
 */
package com.bravalia.hindicalender.festival_feature.festivallist.data;

/** A festival as the festival server sends it; date is the day it next falls on (yyyy-MM-dd). */
public class Festival {
    public String _id;
    public String name;
    public String image;
    public String date;
    public String description;
}
