/*
 * A place result that can be passed between screens as a Parcelable. Its fields are public, and
 * they are written to and read from a Parcel in one fixed order: address, latitude, longitude,
 * time zone.
 */
package com.bravalia.hindicalender.kundali.data.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

/** A place found by the place search: its address, position and (once looked up) time zone. */
public class Candidate implements Parcelable {
    public String formatted_address;
    public double lat;
    public double lng;
    /**
     * Stays null unless set, and a null string survives the parcel round trip as null.
     */
    public String timeZone;

    public Candidate() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing the order on one
     * side alone would shift every later value into the wrong field.
     */
    protected Candidate(Parcel in) {
        formatted_address = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        timeZone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(formatted_address);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(timeZone);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getFormatted_address() {
        return formatted_address;
    }

    public static final Creator<Candidate> CREATOR = new Creator<Candidate>() {
        @Override
        public Candidate createFromParcel(Parcel in) {
            return new Candidate(in);
        }

        @Override
        public Candidate[] newArray(int size) {
            return new Candidate[size];
        }
    };
}
