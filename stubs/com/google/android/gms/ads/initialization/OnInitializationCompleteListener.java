package com.google.android.gms.ads.initialization;

/** Stand-in for AdMob's initialisation callback (see com.google.android.gms.ads.StandIn). */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
