/*
 * Robolectric test that NetworkStateReceiver tells its listener whether the device is online each
 * time a connectivity broadcast arrives.
 */
package com.bravalia.hindicalender.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateReceiverTest {

    @Test
    public void theListenerHearsWhetherTheAppIsOnline() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        NetworkStateReceiver receiver = new NetworkStateReceiver();
        receiver.setListener(new NetworkStateReceiver.NetworkListener() {
            @Override
            public void onNetworkAvailable() {
                heard.add("available");
            }

            @Override
            public void onNetworkLost() {
                heard.add("lost");
            }
        });
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // The shadow ConnectivityManager starts with an active network, so this first broadcast
        // must produce "available".
        receiver.onReceive(context, change);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the same broadcast produce "lost"; the listener
        // must be called once per broadcast, in order.
        shadowOf(manager).setActiveNetworkInfo(null);
        receiver.onReceive(context, change);
        assertEquals("[available, lost]", heard.toString());
    }
}
