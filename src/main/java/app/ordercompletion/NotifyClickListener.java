/*
 * Click handler that hides the soft keyboard from the clicked view and then moves the fragment
 * along the action_to_notify navigation action; the view is used only to find the keyboard.
 */
package app.ordercompletion;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ordercompletion.OrderCompletionFragment;

import app.util2.AppUtils;

public final class NotifyClickListener implements View.OnClickListener {
    public final OrderCompletionFragment fragment;

    public NotifyClickListener(OrderCompletionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.hideKeyboard(view);
        this.fragment.navigateTo(R.id.action_to_notify);
    }
}
