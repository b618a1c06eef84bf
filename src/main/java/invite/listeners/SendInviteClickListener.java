/*
 * Records the typed number in selectedMsisdn and then submits an invite through the view model.
 * When the fragment came from order completion, it sends the product's stored number and order id.
 * Otherwise it sends the typed number with null as the last argument.
 */
package invite.listeners;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.invite.InviteFragment;

import app.enums.AppConfig;
import app.util2.AppUtils;

public final class SendInviteClickListener implements View.OnClickListener {
    public final InviteFragment fragment;

    public SendInviteClickListener(InviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(fragment.getView());
        // The typed number is saved in both branches, so later steps that read selectedMsisdn see
        // it even when the order branch sent the product's number.
        fragment.selectedMsisdn = fragment.binding.inputField.getText() != null
                ? fragment.binding.inputField.getText().toString() : "";
        if (fragment.isFromOrderCompletion()) {
            fragment.viewModel.submitInviteRequest(fragment.getAuthHeader(), fragment.product.getItemId(),
                    fragment.product.getMsisdn(), String.valueOf(AppConfig.lastSyncTime),
                    fragment.product.getOrderId());
        } else {
            fragment.viewModel.submitInviteRequest(fragment.getAuthHeader(), fragment.product.getItemId(),
                    fragment.selectedMsisdn, String.valueOf(AppConfig.lastSyncTime), null);
        }
    }
}
