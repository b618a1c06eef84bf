/*
 * One of the form's chained focus handlers, bound to an IdentityInfoFragment.
 */
package app.ekyc.avatar;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * IME action on the second ID field: moves the focus on to the address field.
 */
public class FocusThirdFieldListener implements TextView.OnEditorActionListener {
    public final IdentityInfoFragment fragment;

    public FocusThirdFieldListener(IdentityInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The actionId and event are ignored, so any editor action moves focus; true tells the
        // TextView the action was consumed.
        fragment.addressEdit.getEdittext().requestFocus();
        return true;
    }
}
