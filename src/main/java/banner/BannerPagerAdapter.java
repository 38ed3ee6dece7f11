/*
 * Supplies the banner slider's pages from a list of fragments that can be swapped as a whole.
 */
package banner;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The slides of the banner slider; setFragments replaces them all. */
public class BannerPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public BannerPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        // Only the page on screen is resumed; the others stay at most started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Copied so that later changes to the caller's list do not change the pages.
        this.fragments = new ArrayList<>(fragments);
    }

    public void setFragments(List<Fragment> fragments) {
        // Does not notify the pager, so the caller must call notifyDataSetChanged; getItemPosition
        // then drops the fragments no longer listed.
        this.fragments = new ArrayList<>(fragments);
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

    /** Slides are told apart by identity, so the ones kept across setFragments stay as they are. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int position = fragments.indexOf(object);
        // POSITION_NONE makes the pager remove the page, while a kept fragment moves to its new
        // index.
        return position < 0 ? POSITION_NONE : position;
    }
}
