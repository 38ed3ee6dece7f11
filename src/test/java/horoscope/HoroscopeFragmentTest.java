/*
 * Robolectric tests that run HoroscopeFragment and HoroscopeDetailFragment, and call
 * HoroscopeManager directly, against the local server that ServerRule starts for each test. A test
 * opens a fragment with a sign in its arguments through Host.show, clicks its controls, and polls
 * with Await.until until tv_description starts with the sign's English name, the date and ": ".
 * The last test checks both failure paths: an error string from the manager's callback, and the
 * screen's fallback text once the server is gone.
 */
package horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravalia.hindicalender.Utilis.Utils;
import com.hindicalender.horoscope_lib.model.HoroscopeData;
import com.panchang.gujaraticalender.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import testsupport.Await;
import testsupport.Host;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class HoroscopeFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Called again on every poll inside the Await lambdas, so a run that crosses midnight compares
     * against the new date. For example, offset 1 gives tomorrow, as used when checking the detail
     * screen's tomorrow tab.
     */
    private static String day(int offset) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, offset);
        return Utils.getStringByCalendar(date, "dd-MM-yyyy", "en");
    }

    /**
     * The sign goes into the arguments before Host.show adds the fragment, because arguments
     * cannot be changed once the fragment is attached and its state saved. The description is
     * found from the root view of the view iv_rashi, so a layout without iv_rashi fails here with
     * a NullPointerException.
     */
    private static TextView open(Fragment fragment, String sign) {
        Bundle args = new Bundle();
        args.putString("horoscope", sign);
        fragment.setArguments(args);
        View root = Host.show(fragment).findViewById(R.id.iv_rashi).getRootView();
        return root.findViewById(R.id.tv_description);
    }

    @Test
    public void todaysReadingOfTheRashiAskedForThenOfAnotherPicked() {
        TextView reading = open(new HoroscopeFragment(), "Leo");
        View root = reading.getRootView();
        // The sign is passed as "Leo", the reading names it Leo, and the header shows Simha. The
        // ly_days tabs stay hidden on this screen, unlike the detail screen in the next test.
        Await.until("Leo's reading", () -> reading.getText().toString().startsWith("Leo, " + day(0) + ": "));
        assertEquals("Simha", ((TextView) root.findViewById(R.id.tv_rashi_name)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.ly_days).getVisibility());

        ((RadioGroup) root.findViewById(R.id.rg_rashi)).getChildAt(5).performClick();
        Await.until("Virgo's reading", () -> reading.getText().toString().startsWith("Virgo, " + day(0) + ": "));
        assertEquals("Kanya", ((TextView) root.findViewById(R.id.tv_rashi_name)).getText().toString());
    }

    @Test
    public void theDetailReadsTomorrow() {
        // The detail screen is given the Indian name "Meena", but its reading is headed with the
        // English name Pisces.
        TextView reading = open(new HoroscopeDetailFragment(), "Meena");
        Await.until("today's reading", () -> reading.getText().toString().startsWith("Pisces, " + day(0)));
        // tv_tomorrow switches the reading to day(1) and must then be marked as selected.
        reading.getRootView().findViewById(R.id.tv_tomorrow).performClick();
        Await.until("tomorrow's reading", () -> reading.getText().toString().startsWith("Pisces, " + day(1)));
        assertTrue(reading.getRootView().findViewById(R.id.tv_tomorrow).isSelected());
    }

    @Test
    public void aReadingThatCannotBeHadSaysSo() {
        List<String> heard = new ArrayList<>();
        // The sign is the last argument. Ophiuchus is not one of the twelve signs, and the server
        // answers it with HTTP 404, which reaches onError as "horoscope: HTTP 404".
        HoroscopeManager.getInstance().fetchHoroscope(RuntimeEnvironment.getApplication(), "", "app", "gu", day(0), new HoroscopeCallback() {
            @Override
            public void onError(String error) {
                heard.add(error);
            }

            @Override
            public void onSuccess(HoroscopeData horoscopeData) {
                heard.add("reading");
            }
        }, "Ophiuchus");
        // Waits for either callback. If onSuccess came first, heard.get(0) is "reading" and the
        // next assertion fails with that text.
        Await.until("the answer", () -> !heard.isEmpty());
        assertEquals("horoscope: HTTP 404", heard.get(0));

        // With the server stopped, every fetch fails. A null sign is opened, and the screen must
        // show the screens_no_horoscope text instead of a reading.
        server.server.stop();
        TextView reading = open(new HoroscopeFragment(), null);
        String none = reading.getContext().getString(R.string.screens_no_horoscope);
        Await.until("the failure", () -> reading.getText().toString().equals(none));
    }
}
