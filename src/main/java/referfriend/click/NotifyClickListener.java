/*
 * Navigates to the notification destination when the view is clicked.
 */
package referfriend.click;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.referfriend.ReferFriendFragment;

public final class NotifyClickListener implements View.OnClickListener {
    public final ReferFriendFragment fragment;

    @Override
    public final void onClick(View view) {
        // Uses the fragment's own navigateTo with the action id.
        this.fragment.navigateTo(R.id.action_to_notify);
    }

    public NotifyClickListener(ReferFriendFragment fragment) {
        this.fragment = fragment;
    }
}
