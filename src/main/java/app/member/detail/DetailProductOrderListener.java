/*
 * Sends the user to the product list in order mode for the shown member, building the same two
 * arguments as DetailProductListener: isOrder true and "member_id" taken from the fragment.
 */
package app.member.detail;

import android.os.Bundle;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.memberdetail.DetailMemberFragment;

public final class DetailProductOrderListener implements View.OnClickListener {
    public final DetailMemberFragment detailFragment;

    public DetailProductOrderListener(DetailMemberFragment detailFragment) {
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
