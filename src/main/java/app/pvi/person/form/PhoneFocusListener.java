/*
 * Checks the phone number when its field loses focus, setting the form's phoneInvalid flag and
 * showing or hiding the shared error label.
 */
package app.pvi.person.form;

import android.view.View;

import app.util.PaymentHelper;

import com.brivinia.soft.vn.smartdealer.R;

public class PhoneFocusListener implements View.OnFocusChangeListener {
    public final PersonInfoView form;

    public PhoneFocusListener(PersonInfoView form) {
        this.form = form;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Khác của phone number -> phone 10 hoặc 11 số
        if (!hasFocus) {
            // An empty field is not checked, so the flag and label keep their previous state.
            int length = PaymentHelper.getEditTextLength(form.phoneEdit);
            if (length > 0) {
                String phone = form.phoneEdit.getText().toString();
                // Local form: a leading 0 needs exactly 10 characters, as in 0123456789.
                if (phone.startsWith("0")) {
                    if (phone.length() == 10) {
                        form.phoneInvalid = false;
                        form.phoneError.setVisibility(View.GONE);
                    } else {
                        form.phoneInvalid = true;
                        form.phoneError.setVisibility(View.VISIBLE);
                        form.phoneError.setText(R.string.pvi_alert_enter_correct);
                    }
                } else if (phone.startsWith("84")) {
                    if (phone.length() == 11) {
                        form.phoneError.setVisibility(View.GONE);
                        form.phoneInvalid = false;
                    } else {
                        form.phoneInvalid = true;
                        form.phoneError.setVisibility(View.VISIBLE);
                        form.phoneError.setText(R.string.pvi_alert_enter_correct);
                    }
                } else {
                    form.phoneInvalid = true;
                    form.phoneError.setVisibility(View.VISIBLE);
                    form.phoneError.setText(R.string.pvi_alert_enter_correct);
                }
            }
        }
    }
}
