/*
 * Validates from the current text alone on every edit, keeping no state between edits.
 */
package app.pvi.person.form;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;

/**
 * Shows the address error while the address is empty and hides it once text is entered.
 */
public class AddressTextWatcher implements TextWatcher {
    public final PersonInfoView form;

    public AddressTextWatcher(PersonInfoView form) {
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
        // Whitespace counts as empty, e.g. three spaces trim to length 0 and show the error.
        if (s.toString().trim().length() == 0) {
            // The message is set again each time, so the view always holds this text while
            // visible.
            form.addressError.setText(R.string.pvi_alert_enter_correct);
            form.addressError.setVisibility(View.VISIBLE);
        } else {
            // Only visibility changes here; the message text stays in the view, just hidden.
            form.addressError.setVisibility(View.GONE);
        }
    }
}
