/*
 * On a tap, switches iconFirst on and iconSecond off, reports type 1, then enables the submit
 * button. It keeps no state of its own between taps.
 */
package app.identity.onboard;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.identifier.UIV3IndentifierTypeMethodIcon;

/**
 * Selects page 1. The caller must pass the tapped icon as iconFirst, because it is always the one
 * switched on.
 */
public class NormalCardTypeSelectListener implements View.OnClickListener {
    public final UIV3IndentifierTypeMethodIcon iconFirst;
    public final UIV3IndentifierTypeMethodIcon iconSecond;
    public final DocumentTypeListener callback;
    public final UIV3Button submitButton;

    public NormalCardTypeSelectListener(UIV3IndentifierTypeMethodIcon iconFirst, UIV3IndentifierTypeMethodIcon iconSecond, DocumentTypeListener callback, UIV3Button submitButton) {
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.callback = callback;
        this.submitButton = submitButton;
    }

    /**
     * The callback records the picked type. Submit is
     * enabled only once a choice is made.
     */
    @Override
    public void onClick(View v) {
        // Both icons are set on every tap, so repeated taps, or switching back from the other
        // type, always leave exactly one icon on.
        iconFirst.setStateNew(true);
        iconSecond.setStateNew(false);
        // The callback runs before submit is enabled, so the type is recorded first.
        callback.onTypeSelected(1);
        submitButton.setEnabledState(true, true);
    }
}
