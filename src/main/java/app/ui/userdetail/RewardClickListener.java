/*
 * Click handler that UserDetailObserver attaches to the reward points text; on each click it logs
 * the event and shows an info toast with the new_function string resource.
 */
package app.ui.userdetail;

import android.view.View;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.userdetail.UserDetailFragment;

import timber.log.Timber;

public final class RewardClickListener implements View.OnClickListener {
    public final UserDetailFragment fragment;

    public RewardClickListener(UserDetailFragment userDetailFragment) {
        this.fragment = userDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        Timber.d("#%s: reward click", fragment);
        ToastyUtil.showToastInfo(fragment.context, fragment.getString(R.string.new_function));
    }
}
