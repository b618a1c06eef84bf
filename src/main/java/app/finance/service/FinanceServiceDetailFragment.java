/*
 * Reads the service item, inquiry response and customer id from the arguments, then fills the
 * labels by splitting the response's options text and parsing its bill amount. A watcher on the
 * amount field regroups the digits as the user types and restyles the continue button around a
 * 1,000 threshold. The continue click strips separators and rejects an empty or below-1,000 amount
 * with an error dialog. Otherwise it replaces the container with PaymentFragment, passing on the
 * response, the customer id and the entered amount. The watcher and the click handler both read
 * the amountInput and continueButton fields, which are assigned inside onCreateView before any
 * typing or clicking can happen.
 */
package app.finance.service;

import app.dialog.MessageDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.CustomEdittext;
import com.brivinia.soft.vn.smartdealer.R;


import app.payment.checkout2.PaymentFragment;
import app.util.PaymentHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Shows customer details parsed from the inquiry response and takes the amount to pay. An accepted
 * amount is passed on to PaymentFragment.
 */
public class FinanceServiceDetailFragment extends Fragment {
    public CustomTextView customerNameText;
    public CustomTextView customerCmndText;
    public CustomTextView minAmountText;
    public CustomTextView customerIdText;
    public CustomEdittext amountInput;
    public CustomTextView sumAmountText;
    public CustomTextView debitAmountText;
    public CustomTextView dateCheckOutText;
    public CustomTextView minMaxRangeText;
    public InquirePartnerResponse inquireResponse;
    public Button continueButton;
    public HomeItem serviceItem;
    public ImageView serviceImage;
    /**
     * Groups thousands with the default locale's separator, e.g. 1500000 becomes "1,500,000" in an
     * English locale; used for the range text and passed to PaymentHelper for the amount labels.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("###,###");

    public static final int ZERO = 0;
    /**
     * Left as "" when arguments are absent; shown in customerIdText and forwarded to the payment
     * screen as receivePhone.
     */
    public String customerId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.finance_service_detail_fragment, container, false);

        if (getArguments() != null) {
            // All three reads share one try block, so a failed cast on an earlier key leaves the
            // later fields at their defaults, and the failure is swallowed.
            try {
                serviceItem = (HomeItem) getArguments().getSerializable("serviceItem");
                inquireResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                customerId = getArguments().getString("customerId");
            } catch (Exception e) {
            }
        }

        ImageView btnBack = view.findViewById(R.id.ivBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        continueButton = view.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts as "0" so that, if reading the field throws, the value checked and passed
                // on stays parsable.
                String numberString = "0";
                String message = "";
                View focus = null;
                try {
                    numberString = amountInput.getText().toString();
                    // Removes both dot and comma so the grouped text written by the watcher parses
                    // whichever separator the locale uses, e.g. "1.500.000" or "1,500,000" becomes
                    // "1500000".
                    numberString = numberString.replaceAll("\\.", "");
                    numberString = numberString.replaceAll(",", "");
                    numberString = numberString.trim();
                } catch (Exception e) {
                }

                boolean cancel = false;
                if (numberString != null && "".equalsIgnoreCase(numberString)) {
                    message = "Vui lòng nhập số tiền.";
                    focus = amountInput;
                    cancel = true;
                } else if (Integer.parseInt(numberString) < 1000) {
                    message = "Số tiền thanh toán tối thiểu là 1.000đ. Vui lòng nhập lại.";
                    focus = amountInput;
                    cancel = true;
                }

                if (cancel) {
                    // focus is assigned in both rejecting branches, so it is non-null whenever
                    // cancel is true.
                    focus.requestFocus();
                    MessageDialog alertDialog = new MessageDialog(getContext());
                    alertDialog.setButtonText(getString(R.string.dialog_ok_button));
                    alertDialog.setTitle(getString(R.string.error_dialog_title));
                    alertDialog.setMessage(message);
                    alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new DetailDialogCallback()));
                    alertDialog.show();
                } else {
                    Fragment paymentMethodFragment = new PaymentFragment();
                    // The entered amount, not the bill amount, goes out as sumAmount, and the
                    // contract number typed on the previous screen travels as receivePhone.
                    Bundle bundle = PaymentHelper.bundleOfPairs("serviceType", "32", "paymentType", "FECREDIT");
                    bundle.putString("provinceId", "PFE");
                    bundle.putString("receivePhone", customerId);
                    bundle.putSerializable("inquirePartnerResponse", inquireResponse);
                    bundle.putInt("sumAmount", Integer.parseInt(numberString));
                    paymentMethodFragment.setArguments(bundle);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Adding to the back stack lets back return here; commitAllowingStateLoss
                    // commits even after the activity has saved its state, at the cost of the
                    // transaction possibly being lost on restore.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.fragment, paymentMethodFragment, null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        });

        CustomTextView titleService = view.findViewById(R.id.titleService);
        CustomTextView tvServiceName = view.findViewById(R.id.tvServiceName);
        customerNameText = view.findViewById(R.id.customerName);
        customerCmndText = view.findViewById(R.id.customerCMND);
        minAmountText = view.findViewById(R.id.minAmount);
        customerIdText = view.findViewById(R.id.customerId);
        sumAmountText = view.findViewById(R.id.sumAmount);
        debitAmountText = view.findViewById(R.id.debitAmount);
        dateCheckOutText = view.findViewById(R.id.dateCheckOut);
        minMaxRangeText = view.findViewById(R.id.minMaxRange);

        serviceImage = view.findViewById(R.id.tvServiceImage);

        amountInput = view.findViewById(R.id.tvAmount);
        amountInput.addTextChangedListener(new TextWatcher() {
            // Remembers the last text this watcher wrote, so the setText below, which re-enters
            // onTextChanged, sees an equal string and stops instead of reformatting again and
            // again.
            private String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int amount = 0;
                try {
                    String numberString = amountInput.getText().toString();
                    numberString = numberString.replaceAll("\\.", "");
                    numberString = numberString.replaceAll(",", "");
                    numberString = numberString.trim();
                    amount = Integer.parseInt(numberString);
                } catch (Exception e) {
                }

                // Only the background changes; the button stays clickable, which is why the click
                // handler repeats the empty and 1,000 checks. Text that fails to parse leaves
                // amount at 0 and so counts as below the minimum.
                if (TextUtils.isEmpty(amountInput.getText().toString()) || amount < 1000) {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                } else {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                }

                if (!s.toString().equals("") && !s.toString().equals(current)) {
                    try {
                        // Strips commas, dots and spaces and keeps at most the first eight digits;
                        // e.g. typing "12345" parses to 12345.0 and is written back as "12,345" in
                        // an English locale, with the cursor moved to the end. Text that does not
                        // parse as a number is left as typed.
                        String cleanString = s.toString().replaceAll("[,. ]", "");
                        if (cleanString.length() > 8) {
                            cleanString = cleanString.substring(0, 8);
                        }
                        double parsed = Double.parseDouble(cleanString);
                        String formatted = (NumberFormat.getInstance().format((parsed)));
                        current = formatted;
                        amountInput.setText(formatted);
                        amountInput.setSelection(formatted.length());
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //logo service
        try {
            // A null serviceItem throws here and is swallowed, leaving the layout's own image;
            // otherwise Glide shows the placeholder until the URL loads.
            String imgUrl = serviceItem.getImgUrl();
            Glide.with(getActivity()).load(imgUrl).placeholder(R.drawable.fenbeno_wallet).centerCrop().fitCenter().into(serviceImage);

        } catch (Exception e) {
        }
        customerIdText.setText(customerId);
        String customerName = "";
        String cmnd = "";
        // Defaults kept for any value the parsing below does not reach.
        String checkout = "";
        int minAmount = 0;
        int maxAmount = 0;
        try {
            // The options text is split on " - " into at least four segments, each read as the
            // text after its first colon: name, cmnd, checkout date and minimum amount. Any
            // failure stops parsing at that step, so values assigned earlier are kept and later
            // ones stay at their defaults; the bill amount is parsed first, so a bad bill amount
            // leaves every label blank.
            String[] customerInformation = inquireResponse.getOptions().split(" - ");
            maxAmount = Integer.parseInt(inquireResponse.getBillAmount());
            customerName = customerInformation[0].trim().split(":")[1].trim();
            cmnd = customerInformation[1].trim().split(":")[1].trim();
            // The replacement string "\\/" yields a plain slash, so hyphens in the date become
            // slashes, e.g. "x-y-z" becomes "x/y/z".
            checkout = customerInformation[2].trim().split(":")[1].trim().replaceAll("-", "\\/");
            // Commas and the VND suffix are dropped before parsing, e.g. "1,500,000 VND" gives
            // 1500000.
            minAmount = Integer.parseInt(customerInformation[3].trim().split(":")[1].trim().replaceAll(",", "").
                    replaceAll("VND", "").trim());

            // Set only when every step parsed, since it follows the last parse; e.g. 500000 and
            // 2000000 show as "500,000đ" and "2,000,000đ" in an English locale.
            minMaxRangeText.setText("Số tiền từ " + decimalFormat.format(minAmount) + "đ đến " + decimalFormat.format(maxAmount) + "đ");
        } catch (Exception e) {
            Log.e("===EXXX", e.getMessage());
        }
        customerNameText.setText(customerName);
        customerCmndText.setText(cmnd);
        dateCheckOutText.setText(checkout);

        // A minimum of 0, whether parsed or left by a failure, blanks the label instead of
        // formatting 0.
        if (minAmount > 0) {
            minAmountText.setText(PaymentHelper.formatNumberToString(decimalFormat, minAmount, new StringBuilder(), "đ"));
        } else {
            minAmountText.setText("");
        }

        // Both the sum and debit labels show the bill amount; a failed parse shows 0 formatted
        // through PaymentHelper.
        sumAmountText.setText(PaymentHelper.formatNumberToString(decimalFormat, maxAmount, new StringBuilder(), "đ"));
        debitAmountText.setText(PaymentHelper.formatNumberToString(decimalFormat, maxAmount, new StringBuilder(), "đ"));

        return view;
    }
}
