/*
 * Hands a ViewPager a fixed list of fragments, built by the caller, one page per position. The
 * adapter stores the caller's list reference, so the list's size is the page count.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/** The slides of the panchang share screen, one fragment a page. */
public class PanchangPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    public PanchangPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        // With this behaviour only the page on screen reaches the resumed state; the others stop
        // at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
