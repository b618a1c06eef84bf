/*
 * Builds one ProductListFragment per CategoryUI when the adapter is created. Each fragment gets
 * the category under "dataProduct" plus the same isOrder, isCommissionFragment, isSuccess and
 * member_id values, so every page shares those settings. createFragment returns the stored
 * instance at a position, and the page count is the list size.
 */
package app.ui.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brivinia.soft.vn.model.entities.dto.CategoryUI;

import productlist.fragment.ProductListFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchPagerAdapter extends FragmentStateAdapter {
    public final List<ProductListFragment> fragments = new ArrayList<>();

    public SearchPagerAdapter(FragmentActivity fragmentActivity, List<CategoryUI> categories, boolean isOrder, boolean isCommissionFragment, boolean isSuccess, String member_id) {
        super(fragmentActivity);
        for (CategoryUI categoryUI : categories) {
            Fragment fragment = new ProductListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isOrder", isOrder);
            bundle.putBoolean("isCommissionFragment", isCommissionFragment);
            bundle.putBoolean("isSuccess", isSuccess);
            bundle.putParcelable("dataProduct", categoryUI);
            bundle.putString("member_id", member_id);
            fragment.setArguments(bundle);
            fragments.add(((ProductListFragment) fragment));
        }
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Gives back the same prebuilt fragment for a position on every call; a position past the
        // list throws.
        return fragments.get(position);
    }
}
