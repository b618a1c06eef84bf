/*
 * Serves a fixed list of already-created fragments to a ViewPager, indexed by page position.
 */
package app.promotion.list;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public HomePagerAdapter(FragmentManager fm, List<Fragment> frags) {
        // Behavior 0 is FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, the mode in
        // which the current page is marked through setUserVisibleHint.
        super(fm, 0);
        fragments = frags;
    }
}
