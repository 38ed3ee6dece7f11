/*
 * Holds one social event as the server sends it and as it is passed between screens. The class and
 * its nested EventLocation are Serializable, as is Attachment. Public fields are read directly,
 * while the private ones go through the getters and setters below.
 */
package com.dana.socialevent.beens.socialEventResponse;

import com.bravalia.hindicalender.account.rest.user.InterestedCategory;
import com.bravalia.hindicalender.account.rest.user.ResponseFollow;
import com.dana.socialevent.beens.Attachment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A social event. Dates are ISO ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), times "H:mm"; location is a
 * GeoJSON point ([longitude, latitude]); usersId is the organizer.
 */
public class SocialEventResponeBeen implements Serializable {

    public String _id;
    public String imageURL;
    public String startDate;
    public String endDate;
    public String startTime;
    public String endTime;
    public String address;
    public EventLocation location;
    public ResponseFollow usersId;
    /**
     * Starts as an empty list, so a newly built event has no attachments rather than null.
     */
    public List<Attachment> attachments = new ArrayList<>();
    private String title;
    private String description;
    private InterestedCategory categoryId;
    private String address2;
    private boolean isPrivate;
    private boolean vipUser;

    public static class EventLocation implements Serializable {
        /**
         * Defaults to "Point", so a location built in code is a GeoJSON point once coordinates are
         * set.
         */
        public String type = "Point";
        /**
         * For example, a place at latitude 23.0 and longitude 72.6 is stored as [72.6, 23.0].
         */
        public List<Double> coordinates;
    }

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public InterestedCategory getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(InterestedCategory categoryId) {
        this.categoryId = categoryId;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    /**
     * vipUser has no setter here, so its value is only read in this class.
     */
    public boolean isVipUser() {
        return vipUser;
    }

    public ResponseFollow getUsersId() {
        return usersId;
    }

    @Override
    public String toString() {
        // Gives only _id, title and startDate, for example SocialEventResponeBeen{_id=e1,
        // title=Picnic, startDate=null}.
        return "SocialEventResponeBeen{_id=" + _id + ", title=" + title + ", startDate=" + startDate + "}";
    }
}
