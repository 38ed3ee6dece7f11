/*
 * Delivers either a loaded icon's resource id or the error that stopped the load.
 */
package callbacks;

/** Receives the drawable resource of a day's panchang icon, or the failure of its load. */
public interface IconCallback {
    void onIconLoaded(int drawableRes);

    void onFail(Throwable throwable);
}
