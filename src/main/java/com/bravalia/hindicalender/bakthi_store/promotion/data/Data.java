/*
 * Holds a promotion's active flag, background picture URL and link URL, all as strings. is_active
 * is text, not a boolean, and its getter keeps the field's name with no get prefix.
 */
package com.bravalia.hindicalender.bakthi_store.promotion.data;

/** One Bhakti shop promotion: its picture and the shop page it opens. */
public class Data {

    private String is_active;
    private String background_url;
    private String link_url;

    public String is_active() {
        return is_active;
    }

    public String getBackground_url() {
        return background_url;
    }

    public String getLink_url() {
        return link_url;
    }
}
