/*
 * Pager adapter that serves prebuilt GuideImageFragment pages from the caller's list, which it
 * keeps by reference rather than copying, so that list's size and order drive the pager.
 */
package app.identity.onboard;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class IdentifyPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<GuideImageFragment> fragments;

    public IdentifyPagerAdapter(FragmentManager supportFragmentManager, int behavior, ArrayList<GuideImageFragment> fragments) {
        super(supportFragmentManager, behavior);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    // POSITION_NONE: every page is re-created when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public Fragment getItem(int position) {

        // Returns the stored instance rather than creating a new fragment. A position outside the
        // list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }
}
