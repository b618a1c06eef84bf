/*
 * Shows the first cash-out screen, where the continue button checks the user's identity status
 * before letting them link a bank. The check reads the SessionManager singleton. If the user is
 * verified, the code opens ActivityChoseBankToConnect. If not, it shows a dialog that asks the
 * user to verify their account first. That dialog's button goes through
 * ImageOneButtonDismissClickListener to CashOutIdentifyClickListener.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import app.transfer.ibft.CashOutIdentifyClickListener;
import app.ui.dialog.ImageOneButtonDialog;
import app.ui.dialog.ImageOneButtonDismissClickListener;
import app.text.LocalizedText;

public class ActivityCashOutBegin extends BaseActivity {
    public UIV3Button continueButton;
    public ImageView backButton;


    public SessionManager accountManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out_begin);



        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);



        accountManager=SessionManager.getInstance(this);


        backButton= (ImageView) findViewById(R.id.image_back);
        continueButton=findViewById(R.id.button_continue);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        // The button is put into its enabled state before the click listener is attached, so the
        // check below runs on the first tap.
        continueButton.setEnabledState(true, true);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Any one of the three checks is enough. For example, customer info id 0 with
                // isEkycSuccess false still passes when getKycStatus returns 1. All three must
                // fail before the identity dialog appears.
                if(accountManager.getCustomerInforId()>0 || accountManager.isEkycSuccess() || accountManager.getKycStatus()==1)
                {
                    final Intent intent = new Intent(ActivityCashOutBegin.this, ActivityChoseBankToConnect.class);
                    // Passes isBackHome true to the bank selection screen, which reads this extra.
                    intent.putExtra("isBackHome", true);
                    startActivity(intent);
                }
                else {


                    final ImageOneButtonDialog dialog = new ImageOneButtonDialog(ActivityCashOutBegin.this);
                    dialog.setTitle("Thông Báo");
                    // Only the title view is null-checked; the body text lands in titleText, the
                    // second line set on the dialog.
                    if (dialog.titleText != null)
                        dialog.titleText.setText("Bạn vui lòng định danh tài khoản trước khi liên kết ngân hàng để đảm bảo an toàn cho thanh toán điện tử.");
                    dialog.positiveButton.setText(LocalizedText.getText("Định Danh Ngay"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_blue);

                    dialog.logoView.setBackgroundResource(R.drawable.artboard);

                    // The click goes through ImageOneButtonDismissClickListener, which gets the
                    // dialog and a CashOutIdentifyClickListener bound to this activity.
                    dialog.positiveButton.setOnClickListener(new ImageOneButtonDismissClickListener(dialog, new CashOutIdentifyClickListener(ActivityCashOutBegin.this)));


                    dialog.show();

                }

            }
        });

    }

}
