/*
 * Returns the referring fragment to its navigation start destination when clicked.
 */
package referfriend.click;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.referfriend.ReferFriendFragment;

public final class ReferActionClickListener implements View.OnClickListener {
    public final ReferFriendFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.navigateToStartDestination();
    }

    public ReferActionClickListener(ReferFriendFragment fragment) {
        this.fragment = fragment;
    }
}
