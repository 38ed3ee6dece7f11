/*
 * Holds one store item's id, name, image and price, with getters only. The price is kept as a
 * String, not a number. Being Serializable lets an item be passed in an intent.
 */
package com.bravalia.hindicalender.bakthi_store.data;

import java.io.Serializable;

/** An item of the Bhakti store. */
public class Data implements Serializable {

    private String _id;
    private String name;
    private String image;
    private String price;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }
}
