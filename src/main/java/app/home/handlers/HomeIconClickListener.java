package app.home.handlers;

import android.os.Bundle;
import android.view.View;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.home.HomeFragment;

import app.enums.AppConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * handles press event on home icons button. this button for navigate to screen depend on icon type.
 *
 * @see OnItemClickListener
 */
public final class HomeIconClickListener implements OnItemClickListener {

    public final HomeFragment fragment;

    /**
     * initialize a new instance.
     *
     * @param fragment instance of home screen instance
     */
    public HomeIconClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        String type = fragment.helper.getData().get(position).getType();
        Bundle bundle;

        if (type.equals(fragment.getString(R.string.title_1))) {
            if (AppConfig.userType == 1) {
                ToastyUtil.showToastInfo(fragment.context, fragment.getString(R.string.msg_unconfirmed));
            } else {
                fragment.navigateTo(R.id.action_to_search_customer);
            }
        } else if (type.equals(fragment.getString(R.string.title_2))) {
            if (AppConfig.userType != 1) {
                bundle = new Bundle();
                bundle.putString("from", HomeFragment.class.getCanonicalName());
                fragment.navigateWithArgs(R.id.action_to_create_deal, bundle);
            } else {
                ToastyUtil.showToastInfo(fragment.context, fragment.getString(R.string.msg_unconfirmed));
            }
        } else if (type.equals(fragment.getString(R.string.title_3))) {
            bundle = new Bundle();
            bundle.putBoolean("isOrder", false);
            fragment.navigateWithArgs(R.id.action_to_product, bundle);
        } else if (type.equals(fragment.getString(R.string.title_4))) {
            fragment.navigateTo(R.id.action_to_member);
        } else if (type.equals(fragment.getString(R.string.title_5))) {
            bundle = new Bundle();
            bundle.putBoolean("isOrder", true);
            fragment.navigateWithArgs(R.id.action_to_product, bundle);
        } else if (type.equals(fragment.getString(R.string.title_6))) {
            fragment.navigateTo(R.id.action_to_report);
        } else if (type.equals(fragment.getString(R.string.title_7))) {
            fragment.navigateTo(R.id.action_to_customer);
        }
    }

}
