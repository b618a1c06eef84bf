/*
 * Click listener for one reminder row's switch: each tap flips either the app or the email
 * reminder flag, chosen by the adapter's remindByApp mode, and sends both flags in an update
 * request. On success it redraws the switch from the flipped flag; on failure it shows a
 * one-button dialog with the best available error text. The flag fields start from the item's
 * values and carry over between clicks on the same listener.
 */
package app.bill.history;

import android.text.TextUtils;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.UpdateRemindRequest;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.wallet.network.GetCommonCallback;
import app.config.ApiConstants;
import app.ui.dialog.OneButtonDialog;
import app.text.LocalizedText;

public class RemindSwitchClickListener implements View.OnClickListener {
    public final RemindAdapter owner;
    public final RemindItem item;
    public final RemindAdapter.RemindViewHolder callback;

    /**
     * Both flags mean on only when equal to 1; the toggle turns any other value into 1.
     */
    public int remindEmailEnabled;
    public int remindAppEnabled;

    public RemindSwitchClickListener(RemindAdapter owner, RemindItem item, RemindAdapter.RemindViewHolder callback) {
        this.owner = owner;
        this.item = item;
        this.callback = callback;
        this.remindAppEnabled = item.getIsRemindApp();
        this.remindEmailEnabled = item.getIsRemindEmail();
    }

    @Override
    public void onClick(View v) {
        // Only the current mode's flag changes and the other is sent as it was; for example, in
        // app mode with remindAppEnabled 1, a tap sends app 0 and email unchanged.
        if (owner.remindByApp) {
            remindAppEnabled = remindAppEnabled == 1 ? 0 : 1;
        } else {
            remindEmailEnabled = remindEmailEnabled == 1 ? 0 : 1;
        }

        UpdateRemindRequest request = new UpdateRemindRequest(
                item.getInquireId(),
                PaymentHelper.describeWithSuffix(owner.session, new StringBuilder(), ""),
                PaymentHelper.appendIntSuffix(new StringBuilder(), remindEmailEnabled, ""),
                PaymentHelper.appendIntSuffix(new StringBuilder(), remindAppEnabled, ""),
                ""
        );
        // The flag is flipped before the request and nothing here resets it, so the next tap flips
        // from the new value whatever the result.
        AppUtils.updateRemind(request, owner.context, new GetCommonCallback() {
            @Override
            public void onSuccess(GetCommonResponse response) {
                // The switch shows enabled only when the current mode's flag is now 1.
                if (owner.remindByApp ? (remindAppEnabled == 1) : (remindEmailEnabled == 1)) {
                    callback.switchImage.setImageResource(R.drawable.ic_uiv3_switch_enable);
                } else {
                    callback.switchImage.setImageResource(R.drawable.ic_uiv3_switch_disable);
                }
            }

            @Override
            public void onFailure(GetCommonResponse response) {
                try {
                    // Message order is the mapped text for the error code, then the response's own
                    // description, then a fixed fallback text; an empty value at any step falls
                    // through to the next.
                    String errorDescription = !TextUtils.isEmpty(ApiConstants.mainMessages.get(response.getErrorCode())) ? ApiConstants.mainMessages.get(response.getErrorCode()) :
                            (!TextUtils.isEmpty(response.getErrorDescription()) ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    OneButtonDialog dialog = new OneButtonDialog(owner.context);
                    dialog.setTitle("Thông Báo");
                    dialog.setMessage(errorDescription);
                    dialog.positiveButton.setText(LocalizedText.of("Bỏ qua"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new EmptyClickListenerSix()));
                    dialog.show();
                } catch (Exception ex) {
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }
}
