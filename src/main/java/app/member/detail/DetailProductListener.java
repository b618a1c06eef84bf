/*
 * Opens the product screen for the current member in order mode: the bundle carries isOrder set to
 * true and the member's id under "member_id", and navigation goes through action_to_product.
 */
package app.member.detail;

import android.os.Bundle;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.memberdetail.DetailMemberFragment;

public final class DetailProductListener implements View.OnClickListener {
    public final DetailMemberFragment detailFragment;

    public DetailProductListener(DetailMemberFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final void onClick(View v) {
        Bundle argument = new Bundle();
        argument.putBoolean("isOrder", true);
        argument.putString("member_id", detailFragment.memberId);
        detailFragment.navigateWithArgs(R.id.action_to_product, argument);
    }
}
