/*
 * Delivers either a month's day data as JSON or the error that stopped the load.
 */
package callbacks;

import org.json.JSONObject;

/** Receives a month's day data ({"dd MMMM yyyy EEEE": [day]}), or the failure of its load. */
public interface JsonCallback {
    void onSuccess(JSONObject json);

    void onFail(Throwable throwable);
}
