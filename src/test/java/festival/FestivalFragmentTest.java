/*
 * Checks festivals under ServerRule. The festival fragment, opened with a key, must show that
 * festival's header and lead to a detail view with its story. DealsViewModel must return the
 * festivals within thirty days of a given date, soonest first. Views are waited on by visibility
 * or by non-empty text, because the data arrives after the fragment is shown.
 */
package festival;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.bravalia.hindicalender.festival_feature.festivallist.data.Festival;
import com.panchang.gujaraticalender.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.GregorianCalendar;
import java.util.List;

import deals.DealsViewModel;
import testsupport.Await;
import testsupport.Host;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class FestivalFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theFestivalAskedForOpensWithItsStory() {
        FestivalFragment fragment = new FestivalFragment();
        Bundle args = new Bundle();
        // The dataKey argument picks the festival; the header stays hidden until the festival has
        // loaded, and the wait below relies on that.
        args.putString("dataKey", "diwali");
        fragment.setArguments(args);
        AppCompatActivity activity = Host.show(fragment);
        View header = activity.findViewById(R.id.festival);
        Await.until("the festival", () -> header.getVisibility() == View.VISIBLE);
        assertEquals("Diwali", ((TextView) header.findViewById(R.id.tv_name)).getText().toString());

        header.performClick();
        // The detail is another fragment, so its view comes from Host.top and not from the
        // header's tree.
        View detail = Host.top(activity).requireView();
        TextView story = detail.findViewById(R.id.tv_description);
        Await.until("the story", () -> story.getText().length() > 0);
        assertEquals("The festival of lights.", story.getText().toString());
        assertEquals("Diwali", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void theComingFestivalsAreThoseOfThirtyDaysSoonestFirst() {
        LiveData<List<Festival>> festivals = new DealsViewModel()
                .getFestivals(RuntimeEnvironment.getApplication(), new GregorianCalendar(2024, 9, 2).getTime());
        Await.until("the festivals", () -> festivals.getValue() != null);
        // Three festivals fall inside the window; index 0 must be the earliest and index 2 the
        // latest, which checks the soonest-first order.
        assertEquals(3, festivals.getValue().size());
        assertEquals("Navratri 2024-10-03", festivals.getValue().get(0).name + " " + festivals.getValue().get(0).date);
        assertEquals("Diwali 2024-10-31", festivals.getValue().get(2).name + " " + festivals.getValue().get(2).date);
    }
}
