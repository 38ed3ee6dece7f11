/*
 * Turns each connectivity broadcast into one of two listener calls. The choice comes from
 * Utils.isOnline at the moment the broadcast arrives, not from the intent's extras.
 */
package com.bravalia.hindicalender.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravalia.hindicalender.Utilis.Utils;

/** Told of connectivity changes (registered for CONNECTIVITY_ACTION): tells its listener whether the app is online. */
public class NetworkStateReceiver extends BroadcastReceiver {

    public interface NetworkListener {
        void onNetworkAvailable();

        void onNetworkLost();
    }

    private NetworkListener listener;

    public void setListener(NetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before setListener is called, or after it is set to null, are
        // dropped.
        if (listener == null) {
            return;
        }
        if (Utils.isOnline(context)) {
            listener.onNetworkAvailable();
        } else {
            listener.onNetworkLost();
        }
    }
}
