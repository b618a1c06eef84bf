/*
 * Pager adapter that serves fragments from a list by position, with the page count equal to the
 * list size. The list is stored as given, not copied.
 */
package app.electric.payment;

import androidx.fragment.app.Fragment;

import java.util.List;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class EvnPagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;

    /**
     * The behavior flag goes unchanged to FragmentStatePagerAdapter.
     */
    public EvnPagerAdapter(FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return fragments.get(i);
    }

    // -2 marks every page as changed so the pager recreates it
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }
}
