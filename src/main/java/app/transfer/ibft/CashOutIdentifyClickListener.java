/*
 * Decides where the cash-out start button leads. A click first asks the session whether the eKYC
 * fail limit has been reached; if it has, or if the activity's account manager reports any status
 * other than 0, the identification activity is started from the owning activity. Only status 0
 * with the limit not reached builds and shows a one-button image dialog instead.
 */
package app.transfer.ibft;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOutBegin;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifiAccount;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import app.ui.dialog.ImageOneButtonDialog;
import app.ui.dialog.ImageOneButtonDismissClickListener;
import app.text.LocalizedText;

/**
 * Cash-out start button. It opens account identification or shows a "profile sent" dialog,
 * depending on eKYC limit and account status.
 */
public class CashOutIdentifyClickListener implements android.view.View.OnClickListener {
    /**
     * Owning screen: it gives the context for the intents and the dialog, and its account manager
     * is read on every click, so the status check always uses the current value.
     */
    public final ActivityCashOutBegin activity;
    public CashOutIdentifyClickListener(ActivityCashOutBegin activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {

        Intent intent;
        // Once the eKYC fail limit is reached, identification opens whatever the account status
        // is.
        if (SessionManager.getInstance(activity).isEkycFailLimitReached()) {

            intent = new Intent(activity, UIV3IdentifiAccount.class);
            activity.startActivity(intent);
        } else {
            // Only status 0 shows the "profile sent" dialog. Any other status opens
            // identification.
            if (activity.accountManager.getStatus() == 0) {
                ImageOneButtonDialog dialog = new ImageOneButtonDialog(activity);
                dialog.setTitle("Gửi Hồ Sơ");
                TextView messageView = dialog.messageText;
                // The message view may be null, and then the dialog shows without message text.
                if (messageView != null) {
                    messageView.setText("Hồ sơ của bạn đã được gửi thành công. Chúng tôi sẽ gửi thông báo cho bạn khi thông tin tài khoản được xác thực.");
                }
                // Only the button caption goes through localization; the title and message are set
                // as fixed text.
                dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_blue);
                dialog.logoView.setBackgroundResource(R.drawable.fly);
                // The button click goes to a listener built from this dialog and a new
                // success-dismiss listener, and what the click does is decided there.
                dialog.positiveButton.setOnClickListener(new ImageOneButtonDismissClickListener(dialog, new CashOutSuccessDismissListener()));
                dialog.show();
            } else {
                intent = new Intent(activity, UIV3IdentifiAccount.class);
                activity.startActivity(intent);
            }
        }
    }
}
