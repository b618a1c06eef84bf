/*
 * Wraps an edit box and a clear icon from the layout. Each setOnTextChange method attaches another
 * wrapper that forwards all three callbacks to the caller's watcher and then toggles the clear
 * icon. The OTP, phone and transfer variants also reformat the digits once four or more remain
 * without spaces. They detach themselves while rewriting the text and then move the cursor by the
 * change in length. The constructor always attaches a wrapper around a NormalInputTextWatcher, so
 * later calls add to that base listener instead of replacing it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivinia.soft.vn.smartdealer.R;

import app.sdk.pay.core.base.util.format.MobileMoneyHelper;
import app.sdk.pay.core.base.ui.widget.NormalInputTextWatcher;
import app.ui.billing.InputNormalClearListener;

public class UIV3InputNormalView extends RelativeLayout {

    public UIV3EditText editText;
    public ImageView clearButton;
    /**
     * Read only by the wrapper from setOnTextChangeListenner. The OTP, phone and transfer wrappers
     * show the icon for any non-empty text regardless of this flag.
     */
    public boolean inputEnabled = true;

    public UIV3InputNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(getContext())
            .inflate(R.layout.uiv3_layout_normal_input, this);
        editText = rootView.findViewById(R.id.edit_text);
        clearButton = rootView.findViewById(R.id.image_clear);
        clearButton.setOnClickListener(new InputNormalClearListener(this));
        // Hides the icon when the inflated text is empty. Non-empty starting text leaves the icon
        // at its layout default.
        if (editText.getText().toString().isEmpty())
            clearButton.setVisibility(View.GONE);
        setOnTextChangeListenner(new NormalInputTextWatcher());
    }

    /**
     * Set trang thai cho edittext
     */
    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
        editText.setEnabled(inputEnabled);
        // Enabling shows the icon even for an empty box until the next edit hides it.
        clearButton.setVisibility(inputEnabled ? View.VISIBLE : View.GONE);
    }

    public void setAllCapsFilter() {
        // setFilters replaces the whole filter array, so this and setFilters(int) override each
        // other and the last call wins.
        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    public EditText getEditext() {
        return editText;
    }

    public int getSelection() {
        return editText.getSelectionStart();
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setFilters(int length) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setHintText(String hint) {
        editText.setHint(hint);
    }

    public void setInputType(final int inputType) {
        editText.setInputType(inputType);
    }

    public void setOnTextChangeListenner(final TextWatcher watcher) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                watcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                watcher.onTextChanged(s, start, before, count);
                // Of the two setVisibility calls below, the second decides. Non-empty text shows
                // the icon only while inputEnabled is true.
                if (s != null && s.toString().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(inputEnabled ? View.VISIBLE : View.GONE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                watcher.afterTextChanged(s);
            }
        });
    }


    public void setOnTextChangeListennerForOTP(final TextWatcher watcher) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                watcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                watcher.onTextChanged(s, start, before, count);

                if (s != null && s.toString().length() > 0)
                    clearButton.setVisibility(View.VISIBLE);
                else
                    clearButton.setVisibility(GONE);

                try {
                    // Trims the text and then strips every space. For example, "0912 345" becomes
                    // "0912345", length 7.
                    int lengthPhone = editText.getText().toString().trim()
                        .replaceAll(" ", "").length();
                    String phone = editText.getText().toString().trim()
                        .replaceAll(" ", "");
                    // This length still counts the separators, so comparing it with the length
                    // after formatting gives how many characters the formatter added or removed.
                    int filledLength = editText.getText().length();
                    int icur = editText.getSelectionStart();

                    if (lengthPhone >= 4) {
                        // Detaching stops the formatted setText from running this method again;
                        // the watcher is re-added after the cursor is placed. The catch below does
                        // nothing, so any exception thrown in between leaves this watcher
                        // detached.
                        editText.removeTextChangedListener(this);
                        editText.setText(MobileMoneyHelper.formatPhoneGroup3(phone));
                        int addedLen = editText.getText().length() - filledLength;
                        // Shifts the cursor by the length change. For example, a cursor at 7 in 7
                        // characters, reformatted to 8 characters, moves to 8.
                        int newIcur = icur + addedLen;
                        if (newIcur < 0)
                            newIcur = 0;
                        // A position past the end is pulled back to one before the end; otherwise
                        // the shifted position is used as is.
                        if (newIcur > editText.getText().length()) {
                            newIcur = editText.getText().length() - 1;
                            editText.setSelection(newIcur);
                        } else {
                            editText.setSelection(newIcur);
                        }

                        editText.addTextChangedListener(this);
                    }
                } catch (Exception ex) {

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                watcher.afterTextChanged(s);
            }
        });

    }

    public void setOnTextChangeListennerForPhoneNumber(final TextWatcher watcher) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                watcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                watcher.onTextChanged(s, start, before, count);

                if (s != null && s.toString().length() > 0)
                    clearButton.setVisibility(View.VISIBLE);
                else
                    clearButton.setVisibility(GONE);

                try {
                    int lengthPhone = editText.getText().toString().trim()
                        .replaceAll(" ", "").length();
                    String phone = editText.getText().toString().trim()
                        .replaceAll(" ", "");
                    int filledLength = editText.getText().length();
                    int icur = editText.getSelectionStart();

                    // A bare "84" is replaced with "0". This setText runs while the watcher is
                    // still attached, so onTextChanged runs again for "0" before setSelection(1).
                    if (lengthPhone == 2 && phone.equalsIgnoreCase("84")) {
                        editText.setText("0");
                        editText.setSelection(1);
                    }
                    if (lengthPhone >= 4) {
                        editText.removeTextChangedListener(this);
                        // Regroups the stripped digits with formatCardNumber. The cursor handling
                        // matches the OTP variant.
                        editText.setText(MobileMoneyHelper.formatCardNumber(phone));
                        int addedLen = editText.getText().length() - filledLength;
                        int newIcur = icur + addedLen;
                        if (newIcur < 0)
                            newIcur = 0;
                        if (newIcur > editText.getText().length()) {
                            newIcur = editText.getText().length() - 1;
                            editText.setSelection(newIcur);
                        } else {
                            editText.setSelection(newIcur);
                        }

                        editText.addTextChangedListener(this);
                    }
                } catch (Exception ex) {

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                watcher.afterTextChanged(s);
            }
        });

    }

    public void setOnTextChangeListennerForTransfer(final TextWatcher watcher) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                watcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                watcher.onTextChanged(s, start, before, count);

                if (s != null && s.toString().length() > 0)
                    clearButton.setVisibility(View.VISIBLE);
                else
                    clearButton.setVisibility(GONE);

                try {
                    int lengthPhone = editText.getText().toString().trim()
                        .replaceAll(" ", "").length();
                    String phone = editText.getText().toString().trim()
                        .replaceAll(" ", "");

                    int filledLength = editText.getText().length();
                    int icur = editText.getSelectionStart();

                    if (lengthPhone >= 4) {
                        editText.removeTextChangedListener(this);


                        // Regroups the stripped text with groupByFour, using the same detach,
                        // cursor shift and reattach steps as the other variants.
                        editText.setText(MobileMoneyHelper.groupByFour(phone));

                        int addedLen = editText.getText().length() - filledLength;
                        int newIcur = icur + addedLen;
                        if (newIcur < 0)
                            newIcur = 0;
                        if (newIcur > editText.getText().length()) {
                            newIcur = editText.getText().length() - 1;
                            editText.setSelection(newIcur);
                        } else {
                            editText.setSelection(newIcur);
                        }

                        editText.addTextChangedListener(this);
                    }
                } catch (Exception ex) {

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                watcher.afterTextChanged(s);
            }
        });

    }

    public void setText(String content) {
        // The content is trimmed before display, and null content throws NullPointerException.
        // setTextNow keeps the text unchanged.
        editText.setText(content.trim());
    }

    public void setTextColor(int color) {
        // The argument is a color resource id, resolved through Resources.getColor, not a color
        // value.
        editText.setTextColor(getContext().getResources().getColor(color));
    }

    public void setTextNow(String text) {
        editText.setText(text);
    }

    public void setTextWithSelection(String text) {
        editText.setText(text.trim());
        // Puts the cursor at the end of the trimmed text. For example, " abc " becomes "abc" with
        // the cursor at 3.
        editText.setSelection(text.trim().length());
    }


}
