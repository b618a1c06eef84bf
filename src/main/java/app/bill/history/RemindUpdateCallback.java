/*
 * Receives the result of a reminder update request. On success it finds the matching reminder in
 * the activity's list by inquire id, sets its app-reminder flag from the request and refreshes
 * that adapter row. On error it asks the activity for a login that keeps state. On failure it
 * shows a one-button dialog whose message depends on the error code.
 */
package app.bill.history;
import app.text.LocalizedText;

import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.UpdateRemindRequest;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.wallet.network.GetCommonCallback;

public class RemindUpdateCallback implements GetCommonCallback {
    public final BillPaymentActivityHolder holder;
    public final RemindItem remindItem;
    public final UpdateRemindRequest updateRequest;

    public RemindUpdateCallback(BillPaymentActivityHolder holder, RemindItem remindItem, UpdateRemindRequest updateRequest) {
        this.holder = holder;
        this.remindItem = remindItem;
        this.updateRequest = updateRequest;
    }

    @Override
    public void onSuccess(GetCommonResponse getCommonResponse) {
        try {
            // position stays -1 when no item matches, and then nothing is updated. Ids compare
            // case-insensitively and the first match wins: with ids [A, b] and an item id of "B",
            // position becomes 1.
            int position = -1;
            for (int i = 0; i < holder.activity.remindItems.size(); i++) {
                if (holder.activity.remindItems.get(i).getInquireId().equalsIgnoreCase(remindItem.getInquireId())) {
                    position = i;
                    break;
                }
            }

            if (position >= 0) {
                // parseInt throws on a non-numeric flag; the catch below swallows it, so the row
                // stays unchanged.
                remindItem.setIsRemindApp(Integer.parseInt(updateRequest.getIsRemindApp()));
                holder.activity.remindAdapter.updateItem(position, remindItem);
            }
        } catch (Exception e) {
            // Ignored
        }
    }

    @Override
    public void onError(String message) {
        // Every error message is ignored; the only response is the login request.
        holder.activity.requireLoginKeepState(1, false, true);
    }

    @Override
    public void onFailure(GetCommonResponse getCommonResponse) {
        try {
            // The message is chosen in this order: the mainMessages text for the error code, then
            // the response's error description, then a fixed fallback. With no mapping and an
            // empty description, the fallback is shown.
            String message = TextUtils.isEmpty(ApiConstants.mainMessages.get(getCommonResponse.getErrorCode())) ?
                    (!TextUtils.isEmpty(getCommonResponse.getErrorDescription()) ?
                            getCommonResponse.getErrorDescription() :
                            "Hệ thống đang bận, vui lòng thử lại!") :
                    ApiConstants.mainMessages.get(getCommonResponse.getErrorCode());

            OneButtonDialog dialog = new OneButtonDialog(holder.activity);
            dialog.setTitle("Thông Báo");
            dialog.setMessage(message);
            dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new RemindFailureSkipClickListener()));
            dialog.show();
        } catch (Exception e) {
            // Ignored
        }
    }
}
