/*
 * Delivers either one day's panchang or the error that stopped the load.
 */
package callbacks;

import com.bravalia.hindicalender.panchang.PanchangBeen;

/** Receives one day's panchang, or the failure of its load. */
public interface PanchangCallback {
    void onSuccess(PanchangBeen panchangBeen);

    void onFail(Throwable throwable);
}
