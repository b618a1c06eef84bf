/*
 * Shows the result of a water-bill inquiry and hands it on to payment. When the view is created it
 * reads the customer id, the inquiry response and an optional water company from the arguments,
 * fills the header fields, builds one row per bill period whose amount parses, and computes
 * sumAmount from either every period or only the first, depending on the company type. A company
 * that is not passed in is looked up in ApiConstants.waterCompanies by the response's service
 * provider code. The continue button saves the customer through SaveCustomerTask, packs the
 * response, sum and company into a Bundle and replaces the current fragment with PaymentFragment.
 */
package app.billpay.webview;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.CustomButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.payment.checkout2.PaymentFragment;
import app.config.ApiConstants;
import app.database.SaveCustomerTask;
import app.util.PaymentHelper;

import java.text.DecimalFormat;

public class WaterBillDetailFragment extends Fragment {
    /**
     * Log tag used when insertSqlLite reports an exception.
     */
    public static String TAG = WaterBillDetailFragment.class.getName();

    /**
     * Stays null until the first save; insertSqlLite creates it once and skips on later calls, so
     * repeated taps on the continue button save the customer only once per fragment instance.
     */
    public SaveCustomerTask insertTask = null;

    public InquirePartnerElectricResponse inquireResponse;
    public CustomTextView accountIdView, waterCompanyNameView, customerNameView, billDateView, sumAmountView;
    public BillDetail firstBillDetail;
    public LinearLayout detailLayout;
    /**
     * Created in onCreateView with the grouping pattern ###,###, so 150000 prints as 150,000 in a
     * locale whose grouping separator is a comma; used for the row amounts and the total.
     */
    public DecimalFormat amountFormat;
    public String customerId = "";
    /**
     * Total shown at the bottom and passed on to payment; reset to 0 in each onCreateView before
     * it is rebuilt.
     */
    public int sumAmount = 0;
    public CustomTextView titleView;
    public WaterCompany waterCompany;

