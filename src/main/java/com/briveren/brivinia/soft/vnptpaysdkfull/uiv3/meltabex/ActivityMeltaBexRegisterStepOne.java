/*
 * Collects the first step of a loan application: a loan amount, an active amount and a term in
 * months, showing their sum and three hint lines that turn ACTIVE or ERROR as the loan amount
 * changes. onCreate binds the views, reads the intent extras, attaches text watchers and a layout
 * listener that each receive this activity, then fills default values. updateContinueState
 * re-parses the inputs, redraws the sum and hints, and decides whether the continue button is
 * enabled. adjustForKeyboard pads the content and scrolls to the label of whichever input has
 * focus.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex;

import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc.UpdateEkycResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.LoanDataInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInput;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.session.SessionManager;
import app.meltabex.listeners.KeypadLayoutListener;
import app.meltabex.listeners.AmountTextWatcher;
import app.meltabex.listeners.LoanTermTextWatcher;
import app.meltabex.listeners.RegisterNextClickListener;

import java.text.DecimalFormat;

public class ActivityMeltaBexRegisterStepOne extends BaseActivity {
    public UIV3TextView sumAmountView;

    public UIV3CashInput loanAmountInput;
    public UIV3CashInput activeAmountInput;
    public UIV3CashInput monthAmountInput;
    public UIV3TextView titleView;
    public UIV3TextView titleView2;
    public UIV3TextView titleView4;
    public UIV3TextViewCheckPassWord termCheck;
    public UIV3TextViewCheckPassWord multipleCheck;
    public UIV3TextViewCheckPassWord rangeCheck;
    /**
     * Groups thousands and drops decimals using the default locale's symbols, so a sum of 32000000
     * shows as "32,000,000" where the grouping separator is a comma.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public ScrollView scrollView;
    public View rootView;
    /**
     * Despite its name this holds the continue button's on-screen height, not a measured keyboard
     * height; adjustForKeyboard reassigns it on every call.
     */
    public int keyboardHeight = 0;
    /**
     * Starts at 0 and is added to the bottom padding whenever an input has focus.
     */
    public int basePadding = 0;
    public boolean keyboardShown = false;
    public UpdateEkycResponse ekycResponse;
    public LoanDataInfo loanDataInfo;

    public LinearLayout contentLayout;
    public static final int DEFAULT_VALUE = 0;

    public String dataInfo;

    public UIV3NavigationBar navigationBar;
    public UIV3Button continueButton;

    public int chooseButtonId = 0;

    // Thêm khoảng đệm và cuộn tới ô đang nhập khi bàn phím hiện
    public void adjustForKeyboard(boolean shouldShow) {

        // The height comes from the absolute difference of top and bottom, so the result is
        // positive whichever edge is larger.
        RectF bounds1 = AppUtils.getScreenBounds(continueButton);
        keyboardHeight = (int) Math.abs(bounds1.top - bounds1.bottom);

        if (shouldShow) {

            // Only one branch runs, checked in this order; if none of the three inputs has focus,
            // padding and scroll stay as they were.
            if (loanAmountInput.getUiv3EditText().isFocused()) {

                this.clearFocusOnTouch = false;
                // Bottom padding is basePadding plus the button height plus 84dp, e.g. 0 + 48px +
                // 168px (84dp at density 2) = 216px, which leaves room to scroll the field above
                // the keyboard.
                contentLayout.setPadding(0, 0, 0, basePadding + keyboardHeight + AppUtils.dpToPx(84, this));
                // Scrolls to the label above the focused input rather than to the input itself, so
                // the label stays visible.
                scrollView.smoothScrollTo(0, titleView.getTop());

            } else if (activeAmountInput.getUiv3EditText().isFocused()) {

                this.clearFocusOnTouch = false;
                contentLayout.setPadding(0, 0, 0, basePadding + keyboardHeight + AppUtils.dpToPx(84, this));
                scrollView.smoothScrollTo(0, titleView2.getTop());

            } else if (monthAmountInput.getUiv3EditText().isFocused()) {

                this.clearFocusOnTouch = false;
                contentLayout.setPadding(0, 0, 0, basePadding + keyboardHeight + AppUtils.dpToPx(84, this));
                scrollView.smoothScrollTo(0, titleView4.getTop());

            }

        } else {
            // Resets the padding to zero, not to basePadding, and clearFocusOnTouch goes back to
            // true.
            contentLayout.setPadding(0, 0, 0, 0);
            this.clearFocusOnTouch = true;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_online_register_step_one);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Đăng Ký Hồ Sơ Vay");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The next few extras are read under the same keys as the other steps' screens; a missing
        // int extra falls back to 0.
        dataInfo = getIntent().getStringExtra("strDataInfo");

        chooseButtonId = getIntent().getIntExtra("chooseButtonId", 0);

        ekycResponse = ((UpdateEkycResponse) getIntent().getSerializableExtra("registerEkycResponse"));
        loanDataInfo = ((LoanDataInfo) getIntent().getSerializableExtra("loanDataInfo"));

        SessionManager.getInstance(this).getUserId();
        SessionManager.getInstance(this).getPhone();
        SessionManager.getInstance(this).getUsername();
        SessionManager.getInstance(this).getIdNumber();

        scrollView = (ScrollView) findViewById(R.id.scroll);
        rootView = findViewById(R.id.root);
        ViewTreeObserver vto = rootView.getViewTreeObserver();
        // The listener receives this activity and runs on each global layout pass of the root
        // view.
        vto.addOnGlobalLayoutListener(new KeypadLayoutListener(this));

        termCheck = findViewById(R.id.text_check);
        multipleCheck = findViewById(R.id.text_check1);
        rangeCheck = findViewById(R.id.text_check2);

        // All three hints start DEACTIVE; updateContinueState later changes only multipleCheck and
        // rangeCheck, so termCheck keeps this state, and the term rule is enforced only through
        // the button.
        termCheck.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE, "Kỳ hạn đăng ký vay tính theo tháng, tối thiểu là 12 tháng tối đa là 36 tháng");
        multipleCheck.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE, "Số tiền vốn cần vay phải là bội số của 1.000.000 đ");
        rangeCheck.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE, "Số tiền vay tối thiểu là 5.000.000 đ, tối đa là 30.000.000 đ");

        continueButton = (UIV3Button) findViewById(R.id.button_continue);
        // The button starts disabled, so nothing proceeds until updateContinueState enables it.
        continueButton.setEnabledState(false, false);

        loanAmountInput = (UIV3CashInput) findViewById(R.id.loan_amount);
        // The loan and active amount inputs each get their own AmountTextWatcher instance.
        loanAmountInput.setTextChangeListenner(new AmountTextWatcher(this));

        activeAmountInput = (UIV3CashInput) findViewById(R.id.active_amount);
        activeAmountInput.setHintText("0");
        activeAmountInput.setHintTextColor(getResources().getColor(R.color.neural_900));
        activeAmountInput.setTextChangeListenner(new AmountTextWatcher(this));

        monthAmountInput = (UIV3CashInput) findViewById(R.id.month_amount);
        monthAmountInput.setTextCurrencyUnit("Tháng");
        monthAmountInput.setHintText("Nhập số tháng");
        // Two digits allow terms up to 99, so the 12 to 36 limit has to be checked in
        // updateContinueState.
        monthAmountInput.setMaxLength(2);
        monthAmountInput.setTextChangeListenner(new LoanTermTextWatcher(this));
        // The default term of 12 is set after its watcher is attached.
        monthAmountInput.setContentText("12");

        contentLayout = findViewById(R.id.llContent);

        sumAmountView = (UIV3TextView) findViewById(R.id.tvSumAmount);
        titleView = (UIV3TextView) findViewById(R.id.tittle);
        titleView2 = (UIV3TextView) findViewById(R.id.tittle2);
        UIV3TextView titleView3 = (UIV3TextView) findViewById(R.id.tittle3);
        titleView4 = (UIV3TextView) findViewById(R.id.tittle4);

        continueButton.setOnClickListener(new RegisterNextClickListener(ActivityMeltaBexRegisterStepOne.this));

        continueButton.setEnabledState(false, false);

        // The default loan amount is set last, after every view field of the activity has been
        // assigned.
        loanAmountInput.setContentText("30000000");
    }

    /**
     * Recomputes the total and the hint states, then enables continue only if loan, total and term
     * are non-empty. The loan must also be between 5,000,000 and 30,000,000 and a multiple of
     * 1,000,000, the active amount not negative, and the term between 12 and 36.
     */
    public void updateContinueState() {
        // ok starts true and can only turn false; any empty field or failed rule disables the
        // button.
        boolean ok = true;
        if (TextUtils.isEmpty(loanAmountInput.getUiv3EditText().getText().toString())) {
            ok = false;
        }
        // This reads the sum as shown before the recomputation further down updates it.
        if (TextUtils.isEmpty(sumAmountView.getText().toString())) {
            ok = false;
        }
        if (TextUtils.isEmpty(monthAmountInput.getUiv3EditText().getText().toString())) {
            ok = false;
        }

        // Dots and commas are stripped before parsing, so "30.000.000" becomes 30000000; any parse
        // failure, including a value above Integer.MAX_VALUE, is caught and leaves loanAmount and
        // activeAmount at their earlier values.
        try {
            if (loanAmountInput.getText().length() > 0) {
                loanAmount = Integer.parseInt(
                        loanAmountInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim());
            } else {
                loanAmount = 0;
            }

            if (activeAmountInput.getText().length() > 0) {
                activeAmount = Integer.parseInt(
                        activeAmountInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim());
            } else {
                activeAmount = 0;
            }

            // The sum of loan 30000000 and active 2000000 is 32000000, shown through amountFormat.
            long sum = loanAmount + activeAmount;
            sumAmountView.setText(amountFormat.format(sum));

            // For a loan of 7500000, 7500000 % 1000000 = 500000, so multipleCheck becomes ERROR
            // while rangeCheck is ACTIVE; 30000000 sets both to ACTIVE.
            if (loanAmount > 0) {
                if (loanAmount % 1_000_000 != 0) {
                    multipleCheck.setState(UIV3TextViewCheckPassWord.CheckState.ERROR);
                } else {
                    multipleCheck.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
                }

                if (loanAmount >= 5_000_000 && loanAmount <= 30_000_000) {
                    rangeCheck.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
                } else {
                    rangeCheck.setState(UIV3TextViewCheckPassWord.CheckState.ERROR);
                }
            } else {
                // An empty or zero loan returns both hints to neutral instead of showing an error.
                multipleCheck.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
                rangeCheck.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
            }

        } catch (Exception e) {

        }

        // The value rules run only if all three fields are non-empty.
        if (ok) {
            if (loanAmountInput.getText().length() > 0) {
                String amount = loanAmountInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
                if (amount.length() > 0) {
                    // A loan entered as "0" is rejected here.
                    if (Long.parseLong(amount) <= 0) {
                        ok = false;
                    }
                }
            }

            if (activeAmountInput.getText().length() > 0) {
                String amount = activeAmountInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
                if (amount.length() > 0) {
                    if (Long.parseLong(amount) < 0) {
                        ok = false;
                    }
                }
            }

            // A zero loan skips this block but is already rejected, either by the emptiness check
            // or by the positive-value check.
            if (loanAmount > 0) {
                if (loanAmount > 0) {
                    // Both the range and the million-multiple rule decide the button here.
                    if (loanAmount < 5_000_000 || loanAmount > 30_000_000 || loanAmount % 1_000_000 != 0) {
                        ok = false;
                    }
                }
            }

            if (monthAmountInput.getText().length() > 0) {
                String amount = monthAmountInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
                if (amount.length() > 0) {
                    // The term must be between 12 and 36 inclusive: "12" passes and "40" disables
                    // the button.
                    if (Long.parseLong(amount) < 12 || Long.parseLong(amount) > 36) {
                        ok = false;
                    }
                }
            }
        }

        continueButton.setEnabledState(ok, ok);
    }

    /**
     * These hold the last successfully parsed amounts; updateContinueState reads them after the
     * try block as well.
     */
    public long activeAmount = 0;
    public long loanAmount = 0;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
