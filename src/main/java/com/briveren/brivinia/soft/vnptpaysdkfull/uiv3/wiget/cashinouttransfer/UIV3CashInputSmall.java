/*
 * Provides a compact money-amount field with a title, a currency unit and a clear button. The
 * constructor attaches CashInputSmallWatcher through setTextChangeListenner. From then on every
 * edit restarts a 350 ms timer, and when it fires, formatRunnable rewrites the digits with
 * grouping separators and keeps the cursor near its place. setTextChangeListennerForQRInputMoney
 * adds a second watcher backed by the caller and keeps it in internalWatcher, which the runnable
 * detaches while it rewrites the text. Without that call internalWatcher stays null, and the
 * runnable skips re-adding it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ImageView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import app.ui.views.input.CashInputSmallClearListener;

public class UIV3CashInputSmall extends RelativeLayout {
    public DecimalFormat decimalFormat = new DecimalFormat("###,###");
    public UIV3EditText editText;
    public Handler formatHandler = new Handler();
    public TextWatcher internalWatcher;
    public UIV3ImageView clearImage;
    public UIV3TextView currencyUnitView;
    public UIV3TextView titleView;
    // Reformats the typed amount with grouping separators, keeping the cursor near its position.
    public final Runnable formatRunnable = new Runnable() {
        public void run() {
            // Removes grouping separators before parsing. If the remaining text cannot be parsed,
            // value stays 0 and the field becomes '0'.
            String strReplace = editText.getText().toString().replace(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator() + "", "");
            if (editText.getText().toString() == null || editText.getText().toString().length() <= 0) {
                clearImage.setVisibility(INVISIBLE);
                return;
            }
            long value = 0L;
            try {
                value = Long.parseLong(strReplace);
            } catch (Exception e) {
            }
            editText.removeTextChangedListener(internalWatcher);
            int length1 =  editText.getText().length();
            int selectionStart = editText.getSelectionStart();
            editText.setText(decimalFormat.format(value));
            // The setText above synchronously fired CashInputSmallWatcher, which is never
            // detached, and that queued another pass. Cancelling it here stops the runnable from
            // reposting itself every 350 ms.
            formatHandler.removeCallbacks(formatRunnable);
            // The cursor shifts by the change in length. With the cursor at 4 in '1234', the text
            // becomes '1,234', so 5 - 4 + 4 = 5 and the cursor stays after the last digit.
            int length2 = (editText.getText().length() - length1) + selectionStart;
            if (length2 < 0) {
                length2 = 0;
            }
            if (length2 <= editText.getText().length()) {
                editText.setSelection(length2);
            } else {
                editText.setSelection(editText.getText().length() - 1);
            }
            // The guard is needed because only setTextChangeListennerForQRInputMoney sets
            // internalWatcher.
            if (internalWatcher != null) {
                editText.addTextChangedListener(internalWatcher);
            }
            clearImage.setVisibility(VISIBLE);
        }
    };
    public View inflatedView;

    public UIV3CashInputSmall(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inflatedView = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_cash_input_small, this);
        this.editText = (UIV3EditText) this.inflatedView.findViewById(R.id.edit_text);
        this.clearImage = (UIV3ImageView) this.inflatedView.findViewById(R.id.image_clear);
        this.currencyUnitView = (UIV3TextView) this.inflatedView.findViewById(R.id.text_currency_unit);
        this.titleView = (UIV3TextView) this.inflatedView.findViewById(R.id.text_tittle);
        ConstraintLayout cashInputSmallContainer = (ConstraintLayout) this.inflatedView.findViewById(R.id.input_container);
        this.clearImage.setOnClickListener(new CashInputSmallClearListener(this));
        // Installs the debounce watcher, so formatting runs without any setup by the caller.
        setTextChangeListenner(new CashInputSmallWatcher());

    }

    /** Schedules the grouping pass 350 ms after the last edit. */
    public class CashInputSmallWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            formatHandler.removeCallbacks(formatRunnable);
            formatHandler.postDelayed(formatRunnable, 350L);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Returns the grouped text, such as '1,234', or an empty string when the editable is null.
     */
    public String getText() {
        return this.editText.getText() == null ? "" : this.editText.getText().toString();
    }

    public UIV3EditText getUiv3EditText(){
        return editText;
    }

    public void setEditStyle(int i) {
        this.editText.applyFontStyle(i);
        this.currencyUnitView.applyTextStyle(i);
    }

    /**
     * Each call attaches one more wrapper, and none is ever removed. The wrapper hides the clear
     * button with GONE on empty text, whereas formatRunnable uses INVISIBLE for the same case.
     */
    public void setTextChangeListenner(final TextWatcher listener) {
        editText.addTextChangedListener(new TextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                listener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChanged(s, start, before, count);
                if (s.length() > 0) {
                    clearImage.setVisibility(VISIBLE);
                } else {
                    clearImage.setVisibility(GONE);
                }
            }
        });

    }

    /**
     * Unlike setTextChangeListenner, this forwards afterTextChanged as well and also schedules
     * formatting. The wrapper is stored in internalWatcher so formatRunnable can detach it during
     * its rewrite. Calling this again overwrites the field but leaves the earlier wrapper
     * attached.
     */
    public void setTextChangeListennerForQRInputMoney(final TextWatcher listener) {
        this.internalWatcher = new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                listener.afterTextChanged(editable);
                formatHandler.removeCallbacks(formatRunnable);
                formatHandler.postDelayed(formatRunnable, 350L);
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                listener.beforeTextChanged(charSequence, i, i2, i3);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChanged(s, start, before, count);
                if (s.length() > 0) {
                    clearImage.setVisibility(VISIBLE);
                } else {
                    clearImage.setVisibility(GONE);
                }
            }
        };
        this.editText.addTextChangedListener(this.internalWatcher);
    }

    public void setTextTitle(String str) {
        this.titleView.setText(str);
    }

}
