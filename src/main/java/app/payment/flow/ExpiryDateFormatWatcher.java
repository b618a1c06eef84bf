/*
 * Checks a card expiry date as it is typed, taking the length of the Input's format string as the
 * full length. Two freshly typed characters must be a month from 1 to 12, and a slash is then
 * appended. Full-length text must not name a year after the current one. The field's error is
 * cleared, set to a format hint, or set to a date message.
 */
package app.payment.flow;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.Input;

import java.util.Calendar;

import app.util.PaymentHelper;

public class ExpiryDateFormatWatcher implements TextWatcher {
    public final Input input;
    public final AutoCompleteTextView dateView;

    public ExpiryDateFormatWatcher(Input input, AutoCompleteTextView dateView) {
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
        String text = s.toString();
        int minLen = this.input.getFormat().length();
        int len = text.length();
        // The first two characters are read as the month; a month that is not a number is invalid.
        if (len == 2 && before == 0) {
            int month;
            try {
                month = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                // A month that is not a number becomes 0, which fails the 1 to 12 check below.
                month = 0;
            }
            // A valid month gets the "/" separator appended
            if (month >= 1 && month <= 12) {
                String expireDate = PaymentHelper.concat(text, "/");
                // setText runs this watcher again on the three-character text. For a longer format
                // that inner call sets a format error, which this outer call then clears through
                // setError(null).
                this.dateView.setText(expireDate);
                this.dateView.setSelection(expireDate.length());
            } else {
                valid = false;
            }
        } else if (len == minLen && before == 0) {
            try {
                // The year starts at index 3, after two month digits and the slash, and Calendar
                // field 1 is YEAR. So with a seven-character format, "05/2099" sets the date
                // message.
                int year = Integer.parseInt(text.substring(3));
                if (year > Calendar.getInstance().get(1)) {
                    valid = false;
                    validDate = false;
                }
            } catch (NumberFormatException e) {
                valid = false;
            }
        } else if (len != minLen) {
            valid = false;
        }
        if (valid) {
            this.dateView.setError(null);
            return;
        }
        if (validDate) {
            this.dateView.setError(PaymentHelper.newBuilder("Định dạng ").append(this.input.getFormat()).toString());
        } else {
            this.dateView.setError("Ngày phải nhỏ hơn hiện tại");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
