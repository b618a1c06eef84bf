/*
 * Lets the user type an amount and returns it to the calling activity as an int result. A grid of
 * suggested amounts is shown while the soft keyboard is detected as open, and its contents follow
 * the typed text: non-empty text is scaled into three round values, and empty text restores the
 * default list. Tapping a suggestion fills the input and hides the keyboard, while the continue
 * button parses the input and finishes with RESULT_OK. The adapter's list is the shared state: the
 * text listener rewrites it, and the grid click handler reads it by position.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInput;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import app.adapter.CardValueListAdapter;
import app.config.DeviceUtils;
import app.session.SessionManager;
import app.ui.views.input.CashInputClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UIV3MyQrCodeEditAmountActivity extends BaseActivity {
    public ExpandableHeightGridView gridSuggest;
    public UIV3CashInput cashInput;
    public ViewGroup rootView;
    public CardValueListAdapter adapter;
    /**
     * These are the grid's starting contents; the adapter is built from this list before any
     * typing happens.
     */
    public List<CardValue> cardValues = CardsValue.getCashInValuesFirst();
    public final HashMap<Integer, Integer> amountMap = new HashMap<>();
    public Button continueButton;

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_input_amount_uiv3);
        rootView = this.findViewById(R.id.mView);
        SessionManager.getInstance(this).getUserId();
        SessionManager.getInstance(this).getPhone();
        SessionManager.getInstance(this).getAvailableBalance2();
        SessionManager.getInstance(this).getUsername();
        SessionManager.getInstance(this).getIdNumber();

        UIV3NavigationBar nbTitle = findViewById(R.id.nbTitle);
        nbTitle.setTittle("Số Tiền Cần Nhập");
        nbTitle.buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIV3MyQrCodeEditAmountActivity.this.finish();
            }
        });
        gridSuggest = (ExpandableHeightGridView) findViewById(R.id.gridSuggest);
        gridSuggest.setVisibility(View.GONE);
        gridSuggest.setExpanded(true);

        adapter = new CardValueListAdapter(cardValues, this);
        gridSuggest.setAdapter(adapter);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The root view spans the whole window, while rootView shrinks when the keyboard
                // takes space from the layout, so the gap approximates the keyboard height.
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                if (heightDiff > DeviceUtils.dpToPx(UIV3MyQrCodeEditAmountActivity.this, 150.0F)) { // a difference above 150dp means the soft keyboard is probably shown
                    gridSuggest.setVisibility(View.VISIBLE);
                    UIV3MyQrCodeEditAmountActivity.this.clearFocusOnTouch = false;
                } else {
                    gridSuggest.setVisibility(View.GONE);
                    UIV3MyQrCodeEditAmountActivity.this.clearFocusOnTouch = true;
                }
            }
        });

        cashInput = (UIV3CashInput) findViewById(R.id.cash_input);
        cashInput.inputContainer.setOnClickListener(new CashInputClickListener(cashInput));
        // Caps the field at 10 characters, which bounds the text that is later parsed by the
        // continue button.
        cashInput.getUiv3EditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        cashInput.setTextChangeListennerV2(new UIV3CashInput.MoneyInputListener() {
            @Override
            public void onAmountChanged(CharSequence s, int start, int before, int count, long value) {
                // Only the button's look changes here. The click handler does its own empty check,
                // so a button that looks disabled still runs that handler.
                if (!TextUtils.isEmpty(cashInput.getText().toString())) {
                    String amount = cashInput.getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim();
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                } else
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));

                // Non-empty text replaces the adapter's items with the three scaled suggestions.
                // Any exception from that update is ignored, which leaves the old items on screen.
                if (s.toString().length() > 0) {
                    List<CardValue> suggestCardValues = getCashInSuggestions(s.toString());
                    try {
                        adapter.cardValues.clear();
                        adapter.cardValues.addAll(suggestCardValues);
                        adapter.notifyDataSetChanged();
                    } catch (Exception ex) {

                    }
                    gridSuggest.setVisibility(View.VISIBLE);
                    gridSuggest.setExpanded(true);
                } else {
                    // Empty text brings back the default amounts through the adapter's own update
                    // method.
                    List<CardValue> suggestCardValues = getCashInSuggestionsFirstEmpty();
                    try {
                        adapter.updateCards(suggestCardValues);
                    } catch (Exception ex) {

                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        gridSuggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes adapter.cardValues, the list the text listener rewrites, so
                // the chosen item comes from the latest update.
                CardValue selected = adapter.cardValues.get(position);
                // The value is written as plain digits, and the cursor is placed after the last
                // one so further typing appends to it.
                cashInput.getUiv3EditText().setText(selected.getValue() + "");
                cashInput.getUiv3EditText().setSelection(cashInput.getUiv3EditText().getText().toString().length());
                if (cashInput.getUiv3EditText().isFocused()) {
                    InputMethodManager imm = (InputMethodManager) UIV3MyQrCodeEditAmountActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(cashInput.getUiv3EditText().getWindowToken(), 0);
                }
                gridSuggest.setVisibility(View.GONE);
            }
        });
        continueButton = findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) UIV3MyQrCodeEditAmountActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(cashInput.getWindowToken(), 0);
                // The keyboard is dismissed before the empty check, so tapping continue with no
                // amount only closes the keyboard and stays on this screen.
                if (TextUtils.isEmpty(cashInput.getText().toString()))
                    return;
                Intent intent = new Intent();
                try {
                    // Dots and commas are stripped before parsing, so a formatted "50.000" becomes
                    // 50000. If parsing fails, for example on a 10-digit value above 2147483647,
                    // the exception is swallowed and the activity still returns RESULT_OK with no
                    // "amount" extra.
                    intent.putExtra("amount", Integer.parseInt(cashInput.getUiv3EditText().getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim()));
                } catch (Exception ex) {
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Returns whatever CardsValue.getCashInValuesFirst gives, which is the same source as the
     * grid's initial contents.
     */
    private List<CardValue> getCashInSuggestionsFirstEmpty() {
        List<CardValue> cashInValuefirst = CardsValue.getCashInValuesFirst();
        return cashInValuefirst;
    }

    /**
     * Builds three suggestions by scaling the typed number so its leading digit sits in the
     * ten-thousands, hundred-thousands and millions place. Null or blank input returns an empty
     * list. Separators and spaces are removed, and only the first 8 digits are used, so the long
     * products stay far below overflow. For example, "25" gives 250000/10 = 25000, then 250000 and
     * 2500000. "12345678" gives 12345.678, cast to 12345, then 123456 and 1234567.
     */
    private List<CardValue> getCashInSuggestions(String s) {
        List<CardValue> cardValueSuggests = new ArrayList<CardValue>();
        if (s != null)
            s = s.trim();
        if (s == null || s.length() == 0)
            return cardValueSuggests;
        s = s.replaceAll("[,. ]", "");
        if (s.length() > 8) {
            s = s.substring(0, 8);
        }
        long value = Long.valueOf(s);
        double fSuggest = (10000L * value) / Math.pow(10, s.length() - 1);
        double sSuggest = (100000L * value) / Math.pow(10, (s.length() - 1));
        double tSuggest = (value * 1000000L) / Math.pow(10, (s.length() - 1));

        // addCardValue hands back the card that is filled with the next suggestion
        CardValue card = new CardValue();
        // Each card receives the int-truncated suggestion together with its exact double. The
        // third card is appended directly to the list.
        PaymentHelper.setCardValue(card, (int) fSuggest, fSuggest);
        card = PaymentHelper.addCardValue(cardValueSuggests, card);
        PaymentHelper.setCardValue(card, (int) sSuggest, sSuggest);
        card = PaymentHelper.addCardValue(cardValueSuggests, card);
        PaymentHelper.setCardValue(card, (int) tSuggest, tSuggest);
        cardValueSuggests.add(card);

        return cardValueSuggests;
    }
}
