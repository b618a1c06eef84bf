/*
 * Reacts to a click by showing an info toast with the new_function string in the fragment's
 * context; it does not navigate anywhere.
 */
package app.member.detail;

import android.view.View;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.memberdetail.DetailMemberFragment;

public final class DetailNewFunctionListener implements View.OnClickListener {
    public final DetailMemberFragment detailFragment;

    public DetailNewFunctionListener(DetailMemberFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final void onClick(View v) {

        ToastyUtil.showToastInfo(detailFragment.context, detailFragment.getString(R.string.new_function));
    }
}
