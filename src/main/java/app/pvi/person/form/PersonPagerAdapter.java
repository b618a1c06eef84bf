/*
 * Serves the fragments of a caller-supplied list, with a page position used directly as the list
 * index.
 */
package app.pvi.person.form;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of an insurance form, one fragment per step, in the order given.
 */
public class PersonPagerAdapter extends FragmentPagerAdapter {
    /**
     * Public and mutable; PersonInfoFragment reads index 0 from it directly to find the count
     * page.
     */
    public ArrayList<Fragment> fragments;

    public PersonPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
