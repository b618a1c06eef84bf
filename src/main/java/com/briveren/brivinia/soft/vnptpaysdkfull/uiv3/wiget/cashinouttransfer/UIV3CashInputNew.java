/*
 * Provides a money-amount field that regroups its digits with thousands separators while the user
 * types, and reports changes to one listener supplied by the caller. A caller installs either a
 * plain TextWatcher through setTextChangeListenner or an OnValueChangeListener through
 * setTextChangeListennerV2. Both store their wrapper in the shared internalWatcher field, so the
 * later call replaces the earlier one. Each wrapper forwards edits, shows the currency unit only
 * while there is text, and restarts a 350 ms timer whose runnable rewrites the text in grouped
 * form. The runnable detaches internalWatcher during that rewrite so its own setText does not
 * queue yet another pass.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ImageView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import app.ui.views.input.CashInputNewClearListener;
import app.ui.views.input.CashInputNewFocusListener;

public class UIV3CashInputNew extends RelativeLayout {
    public ConstraintLayout containerLayout;
    public UIV3EditText editText;
    public TextWatcher externalWatcher;
    public TextWatcher internalWatcher;
    /**
     * The ',' in the pattern means grouping by threes. The separator character itself comes from
     * the default locale's symbols, and every parse step in this class strips that same character
     * before calling Long.parseLong.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("###,###");
    /**
     * Each setter uses its own handler, so it cancels and reposts only its own runnable.
     */
    public Handler formatHandler = new Handler();
    public Handler formatHandlerV2 = new Handler();
    public UIV3ImageView clearImage;
    public UIV3TextView currencyUnitView;
    /**
     * These hold the last parsed amounts already reported by the V2 and V1 watchers. Starting at
     * -1 means the first non-negative amount always triggers a report.
     */
    public long lastValueV2 = -1;
    public long lastValue = -1;
    public OnValueChangeListener valueChangeListener;
    // Reformats the typed amount with grouping separators, keeping the cursor near its position.
    public final Runnable formatRunnable = new Runnable() {
        public void run() {
            // Strips grouping separators so '12,345' becomes '12345' before parsing, with ',' as
            // the separator.
            String replace = editText.getText().toString().replace(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator() + "", "");
            // Empty text only hides the clear button; nothing is rewritten.
            if (editText.getText().toString() == null || editText.getText().toString().length() <= 0) {
                clearImage.setVisibility(INVISIBLE);
                return;
            }
            long value = 0;
            // If the text is not a plain integer or is beyond the long range, value stays 0 and
            // the field is rewritten as '0'.
            try {
                value = Long.parseLong(replace);
            } catch (Exception e) {
            }
            // Without detaching, the setText below would fire afterTextChanged and queue another
            // pass after every format.
            editText.removeTextChangedListener(internalWatcher);
            int length1 = editText.getText().length();
            int selectionStart = editText.getSelectionStart();
            editText.setText(decimalFormat.format(value));
            // Moves the cursor by the change in length. '12345' with the cursor at 5 becomes
            // '12,345', so 6 - 5 + 5 = 6 keeps it at the end. Deleting the last digit of '1,234'
            // leaves '1,23' (length 4, cursor 4), which is rewritten as '123', giving 3 - 4 + 4 =
            // 3.
            int length2 = (editText.getText().length() - length1) + selectionStart;
            // When the text shrinks by more than the cursor position, the result goes negative and
            // is clamped to the start.
            if (length2 < 0) {
                length2 = 0;
            }
            if (length2 <= editText.getText().length()) {
                editText.setSelection(length2);
            } else {
                editText.setSelection(editText.getText().length() - 1);
            }
            editText.addTextChangedListener(internalWatcher);
            clearImage.setVisibility(VISIBLE);
        }
    };
    /**
     * Same pass as formatRunnable, but queued on formatHandlerV2 by the V2 watcher.
     */
    public final Runnable formatRunnableV2 = new Runnable() {
        @Override
        public void run() {
            String strReplace = editText.getText().toString().replace(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator() + "", "");
            if (editText.getText().toString() == null || editText.getText().toString().length() <= 0) {
                clearImage.setVisibility(INVISIBLE);
                return;
            }
            long value = 0;
            try {
                value = Long.parseLong(strReplace);
            } catch (Exception e) {
            }
            editText.removeTextChangedListener(internalWatcher);
            int length1 = editText.getText().length();
            int selectionStart = editText.getSelectionStart();
            editText.setText(decimalFormat.format(value));
            int length2 = (editText.getText().length() - length1) + selectionStart;
            if (length2 < 0) {
                length2 = 0;
            }
            if (length2 <= editText.getText().length()) {
                editText.setSelection(length2);
            } else {
                editText.setSelection(editText.getText().length() - 1);
            }
            editText.addTextChangedListener(internalWatcher);
            clearImage.setVisibility(VISIBLE);
        }
    };

    /**
     * Inflates the layout into this view and wires the clear and focus listeners. The currency
     * unit starts hidden, and no text watcher is attached until one of the setters is called.
     */
    public UIV3CashInputNew(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_cash_input_new, this);
        this.editText = (UIV3EditText) inflate.findViewById(R.id.edit_text);
        this.clearImage = (UIV3ImageView) inflate.findViewById(R.id.image_clear);
        this.currencyUnitView = (UIV3TextView) inflate.findViewById(R.id.text_currency_unit);
        this.currencyUnitView.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_400));
        this.containerLayout = (ConstraintLayout) inflate.findViewById(R.id.input_container);
        this.containerLayout.setBackground(getContext().getResources().getDrawable(R.drawable.uiv3_money_boder_default_new));
        this.clearImage.setOnClickListener(new CashInputNewClearListener(this));
        this.editText.setOnFocusChangeListener(new CashInputNewFocusListener(this));
        this.currencyUnitView.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
        this.currencyUnitView.setVisibility(INVISIBLE);
    }

    /**
     * The owner must call this; the constructor does not. A tap on the container acts only while
     * the field lacks focus: it makes the field focusable, focuses it and asks the input method to
     * show the keyboard.
     */
    public void setupContainerClick(){
        containerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editText.isFocused()){
                    editText.setFocusableInTouchMode(true);
                    editText.setFocusable(true);
                    editText.requestFocus();
                    // Show the soft keyboard; failures are ignored.
                    try {
                        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                                .toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Returns the displayed text, which may still contain grouping separators such as '12,345', or
     * an empty string when the editable is null.
     */
    public String getText() {
        return this.editText.getText() == null ? "" : this.editText.getText().toString();
    }

    public UIV3EditText getUiv3EditText() {
        return this.editText;
    }

    /**
     * Applies the background to the inner container, not to this layout itself.
     */
    public void setBackgroundResource(int i) {
        this.containerLayout.setBackgroundResource(i);
    }

    /**
     * Applies the same style index to both the amount text and the currency unit.
     */
    public void setEditStyle(int i) {
        this.editText.applyFontStyle(i);
        this.currencyUnitView.applyTextStyle(i);
    }

    public void setHintText(String str) {
        this.editText.setHint(str);
    }

    /**
     * Each call replaces the watcher previously attached to editText. The current one is kept in
     * internalWatcher, and that one is detached during formatting.
     */
    public void setTextChangeListenner(TextWatcher textWatcher) {
        this.externalWatcher = textWatcher;
        this.editText.removeTextChangedListener(this.internalWatcher);
        this.internalWatcher = new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                UIV3CashInputNew.this.externalWatcher.afterTextChanged(editable);
                // Cancelling before reposting debounces formatting: three keystrokes 100 ms apart
                // cause a single pass 350 ms after the last one.
                UIV3CashInputNew.this.formatHandler.removeCallbacks(UIV3CashInputNew.this.formatRunnable);
                UIV3CashInputNew.this.formatHandler.postDelayed(UIV3CashInputNew.this.formatRunnable, 350L);
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                UIV3CashInputNew.this.externalWatcher.beforeTextChanged(charSequence, i, i2, i3);
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                    // Forwards onTextChanged only when the parsed amount differs from lastValue.
                    // Text that fails to parse, including empty text, counts as 0. Typing a
                    // separator after '12' strips back to 12 and is not reported, while clearing
                    // '5' yields 0 and is reported.
                    long value = -1;
                    if (editText.getText() != null) {
                        String strReplace = editText.getText().toString().replace(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator() + "", "");
                        value = 0;
                        try {
                            value = Long.parseLong(strReplace);
                        } catch (Exception e) {
                        }
                        if (lastValue != value) {
                            lastValue = value;
                            externalWatcher.onTextChanged(charSequence, i, i2, i3);
                        }
                    } else {
                        // When the editable is null, the stored amount resets to -1 and the
                        // callback always fires.
                        lastValue = -1;
                        externalWatcher.onTextChanged(charSequence, i, i2, i3);
                    }

                // The currency unit is visible only while the field has text, and it is recoloured
                // each time it is shown.
                if (charSequence.length() > 0) {
                    UIV3CashInputNew.this.currencyUnitView.setTextColor(ContextCompat.getColor(UIV3CashInputNew.this.getContext(), R.color.neural_900));
                    UIV3CashInputNew.this.currencyUnitView.setVisibility(VISIBLE);
                } else {
                    UIV3CashInputNew.this.currencyUnitView.setVisibility(INVISIBLE);
                }
            }
        };
        this.editText.addTextChangedListener(this.internalWatcher);
    }

    /**
     * Works like setTextChangeListenner but passes the parsed amount to onValueChanged. It
     * replaces whichever watcher either setter installed, and it tracks changes in lastValueV2
     * instead of lastValue.
     */
    public void setTextChangeListennerV2(OnValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
        this.editText.removeTextChangedListener(this.internalWatcher);
        this.internalWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                UIV3CashInputNew.this.valueChangeListener.afterTextChanged(editable);
                UIV3CashInputNew.this.formatHandlerV2.removeCallbacks(UIV3CashInputNew.this.formatRunnableV2);
                UIV3CashInputNew.this.formatHandlerV2.postDelayed(UIV3CashInputNew.this.formatRunnableV2, 350L);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                UIV3CashInputNew.this.valueChangeListener.beforeTextChanged(charSequence, i, i2, i3);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Unparsable text, including empty text, is reported as 0. The null branch below
                // also reports 0, after resetting lastValueV2 to -1.
                long value = 0;
                if (editText.getText() != null) {
                    String strReplace = editText.getText().toString().replace(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator() + "", "");
                    try {
                        value = Long.parseLong(strReplace);
                    } catch (Exception e) {
                    }
                    // Reports only when the amount changes: going from '12' to '12,' strips to the
                    // same 12, so nothing is reported.
                    if (lastValueV2 != value) {
                        lastValueV2 = value;
                        UIV3CashInputNew.this.valueChangeListener.onValueChanged(charSequence, i, i2, i3, value);
                    }
                } else {
                    lastValueV2 = -1;
                    UIV3CashInputNew.this.valueChangeListener.onValueChanged(charSequence, i, i2, i3, value);
                }

                if (charSequence.length() > 0) {
                    currencyUnitView.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
                    currencyUnitView.setVisibility(VISIBLE);
                } else {
                    currencyUnitView.setVisibility(INVISIBLE);
                }
            }
        };
        this.editText.addTextChangedListener(this.internalWatcher);
    }

    public void setTextCurrencyUnit(String str) {
        this.currencyUnitView.setText(str);
    }

    /**
     * Callback for setTextChangeListennerV2. Its value argument is the amount parsed from the text
     * with separators removed, or 0 when that text cannot be parsed.
     */
    public interface OnValueChangeListener {
        void onValueChanged(CharSequence charSequence, int i, int i2, int i3, long value);

        void afterTextChanged(Editable editable);

        void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3);
    }

}
