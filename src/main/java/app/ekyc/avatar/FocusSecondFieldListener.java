/*
 * Keyboard-action handler that moves focus within the IdentityInfoFragment form.
 */
package app.ekyc.avatar;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * IME action on the ID number field: moves the focus on to the place of issue field.
 */
public class FocusSecondFieldListener implements TextView.OnEditorActionListener {
    public final IdentityInfoFragment fragment;

    public FocusSecondFieldListener(IdentityInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Focus is requested on the view getEdittext() returns. Returning true for every actionId
        // consumes the action, so no default handling follows.
        fragment.idPlaceEdit.getEdittext().requestFocus();
        return true;
    }
}
