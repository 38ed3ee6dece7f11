package com.bravalia.hindicalender.ui.events;

import android.net.Uri;

/** An attachment in a file list: its kind (0 other, 1 image, 2 audio, 3 video), where it is, and its id. */
public class FileItem {

    private int type;
    private Uri uri;
    private String id;
    private String mimeType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The file's MIME type, as set, else the one its kind gives. */
    public String getMimeType() {
        if (mimeType != null) {
            return mimeType;
        }
        switch (type) {
            case 1:
                return "image/*";
            case 2:
                return "audio/*";
            case 3:
                return "video/*";
            default:
                return "*/*";
        }
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /** The file's name, for the list. */
    public String getName() {
        return uri == null ? "" : uri.getLastPathSegment();
    }
}
