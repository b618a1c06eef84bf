/*
 * Builds the non-cancelable auto-pay alert on BaseDialog, using the layout returned by
 * getLayoutId. It fills the note view with fixed text carrying one span drawn without underline,
 * and enables the positive button.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

public class AutoPayDialog extends BaseDialog<AutoPayDialog> {

    public UIV3Button positiveButton;
    public UIV3Button confirmButton;

    public AutoPayDialog(@NonNull Context context) {
        super(context);
        TextView tv = (TextView) findViewById(R.id.tvAutoPayNote);
        String text = "Tự động thanh toán Nạp tiền điện thoại, các dịch vụ thanh toán định kỳ bằng nguồn tiền Ví VNPT Pay, đảm bảo thanh toán định kỳ đúng hạn.";
        SpannableString spannableString = new SpannableString(text);
        // The span's click does nothing. Its only effect is on drawing: it keeps the default span
        // styling from updateDrawState but turns the underline off.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // The span covers characters 76 up to, but not including, 98. Editing the note text shifts
        // which words are styled, and an end past the text length makes setSpan throw.
        spannableString.setSpan(clickableSpan, 76, 98, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);

        positiveButton = (UIV3Button) findViewById(R.id.button_positive);
        // confirmButton and positiveButton refer to the same view, so a listener set through
        // either field applies to the one button.
        confirmButton = positiveButton;
        positiveButton.setEnabledState(true, true);

        // With cancel disabled, neither back nor an outside touch closes the alert; it closes only
        // through code such as the dismiss listeners.
        dialog.setCancelable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.uiv3_layout_alertdialog_autopay;
    }

}
