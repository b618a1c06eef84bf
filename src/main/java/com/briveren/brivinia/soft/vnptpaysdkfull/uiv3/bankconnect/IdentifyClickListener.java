/*
 * Button handler for the identification prompt that BankSelectListener shows to unverified users.
 * It picks the next step from session state: IdentificationActivity once the eKYC failure limit is
 * reached, a dialog with no navigation when KYC status is 0, and UIV3IdentifiAccount otherwise.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifiAccount;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import app.ui.dialog.ImageOneButtonDialog;
import app.ui.dialog.ImageOneButtonDismissClickListener;
import app.text.LocalizedText;

public class IdentifyClickListener implements View.OnClickListener {
    public final BankSelectListener selectListener;

    public IdentifyClickListener(BankSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        // The failure-limit check runs first, so a user at the limit goes to
        // IdentificationActivity whatever the KYC status.
        if (SessionManager.getInstance(selectListener.activity).isEkycFailLimitReached()) {
            intent = new Intent(selectListener.activity, IdentificationActivity.class);

        } else {
            // Status 0 shows a dialog and returns before startActivity, so no screen opens; its
            // button does nothing beyond the dismiss wrapper.
            if (SessionManager.getInstance(selectListener.activity).getKycStatus() == 0) {
                ImageOneButtonDialog imageOneButtonDialog = new ImageOneButtonDialog(selectListener.activity);
                imageOneButtonDialog.setTitle("Gửi Hồ Sơ");
                if (imageOneButtonDialog.messageText != null) {
                    imageOneButtonDialog.messageText.setText("Hồ sơ của bạn đã được gửi thành công. Chúng tôi sẽ gửi thông báo cho bạn khi thông tin tài khoản được xác thực.");
                }
                imageOneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                imageOneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_blue);
                imageOneButtonDialog.logoView.setBackgroundResource(R.drawable.fly);
                imageOneButtonDialog.positiveButton.setOnClickListener(new ImageOneButtonDismissClickListener(imageOneButtonDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }));

                imageOneButtonDialog.show();
                return;

            }
            intent = new Intent(selectListener.activity, UIV3IdentifiAccount.class);
        }
        selectListener.activity.startActivity(intent);
    }
}
