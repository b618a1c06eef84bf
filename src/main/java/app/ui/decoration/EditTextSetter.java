/*
 * Runnable that writes a fixed string into an EditTextField's input view whenever it is run, so
 * the write can be deferred.
 */
package app.ui.decoration;

import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

public final class EditTextSetter implements Runnable {
    public final EditTextField field;
    public final String text;

    @Override
    public final void run() {
        field.inputView.setText(text);
    }

    public EditTextSetter(EditTextField field, String text) {
        this.field = field;
        this.text = text;
    }
}
