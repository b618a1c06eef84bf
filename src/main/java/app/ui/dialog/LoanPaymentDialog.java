/*
 * Builds a confirmation dialog for paying a loan in full or in part, all in the constructor. It
 * relies on the dialog, context and findViewById it gets from LoanPaymentBaseDialog. Full mode
 * shows the remaining amount and hides the amount field. Partial mode shows a prefilled amount
 * field whose watcher greens the positive button only for amounts from 10,000 up to the remaining
 * balance.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetLoanInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;

public class LoanPaymentDialog extends LoanPaymentBaseDialog<LoanPaymentDialog> {
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public UIV3Button positiveButton;
    public UIV3Button negativeButton;
    public OnPayTypeSelectedListener listener;
    public UIV3TextView amountText;
    public UIV3TextView payTypeText;
    public UIV3TextView amountAllText;
    public UIV3TextView contentText;
    public LinearLayout payAllLayout;
    public LinearLayout amountOriginalLayout;
    public boolean fullPayment = false;
    public int payType = 0;
    public GetLoanInfo loanInfo;
    public UIV3EditTextBox originalAmountInput;
    public LoanPaymentDialog(Context context, boolean isPayAll, GetLoanInfo loanInfo, OnPayTypeSelectedListener l) {
        super(context);
        // Not cancelable, so back presses and taps outside leave the dialog open.
        dialog.setCancelable(false);
        this.fullPayment = isPayAll;
        this.loanInfo = loanInfo;
        this.listener = l;

        negativeButton = findViewById(R.id.button_negative);
        positiveButton = findViewById(R.id.button_positive);
        positiveButton.setEnabledState(true, true);
        negativeButton.setEnabledState(true, true);

        // Full payment needs no input, so the positive button starts green; partial payment starts
        // with the disabled look until the watcher sees a valid amount.
        if (fullPayment) {
            positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
        } else {
            positiveButton.setBackgroundResource(R.drawable.button_effect_disalbe_uiv3);
        }
        positiveButton.setTextColor(ContextCompat.getColor(this.context, R.color.neural_100));
        payAllLayout = findViewById(R.id.llPayAll);
        amountText = findViewById(R.id.tvAmount);
        payTypeText = findViewById(R.id.tvPayType);
        amountAllText = findViewById(R.id.tvAmountAll);
        contentText = findViewById(R.id.text_content1);
        amountOriginalLayout = findViewById(R.id.llAmountOriginal);
        originalAmountInput = findViewById(R.id.edit_original_amount);
        originalAmountInput.setTextTittle("Số tiền gốc trả *");
        originalAmountInput.setHint("Nhập số tiền");
        originalAmountInput.inputView.setOnTextChangeListennerForMoney(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text and a bare "0" skip parsing and keep the disabled look.
                if (s.toString().length() > 0 && !s.toString().equalsIgnoreCase("0")) {
                    try {
                        // Dots and commas are stripped before parsing, e.g. "50.000" becomes
                        // 50000, which turns green when the remaining amount is at least 50000.
                        // "9.999" gives 9999, below the 10000 minimum, so it stays disabled.
                        String value = s.toString().replaceAll("\\.", "").replaceAll(",","").trim();
                        if (Integer.parseInt(value) >= 10000 && Integer.parseInt(value) <= LoanPaymentDialog.this.loanInfo.getRemainAmount()) {
                            positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                        } else {
                            positiveButton.setBackgroundResource(R.drawable.button_effect_disalbe_uiv3);
                        }
                    } catch (Exception ignored) {
                        positiveButton.setBackgroundResource(R.drawable.button_effect_disalbe_uiv3);
                    }
                } else {
                    positiveButton.setBackgroundResource(R.drawable.button_effect_disalbe_uiv3);
                }
            }
        });
        originalAmountInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);

        originalAmountInput.getEditText().setSingleLine(true);
        // The keyboard offers digits only; the watcher still strips dots and commas in case the
        // shown value carries grouping.
        originalAmountInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        originalAmountInput.setTittleColor(R.color.neural_900);
        // Prefills the field with the repayment period's total; concatenating the empty string
        // turns the number into text.
        originalAmountInput.setText(loanInfo.getTotalAmountRepaymentPeriod() + "");
        negativeButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
        negativeButton.setTextColor(ContextCompat.getColor(this.context, R.color.neural_100));
        // Shows the remaining loan amount through PaymentHelper.formatAmount with amountFormat and
        // a " đ" suffix.
        amountText.setText(PaymentHelper.formatAmount(amountFormat, loanInfo.getRemainAmount(), new StringBuilder(), " đ"));
        // Full payment shows the pay-all row with the remaining amount again and hides the amount
        // input and the text_content1 view; partial payment does the reverse.
        if (fullPayment) {
            payTypeText.setText("Trả toàn bộ");
            payAllLayout.setVisibility(View.VISIBLE);
            amountOriginalLayout.setVisibility(View.GONE);
            amountAllText.setText(PaymentHelper.formatAmount(amountFormat, loanInfo.getRemainAmount(), new StringBuilder(), " đ"));
            contentText.setVisibility(View.GONE);
        } else {
            payTypeText.setText("Trả một phần");
            payAllLayout.setVisibility(View.GONE);
            amountOriginalLayout.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callback that receives the chosen pay type as an int.
     */
    public interface OnPayTypeSelectedListener {
        void onPayTypeSelected(int payType);
    }
}
