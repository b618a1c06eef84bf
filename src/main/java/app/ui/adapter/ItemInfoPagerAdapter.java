/*
 * Every page's arguments carry its own ItemInfo under "itemList" and the same msisdn string under
 * "msisdn". createFragment never builds a new fragment; it hands back the instance made in the
 * constructor.
 */
package app.ui.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brivinia.soft.vn.model.entities.getinfo.ItemInfo;

import g.v.a.a.c.d.e.searchcustomer.SearchCustomerTypeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One SearchCustomerTypeFragment per ItemInfo, created up front; page i shows list[i] and the page count
 * equals the list size.
 */
public class ItemInfoPagerAdapter extends FragmentStateAdapter {
    public final List<SearchCustomerTypeFragment> fragments = new ArrayList<>();

    public ItemInfoPagerAdapter(FragmentActivity fragmentActivity, List<ItemInfo> list, String msisdn) {
        super(fragmentActivity);
        for (ItemInfo itemInfo : list) {
            SearchCustomerTypeFragment fragment = new SearchCustomerTypeFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("itemList", itemInfo);
            bundle.putString("msisdn", msisdn);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A position outside 0 to size minus one throws IndexOutOfBoundsException from List.get.
        return this.fragments.get(position);
    }
}
