/*
 * Checks a card expiry date while it is typed, taking the Input's format length as complete. Two
 * freshly typed characters must form a month from 1 to 12, and a slash is then appended. Complete
 * text must not name a year after the current one. Failures show either a fixed mm/yy hint or a
 * date message.
 */
package app.payment.flow;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.Input;

import java.util.Calendar;

public class ExpiryDateTextWatcher implements TextWatcher {
    public final Input input;
    public final AutoCompleteTextView dateView;

    public ExpiryDateTextWatcher(Input input, AutoCompleteTextView dateView) {
        this.input = input;
        this.dateView = dateView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean valid = true;
        boolean validDate = true;
        String expireDate = s.toString();
        // Any exception in these checks, such as a month or year that is not a number, is caught
        // below and marks the text invalid with the format hint.
        try {
            int minLen = this.input.getFormat().length();
            if (expireDate.length() == 2 && before == 0) {
                // A valid month gets the "/" separator appended
                if (Integer.parseInt(expireDate) >= 1 && Integer.parseInt(expireDate) <= 12) {
                    String withSeparator = expireDate + "/";
                    this.dateView.setText(withSeparator);
                    this.dateView.setSelection(withSeparator.length());
                } else {
                    valid = false;
                }
            } else if (expireDate.length() == minLen && before == 0) {
                // The text after "mm/" is the year, and it is compared with the current calendar
                // year, which is Calendar field 1.
                int year = Integer.parseInt(expireDate.substring(3));
                if (year > Calendar.getInstance().get(1)) {
                    valid = false;
                    validDate = false;
                }
            } else if (expireDate.length() != minLen) {
                valid = false;
            }
        } catch (Exception e) {
            valid = false;
        }
        if (valid) {
            this.dateView.setError(null);
            return;
        }
        String error;
        if (validDate) {
            error = "Định dạng mm/yy";
        } else {
            error = "Ngày phải nhỏ hơn hiện tại";
        }
        this.dateView.setError(error);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
