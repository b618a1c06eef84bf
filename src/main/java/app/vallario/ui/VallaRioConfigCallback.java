/*
 * Receives the result of a bank-config request made for the package-purchase activity. On success
 * the data string is parsed with Gson into GetVnpDataHstConfigAllData and stored as the activity's
 * hstConfigData, which VallaRioStepTwoFragment reads in onResume. A failure reply, or an exception
 * while parsing, shows a one-button notice dialog instead, while onError does nothing.
 */
package app.vallario.ui;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.text.LocalizedText;

import android.widget.TextView;

import app.ui.dialog.BaseDialog;
import app.ui.dialog.OneButtonDialog;
import app.wallet.network.ConfigBankCallback;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnphst.GetVnpDataHstConfigAllData;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vnphst.UIV3BuyVnpHstActivity;
import com.google.gson.Gson;

public class VallaRioConfigCallback implements ConfigBankCallback {
    public final UIV3BuyVnpHstActivity activity;

    public VallaRioConfigCallback(UIV3BuyVnpHstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ConfigBankResponseNew data) {

        // The dialog is created through its BaseDialog type to set the title, then cast back to
        // OneButtonDialog to reach its message and button views.
        BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(activity);
        dialog.setTitle("Th\u00f4ng B\u00e1o");
        OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
        TextView messageView = oneButtonDialog.messageView;
        if (messageView != null) {
            messageView.setText("Hi\u1ec7n t\u1ea1i ch\u01b0a l\u1ea5y \u0111\u01b0\u1ee3c th\u00f4ng tin g\u00f3i c\u01b0\u1edbc!");
        }
        // What a tap does comes from PositiveClickListener, since the SkipDismissClickListener it
        // wraps has an empty body.
        oneButtonDialog.buttonView.setText(LocalizedText.localize("B\u1ecf qua"));
        SkipDismissClickListener listener = new SkipDismissClickListener();
        oneButtonDialog.buttonView.setOnClickListener(new PositiveClickListener(oneButtonDialog, listener));
        oneButtonDialog.show();
    }

    @Override
    public void onSuccess(ConfigBankResponseNew data) {
        try {
            // A null reply or null data leaves hstConfigData as it was and shows no dialog; only
            // an exception thrown inside this block reaches the catch.
            if (null != data && null != data.getData()) {
                activity.hstConfigData = new Gson().fromJson(data.getData(), GetVnpDataHstConfigAllData.class);
            }
        } catch (Exception e) {
            // Same notice as onFailure, except that the button wraps ErrorDismissClickListener.
            BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(activity);
            dialog.setTitle("Th\u00f4ng B\u00e1o");
            OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
            TextView messageView = oneButtonDialog.messageView;
            if (messageView != null) {
                messageView.setText("Hi\u1ec7n t\u1ea1i ch\u01b0a l\u1ea5y \u0111\u01b0\u1ee3c th\u00f4ng tin g\u00f3i c\u01b0\u1edbc!");
            }
            oneButtonDialog.buttonView.setText(LocalizedText.localize("B\u1ecf qua"));
            ErrorDismissClickListener listener = new ErrorDismissClickListener();
            oneButtonDialog.buttonView.setOnClickListener(new PositiveClickListener(oneButtonDialog, listener));
            oneButtonDialog.show();
        }
    }

    @Override
    public void onError(String data) {
    }
}
