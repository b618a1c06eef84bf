/*
 * After each edit, shows the ID error when the text length is not 8, 9 or 12 and hides it
 * otherwise. These are the same lengths that collectData accepts.
 */
package app.pvi.person.form;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;

public class IdNumberWatcher implements TextWatcher {
    public final PersonInfoView form;

    public IdNumberWatcher(PersonInfoView form) {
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
        int length = s.toString().length();
        // An empty field has length 0, so it shows the error.
        if (length == 8 || length == 9 || length == 12) {
            form.idError.setVisibility(View.GONE);
        } else {
            form.idError.setText(R.string.pvi_alert_enter_correct);
            form.idError.setVisibility(View.VISIBLE);
        }
    }
}
