/*
 * Room entity and Parcelable for one birth profile. Room builds it through the no-argument
 * constructor and fills it through the setters, while the Parcel constructor carries @Ignore so
 * that Room passes it over. writeToParcel and the Parcel constructor must handle the fields in the
 * same order. Boxed fields go through writeValue and readValue so that nulls survive. geoname is
 * stored as JSON by KundaliDatabase's converters and parceled as a Parcelable.
 */
package com.bravalia.hindicalender.kundali.data.local.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.bravalia.hindicalender.kundali.data.network.models.response.Candidate;

/** A person whose kundali the app reads: name, gender, birth date, time and place. -1 is unset. */
@Entity(tableName = "profile")
public class Profile implements Parcelable {
    @PrimaryKey(autoGenerate = true)
    private Integer id;
    private String name;
    private String gender;
    private Integer day = -1;
    private Integer month = -1;
    private Integer year = -1;
    private Integer hour = -1;
    private Integer min = -1;
    private Candidate geoname;
    /** 1 for the profile the kundali screens show. */
    private int selected;

    public Profile() {
    }

    @Ignore
    protected Profile(Parcel in) {
        // readValue returns the boxed Integer or null. Each read must match the write at the same
        // place in writeToParcel.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        gender = in.readString();
        day = (Integer) in.readValue(Integer.class.getClassLoader());
        month = (Integer) in.readValue(Integer.class.getClassLoader());
        year = (Integer) in.readValue(Integer.class.getClassLoader());
        hour = (Integer) in.readValue(Integer.class.getClassLoader());
        min = (Integer) in.readValue(Integer.class.getClassLoader());
        geoname = in.readParcelable(Candidate.class.getClassLoader());
        selected = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeValue(day);
        dest.writeValue(month);
        dest.writeValue(year);
        dest.writeValue(hour);
        dest.writeValue(min);
        // Candidate must itself be Parcelable; the flags are passed through unchanged.
        dest.writeParcelable(geoname, flags);
        dest.writeInt(selected);
    }

    @Override
    public int describeContents() {
        // 0 means there are no file descriptors among the contents.
        return 0;
    }

    /**
     * Android finds the Parcelable factory under this exact public static name.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    /** The birth date and time as shown on the screens (d/m/yyyy h:mm). */
    public String getBirthText() {
        // The month is printed as stored, and only the minutes are padded. Day 5, month 3, year
        // 1990, hour 7 and min 4 give "5/3/1990 7:04", and min 30 gives "7:30".
        return day + "/" + month + "/" + year + " " + hour + ":" + (min != null && min < 10 ? "0" : "") + min;
    }

    public String getPlaceText() {
        // Null when no place has been chosen.
        return geoname == null ? null : geoname.formatted_address;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getHour() {
        return hour;
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public Candidate getGeoname() {
        return geoname;
    }

    public void setGeoname(Candidate geoname) {
        this.geoname = geoname;
    }

    public int getSelected() {
        return selected;
    }

    /**
     * updateProfile clears every other row's flag before storing a profile set to 1.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }
}
