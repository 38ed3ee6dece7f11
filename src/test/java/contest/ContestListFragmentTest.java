/*
 * Checks the contest list and a single contest under ServerRule. The list fragment must show three
 * contests in status order and open a finished one whose detail names its winners. The contest
 * fragment, given an id argument, must show a running contest's prize with the winners label
 * hidden. For an id it cannot load, it must show a failure message instead. The text helper reads
 * the text of a TextView found by id inside a given view.
 */
package contest;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.panchang.gujaraticalender.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Await;
import testsupport.Host;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ContestListFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theContestsAreListedByStatusAndAFinishedOneNamesItsWinners() {
        AppCompatActivity activity = Host.show(new ContestListFragment());
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Three laid-out rows mark the list as loaded, and the first two rows' statuses fix the
        // order the list must keep.
        Await.until("the contests", () -> list.getChildCount() == 3);
        assertEquals("Running", text(list.getChildAt(0), R.id.tv_status));
        assertEquals("Coming soon", text(list.getChildAt(1), R.id.tv_status));
        assertEquals("Garba dance video", text(list.getChildAt(2), R.id.tv_title));

        list.getChildAt(2).performClick();
        // The clicked row opens another fragment, so the detail is read from Host.top's fragment
        // view rather than from the list.
        View contest = Host.top(activity).requireView();
        // Text appearing in the name label marks the contest as loaded before the other labels are
        // read.
        Await.until("the contest", () -> !text(contest, R.id.tv_name).isEmpty());
        assertEquals("Completed", text(contest, R.id.tv_status));
        assertEquals("Winners: Asha Patel, Ravi Shah", text(contest, R.id.tv_winners));
        assertEquals("Garba dance video", text(contest, R.id.tv_toolbar_title));
    }

    @Test
    public void aRunningContestHasNoWinnersAndAnUnknownOneSaysSo() {
        ContestFragment fragment = new ContestFragment();
        Bundle args = new Bundle();
        args.putString("id", "c1");
        fragment.setArguments(args);
        // getRootView returns the top of the window's tree, so later lookups by id find views
        // anywhere on the screen.
        View running = Host.show(fragment).findViewById(R.id.tv_winners).getRootView();
        Await.until("the contest", () -> !text(running, R.id.tv_name).isEmpty());
        assertEquals("Prize: A silver diya", text(running, R.id.tv_prize));
        assertEquals(View.GONE, running.findViewById(R.id.tv_winners).getVisibility());

        // The same Bundle is reused with its id replaced, and only the new fragment is given it
        // after the first one has loaded.
        args.putString("id", "c9");
        ContestFragment unknown = new ContestFragment();
        unknown.setArguments(args);
        View none = Host.show(unknown).findViewById(R.id.tv_name).getRootView();
        // A failed load puts its message into the name label, which is why that label is the one
        // waited on.
        Await.until("the failure", () -> text(none, R.id.tv_name).equals("Could not load this. Please check your connection."));
    }
}
