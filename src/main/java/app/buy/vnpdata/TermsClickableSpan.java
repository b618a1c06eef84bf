/*
 * Clickable span on the terms phrase whose click does nothing; drawing keeps ClickableSpan's
 * default styling but turns off the underline.
 */
package app.buy.vnpdata;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class TermsClickableSpan extends ClickableSpan {
    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
