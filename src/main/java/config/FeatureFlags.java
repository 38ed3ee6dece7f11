package config;

/** The app's feature switches. */
public final class FeatureFlags {

    /** Social events, with phone login and the social login options. */
    public static final boolean ACTIVATE_SOCIAL_EVENT = true;

    private FeatureFlags() {
    }
}
