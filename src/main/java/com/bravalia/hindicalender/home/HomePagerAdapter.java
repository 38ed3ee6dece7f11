/*
 * Gives a ViewPager one new fragment per position, built only when the pager first needs that
 * page. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets just the visible page reach resumed, while the
 * others stay started.
 */
package com.bravalia.hindicalender.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravalia.hindicalender.calendar.CalendarFragment;
import com.bravalia.hindicalender.socialEvent.eventlisting.ExploreSocialEventsFragment;

/**
 * The home screen's pages: 0 home, 1 calendar, 2 music, 3 social events. With the calendar-grid
 * landing, HomeActivity opens on page 1; the pages stay the same.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    public HomePagerAdapter(FragmentManager fragmentManager, boolean landingCalendarGrid) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 0, and any position outside 1 to 3, yields MainFragment.
        switch (position) {
            case 1:
                return new CalendarFragment();
            case 2:
                return new GodListFragment();
            case 3:
                return new ExploreSocialEventsFragment();
            default:
                return new MainFragment();
        }
    }

    @Override
    public int getCount() {
        // This must agree with the cases in getItem: four pages, numbered 0 to 3.
        return 4;
    }
}
