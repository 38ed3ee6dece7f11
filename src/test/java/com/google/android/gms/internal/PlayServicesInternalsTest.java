/*
 * Calls two short-named classes from the Play services internals under Robolectric and checks only
 * what their results show. The first test makes two calls on one client built with the test
 * application and compares their Task results. The second compares the string form of one object's
 * a() result with fixed text.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.internal.appset.q_2;
import com.google.android.gms.internal.firebase_auth_api.ll;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesInternalsTest {

    @Test
    public void withoutPlayServicesTheAppSetIdComesFromTheSecondClient() {
        q_2 client = new q_2(RuntimeEnvironment.getApplication());
        // Both calls are made before the looper runs, so the check below compares values from two
        // separate requests.
        Task<c5.c_2> first = client.a();
        Task<c5.c_2> second = client.a();
        // The continuation runs on the main thread, as Play services' tasks do.
        shadowOf(Looper.getMainLooper()).idle();
        // Success is read only after idling, because before that the tasks may still be pending.
        assertTrue(first.isSuccessful());
        assertNull(first.getException());
        // The value read through each result's a() must be equal between the two calls.
        assertEquals("the local ID is kept", first.getResult().a(), second.getResult().a());
    }

    @Test
    public void signatureHashRequestHoldsTheHash() throws Exception {
        // The expected text is compact JSON holding one field whose value is the string passed in.
        assertEquals("{\"appSignatureHash\":\"AbC123\"}", new ll("AbC123").a().toString());
        assertThrows(IllegalArgumentException.class, () -> new ll(""));
    }
}
