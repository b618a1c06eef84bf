/*
 * TextWatcher whose three callbacks all do nothing, so attaching it changes no text and starts no
 * work when the text is edited.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.widget;

import android.text.Editable;
import android.text.TextWatcher;

/** The watcher an input box starts with: it adds nothing to the box's own clear-button handling. */
public class DefaultTextWatcher implements TextWatcher {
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
