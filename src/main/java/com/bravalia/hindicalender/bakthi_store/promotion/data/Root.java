/*
 * Wraps the promotions list. getData returns the list itself, and it is null until it is set.
 */
package com.bravalia.hindicalender.bakthi_store.promotion.data;

import java.util.List;

/** The Bhakti shop's promotions, in the order they are shown. */
public class Root {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
