/*
 * All three TextWatcher hooks are empty, so a subclass overrides only the ones it needs, and a
 * plain instance on a field changes nothing.
 */
package app.sdk.pay.core.base.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Base watcher of the normal input. It reacts to nothing itself; the input's wrapper around it
 * keeps the clear button in step with the text.
 */
public class NormalInputTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
