/*
 * Builds a static guide screen that explains two kinds of money source. Three intro texts become
 * SpannableStrings whose key term is colored after being found with indexOf. Six feature rows are
 * filled through UIV3TextViewCheckPassWord.setStateAndTextColor, each with the DEACTIVE state and
 * the same text color. Nothing is loaded or stored, and the back icon just finishes the activity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;

public class UIV3WalletActivityGuide extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_wallet_user_uiv3_guide);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        UIV3TextView tvContent = findViewById(R.id.tvContent);
        // The content is assembled from the same literals that are searched for below, so both
        // highlighted terms are sure to be present in it.
        String content = "Khi mở tài khoản ở ExampleWallet, bạn có hai loại nguồn tiền sau: " +
                "Thẻ trả trước" + " và " + "Ngăn ví" + ".";
        SpannableString spannableString = new SpannableString(content);
        // Span bounds are the term's first index and that index plus the term's length, so a term
        // that appeared twice would be colored only once. A term missing from the text would give
        // -1, and setSpan would throw IndexOutOfBoundsException.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)),
                content.indexOf("Thẻ trả trước"),
                content.indexOf("Thẻ trả trước") + "Thẻ trả trước".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)),
                content.indexOf("Ngăn ví"),
                content.indexOf("Ngăn ví") + "Ngăn ví".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);


        UIV3TextView tvWallet = findViewById(R.id.tvWallet);
        // The highlight depends on concatTwo's result containing "Ngăn ví". If the term is changed
        // in the argument but not in the indexOf calls, the span bounds break.
        String wallet = PaymentHelper.concatTwo("Ngăn ví", " là ngăn tiền chính trong tài khoản ví, với các đặc điểm: ");
        SpannableString spannableStringWallet = new SpannableString(wallet);
        spannableStringWallet.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)),
                wallet.indexOf("Ngăn ví"),
                wallet.indexOf("Ngăn ví") + "Ngăn ví".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWallet.setText(spannableStringWallet);
        // The three wallet rows differ only in their text. All of them use the DEACTIVE state and
        // the neural_800 color, so changing the look means changing every call.
        UIV3TextViewCheckPassWord tvWalletOne = findViewById(R.id.tvWalletOne);
        tvWalletOne.setStateAndTextColor(UIV3TextViewCheckPassWord.CheckState.DEACTIVE,
                "Nguồn tiền nạp vào là từ ngân hàng liên kết, hoặc thẻ ATM nội địa", R.color.neural_800);

        UIV3TextViewCheckPassWord tvWalletTwo = findViewById(R.id.tvWalletTwo);
        tvWalletTwo.setStateAndTextColor(UIV3TextViewCheckPassWord.CheckState.DEACTIVE,
                "Có thể dùng để thanh toán dịch vụ, chuyển tiền giữa các tài khoản ExampleWallet, chuyển tiền đến thẻ / tài khoản ngân hàng, rút tiền.", R.color.neural_800);
        UIV3TextViewCheckPassWord tvWalletThree = findViewById(R.id.tvWalletThree);
        tvWalletThree.setStateAndTextColor(UIV3TextViewCheckPassWord.CheckState.DEACTIVE,
                "Không giới hạn số dư", R.color.neural_800);


        UIV3TextView tvPrepaid = findViewById(R.id.tvPrepaid);
        // Uses the same highlighting pattern as the wallet heading, with the prepaid term searched
        // for in the concatTwo result.
        String prepaid = PaymentHelper.concatTwo("Thẻ trả trước", " là một thẻ ngân hàng của bạn chưa được định danh, với các đặc điểm: ");
        SpannableString spannableStringPrepaid = new SpannableString(prepaid);
        spannableStringPrepaid.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)),
                prepaid.indexOf("Thẻ trả trước"),
                prepaid.indexOf("Thẻ trả trước") + "Thẻ trả trước".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrepaid.setText(spannableStringPrepaid);

        UIV3TextViewCheckPassWord tvPrepaidOne = findViewById(R.id.tvPrepaidOne);
        tvPrepaidOne.setStateAndTextColor(UIV3TextViewCheckPassWord.CheckState.DEACTIVE,
                "Nguồn tiền chỉ được nạp vào khi dùng tài khoản ngân hàng chuyển đến số thẻ này", R.color.neural_800);

        UIV3TextViewCheckPassWord tvPrepaidTwo = findViewById(R.id.tvPrepaidTwo);
        tvPrepaidTwo.setStateAndTextColor(UIV3TextViewCheckPassWord.CheckState.DEACTIVE,
                "Chỉ được dùng để thanh toán dịch vụ, không thể chuyển, rút tiền", R.color.neural_800);
        UIV3TextViewCheckPassWord tvPrepaidThree = findViewById(R.id.tvPrepaidThree);
        // The balance limit shown here is only display text; no code on this screen enforces it.
        tvPrepaidThree.setStateAndTextColor(UIV3TextViewCheckPassWord.CheckState.DEACTIVE,
                "Giới hạn số dư 5 triệu đồng", R.color.neural_800);

    }
}
