/*
 * A tappable text span whose click does nothing.
 */
package app.vallario.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class TermsClickableSpan extends ClickableSpan {

    @Override
    public void onClick(View view) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the link color set by the base class but drops its underline.
        ds.setUnderlineText(false);
    }
}
