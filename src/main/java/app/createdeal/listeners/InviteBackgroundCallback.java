/*
 * Recolours the create-deal button each time the observed InfoSend form data changes, as a visual
 * validity cue. The validator depends on entry point: from home, a single sell channel checks
 * customer info only, and several channels check all input. Entered from elsewhere, only the
 * address info is checked. A null value leaves the background untouched.
 */
package app.createdeal.listeners;

import androidx.annotation.NonNull;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.dto.InfoSend;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.createdeal.CreateDealFragment;

public final class InviteBackgroundCallback implements Observer {

    @NonNull
    public final CreateDealFragment fragment;

    public InviteBackgroundCallback(@NonNull CreateDealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object response) {
        InfoSend infoSend = (InfoSend) response;
        // Only the background drawable changes here. This observer never enables or disables the
        // button.
        if (infoSend != null) {
            boolean checkValidate;
            // Every branch passes false as the second validator argument, so all three checks run
            // the same way.
            if (fragment.isFromHome()) {
                if (fragment.isOneSellChannel) {
                    checkValidate = fragment.validateCustomerInfo(infoSend, false);
                } else {
                    checkValidate = fragment.validateAllInput(infoSend, false);
                }
            } else {
                checkValidate = fragment.validateAddressInfo(infoSend, false);
            }

            if (checkValidate) {
                fragment.binding.createDeal.setBackgroundResource(R.drawable.bg_invite_register);
            } else {
                fragment.binding.createDeal.setBackgroundResource(R.drawable.bg_invite_register_unselected);
            }
        }
    }
}
