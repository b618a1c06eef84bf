/*
 * Shows a bottom-sheet guide dialog. onCreate sets the bottom-sheet theme, and onCreateDialog
 * attaches a show listener that opens the sheet fully expanded. onCreateView wires a close button
 * and a link row that opens a web page in UIV3ActivityPromotionWebview. It also adds a support
 * line whose phone number is coloured and tappable to open the dialer.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityPromotionWebview;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.context.WalletApplication;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom-sheet guide for CylaZo, with a web guide link and a tappable support number.
 */
public class GuideCylazoDialog extends BottomSheetDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The cast assumes super.onCreateDialog returns a BottomSheetDialog; any other type throws ClassCastException here.
        BottomSheetDialog appDialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        // GuideCylazoDialogShowListener runs once the sheet is on screen and expands it instead of
        // leaving it at its peek height.
        appDialog.setOnShowListener(new GuideCylazoDialogShowListener());
        return appDialog;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.guide_cylazo_fragment_content, viewGroup, false);
        inflate.findViewById(com.telviren.idg.sdk.R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                GuideCylazoDialog.this.dismiss();
            }
        });
        ((UIV3Button) inflate.findViewById(com.telviren.idg.sdk.R.id.btnClose)).setEnabledState(true, true);
        inflate.findViewById(R.id.tvLink).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // The web activity takes the page address and header title from the URL and TITLE
                // extras put in the bundle below.
                Intent intent = new Intent(GuideCylazoDialog.this.getContext(), UIV3ActivityPromotionWebview.class);
                Bundle extras = new Bundle();
                extras.putString("URL", "http://guide.example/huong-dan/");
                extras.putString("TITLE", "Học phí CylaZo");
                intent.putExtras(extras);
                GuideCylazoDialog.this.startActivity(intent);
            }
        });
        UIV3TextView guideTitle = (UIV3TextView) inflate.findViewById(R.id.guideTitle);
        // The SpannableString must hold exactly the same text as str below, because the span
        // offsets are computed on str and applied to spannableString.
        SpannableString spannableString = new SpannableString("Hoặc liên hệ hỗ trợ: 1900555010 (từ 7h30 đến 16h30)");
        Context context = getContext();
        // getContext() is null once the fragment is detached, so the application context stands in
        // for ContextCompat.getColor below.
        if (context == null) {
            context = WalletApplication.getAppContext();
        }
        String str = "Hoặc liên hệ hỗ trợ: 1900555010 (từ 7h30 đến 16h30)";
        // Offset of the phone number; 10 is its digit count, so the spans cover exactly the
        // number. If the number were edited out of the text, indexOf would give -1 and setSpan
        // would get an out-of-range start.
        int linkStart = str.indexOf("1900555010");
        spannableString.setSpan(new ClickableSpan() {
            @Override // android.text.style.ClickableSpan
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in and leaves placing
                // the call to the user, so no call permission is needed.
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:1900555010"));
                GuideCylazoDialog.this.startActivity(intent);
            }
        }, linkStart, linkStart + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int colorStart = str.indexOf("1900555010");
        // Colours the same ten characters the clickable span covers, so the number both looks and
        // acts like a link.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_500)), colorStart, colorStart + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        guideTitle.setText(spannableString);
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the number
        // would be coloured but do nothing.
        guideTitle.setMovementMethod(LinkMovementMethod.getInstance());
        return inflate;
    }
}
