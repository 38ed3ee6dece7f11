/*
 * A banner's three picture strings, read through getters only; a field that is never filled reads
 * as null.
 */
package com.hindicalendar.banner_lib.model;

/** Up to three pictures of a banner (an empty one is left out of the slider). */
public class BannerImages {
    private String image1;
    private String image2;
    private String image3;

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }
}
