/*
 * Wraps an inflated text field and clear icon as one input box, and offers several text watchers
 * that reformat or filter what the user types. The constructor inflates the layout, hides the icon
 * when the field starts empty, and installs a wrapper watcher plus a focus handler. Each
 * setOnTextChangeListenner* call adds one more watcher to the same field, so watchers pile up and
 * all of them run on edits. The reformatting watchers share one pattern: they detach themselves,
 * rewrite the text, shift the cursor by the change in length, clamp it at zero, and then reattach.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.Utility;

import java.text.DecimalFormat;

public class UIV3InputBoxView extends RelativeLayout {

    public UIV3EditText editText;
    public ImageView clearButton;
    public FocusListener focusListener;
    /**
     * Grouping-only pattern with no fraction digits, so 1234567 formats as 1,234,567 when the
     * default locale's grouping separator is a comma. The money watcher strips this same separator
     * before parsing.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");
    public boolean showClearButton = true;

    /**
     * Characters that the membership and surname watchers strip out. The set includes the space,
     * so those fields never keep spaces.
     */
    public String specialChars = "@#$!%^&*()_=-+{[}[:;’”\\|<>,.?/~`). ";
    /**
     * Lowercase ASCII letters plus space. The full-name watcher lowercases each typed character
     * before looking it up here, so uppercase A–Z also pass, while digits, punctuation and
     * accented letters are dropped.
     */
    public String letterChars = "qwertyuiopasdfghjklzxcvbnm ";

    /**
     * Callback stored by setOnFocusListener; the focusListener field stays null until a listener
     * is set.
     */
    public interface FocusListener
    {
        void onFocusChanged(boolean hasFocus);
    }

    public UIV3InputBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_outline_input_box, this);
        editText = (UIV3EditText) view.findViewById(R.id.edit_text);
        clearButton = view.findViewById(R.id.image_clear);
        clearButton.setOnClickListener(new ClearButtonClickListener(this));
        // Hides the icon only when the layout gives the field no initial text; otherwise the icon
        // keeps its layout visibility until the first edit.
        if (editText.getText().toString().isEmpty()) {
            clearButton.setVisibility(GONE);
        }
        // Installs the wrapper watcher through the same path callers use, so the icon already
        // toggles with edits before any other watcher is added.
        setOnTextChangeListenner(new DefaultTextWatcher());
        editText.setOnFocusChangeListener(new EditTextFocusChangeListener(this));
    }

    public void setFilter(InputFilter[] filter) {
        editText.setFilters(filter);
    }

    /**
     * Replaces every filter on the field with a single length cap. For example, setFilters(11)
     * stops input at 11 characters and drops any filter set earlier through setFilter.
     */
    public void setFilters(int filtersNumber) {
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(filtersNumber);
        editText.setFilters(filterArray);
    }

    public void setHintColor(int color) {
        editText.setHintTextColor(color);
    }

    public void setHintText(String text) {
        editText.setHint(text);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setOnFocusListener(FocusListener listener)
    {
        this.focusListener = listener;
    }

    /**
     * Forwards each callback to the given watcher. After onTextChanged, it shows the icon only
     * when this edit inserted characters and showClearButton is true. A null watcher makes every
     * callback return early, which leaves the icon untouched. Because count is the number of
     * characters inserted by this edit, a pure deletion hides the icon even when text remains.
     */
    public void setOnTextChangeListenner(final TextWatcher listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener == null)
                    return;
                listener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener == null)
                    return;
                listener.onTextChanged(s, start, before, count);
                if (count > 0 && showClearButton)
                    clearButton.setVisibility(VISIBLE);
                else
                    clearButton.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null)
                    return;
                listener.afterTextChanged(s);
            }
        });
    }

    public void setOnTextChangeListennerForMoney(final TextWatcher listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                listener.beforeTextChanged(s ,start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChanged(s,start,before,count);
                // Removes the grouping separator so the digits parse as a long; "12,345" becomes
                // "12345".
                String value = s.toString().replace("" + moneyFormat.getDecimalFormatSymbols().getGroupingSeparator(), "");
                if (editText.getText().toString() != null && editText.getText().toString().length() > 0) {
                    // Reformat with grouping separators and keep the cursor at the same distance from the end
                    editText.removeTextChangedListener(this);
                    int len = editText.getText().length();
                    int pos = editText.getSelectionStart();
                    try {
                        editText.setText(moneyFormat.format(Long.parseLong(value)));
                    } catch (NumberFormatException e) {
                        // Text that cannot be parsed is left as typed.
                    }
                    int newLen = editText.getText().length();
                    // Example: typing the fifth digit of 12345 with the cursor at 5 gives
                    // "12,345", whose length is 6, so the cursor moves to 6.
                    pos += (newLen - len);
                    if (pos < 0)
                        pos = 0;
                    if (pos <= editText.getText().length())
                        editText.setSelection(pos);
                    else
                        editText.setSelection(editText.getText().length() - 1);
                    editText.addTextChangedListener(this);
                    clearButton.setVisibility(VISIBLE);
                }
                else
                    clearButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.afterTextChanged(s);
            }
        });
    }

    /**
     * Removes every character listed in specialChars, spaces included, from the whole text after
     * each change and keeps all other characters. For example, "AB-12 3" becomes "AB123".
     */
    public void setOnTextChangeListennerForVNAMemberShip(final TextWatcher listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                listener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChanged(s,start, before, count);
                if (editText.getText().toString() != null && editText.getText().toString().length() > 0) {
                    // Detaches first so that the setText below does not call back into this
                    // watcher and filter again recursively.
                    editText.removeTextChangedListener(this);
                    int len = editText.getText().length();
                    int pos = editText.getSelectionStart();
                    String str = editText.getText().toString();
                    String value = "";
                    for (int i = 0; i < len; i++) {
                        if (!specialChars.contains(str.charAt(i)+"")) {
                            value += str.charAt(i);
                        }
                    }
                    editText.setText(value);
                    int newLen = editText.getText().length();
                    // With the cursor at 7 after typing "AB-12 3", two characters are removed, so
                    // the cursor moves back to 5, the end of "AB123".
                    pos += (newLen - len);

                    if (pos < 0)
                        pos = 0;
                    if (pos <= editText.getText().length())
                        editText.setSelection(pos);
                    else
                        editText.setSelection(editText.getText().length()-1);
                    editText.addTextChangedListener(this);
                    clearButton.setVisibility(VISIBLE);
                }
                else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.afterTextChanged(s);

            }
        });
    }

    /**
     * Keeps only characters that Character.isLetter accepts and that are not in specialChars.
     * Digits, spaces and punctuation are all removed, while accented letters stay.
     */
    public void setOnTextChangeListennerForVNASurname(final TextWatcher listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                listener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChanged(s, start, before, count);
                if (editText.getText().toString() != null && editText.getText().toString().length() > 0) {
                    editText.removeTextChangedListener(this);
                    int len = editText.getText().length();
                    int pos = editText.getSelectionStart();
                    String str = editText.getText().toString();
                    String value = "";
                    for (int i = 0; i < len; i++) {
                        if (!specialChars.contains(str.charAt(i)+"") && Character.isLetter(str.charAt(i)))
                            value += str.charAt(i);
                    }
                    editText.setText(value);
                    int newLen = editText.getText().length();
                    pos += (newLen - len);

                    if (pos < 0)
                        pos = 0;
                    if (pos <= editText.getText().length())
                        editText.setSelection(pos);
                    else
                        editText.setSelection(editText.getText().length()-1);
                    editText.addTextChangedListener(this);
                    clearButton.setVisibility(VISIBLE);
                }
                else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.afterTextChanged(s);
            }
        });
    }

    /**
     * Unlike the other filters, this one toggles the icon in onTextChanged and rewrites the text
     * in afterTextChanged, after the caller's watcher has already seen the unfiltered text.
     */
    public void setOnTextChangeListennerForVNAFullName(final TextWatcher listener) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                listener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChanged(s, start, before, count);
                if (editText.getText().toString() != null && editText.getText().toString().length() > 0) {
                    clearButton.setVisibility(VISIBLE);
                }
                else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.afterTextChanged(s);

                // Detach while rewriting the text so setText does not re-enter this watcher
                editText.removeTextChangedListener(this);
                int len = editText.getText().length();
                int pos = editText.getSelectionStart();
                String str = editText.getText().toString();
                String value = "";
                // Example: "Anh 9" keeps A, n, h and the space, giving "Anh " of length 4, so a
                // cursor at 5 moves to 4.
                for (int i = 0; i < len; i++) {
                    String letter =""+str.charAt(i);
                    if(letterChars.contains(letter.toLowerCase()))
                    {
                        value += str.charAt(i);
                    }
                }
                editText.setText(value);
                int newLen = editText.getText().length();
                pos += (newLen - len);

                // This step also runs when the field is empty; then len and newLen are both 0, so
                // pos does not move.
                if (pos < 0)
                    pos = 0;
                if (pos <= editText.getText().length())
                    editText.setSelection(pos);
                else
                    editText.setSelection(editText.getText().length()-1);
                editText.addTextChangedListener(this);
            }
        });
    }

    /**
     * Forwards to the caller first. Once the text holds at least four non-space characters, it
     * reformats the text through Utility.formatCardNumber; shorter input is left as typed.
     */
    public void setOnTextChangeListennerForPhoneNumber(final TextWatcher listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                listener.beforeTextChanged(s,start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChanged(s, start, before, count);
                if (s != null && s.toString().length() > 0)
                    clearButton.setVisibility(VISIBLE);
                else
                    clearButton.setVisibility(View.GONE);
                // Any exception raised while reformatting or placing the cursor is caught and
                // ignored.
                try {
                    // Counts characters after trimming and removing spaces, so "12 3" counts as 3
                    // and is not reformatted.
                    int len = editText.getText().toString().trim().replaceAll(" ", "").length();
                    String str = editText.getText().toString().trim().replaceAll(" ", "");
                    int pos = editText.getText().length();
                    int recentPos = editText.getSelectionStart();
                    if (len >= 4) {
                        editText.removeTextChangedListener(this);
                        editText.setText(Utility.formatCardNumber(str));
                        int newLen = editText.getText().length();
                        // pos held the old full length, spaces included, so the cursor shifts by
                        // the change in length. For example, a cursor at 4 in a 4-character text
                        // that becomes 5 characters moves to 5.
                        pos = recentPos + newLen - pos;
                        if (pos < 0)
                            pos = 0;
                        if (pos <= editText.getText().length())
                            editText.setSelection(pos);
                        else
                            editText.setSelection(editText.getText().length()-1);
                        editText.addTextChangedListener(this);
                    }
                }
                catch (Exception ex) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.afterTextChanged(s);
            }
        });
    }

    /**
     * Null is ignored, and leading and trailing spaces are dropped. The new text still passes
     * through every attached watcher.
     */
    public void setText(String value) {
        if (value != null) {
			editText.setText(value.trim());
        }
    }

    public String getText() {
        return editText.getText().toString();
    }

    /**
     * Takes a color resource id and resolves it here, whereas setHintColor takes a color value
     * directly.
     */
    public void setTextColor(int color) {
        editText.setTextColor(getContext().getResources().getColor(color));
    }

    public void setTextStyle(Typeface textStyle) {
        editText.setTypeface(textStyle);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getHintText() {
        return editText.getHint().toString();
    }

    public void setAdapter(ArrayAdapter<String> adapter) {
    }
}
