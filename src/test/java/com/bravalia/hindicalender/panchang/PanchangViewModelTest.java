/*
 * Robolectric tests of PanchangViewModel.loadPanchang for a 2025 day served by the test server, a
 * 2024 day without local data, and a stopped server. The shared callback turns any onSuccess into
 * a test failure and records the throwable from onFail, so results are checked through the view
 * model's LiveData and failures through that record.
 */
package com.bravalia.hindicalender.panchang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Calendar;
import java.util.GregorianCalendar;

import callbacks.PanchangCallback;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Await;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class PanchangViewModelTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * One-element array so the anonymous callback can store the throwable while the field itself
     * stays final.
     */
    private final Throwable[] failure = new Throwable[1];
    private final PanchangCallback callback = new PanchangCallback() {
        @Override
        public void onSuccess(PanchangBeen panchangBeen) {
            fail("the view model's callback only hears failures");
        }

        @Override
        public void onFail(Throwable throwable) {
            failure[0] = throwable;
        }
    };

    @Test
    public void aDayOf2025ComesFromTheServer() {
        PanchangViewModel viewModel = new PanchangViewModel();
        viewModel.loadPanchang(new GregorianCalendar(2025, Calendar.MARCH, 5), callback);

        Await.until("the panchang", () -> viewModel.getPanchangLiveData().getValue() != null);
        PanchangBeen day = viewModel.getPanchangLiveData().getValue();
        assertEquals("05 March 2025 Wednesday", day.getDate());
        assertEquals(2, day.getChandramasa().size());
        assertNotNull(day.getTithi().get(0));
    }

    @Test
    public void aDayOf2024WithoutLocalDataReportsNothing() {
        PanchangViewModel viewModel = new PanchangViewModel();
        viewModel.loadPanchang(new GregorianCalendar(2024, Calendar.MARCH, 5), callback);
        // Idling the main looper runs everything posted there, so the null checks below see the
        // state after that work.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(viewModel.getPanchangLiveData().getValue());
        assertNull(failure[0]);
    }

    @Test
    public void aServerFailureReachesTheCallback() {
        // The server is stopped before the load, so the throwable must reach onFail while the
        // LiveData stays null.
        server.server.stop();
        PanchangViewModel viewModel = new PanchangViewModel();
        viewModel.loadPanchang(new GregorianCalendar(2025, Calendar.APRIL, 1), callback);

        Await.until("the failure", () -> failure[0] != null);
        assertNull(viewModel.getPanchangLiveData().getValue());
    }
}
