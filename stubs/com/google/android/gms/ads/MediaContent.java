package com.google.android.gms.ads;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** Stand-in for a native ad's media (see StandIn): a plain colour. */
public class MediaContent {
    public Drawable getMainImage() {
        return new ColorDrawable(0xFF607D8B);
    }
}
