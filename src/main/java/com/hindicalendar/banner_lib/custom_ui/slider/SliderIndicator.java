/*
 * Holds the banner slider's dot row and its auto-scroll, both tied to one ViewPager. The
 * constructor hooks the pager, so every page change recolours the dots and detaching from the
 * window stops the timer. setPageCount rebuilds the dots after the page count changes.
 * startAutoScroll or resumeAutoScroll starts a main-thread loop that moves one page per period. A
 * page moved by the loop fires onPageSelected, which marks the new dot.
 */
package com.hindicalendar.banner_lib.custom_ui.slider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.panchang.gujaraticalender.R;

/**
 * The banner slider's dots (one per page, the current one marked) and its auto-scroll, which
 * moves to the next page every few seconds, back to the first after the last, until stopped or
 * until the pager leaves the screen.
 */
public class SliderIndicator {

    /**
     * The gap between page moves, in milliseconds; it is also the wait before the first move after
     * a start.
     */
    private static final long PERIOD_MS = 4000;

    private final Context context;
    private final ViewGroup indicatorLayout;
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // The modulo wraps from the last page to the first: with 3 pages on page 2, (2 +
                // 1) % 3 gives 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            // The task reposts itself even with one page or none, so only removeCallbacks ends the
            // loop.
            handler.postDelayed(this, PERIOD_MS);
        }
    };

    public SliderIndicator(Context context, ViewGroup indicatorLayout, ViewPager viewPager) {
        this.context = context;
        this.indicatorLayout = indicatorLayout;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mark(position);
            }
        });
        // Attaching again does nothing, so the caller must restart the scroll itself.
        viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stopAutoScroll();
            }
        });
    }

    public void setPageCount(int count) {
        indicatorLayout.removeAllViews();
        // Dots are 8 dp squares with half a dot of margin on each side: at density 2.0 that is 16
        // px with 8 px margins.
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            indicatorLayout.addView(dot, params);
        }
        mark(viewPager.getCurrentItem());
    }

    private void mark(int position) {
        // Every dot but the one at position gets the plain colour; a position with no dot leaves
        // all plain.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            indicatorLayout.getChildAt(i).setBackgroundColor(ContextCompat.getColor(context,
                    i == position ? R.color.screens_tab_selected : R.color.screens_tab));
        }
    }

    public void startAutoScroll() {
        // Removing the pending task first keeps a single loop; without it, two calls would move
        // pages twice per period.
        handler.removeCallbacks(next);
        handler.postDelayed(next, PERIOD_MS);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(next);
    }

    public void resumeAutoScroll() {
        startAutoScroll();
    }
}
