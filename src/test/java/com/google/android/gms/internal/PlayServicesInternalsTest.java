package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.appset.q_2;
import com.google.android.gms.internal.firebase_auth_api.ll;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesInternalsTest {

    @Test
    public void withoutPlayServicesTheAppSetIdComesFromTheSecondClient() {
        q_2 client = new q_2(RuntimeEnvironment.getApplication());
        u6.j_2<c5.c_2> first = client.a();
        assertTrue(first.s());
        assertNull(first.n());
        assertEquals("the local ID is kept", first.o().a(), client.a().o().a());
    }

    @Test
    public void signatureHashRequestHoldsTheHash() throws Exception {
        assertEquals("{\"appSignatureHash\":\"AbC123\"}", new ll("AbC123").a().toString());
        assertThrows(IllegalArgumentException.class, () -> new ll(""));
    }
}
