/*
 * Pager adapter that serves fragments by index from a caller-supplied list, with the page count
 * equal to the list size. The list is public so WalletPageChangeListener can reach the page
 * fragments directly.
 */
package app.wallet.history;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class WalletPagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;
    public WalletPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, 0);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
