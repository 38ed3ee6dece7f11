/*
 * A category filled by Gson that is also a Room row. guid is the primary key and starts empty, so
 * Room's non-null key rule holds before a value is set. Serializable lets it travel in an Intent
 * extra.
 */
package com.bravalia.hindicalender.dailyshare.data.model.response;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/** A daily-status category as the server sends it (also what a shared link names). */
@Entity(tableName = "categories")
public class Data implements Serializable {

    private String name;
    @PrimaryKey
    @NonNull
    private String guid = "";
    /**
     * The language it was stored under; queryByLanguage filters on this field.
     */
    private String language;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
