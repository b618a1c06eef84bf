/*
 * Autocomplete input with a clear icon, built from an inflated layout that holds a
 * UIV3AutoCompleteEditText and an ImageView. Each added text watcher is wrapped: the caller's
 * watcher runs first, and then the clear icon is shown or hidden from the current edit. The
 * phone-number variant also rewrites the text through Utility.formatCardNumber once it holds four
 * or more non-space characters, and detaches itself while rewriting. setOnFocusListener only
 * stores its listener in a public field.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.billing.AutocompleteClearListener;
import app.ui.billing.AutocompleteFocusChangeListener;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.DefaultTextWatcher;
import app.common.ui.Utility;

import java.util.ArrayList;

public class UIV3AutocompleteInputBoxView extends RelativeLayout {
    public UIV3AutoCompleteEditText editText;
    public ImageView clearIcon;
    public UIV3InputBoxView.FocusListener focusListener;

    public UIV3AutocompleteInputBoxView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_auto_complete_outline_input_box, this);
        this.editText = (UIV3AutoCompleteEditText) view.findViewById(R.id.edit_text);
        this.clearIcon = (ImageView) view.findViewById(R.id.image_clear);
        this.clearIcon.setOnClickListener(new AutocompleteClearListener(this));
        // Hides the icon at start when the field is empty.
        if (this.editText.getText().toString().isEmpty()) {
            this.clearIcon.setVisibility(View.GONE);
        }
        // Installs a no-op DefaultTextWatcher wrapped with icon handling. Later calls add more
        // watchers rather than replacing this one.
        setOnTextChangeListenner(new DefaultTextWatcher());
        this.editText.setOnFocusChangeListener(new AutocompleteFocusChangeListener(this));
    }

    public String getHintText() {
        // A hint must be set first, because getHint returns null when none is set and toString
        // would then throw.
        return this.editText.getHint().toString();
    }

    public String getText() {
        return this.editText.getText().toString();
    }

    public void setAutoCompleteList(ArrayList<String> list) {
        // Each call installs a new adapter, which replaces the earlier suggestions; rows are drawn
        // by AutocompleteAdapter.
        this.editText.setAdapter(new AutocompleteAdapter(getContext(), android.R.layout.simple_list_item_1, list));
    }

    public void setFilter(InputFilter[] filters) {
        this.editText.setFilters(filters);
    }

    public void setFilters(int i) {
        // Replaces any existing filters, including those passed to setFilter, with a single length
        // limit of i characters.
        this.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(i)});
    }

    public void setHintText(String hint) {
        this.editText.setHint(hint);
    }

    public void setInputType(int i) {
        this.editText.setInputType(i);
    }

    public void setOnFocusListener(UIV3InputBoxView.FocusListener listener) {
        this.focusListener = listener;
    }

    /**
     * Adds a wrapper watcher and keeps all earlier ones. The wrapper is not returned, so callers
     * cannot remove it later.
     */
    public void setOnTextChangeListenner(final TextWatcher textWatcher) {
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                textWatcher.afterTextChanged(editable);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                textWatcher.beforeTextChanged(charSequence, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                textWatcher.onTextChanged(charSequence, start, before, count);
                // Visibility follows count, the number of characters this edit inserted, not the
                // total length. The phone-number variant checks the total length instead.
                if (count > 0) {
                    UIV3AutocompleteInputBoxView.this.clearIcon.setVisibility(View.VISIBLE);
                } else {
                    UIV3AutocompleteInputBoxView.this.clearIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setOnTextChangeListennerForPhoneNumber(final TextWatcher textWatcher) {
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                textWatcher.afterTextChanged(editable);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                textWatcher.beforeTextChanged(charSequence, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                textWatcher.onTextChanged(charSequence, start, before, count);
                // Here visibility follows the whole text, so the icon stays while any text
                // remains.
                if (charSequence == null || charSequence.toString().length() <= 0) {
                    UIV3AutocompleteInputBoxView.this.clearIcon.setVisibility(View.GONE);
                } else {
                    UIV3AutocompleteInputBoxView.this.clearIcon.setVisibility(View.VISIBLE);
                }
                try {
                    // Trims the text and removes its spaces before counting. Example: "12 3"
                    // counts as 3, which is below the threshold and is left unformatted.
                    int length = UIV3AutocompleteInputBoxView.this.editText.getText().toString().trim().replaceAll(" ", "").length();
                    String digits = UIV3AutocompleteInputBoxView.this.editText.getText().toString().trim().replaceAll(" ", "");
                    // oldLength is taken before the rewrite and includes spaces, unlike length; it
                    // is used only to shift the cursor.
                    int oldLength = UIV3AutocompleteInputBoxView.this.editText.getText().length();
                    int selectionStart = UIV3AutocompleteInputBoxView.this.editText.getSelectionStart();
                    // Reformat once at least four characters are entered and keep the cursor at the same distance from the end.
                    if (length >= 4) {
                        // Removing this watcher first stops setText from calling onTextChanged
                        // again and recursing. The watcher is re-added after the cursor is placed.
                        UIV3AutocompleteInputBoxView.this.editText.removeTextChangedListener(this);
                        UIV3AutocompleteInputBoxView.this.editText.setText(Utility.formatCardNumber(digits));
                        // Keeps the cursor at the same distance from the end. Example: if the text
                        // grows from 4 to 5 characters with the cursor at 4, selection becomes 5 -
                        // 4 + 4 = 5.
                        int selection = (UIV3AutocompleteInputBoxView.this.editText.getText().length() - oldLength) + selectionStart;
                        // Clamps to 0 when formatting shortened the text by more than the cursor
                        // offset.
                        if (selection < 0) {
                            selection = 0;
                        }
                        // A position past the end falls back to the text length minus one.
                        if (selection <= UIV3AutocompleteInputBoxView.this.editText.getText().length()) {
                            UIV3AutocompleteInputBoxView.this.editText.setSelection(selection);
                        } else {
                            UIV3AutocompleteInputBoxView.this.editText.setSelection(UIV3AutocompleteInputBoxView.this.editText.getText().length() - 1);
                        }
                        UIV3AutocompleteInputBoxView.this.editText.addTextChangedListener(this);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public void setText(String text) {
        // The text must not be null, because it is trimmed before it is set.
        this.editText.setText(text.trim());
    }

    public void setTextColor(int i) {
        // Takes a color resource id and resolves it through resources.
        this.editText.setTextColor(getContext().getResources().getColor(i));
    }

    public void setTextStyle(Typeface typeface) {
        this.editText.setTypeface(typeface);
    }
}
