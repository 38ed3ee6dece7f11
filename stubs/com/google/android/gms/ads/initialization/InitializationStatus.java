package com.google.android.gms.ads.initialization;

/** Stand-in for AdMob's initialisation status (see com.google.android.gms.ads.StandIn). */
public class InitializationStatus {
}
