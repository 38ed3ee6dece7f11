/*
 * Read-only holder for the discount offer reply. It has no setters and no constructor arguments,
 * so its fields get values only by reflection, as a JSON converter fills them. Keys the reply
 * lacks keep Java's defaults of null or false.
 */
package com.bravalia.hindicalender.discount;

import java.util.List;

/**
 * The discount offer as the server sends it: whether one is running now, and if so its title,
 * text, start and end (ISO-8601, UTC) and its pictures.
 */
public class DiscountResponse {

    private boolean active;
    private String title;
    private String description;
    private String startDate;
    private String endDate;
    private List<File> file;

    public boolean getActive() {
        return active;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<File> getFile() {
        return file;
    }

    /**
     * One picture of the offer, known only by its url.
     */
    public static class File {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
