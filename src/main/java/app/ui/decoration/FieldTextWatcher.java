/*
 * Text watcher for an EditTextField. After every edit it passes the field's title and full new
 * text to textChangedListener, if one is set. While typing, if the field shows its check-code
 * view, it switches that view's background to match whether any text is present.
 */
package app.ui.decoration;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

public class FieldTextWatcher implements TextWatcher {
    public final EditTextField field;

    @Override
    public void afterTextChanged(Editable editable) {
        if (field.textChangedListener != null) {
            field.textChangedListener.onTextChanged2(field.titleText, editable.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        if (field.showCheckCode) {
            // Even a single character selects the send-invite background; clearing all text
            // restores bg_check_code.
            if (charSequence.length() > 0) {
                field.checkCodeView.setBackgroundResource(R.drawable.bg_status_send_invite);
            } else {
                field.checkCodeView.setBackgroundResource(R.drawable.bg_check_code);
            }
        }

    }

    public FieldTextWatcher(EditTextField field) {
        this.field = field;
    }
}