    /**
     * Passes the company code, or an empty string when no company is known, to the task. It calls
     * execute() and then get() on the result, and any exception from either is logged at debug
     * level instead of being thrown, so the caller goes on to navigation either way.
     */
    public static void insertSqlLite(WaterBillDetailFragment instance, String missionType, String ma_kh, String idInstall) {
        if (instance.insertTask == null) {
            String waterCompanyCode = "";
            if (instance.waterCompany != null) waterCompanyCode = instance.waterCompany.getCompanyCode();
            instance.insertTask = new SaveCustomerTask(missionType, ma_kh, idInstall, instance.getActivity(), waterCompanyCode);
            try {
                instance.insertTask.execute().get();
            } catch (Exception e) {
                PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom("insertSqlLite== "), TAG, Log.DEBUG);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.relief_debt_water_detail_fragment, container, false);


        amountFormat = new DecimalFormat("###,###");

        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Bundle.getString returns null when the key is absent, so customerId can become null
        // here; the account field guards for that further down.
        if (getArguments() != null) {
            customerId = getArguments().getString("customerId");
        }
        detailLayout = view.findViewById(R.id.llDetail);
        titleView = view.findViewById(R.id.customerTitle);
        accountIdView = view.findViewById(R.id.tvAccountId);
        waterCompanyNameView = view.findViewById(R.id.waterCompanyName);
        customerNameView = view.findViewById(R.id.customerName);
        billDateView = view.findViewById(R.id.waterBillDate);
        sumAmountView = view.findViewById(R.id.tvSumAmount);
        sumAmount = 0;
        if (getArguments() != null) {
            // Both arguments are optional: without the response no rows or totals are built, and
            // the title and company name are set only here, even if a company is found later by
            // lookup.
            inquireResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");

            waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");

            if (waterCompany != null) {
                titleView.setText(waterCompany.getCompanySearchQuery());
                waterCompanyNameView.setText(waterCompany.getCompanyName());
            }

            if (inquireResponse != null) {
                accountIdView.setText(customerId == null ? "" : customerId);
                customerNameView.setText(inquireResponse.getNameCustomer());
                if (inquireResponse.getBillDetails() != null && inquireResponse.getBillDetails().size() > 0) {

                    // Starts at -1 and is incremented for every bill detail before the
                    // empty-amount check, so it is the index in the full list, not among shown
                    // rows; if the first detail has no amount, no shown row has position 0.
                    int position = -1;

                    for (BillDetail bd : inquireResponse.getBillDetails()) {

                        position += 1;

                        if (!TextUtils.isEmpty(bd.getPeriodAmount())) {

                            int billAmount = 0;

                            try {
                                // Integer.valueOf throws on a non-numeric or out-of-int-range
                                // amount; the catch at the end of this block then drops the whole
                                // row, since nothing is added to detailLayout before that point.
                                billAmount = Integer.valueOf(bd.getPeriodAmount());

                                // 6dp of padding and a 36dp row height, converted to pixels; at a
                                // display density of 2.0 these become 12 and 72 px.
                                int marginAmountTextView = (int) TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
                                int heightTextView = (int) TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());

                                LinearLayout linearLayout = new LinearLayout(getContext());
                                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        heightTextView
                                ));
                                linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                                CheckBox checkBox = new CheckBox(getContext());
                                checkBox.setButtonDrawable(R.drawable.custom_checkbox);
                                checkBox.setBackgroundResource(R.color.transparent);
                                checkBox.setPadding(marginAmountTextView, 0, 0, 0);
                                checkBox.setChecked(true);
                                checkBox.setScaleX((float) 0.7);
                                checkBox.setScaleY((float) 0.7);

                                // The lookup runs inside the row loop because the check rule below
                                // needs the company type; once found, the company stays set for
                                // later rows and for the code after the loop.
                                if (waterCompany == null) {
                                    for (WaterCompany data : ApiConstants.waterCompanies) {
                                        if (data.getCompanyCode().equalsIgnoreCase(inquireResponse.getServiceProviderCode())) {
                                            waterCompany = data;
                                            break;
                                        }
                                    }
                                }
                                // Only companies of type "2" keep every period checked; otherwise only the first one is.
                                if ((waterCompany == null || waterCompany.getCompanyType() == null ||
                                        !waterCompany.getCompanyType().equalsIgnoreCase("2")) && (position != 0)) {
                                    checkBox.setChecked(false);
                                }
                                // Disabled so the user cannot change the selection; the checks
                                // only mirror which periods the total below covers.
                                checkBox.setEnabled(false);

                                // Period month label.
                                CustomTextView checkPeriodAmountTV = new CustomTextView(getContext(), null);
                                String periodAmount = "Tháng " + bd.getPeriodMonth();
                                SpannableString periodAmountStr = new SpannableString(periodAmount);
                                periodAmountStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextGray)), 0, periodAmountStr.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                LinearLayout.LayoutParams llpPeriodAmount = new LinearLayout.LayoutParams(0,
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        (float) 0.3);
                                checkPeriodAmountTV.setLayoutParams(llpPeriodAmount);
                                checkPeriodAmountTV.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                checkPeriodAmountTV.setText(periodAmountStr);
                                checkPeriodAmountTV.setPadding(marginAmountTextView, 0, 0, 0);

                                LinearLayout linearCheckPeriodAmount = new LinearLayout(getContext());
                                // Each row is split by weight with width 0, so weights alone
                                // decide: 0.7 for the checkbox-and-month group, 0.3 for the
                                // amount.
                                LinearLayout.LayoutParams llpCheckPeriodAmount = new LinearLayout.LayoutParams(0,
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        (float) 0.7);
                                linearCheckPeriodAmount.setLayoutParams(llpCheckPeriodAmount);
                                linearCheckPeriodAmount.setOrientation(LinearLayout.HORIZONTAL);
                                linearCheckPeriodAmount.setGravity(Gravity.CENTER_VERTICAL);
                                linearCheckPeriodAmount.addView(checkBox);
                                linearCheckPeriodAmount.addView(checkPeriodAmountTV);
                                linearCheckPeriodAmount.setGravity(Gravity.CENTER_VERTICAL);
                                linearLayout.addView(linearCheckPeriodAmount);

                                CustomTextView billAmountTV = new CustomTextView(getContext(), null);
                                // Amount with grouping and a trailing đ, e.g. 50000 becomes
                                // 50,000đ under a comma grouping separator.
                                String formatAmount = amountFormat.format(billAmount) + "đ";
                                billAmountTV.setText(formatAmount);
                                billAmountTV.setTextColor(ContextCompat.getColor(getContext(), R.color.color_pvi_main));
                                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                                        0,
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        (float) 0.3);
                                billAmountTV.setPadding(marginAmountTextView, 0, 0, 0);
                                billAmountTV.setLayoutParams(llp);
                                // Applied after setTextColor, so any text colour defined in this
                                // style replaces the one set above.
                                billAmountTV.setTextAppearance(getContext(), R.style.TextAppearance_WaterAmount);
                                billAmountTV.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                linearLayout.addView(billAmountTV);

                                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                                detailLayout.addView(linearLayout);

                            } catch (Exception ignored) {
                            }
                        }
                    }


                    // The header date and the total start from the first detail even if its amount
                    // was empty and it produced no row; the list is known to be non-empty from the
                    // check above.
                    firstBillDetail = inquireResponse.getBillDetails().get(0);
                    if (firstBillDetail != null) {
                        billDateView.setText(PaymentHelper.newBuilderFrom("Tháng ").append(firstBillDetail.getPeriodMonth()).toString());
                        // Repeats the company lookup for the case where the row loop never reached
                        // it, such as when every period amount was empty.
                        if (waterCompany == null) {
                            for (WaterCompany data : ApiConstants.waterCompanies) {
                                if (data.getCompanyCode().equalsIgnoreCase(inquireResponse.getServiceProviderCode())) {
                                    waterCompany = data;
                                    break;
                                }
                            }
                        }
                        // Type "2" sums every period, skipping amounts that do not parse; any
                        // other or unknown type takes only the first period. Example: amounts
                        // 100000 and 50000 give 150000 for type "2" and 100000 otherwise.
                        if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                            for (BillDetail item : inquireResponse.getBillDetails()) {
                                try {
                                    sumAmount += Integer.parseInt(item.getPeriodAmount());
                                } catch (NumberFormatException ignored) {
                                }
                            }
                        } else {
                            try {
                                // If the first amount does not parse, sumAmount stays 0.
                                sumAmount = Integer.parseInt(firstBillDetail.getPeriodAmount());
                            } catch (NumberFormatException ignored) {
                            }
                        }
                        // Formatting goes through PaymentHelper with the same ###,### pattern and
                        // a đ suffix.
                        sumAmountView.setText(PaymentHelper.formatNumberToString(amountFormat, sumAmount, new StringBuilder(), "đ"));
                    }
                }
            }
        }


        CustomButton continueButton = (CustomButton) view.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Saves the customer before navigating, keyed by the payment code, with the
                    // fixed mission type VNPT and an empty install id.
                    insertSqlLite(WaterBillDetailFragment.this, "VNPT", inquireResponse.getPaymentCode(), "");

                    Fragment fragmentPayment = new PaymentFragment();
                    Bundle bundle = new Bundle();


                    if (inquireResponse != null) {
                        // PaymentFragment gets two forms of the inquiry: a generic
                        // InquirePartnerResponse built from the fields the water response shares
                        // with it, and the water response itself.
                        InquirePartnerResponse response = new InquirePartnerResponse(
                                inquireResponse.getResponseCode(),
                                inquireResponse.getDescription(),
                                inquireResponse.getSecureCodeCode(),
                                inquireResponse.getTransResponseId(),
                                inquireResponse.getTransRequestId(),
                                inquireResponse.getOptions(),
                                inquireResponse.getServiceId(),
                                inquireResponse.getPaymentCode(),
                                inquireResponse.getBillAmount()
                        );

                        bundle.putSerializable("inquirePartnerResponse", response);
                        bundle.putSerializable("inquirePartnerWaterResponse", inquireResponse);
                        bundle.putString("serviceType", inquireResponse.getServiceId());
                        bundle.putString("customerId", customerId);
                    }
                    // The sum and the WATER payment type are always set; response fields and
                    // company details are added only when those objects exist.
                    bundle.putInt("sumAmount", sumAmount);
                    if (waterCompany != null) {
                        // The company code is passed under the provinceId key in addition to the
                        // full company object.
                        bundle.putString("provinceId", waterCompany.getCompanyCode());
                        bundle.putSerializable("waterCompany", waterCompany);
                    }
                    bundle.putString("paymentType", "WATER");
                    fragmentPayment.setArguments(bundle);

                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    // Adding the transaction to the back stack lets a back action, such as the
                    // back arrow that calls onBackPressed, return to this screen.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.fragment, fragmentPayment);
                    fragmentTransaction.commit();
                } catch (Exception e) {

                }
            }
        });

        return view;
    }

}
