/*
 * Moves input focus between two IdentityInfoFragment fields when the keyboard action key is
 * pressed.
 */
package app.ekyc.avatar;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * IME action on the name field: moves the focus on to the phone field.
 */
public class FocusFirstFieldListener implements TextView.OnEditorActionListener {
    public final IdentityInfoFragment fragment;

    public FocusFirstFieldListener(IdentityInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        fragment.phoneEdit.getEdittext().requestFocus();
        // Returning true marks the action handled, so the keyboard's default action does not also
        // run; this holds for any actionId.
        return true;
    }
}
