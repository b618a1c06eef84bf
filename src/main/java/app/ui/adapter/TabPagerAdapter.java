/*
 * Holds four tab fragments in the fixed order home, commission, pay and personal, all created with
 * the adapter. getFragment and createFragment return the same stored instance, so callers reach
 * the fragment the pager shows.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.host.CommissionHostFragment;
import app.ui.host.HomeHostFragment;
import app.ui.main.PayFragment;
import app.ui.host.PersonalFragment;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments = new ArrayList<>();

    public TabPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        fragments.add(new HomeHostFragment());
        fragments.add(new CommissionHostFragment());
        fragments.add(new PayFragment());
        fragments.add(new PersonalFragment());
    }

    /**
     * Valid positions are 0 to 3; any other value throws IndexOutOfBoundsException.
     */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

}
