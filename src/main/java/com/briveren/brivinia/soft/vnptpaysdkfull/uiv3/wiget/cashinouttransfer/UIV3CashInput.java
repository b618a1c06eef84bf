/*
 * Provides a money entry field that inflates its own layout, reports amount changes to one outside
 * listener, and rewrites the text with grouping separators after a pause in typing. Callers attach
 * either a plain TextWatcher with setTextChangeListenner or a MoneyInputListener with
 * setTextChangeListennerV2. Each wraps it in internalTextWatcher, which parses the digits,
 * forwards only changes in the parsed amount, and on afterTextChanged schedules formatAmountTask
 * or spellAmountTask on its own Handler 350 ms later. The task reformats the text with moneyFormat
 * while that watcher is detached, restores the cursor relative to the end, and shows the clear
 * icon; spellAmountTask also fills moneyText with the amount in words. Reformatting starts only
 * once one of the listener setters has been called.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ImageView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.views.input.CashInputClearListener;
import app.ui.views.input.CashInputFocusListener;
import app.util.PaymentHelper;

import java.text.DecimalFormat;

public class UIV3CashInput extends RelativeLayout {
    /**
     * Pattern ###,### groups thousands with the default locale's grouping separator and shows no
     * decimals. The same separator is stripped before every parse, so formatted text reads back as
     * the same number.
     */
    public DecimalFormat moneyFormat;
    /**
     * Both handlers are bound to the thread that builds the view, so the delayed tasks run there,
     * and that must be the UI thread that owns the views.
     */
    public Handler formatHandler;
    public Handler spellHandler;

    public ConstraintLayout inputContainer;
    public TextWatcher userTextWatcher;
    /**
     * The wrapper actually attached to editText; the format tasks detach and reattach this exact
     * instance around their setText.
     */
    public TextWatcher internalTextWatcher;
    public MoneyInputListener amountListener;

    /**
     * Last amount passed on by the V2 and plain watchers respectively; -1 means none yet, so the
     * first non-negative amount is always reported.
     */
    public long lastAmountV2;
    public long lastAmount;

    public UIV3TextView currencyText;

    /**
     * Inflates the layout into this view and wires the clear icon and focus listeners; the text
     * watcher is attached later by one of the listener setters.
     */
    public UIV3CashInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        moneyFormat = new DecimalFormat("###,###");
        formatHandler = new Handler();
        spellHandler = new Handler();

        lastAmountV2 = -1;
        lastAmount = -1;

        final View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.uiv3_layout_cash_input, this);

        // These fields are assigned here but declared further down.
        editText = rootView.findViewById(R.id.edit_text);
        clearImage = rootView.findViewById(R.id.image_clear);
        moneyText = rootView.findViewById(R.id.text_money);
        // moneyText stays hidden until spellAmountTask shows the spelled-out amount.
        moneyText.setVisibility(GONE);
        currencyText = rootView.findViewById(R.id.text_currency_unit);
        currencyText.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_400));
        inputContainer = rootView.findViewById(R.id.input_container);
        inputContainer.setBackground(getContext().getResources().getDrawable(R.drawable.uiv3_money_boder_default));

        clearImage.setOnClickListener(new CashInputClearListener(this));
        editText.setOnFocusChangeListener(new CashInputFocusListener(this));

        // This overrides the color set above; the currency stays invisible until text is typed,
        // and the watchers toggle its visibility and color from then on.
        currencyText.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
        currencyText.setVisibility(INVISIBLE);
    }

    public UIV3EditText editText;
    public UIV3ImageView clearImage;
    public UIV3TextView moneyText;


    /**
     * Returns the raw shown text, including grouping separators once formatted, or an empty string
     * when the editable is null.
     */
    public String getText() {
        if (editText.getText() == null) {
            return "";
        }
        return editText.getText().toString();
    }

    public UIV3EditText getUiv3EditText() {
        return editText;
    }

    /**
     * Setting text runs the attached watcher, if any, so listeners are notified and a reformat is
     * scheduled just as for a typed edit.
     */
    public void setContentText(String text) {
        editText.setText(text);
    }

    public void setEditStyle(int style) {
        editText.applyFontStyle(style);
        currencyText.applyTextStyle(style);
    }

    public void setHintText(String text) {
        editText.setHint(text);
    }

    public void setHintTextColor(int color) {
        editText.setHintTextColor(color);
    }

    /**
     * Replaces every filter on editText with a single length limit. The limit counts grouping
     * separators once the text is formatted, e.g. 1,000,000 is 9 characters.
     */
    public void setMaxLength(int length) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        editText.setFilters(FilterArray);
    }

    /**
     * Each call adds another wrapper to editText and stores it as internalTextWatcher. The user's
     * onTextChanged fires only when the parsed amount changes, so typing a separator or a leading
     * zero that leaves the value unchanged is not reported.
     */
    public void setTextChangeListenner(TextWatcher textWatcher) {
        userTextWatcher = textWatcher;
        internalTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                userTextWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText.getText() != null) {
                    String amountString = editText.getText().toString();
                    // Strips the grouping separator so a formatted value such as 12,345 parses as
                    // 12345. Text parseLong rejects, such as a lone minus sign or more than 19
                    // digits, leaves amount at 0.
                    amountString = amountString.replace("" + moneyFormat.getDecimalFormatSymbols().getGroupingSeparator(), "");
                    if (amountString.startsWith("0")) {
                        amountString = amountString.substring(1);
                    }
                    long amount = 0;
                    try {
                        amount = Long.parseLong(amountString);
                    } catch (Exception e) {

                    }
                    if (lastAmount != amount) {
                        lastAmount = amount;
                        userTextWatcher.onTextChanged(s, start, before, count);
                    }
                } else {
                    // A null editable resets the memory and always notifies.
                    lastAmount = -1;
                    userTextWatcher.onTextChanged(s, start, before, count);
                }
                // The currency unit shows in the darker color only while the field has text; on
                // empty it is hidden and reset to the lighter color.
                if (s.length() > 0) {
                    currencyText.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
                    currencyText.setVisibility(VISIBLE);
                } else {
                    currencyText.setVisibility(INVISIBLE);
                    currencyText.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_400));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                userTextWatcher.afterTextChanged(s);
                // Each edit cancels the pending reformat and reschedules it, so it runs only after
                // 350 ms without further changes.
                formatHandler.removeCallbacks(formatAmountTask);
                formatHandler.postDelayed(formatAmountTask, 350);
            }
        };
        editText.addTextChangedListener(internalTextWatcher);
    }

    /**
     * Same wrapping as setTextChangeListenner, but the parsed amount goes to the listener.
     * Clearing the text passes amount 0 and only hides the currency unit without resetting its
     * color, and edits schedule spellAmountTask.
     */
    public void setTextChangeListennerV2(MoneyInputListener listener) {
        this.amountListener = listener;
        this.internalTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                amountListener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                long amount = 0;
                if (editText.getText() != null) {
                    String amountString = editText.getText().toString();
                    amountString = amountString.replace("" + moneyFormat.getDecimalFormatSymbols().getGroupingSeparator(), "");
                    try {
                        amount = Long.parseLong(amountString);
                    } catch (Exception e) {

                    }
                    if (lastAmountV2 != amount) {
                        lastAmountV2 = amount;
                        // amount is 0 for empty or unparseable text, so clearing the field after
                        // typing 500 reports 0 once.
                        amountListener.onAmountChanged(s, start, before, count, amount);
                    }
                } else {
                    lastAmountV2 = -1;
                    amountListener.onAmountChanged(s, start, before, count, amount);
                }
                if (s.length() > 0) {
                    currencyText.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
                    currencyText.setVisibility(VISIBLE);
                } else {
                    currencyText.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                amountListener.afterTextChanged(s);
                // Same 350 ms cancel-and-reschedule as the plain variant, but for the spelling
                // task.
                spellHandler.removeCallbacks(spellAmountTask);
                spellHandler.postDelayed(spellAmountTask, 350);
            }
        };
        editText.addTextChangedListener(internalTextWatcher);
    }

    public void setTextCurrencyUnit(String string) {
        currencyText.setText(string);
    }

    // Reformats the typed amount with grouping separators while keeping the cursor position.
    public final Runnable formatAmountTask = new Runnable() {
        @Override
        public void run() {
            String amountString = editText.getText().toString();
            amountString = amountString.replace("" + moneyFormat.getDecimalFormatSymbols().getGroupingSeparator(), "");
            // Empty text hides the clear icon and moneyText instead of writing a 0.
            if (editText.getText().toString() != null && editText.getText().toString().length() > 0) {
                moneyText.setVisibility(VISIBLE);
                long amount = 0;
                try {
                    // Any text parseLong rejects falls back to 0, so the field is rewritten as 0.
                    amount = Long.parseLong(amountString);
                } catch (Exception e) {

                }
                moneyText.setVisibility(GONE);
                // Detach the wrapper so this setText does not run it again; otherwise its
                // afterTextChanged would reschedule this task every 350 ms.
                editText.removeTextChangedListener(internalTextWatcher);
                int cursorPosition = editText.getText().length();
                int oldCursorPosition = editText.getSelectionStart();
                editText.setText(moneyFormat.format(amount));

                // Keeps the cursor at the same distance from the end. For example, 1234|5 (length
                // 5, cursor 4) becomes 12,345 (length 6), so the cursor goes to 6 - 5 + 4 = 5,
                // giving 12,34|5.
                int newCursorPosition = editText.getText().length() - cursorPosition + oldCursorPosition;

                if (newCursorPosition < 0)
                    newCursorPosition = 0;

                // A position beyond the new text falls back to one before its end.
                if (newCursorPosition <= editText.getText().length())
                    editText.setSelection(newCursorPosition);
                else
                    editText.setSelection(editText.getText().length() - 1);

                // Reattach so later user edits are tracked and formatted again.
                editText.addTextChangedListener(internalTextWatcher);
                clearImage.setVisibility(VISIBLE);
            } else {
                clearImage.setVisibility(INVISIBLE);
                moneyText.setVisibility(GONE);
            }
        }
    };

    // Like formatAmountTask, but also shows the amount spelled out in words.
    public final Runnable spellAmountTask = new Runnable() {
        @Override
        public void run() {
            String amountString = editText.getText().toString();
            amountString = amountString.replace("" + moneyFormat.getDecimalFormatSymbols().getGroupingSeparator(), "");
            if (editText.getText().toString() != null && editText.getText().toString().length() > 0) {
                moneyText.setVisibility(VISIBLE);
                long amount = 0;
                try {
                    amount = Long.parseLong(amountString);
                } catch (Exception e) {

                }

                // Spell the amount out group by group of three digits, each followed by its unit.
                String amountInWords;
                // Zero gets its own fixed phrase instead of going through the group loop.
                if (amount == 0) {
                    amountInWords = "Kh\u00f4ng \u0111\u1ed3ng";
                } else {
                    boolean negative = amount < 0;
                    Long absoluteAmount = negative ? -amount : amount;
                    String digits = absoluteAmount.toString();
                    // Index 0 is never read: unitIndex starts at the group count and drops by one
                    // per group, reaching 1 for the last group.
                    String[] units = {"none", "\u0111\u1ed3ng", "ngh\u00ecn", "tri\u1ec7u", "t\u1ef7"};
                    // Left-pads with zeros to whole groups of three; e.g. 12000 becomes 012000,
                    // giving unitIndex 2.
                    while (digits.length() % 3 != 0) {
                        digits = "0" + digits;
                    }
                    int unitIndex = digits.length() / 3;
                    amountInWords = "";
                    for (int position = 0; position < digits.length(); position += 3) {
                        // More than 12 digits, i.e. above four groups, replaces the words with a
                        // fixed message instead.
                        if (digits.length() <= 12) {
                            int groupEnd = position + 3;
                            // All-zero groups are skipped except the last, which still appends
                            // units[1]. For example, 1005000 pads to 001 005 000 and yields the
                            // words for 001 with units[3], for 005 with units[2], then units[1]
                            // alone.
                            if (Integer.parseInt(digits.substring(position, groupEnd)) != 0) {
                                if (!amountInWords.equalsIgnoreCase("")) {
                                    amountInWords = amountInWords + " "
                                            + PaymentHelper.readThreeDigits(digits.substring(position, groupEnd))
                                            + " " + units[unitIndex];
                                } else {
                                    amountInWords = PaymentHelper.readThreeDigits(digits.substring(position, groupEnd))
                                            + " " + units[unitIndex];
                                }
                            } else if (unitIndex == 1) {
                                amountInWords = amountInWords + " " + units[1];
                            }
                            unitIndex--;
                        } else {
                            amountInWords = "S\u1ed1 ti\u1ec1n qu\u00e1 l\u1edbn";
                        }
                    }
                    if (amountInWords.length() > 0) {
                        // Capitalizes only the first character.
                        amountInWords = amountInWords.substring(0, 1).toUpperCase() + amountInWords.substring(1, amountInWords.length());
                    }
                    // Long.parseLong accepts a leading minus, so a negative amount gets a fixed
                    // prefix before the words.
                    if (negative) {
                        amountInWords = "Tr\u1eeb " + amountInWords;
                    }
                }
                moneyText.setText(amountInWords);

                // Same detach, reformat and cursor restore as formatAmountTask, but moneyText
                // stays visible with the words.
                editText.removeTextChangedListener(internalTextWatcher);
                int cursorPosition = editText.getText().length();
                int oldCursorPosition = editText.getSelectionStart();
                editText.setText(moneyFormat.format(amount));

                int newCursorPosition = editText.getText().length() - cursorPosition + oldCursorPosition;

                if (newCursorPosition < 0)
                    newCursorPosition = 0;

                if (newCursorPosition <= editText.getText().length())
                    editText.setSelection(newCursorPosition);
                else
                    editText.setSelection(editText.getText().length() - 1);

                editText.addTextChangedListener(internalTextWatcher);
                clearImage.setVisibility(VISIBLE);
            } else {
                clearImage.setVisibility(INVISIBLE);
                moneyText.setVisibility(GONE);
            }
        }
    };

    /**
     * Listener for setTextChangeListennerV2. onAmountChanged gets the parsed amount, 0 for empty
     * or unparseable text, and fires only when that amount changes or the editable is null.
     */
    public interface MoneyInputListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onAmountChanged(CharSequence s, int start, int before, int count, long amount);

        void afterTextChanged(Editable s);
    }
}
