/*
 * Receives the three outcomes of an update call through GetCommonCallback. onSuccess finds the
 * edited item in the holder's activity list by inquire id and pushes the new flag to the adapter.
 * onFailure shows a one-button dialog with the best available message, and onError sends the user
 * to login. The item and request given at construction are the only inputs, and the list and
 * adapter belong to owner.activity.
 */
package app.bill.history;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.UpdateRemindRequest;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.OneButtonDialog;
import app.wallet.network.GetCommonCallback;
import app.text.LocalizedText;

/**
 * Result handler for an email-remind update. On success it updates the matching list row; on
 * failure it shows an error dialog.
 */
public class EmailRemindUpdateCallback implements GetCommonCallback {

    /**
     * Edited item: its inquire id locates the row, and this same object receives the new flag and
     * is passed to the adapter.
     */
    public final RemindItem item;
    /**
     * Sent request whose isRemindEmail string supplies the value stored on success.
     */
    public final UpdateRemindRequest request;
    /**
     * Holder whose activity owns remindItems, remindAdapter and the login flow used below.
     */
    public final BillPaymentEmailRemindHolder owner;

    @Override
    public void onSuccess(GetCommonResponse response) {
        // The whole lookup is wrapped, so any exception leaves the list unchanged and reports
        // nothing.
        try {
            // -1 means no row matched, and then nothing is updated.
            int pos = -1;
            for (int i = 0; i < owner.activity.remindItems.size(); i++) {
                RemindItem item_ = owner.activity.remindItems.get(i);
                // Inquire ids are compared case-insensitively, and the first match wins. A null id
                // on a list item throws, and the catch below swallows it.
                if (item_.getInquireId().equalsIgnoreCase(item.getInquireId())) {
                    pos = i;
                    break;
                }
            }

            if (pos >= 0) {
                // The request flag must be a numeric string. NumberFormatException is caught, and
                // the row is then left unchanged.
                item.setIsRemindEmail(Integer.parseInt(request.getIsRemindEmail()));
                // The adapter receives this callback's own item instance, not the list entry
                // item_. For example, a match at index 3 replaces row 3 with this item.
                owner.activity.remindAdapter.updateItem(pos, item);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onFailure(GetCommonResponse response) {
        String message;
        try {
            // Message order: a mapped text for the error code, then the server description, then a
            // fixed fallback text.
            if (TextUtils.isEmpty(ApiConstants.mainMessages.get(response.getErrorCode()))) {
                if (!TextUtils.isEmpty(response.getErrorDescription())) {
                    message = response.getErrorDescription();
                } else {
                    message = "Hệ thống đang bận, vui lòng thử lại!";
                }
            } else {
                message = ApiConstants.mainMessages.get(response.getErrorCode());
            }

            // Any exception while building or showing the dialog is swallowed, so the failure may
            // show nothing.
            BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(owner.activity);
            dialog.setTitle("Thông Báo");
            dialog.setMessage(message);
            OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
            oneButtonDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
            // The dismiss button gets the red one-button background along with its localized
            // label.
            oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            RemindDismissClick dismissClick = new RemindDismissClick();
            // The wrapped listener receives the dialog together with an empty dismiss handler.
            oneButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, dismissClick));
            oneButtonDialog.show();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onError(String errorCode) {
        // Errors skip the dialog and go straight to login, keeping the current state.
        owner.activity.requireLoginKeepState(1, false, true);
    }

    /**
     * All three fields are final and are assigned only here.
     */
    public EmailRemindUpdateCallback(BillPaymentEmailRemindHolder owner, RemindItem item, UpdateRemindRequest request) {
        this.owner = owner;
        this.item = item;
        this.request = request;
    }

}
