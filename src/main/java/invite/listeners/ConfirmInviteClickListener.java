/*
 * Sends the invite purchase request when the user confirms. The order-completion path calls
 * directInviteBuyProduct with the order id added, and the other path calls inviteBuyProduct. Both
 * paths bind a new InviteUserViewModel to the view model's shared loading state and wrap the call
 * in ViewModelCallbackWrapper. The wrapper's inner InviteUserCallback reports to the view model's
 * callbackListener, so results reach the fragment through that view model and not through this
 * listener.
 */
package invite.listeners;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.invite.InviteFragment;

import app.api.InviteUserViewModel;
import app.api.InviteUserCallback;
import app.api.ViewModelCallbackWrapper;
import app.enums.AppConfig;
import app.util2.AppUtils;

public final class ConfirmInviteClickListener implements View.OnClickListener {
    public final InviteFragment fragment;

    public ConfirmInviteClickListener(InviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(fragment.getView());
        // With an existing order, confirm using the item's stored number and order id. Otherwise
        // use fragment.selectedMsisdn, which was set when the number was sent or validated.
        if (fragment.isFromOrderCompletion()) {
            InviteViewModel viewModel = fragment.viewModel;
            String authToken = fragment.getAuthHeader();
            Long itemId = fragment.product.getItemId();
            String msisdn = fragment.product.getMsisdn();
            String lastSyncTime = String.valueOf(AppConfig.lastSyncTime);
            String orderId = fragment.product.getOrderId();
            // A new wrapper is built for each click, but it is tied to the view model's single
            // loading field, so every request drives the same progress state.
            InviteUserViewModel inviteUserViewModel = new InviteUserViewModel(viewModel.loading);
            AppUtils.getConfig().directInviteBuyProduct(authToken, itemId, msisdn, lastSyncTime, orderId)
                    .enqueue(new ViewModelCallbackWrapper(inviteUserViewModel,
                            new InviteUserCallback(viewModel.callbackListener)));
        } else {
            InviteViewModel viewModel = fragment.viewModel;
            String authToken = fragment.getAuthHeader();
            Long itemId = fragment.product.getItemId();
            // The number is passed as is with no check here, so it must already have been set by
            // the send or validate step.
            String msisdn = fragment.selectedMsisdn;
            String lastSyncTime = String.valueOf(AppConfig.lastSyncTime);
            InviteUserViewModel inviteUserViewModel = new InviteUserViewModel(viewModel.loading);
            AppUtils.getConfig().inviteBuyProduct(authToken, itemId, msisdn, lastSyncTime)
                    .enqueue(new ViewModelCallbackWrapper(inviteUserViewModel,
                            new InviteUserCallback(viewModel.callbackListener)));
        }
    }
}
