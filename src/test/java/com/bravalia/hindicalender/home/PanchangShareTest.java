/*
 * Follows sharing today's panchang from the home card to the system chooser. The card's share
 * button starts PanchangShare, the first slide's share button opens a bottom sheet of share
 * targets, and the last target starts a chooser. setUp prepares WorkManager and a fresh file
 * provider, and the chooser's inner intent must carry an EXTRA_STREAM.
 */
package com.bravalia.hindicalender.home;

import static com.bravalia.hindicalender.home.HomeActivityTest.dialog;
import static com.bravalia.hindicalender.home.HomeActivityTest.home;
import static com.bravalia.hindicalender.home.HomeActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravalia.hindicalender.panchangshare.PanchangShare;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.panchang.gujaraticalender.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Await;
import testsupport.Host;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class PanchangShareTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Host.workManager(RuntimeEnvironment.getApplication());
        Host.freshFileProvider();
    }

    @Test
    public void todaysPanchangIsSharedFromTheHomeCard() {
        HomeActivity activity = home(new Intent());
        View share = activity.findViewById(R.id.share_button);
        // The test polls until the share button has a click listener before clicking it, because
        // the card is filled in after the page loads.
        Await.until("today's panchang on the card", share::hasOnClickListeners);
        share.performClick();

        // Robolectric only records started activities, so the intent home started is replayed into
        // a newly built PanchangShare.
        PanchangShare screen = Robolectric.buildActivity(PanchangShare.class, started(activity, PanchangShare.class)).setup().get();
        ViewPager slides = screen.findViewById(R.id.view_pager);
        Await.until("the three slides", () -> slides.getAdapter() != null && slides.getChildCount() > 0);
        slides.getChildAt(0).findViewById(R.id.share_button).performClick();

        RecyclerView targets = dialog(BottomSheetDialog.class).findViewById(R.id.share_list);
        Await.until("the share targets", () -> targets.getChildCount() > 0);
        // The last target in the list is picked; its container view takes the click.
        targets.getChildAt(targets.getChildCount() - 1).findViewById(R.id.container).performClick();
        Intent chooser = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT, and that inner intent must carry the
        // content to share as EXTRA_STREAM.
        assertNotNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
