/*
 * Checks the trimmed text on every edit against android.util.Patterns.EMAIL_ADDRESS, keeping no
 * state.
 */
package app.pvi.person.form;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.util.Patterns;

import com.brivinia.soft.vn.smartdealer.R;

/**
 * Shows the email error while a typed email is not a valid address. An empty field shows no error.
 */
public class EmailTextWatcher implements TextWatcher {
    public final PersonInfoView form;

    public EmailTextWatcher(PersonInfoView form) {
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
        String email = s.toString().trim();
        // For example "a@b" has no dot in its domain, fails the pattern and shows the error, while
        // "  " trims to empty and hides it.
        if (email.length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            form.emailError.setText(R.string.pvi_alert_enter_correct);
            form.emailError.setVisibility(View.VISIBLE);
        } else {
            // Only hides the error; the message text set earlier stays in the view.
            form.emailError.setVisibility(View.GONE);
        }
    }
}
