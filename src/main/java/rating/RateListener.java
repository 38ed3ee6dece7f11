/*
 * A single-method callback, so a lambda can implement it.
 */
package rating;

/** Told when the user chose to rate the app in the store. */
public interface RateListener {
    void onRateClicked();
}
