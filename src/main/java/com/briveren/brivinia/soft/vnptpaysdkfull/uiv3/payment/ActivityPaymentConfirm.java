/*
 * Payment confirmation screen showing a fixed label and amount on its confirm button, with the
 * bottom guide hidden. The back arrow closes the screen, and clicks are routed to the two nested
 * listener classes.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWith2Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.brivinia.soft.vn.smartdealer.R;

public class ActivityPaymentConfirm extends BaseActivity {
    public UIV3NavigationBar navigationBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment_confirm);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // confirm button
        UIV3PaymentConfirmButton confirmButton = findViewById(R.id.button_continue);
        // The amount text is a fixed string, not read from the intent. Taps go to
        // PaymentConfirmButtonCallback.
        confirmButton.configureButton("Thanh toán", "120.000đ", true, new PaymentConfirmButtonCallback());

        // navigation bar
        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        navigationBar.setTittle("Xác nhận thanh toán");

        // guide
        UIV3GuideWarningWith2Button guide = findViewById(R.id.guide_bottom);
        guide.setVisibility(View.GONE);

        navigationBar.backButton.setOnClickListener(new NavigationBackClickListener());




        LinearLayout promoteLayout = findViewById(R.id.promote_bound);
    }

    /**
     * Acts as both the click listener and the confirm listener. onClick forwards to onConfirm, so
     * both routes run the same code.
     */
    class PaymentConfirmButtonCallback implements PaymentConfirmListener, View.OnClickListener {

        @Override
        public void onClick(View view) {
            onConfirm();
        }

        @Override
        public void onConfirm() {

        }
    }

    /**
     * Calls finish directly, so onBackPressed handling is bypassed.
     */
    class NavigationBackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * Single-method contract that the confirm button callback implements.
     */
    public interface PaymentConfirmListener {
        void onConfirm();
    }
}
