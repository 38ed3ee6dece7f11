/*
 * Public fields of one banner: its pictures, title, link, description and whether it may be
 * shared.
 */
package com.hindicalendar.banner_lib.model;

/** A banner of the home slider, as the banner server sends it. */
public class BannerData {
    public BannerImages image;
    public String title;
    /** What the banner is for (e.g. "festival"): the slider hands it on with the link. */
    public String description;
    public String link;
    public boolean issharable;
}
