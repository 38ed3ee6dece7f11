/*
 * Runs ArticlesFragment against the ServerRule server, opens the first article and goes back. It
 * also checks that ArticleDetailFragment shows the load-failed message for an unknown key.
 * Host.show places a fragment in an activity and Host.top returns the fragment on top, which lets
 * the test follow the navigation a click causes.
 */
package articlelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import articledetail.ArticleDetailFragment;
import testsupport.Await;
import testsupport.Host;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ArticlesFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theArticlesAreListedAndOneOpensWithItsText() {
        AppCompatActivity activity = Host.show(new ArticlesFragment());
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The list arrives asynchronously, so the test waits until three rows are laid out.
        Await.until("the list", () -> list.getChildCount() == 3);
        assertEquals("Why we fast on Ekadashi", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        list.getChildAt(0).performClick();
        // The click is expected to put the detail fragment on top; its text loads separately, so
        // the content is awaited on its own.
        View detail = Host.top(activity).requireView();
        TextView content = detail.findViewById(R.id.tv_content);
        Await.until("the article", () -> content.getText().length() > 0);
        assertTrue(content.getText().toString().startsWith("Ekadashi falls twice a month."));
        assertEquals("Why we fast on Ekadashi", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        // Back must pop the detail screen and leave the list fragment on top.
        activity.onBackPressed();
        assertTrue(Host.top(activity) instanceof ArticlesFragment);
    }

    @Test
    public void anArticleThatIsNotThereSaysSo() {
        ArticleDetailFragment fragment = new ArticleDetailFragment();
        Bundle args = new Bundle();
        // An unknown key under "dataKey": the title view itself is expected to show the
        // load-failed string.
        args.putString("dataKey", "gone");
        fragment.setArguments(args);
        TextView title = Host.show(fragment).findViewById(R.id.tv_title);
        String failed = title.getContext().getString(R.string.screens_load_failed);
        Await.until("the failure", () -> title.getText().toString().equals(failed));
    }
}
