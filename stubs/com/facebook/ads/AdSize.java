package com.facebook.ads;

/** Stand-in for Audience Network's banner sizes (see Ad). */
public enum AdSize {
    BANNER_HEIGHT_50(50);

    private final int height;

    AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
