/*
 * Robolectric test of MelmeRioViewModel against the server that ServerRule starts. It asks for the
 * muhurats of February 2025 and then reads the result from the view model's LiveData rather than
 * from the callback. It checks the shape of that result: four lists, every entry dated in that
 * month, and none whose first muhurat is "NA".
 */
package melmerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravalia.hindicalender.shubmuhurath.MelmeRioBean;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import callbacks.MuhuruthCallback;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Await;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class MelmeRioViewModelTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theMuhuratListsOfAMonth() {
        MelmeRioViewModel viewModel = new MelmeRioViewModel();
        // The month is zero-based in GregorianCalendar, so Calendar.FEBRUARY with day 1 is 1
        // February 2025. onSuccess is left empty because the result is read from
        // getMuhuruthLiveData below. onFail turns any failure into an AssertionError.
        viewModel.fetchMuhuruth(new GregorianCalendar(2025, Calendar.FEBRUARY, 1), new MuhuruthCallback() {
            @Override
            public void onSuccess(List<List<MelmeRioBean>> muhurats) {
            }

            @Override
            public void onFail(Throwable throwable) {
                throw new AssertionError(throwable);
            }
        });
        // Polls until the LiveData holds a value, running the main looper between polls, since
        // LiveData values can be delivered on the main thread.
        Await.until("the muhurats", () -> viewModel.getMuhuruthLiveData().getValue() != null);

        List<List<MelmeRioBean>> lists = viewModel.getMuhuruthLiveData().getValue();
        // Exactly four lists are expected for this month.
        assertEquals(4, lists.size());
        int count = 0;
        for (List<MelmeRioBean> list : lists) {
            for (MelmeRioBean muhurat : list) {
                // The date text must contain " February 2025 " with a space on each side. The
                // failing date is passed as the assertion message.
                assertTrue(muhurat.getDate(), muhurat.getDate().contains(" February 2025 "));
                // The first muhurat of each entry must not be "NA", compared without regard to
                // case.
                assertFalse(muhurat.getMuhurat().get(0).equalsIgnoreCase("NA"));
                count++;
            }
        }
        // Guards against four empty lists, which would pass every check in the loops.
        assertTrue(count > 0);
    }
}
