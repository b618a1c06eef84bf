/*
 * Clickable text span that starts the UIV3VNAYeuCauHoaDon activity from its stored context when
 * tapped, and is drawn without an underline.
 */
package app.ui.passenger;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAYeuCauHoaDon;

public class InvoiceRequestSpan extends ClickableSpan {
    public final Context context;

    public InvoiceRequestSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, UIV3VNAYeuCauHoaDon.class);
        // No intent flags are added, so the context is expected to be an Activity; starting an
        // activity from a non-activity context needs the new-task flag.
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super sets the usual link colour and underline; only the underline is then switched off,
        // so the link colour stays.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
