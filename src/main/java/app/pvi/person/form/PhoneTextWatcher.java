/*
 * Ignores the text entirely: even an edit that leaves the number invalid hides the error, and the
 * error's message text is left as it was.
 */
package app.pvi.person.form;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;


/**
 * Hides the phone error while the number is edited; PhoneFocusListener checks it again when the field loses focus.
 */
public class PhoneTextWatcher implements TextWatcher {
    public final PersonInfoView form;

    public PhoneTextWatcher(PersonInfoView form) {
        this.form = form;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        form.phoneError.setVisibility(View.GONE);
    }
}
