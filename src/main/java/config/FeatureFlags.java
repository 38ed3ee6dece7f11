/*
 * Compile-time constants: as static final booleans they are inlined into callers, so a change
 * needs those callers recompiled.
 */
package config;

/** The app's build-time switches. */
public final class FeatureFlags {

    /** Social events are on: their tab, the home section and the profile screen. */
    public static final boolean socialEventsEnabled = true;

    private FeatureFlags() {
    }
}
