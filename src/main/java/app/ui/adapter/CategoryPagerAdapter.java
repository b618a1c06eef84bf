/*
 * Builds one CustomerListFragment per CategoryUI when the adapter is created, each carrying its
 * category under "dataProduct". The page count equals the list size, so an empty list gives zero
 * pages.
 */
package app.ui.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brivinia.soft.vn.model.entities.dto.CategoryUI;

import app.ui.customer.fragment.CustomerListFragment;

import java.util.ArrayList;
import java.util.List;

public class CategoryPagerAdapter extends FragmentStateAdapter {
    public final List<CustomerListFragment> fragments = new ArrayList<>();

    public CategoryPagerAdapter(FragmentActivity fragmentActivity, List<CategoryUI> categories) {
        super(fragmentActivity);
        for (CategoryUI categoryUI : categories) {
            Fragment fragment = new CustomerListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("dataProduct", categoryUI);
            fragment.setArguments(bundle);
            fragments.add(((CustomerListFragment) fragment));
        }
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
