/*
 * Builds one MemberListFragment per CategoryUI up front, passing each category under "dataMember".
 * createFragment returns those stored instances by position, and the page count is the list size.
 */
package app.ui.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brivinia.soft.vn.model.entities.dto.CategoryUI;

import app.member.MemberListFragment;

import java.util.ArrayList;
import java.util.List;

public class MemberPagerAdapter extends FragmentStateAdapter {
    public final List<MemberListFragment> fragments = new ArrayList<>();

    public MemberPagerAdapter(FragmentActivity fragmentActivity, List<CategoryUI> categories) {
        super(fragmentActivity);
        for (CategoryUI categoryUI : categories) {
            Fragment fragment = new MemberListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("dataMember", categoryUI);
            fragment.setArguments(bundle);
            fragments.add(((MemberListFragment) fragment));
        }
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The same stored fragment is returned on every call for a position; positions beyond the
        // list throw.
        return fragments.get(position);
    }

}
