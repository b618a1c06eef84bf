/*
 * Receives the bank-config reply for the data-package purchase screen. It either stores the parsed
 * package configuration on the activity or shows a one-button notice. On success, Gson turns the
 * response data into a GetVnpDataConfigAllData and writes it straight into the activity's
 * configData field, the only state this callback shares with the screen. A failure reply and a
 * parse exception both show the same notice, and its button listener has an empty body.
 */
package app.buy.vnpdata;
import app.text.LocalizedText;

import android.widget.TextView;

import app.ui.dialog.OneButtonDialog;
import app.wallet.network.ConfigBankCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfigAllData;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vnpdata.UIV3BuyVnpDataActivity;
import com.google.gson.Gson;

public class BuyVnpDataCallback implements ConfigBankCallback {
    /**
     * Screen that owns configData and hosts the notice dialogs.
     */
    public final UIV3BuyVnpDataActivity activity;

    public BuyVnpDataCallback(UIV3BuyVnpDataActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(ConfigBankResponseNew response) {
        final OneButtonDialog oneButtonDialog = new OneButtonDialog(activity);
        oneButtonDialog.setTitle("Thông Báo");
        TextView messageView = oneButtonDialog.messageView;
        if (messageView != null) {
            messageView.setText("Hiện tại chưa lấy được thông tin gói cước!");
        }
        oneButtonDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
        SkipClickListener skipClickListener = new SkipClickListener();
        oneButtonDialog.positiveButton.setOnClickListener(
                new OneButtonDialog.PositiveClickListener(oneButtonDialog, skipClickListener));
        oneButtonDialog.show();
    }

    @Override
    public void onSuccess(ConfigBankResponseNew response) {
        try {
            // A null response or null data leaves configData as it was and shows no dialog.
            if (response != null && response.getData() != null) {
                Gson parser = new Gson();
                activity.configData = parser.fromJson(response.getData(), GetVnpDataConfigAllData.class);
            }
        } catch (Exception e) {
            final OneButtonDialog oneButtonDialog = new OneButtonDialog(activity);
            oneButtonDialog.setTitle("Thông Báo");
            TextView messageView = oneButtonDialog.messageView;
            if (messageView != null) {
                messageView.setText("Hiện tại chưa lấy được thông tin gói cước!");
            }
            oneButtonDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
            DismissClickListener dismissClickListener = new DismissClickListener();
            oneButtonDialog.positiveButton.setOnClickListener(
                    new OneButtonDialog.PositiveClickListener(oneButtonDialog, dismissClickListener));
            oneButtonDialog.show();
        }
    }

    @Override
    public void onError(String error) {

    }
}
