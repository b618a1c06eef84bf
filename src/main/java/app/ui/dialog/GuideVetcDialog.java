/*
 * Shows a bottom-sheet guide in which the show listener expands the sheet and the close button
 * dismisses it. onCreateView builds a multi-line guide text in one StringBuilder. It then colours
 * the text's two numbered headings with the primary colour before setting it on guideTitle.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.context.WalletApplication;
import app.util.PaymentHelper;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class GuideVetcDialog extends BottomSheetDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The cast assumes super.onCreateDialog returns a BottomSheetDialog; any other type throws ClassCastException here.
        BottomSheetDialog appDialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        // GuideVetcDialogShowListener expands the sheet once it is shown.
        appDialog.setOnShowListener(new GuideVetcDialogShowListener());
        return appDialog;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.guide_vetc_fragment_content, viewGroup, false);
        inflate.findViewById(com.telviren.idg.sdk.R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                GuideVetcDialog.this.dismiss();
            }
        });
        ((UIV3Button) inflate.findViewById(com.telviren.idg.sdk.R.id.btnClose)).setEnabledState(true, true);
        UIV3TextView guideTitle = (UIV3TextView) inflate.findViewById(R.id.guideTitle);
        // The text is assembled through PaymentHelper calls and plain appends on one builder. The
        // two heading strings searched below must stay in it word for word, or indexOf returns -1
        // and the span range breaks.
        StringBuilder builder = PaymentHelper.concat("1. Cách nhập số tài khoản giao thông", "\n", "Theo định dạng E0XXXXXXXXX, trong đó X là số.", "\n\n", "2. Cách nhập biển số xe");
        PaymentHelper.appendAll(builder, "\n", "- Đối với xe biển 5 số cần thêm T ở cuối chuỗi kí tự nếu là xe biển trắng, thêm X nếu là xe biển xanh, thêm V nếu là xe biển vàng.", "\n", "Ví dụ: ");
        PaymentHelper.appendAll(builder, "\n", "- Đối với biển 5 số kiểu mới:", "\n", "  Đối với xe biển trắng: 80A56789T");
        PaymentHelper.appendAll(builder, "\n", "  Đối với xe biển xanh: 80A56789X", "\n", "  Đối với xe biển vàng: 80A56789V");
        builder.append("\n");
        builder.append("- Đối với biển 4 số kiểu cũ:");
        builder.append("\n");
        builder.append("Áp dụng cho cả xe biển xanh và xe biển trắng: 30A1234");
        SpannableString spannableString = new SpannableString(builder.toString());
        Context context = getContext();
        // getContext() is null when the fragment is detached; the application context is used
        // instead so ContextCompat.getColor still gets a context.
        if (context == null) {
            context = WalletApplication.getAppContext();
        }
        String sb = builder.toString();
        // firstHeadingIndex and sb.indexOf give the same position, since sb is the builder's text.
        // 36 is the first heading's character length, so the colour ends right after the heading.
        int firstHeadingIndex = builder.indexOf("1. Cách nhập số tài khoản giao thông");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_500)), sb.indexOf("1. Cách nhập số tài khoản giao thông"), firstHeadingIndex + 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same pattern for the second heading, whose length is 23 characters; rewording either
        // heading means changing its length constant as well.
        int secondHeadingIndex = builder.indexOf("2. Cách nhập biển số xe");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_500)), sb.indexOf("2. Cách nhập biển số xe"), secondHeadingIndex + 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // No movement method is set here because these spans only colour text and take no taps.
        guideTitle.setText(spannableString);
        return inflate;
    }
}
