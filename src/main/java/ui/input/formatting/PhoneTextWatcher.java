/*
 * Wraps another TextWatcher and forwards every callback to it. After each change it also reformats
 * the field with Utility.formatCardNumber once it holds four or more non-space characters. It
 * keeps the cursor at the same place relative to the text by shifting it by the change in length.
 */
package ui.input.formatting;

import android.text.Editable;
import android.text.TextWatcher;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.input.InputTextNew;

import app.common.ui.Utility;

public class PhoneTextWatcher implements TextWatcher {

    public final TextWatcher delegate;

    public final InputTextNew inputView;

    /**
     * The delegate gets every user edit, but it does not get the change events from this watcher's
     * own reformatting.
     */
    public PhoneTextWatcher(InputTextNew inputView, TextWatcher delegate){

        this.inputView = inputView;

        this.delegate = delegate;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        delegate.beforeTextChanged(s, start, count, after);

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The delegate runs before the reformat, so it sees the text as typed.
        delegate.onTextChanged(s, start, before, count);

        try {
            // Counts characters after trimming and removing spaces, so separators already inserted
            // do not count toward the threshold.
            int realLength = inputView.contentEdit.getText().toString().trim().replaceAll(" ", "").length();
            String string = inputView.contentEdit.getText().toString().trim().replaceAll(" ", "");
            // The raw length, spaces included, is compared with the length after formatting to get
            // diff.
            int currentLength = inputView.contentEdit.getText().length();
            int currentPosition = inputView.contentEdit.getSelectionStart();

            if(realLength >= 4){
                // reformat without retriggering this watcher and keep the cursor shifted by the length change
                inputView.contentEdit.removeTextChangedListener(this);

                inputView.contentEdit.setText(Utility.formatCardNumber(string));
                int diff = inputView.contentEdit.getText().length() - currentLength;
                // For example, with 4 characters and the cursor at 4, formatted text one character
                // longer gives diff 1 and a new cursor position of 5.
                int newPos = currentPosition + diff;
                if(newPos < 0){
                    newPos = 0;
                }
                if(newPos <= inputView.contentEdit.getText().length()){
                    inputView.contentEdit.setSelection(newPos);
                }else{
                    // Runs only if newPos is past the end of the text; the cursor then goes one
                    // before the last character.
                    inputView.contentEdit.setSelection(inputView.contentEdit.getText().length() - 1);
                }
                // Re-added at the end so the next user edit is seen again.
                inputView.contentEdit.addTextChangedListener(this);
            }

        } catch (Exception e){

        }

    }

    @Override
    public void afterTextChanged(Editable s) {

        delegate.afterTextChanged(s);

    }
}
