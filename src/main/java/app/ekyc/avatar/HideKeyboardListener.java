/*
 * Ends editing on a form field when its keyboard action key is pressed.
 */
package app.ekyc.avatar;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * IME action on the phone, place-of-issue and address fields: hides the keyboard.
 */
public class HideKeyboardListener implements TextView.OnEditorActionListener {
    public final IdentityInfoFragment fragment;

    public HideKeyboardListener(IdentityInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The input method manager comes from the field's own context; if it is missing, the
        // keyboard stays but focus is still cleared.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();
        return true;
    }
}
