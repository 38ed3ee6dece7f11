/*
 * Read-only holder of one event search result: id, title, start date, address and picture link.
 * Each is exposed only through a getter, and the class has no setters or logic of its own.
 */
package com.bravalia.hindicalender.search.data;

import java.util.Date;

/** A social event found by a search. */
public class Events {

    private String _id;
    private String title;
    private Date startDate;
    private String address;
    private String imageURL;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getAddress() {
        return address;
    }

    public String getImageURL() {
        return imageURL;
    }
}
