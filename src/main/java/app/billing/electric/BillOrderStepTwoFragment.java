/*
 * Shows the second step of an electric bill order. It reads a customer id and a serialized inquiry
 * response from the fragment arguments, fills the customer and optional staff rows, and lists one
 * BillDetailRowView per bill period. Staff data is pulled out of the response's options JSON, and
 * two of its values are written to static ApiConstants fields. Tapping a period row opens
 * OrderDetailDialog through BillDetailSelectionCallback. The confirm button checks the bill
 * amount, then starts ActivityPaymentMethodSelection with a trimmed copy of the response.
 */
package app.billing.electric;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.text.LocalizedText;
import app.ui.billing.BillDetailRowView;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.util.PaymentHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Layout, parsing and listeners are all set up inside onCreateView; the only other method is the
 * amount parser used for the button label.
 */
public class BillOrderStepTwoFragment extends Fragment {
    /**
     * The inflated view is cached here, so a later onCreateView on the same instance returns it
     * without inflating or parsing the arguments again.
     */
    public View rootView;

    public LinearLayout layoutDetail;

    /**
     * Starts empty, but can become null if the arguments lack the "customerId" key, which is why
     * the ID row guards against null.
     */
    public String customerId = "";
    /**
     * Its bill details are replaced in onCreateView by a filtered list, and the confirm click
     * later reads that filtered list.
     */
    public InquirePartnerElectricResponse inquirePartnerElectricResponse;
    /**
     * Fallback amount that parseAmountOrZero returns when the bill amount is not a valid int.
     */
    public static final int ZERO_VALUE = 0;
    /**
     * Groups thousands and drops decimals: 1234567 is formatted as "1,234,567", with the grouping
     * separator taken from the default locale.
     */
    public DecimalFormat mDecimalFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole setup runs only on the first call; afterwards the cached view is returned as
        // is.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_billorder_step_two_uiv3, container, false);
            UIV3NavigationBar mNavigationBar = rootView.findViewById(R.id.nbTitle);
            mNavigationBar.setTittle("Thông Tin Đơn Hàng");
            // The navigation bar's back button defers to the host activity's normal back handling.
            mNavigationBar.backButton.setOnClickListener(v -> {
                getActivity().onBackPressed();
            });

            if (getArguments() != null) {
                customerId = getArguments().getString("customerId");
            }

            View llName = rootView.findViewById(R.id.llName);
            View llAddress = rootView.findViewById(R.id.llAddress);
            View llPeriod = rootView.findViewById(R.id.tvPay);
            TextView tvID = rootView.findViewById(R.id.tvID);
            TextView tvName = rootView.findViewById(R.id.tvName);
            TextView tvAddress = rootView.findViewById(R.id.tvAddress);
            TextView tvNameTkv = rootView.findViewById(R.id.tvNameTKV);
            View llTKV = rootView.findViewById(R.id.llNameTKV);
            // The staff row is hidden by default and shown only when a non-empty TEN_NV value is
            // found in the options JSON below.
            llTKV.setVisibility(View.GONE);

            UIV3PaymentConfirmButton btnNext = rootView.findViewById(R.id.btnNext);
            layoutDetail = rootView.findViewById(R.id.llDetail);

            if (getArguments() != null) {
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
                if (inquirePartnerElectricResponse != null) {

                    // Staff info is nested in options[0].datas.payment.kh_nv[0]
                    try {
                        // Each level is read with getString and parsed again as JSON text. Any
                        // parse or type error jumps to the empty catch, which leaves the staff row
                        // hidden and the two ApiConstants values as they were, while the rest of
                        // the screen is still built.
                        if (!TextUtils.isEmpty(inquirePartnerElectricResponse.getOptions())) {
                            JSONArray arrayOptions = new JSONArray(inquirePartnerElectricResponse.getOptions());
                            if (arrayOptions.length() > 0) {
                                JSONObject firstOption = arrayOptions.getJSONObject(0);
                                if (firstOption.has("datas")) {
                                    String datas = firstOption.getString("datas");
                                    if (!TextUtils.isEmpty(datas)) {
                                        JSONObject jsonObjectExtra = new JSONObject(datas);
                                        if (jsonObjectExtra.has("payment")) {
                                            String option = jsonObjectExtra.getString("payment");
                                            if (!TextUtils.isEmpty(option)) {
                                                JSONObject dataOption = new JSONObject(option);
                                                if (dataOption.has("kh_nv")) {
                                                    String khNv = dataOption.getString("kh_nv");
                                                    if (!TextUtils.isEmpty(khNv)) {
                                                        JSONArray khNvArray = new JSONArray(khNv);
                                                        if (khNvArray.length() > 0) {
                                                            JSONObject firstKhNv = khNvArray.getJSONObject(0);
                                                            if (firstKhNv != null) {
                                                                if (firstKhNv.has("TKV")) {
                                                                    String tenTKV = firstKhNv.getString("TKV");
                                                                    if (!TextUtils.isEmpty(tenTKV)) {
                                                                        // A non-empty TKV value is kept in a static field
                                                                        // shared with other code rather than shown here; an
                                                                        // empty or missing value leaves the previous value
                                                                        // in place.
                                                                        ApiConstants.pendingValueD = tenTKV;
                                                                    }
                                                                }

                                                                if (firstKhNv.has("TEN_NV")) {
                                                                    String tenNV = firstKhNv.getString("TEN_NV");
                                                                    if (!TextUtils.isEmpty(tenNV)) {
                                                                        // Only the staff name is displayed; the phone below
                                                                        // goes to shared static state.
                                                                        llTKV.setVisibility(View.VISIBLE);
                                                                        tvNameTkv.setText(tenNV);
                                                                    }
                                                                }

                                                                if (firstKhNv.has("DIEN_THOAI")) {
                                                                    String phoneTKV = firstKhNv.getString("DIEN_THOAI");
                                                                    if (!TextUtils.isEmpty(phoneTKV)) {
                                                                        ApiConstants.pendingValueE = phoneTKV;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    // Passed to PaymentHelper.formatNumberToString together with the formatter and
                    // the suffix to build the amount text.
                    StringBuilder show = new StringBuilder();

                    // The button label shows the bill amount with the " đ" suffix, or zero when
                    // the amount does not parse as an int.
                    btnNext.showEnabledButton("Xác Nhận Và Tiếp Tục", PaymentHelper.formatNumberToString(mDecimalFormat, parseAmountOrZero(inquirePartnerElectricResponse.getBillAmount()), show, " đ"), v -> {
                        try {
                            // An amount that is not a valid int, for example "3000000000", "12.5"
                            // or null, throws here and is caught below, which shows the over-limit
                            // dialog and stops the payment flow.
                            Integer.parseInt(inquirePartnerElectricResponse.getBillAmount());
                            if (Long.valueOf(inquirePartnerElectricResponse.getBillAmount())>Integer.MAX_VALUE) {
                                final OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                                oneButtonDialog.setTitle("Thông Báo");
                                TextView tvMessage = oneButtonDialog.tvMessage;
                                if (tvMessage != null) {
                                    tvMessage.setText("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
                                }
                                oneButtonDialog.btnPositive.setText(LocalizedText.translate("Đồng Ý"));
                                oneButtonDialog.btnPositive.setOnClickListener(new PositiveClickListener(oneButtonDialog, new NoOpClickListener2()));
                                oneButtonDialog.show();
                                return;
                            }
                        } catch (Exception e) {
                            // The failure path builds the same notice as the branch above; the
                            // click listener it wraps does nothing.
                            final OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                            oneButtonDialog.setTitle("Thông Báo");
                            TextView tvMessage = oneButtonDialog.tvMessage;
                            if (tvMessage != null) {
                                tvMessage.setText("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
                            }
                            oneButtonDialog.btnPositive.setText(LocalizedText.translate("Đồng Ý"));
                            oneButtonDialog.btnPositive.setOnClickListener(new PositiveClickListener(oneButtonDialog, new EmptyClickListener()));
                            oneButtonDialog.show();
                            return;
                        }
                        if (inquirePartnerElectricResponse != null) {
                            Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                            // By the time this runs, the bill details have already been filtered
                            // in onCreateView, so only periods that had extra detail are copied.
                            List<BillDetail> dchId = inquirePartnerElectricResponse.getBillDetails() != null
                                    ? inquirePartnerElectricResponse.getBillDetails() : new ArrayList<>();

                            ArrayList<BillDetail> billDetails = new ArrayList<>();
                            // Each copied period keeps only its month, id and amount, with an
                            // empty moreDetail list, so the extra detail is not passed to the next
                            // screen.
                            for (BillDetail itnChild : dchId) {
                                BillDetail billDetail = new BillDetail();
                                billDetail.setPeriodMonth(itnChild.getPeriodMonth());
                                billDetail.setPeriodId(itnChild.getPeriodId());
                                billDetail.setPeriodAmount(itnChild.getPeriodAmount());
                                billDetail.setMoreDetail(new ArrayList<>());
                                billDetails.add(billDetail);
                            }

                            // Every field of the original response is copied into a new response,
                            // except the bill details, which are replaced by the trimmed list.
                            InquirePartnerElectricResponse elect = new InquirePartnerElectricResponse(inquirePartnerElectricResponse.getResponseCode(),
                                    inquirePartnerElectricResponse.getDescription(),
                                    inquirePartnerElectricResponse.getPartnerCode(),
                                    inquirePartnerElectricResponse.getPartnerDescription(),
                                    inquirePartnerElectricResponse.getTransRequestId(),
                                    inquirePartnerElectricResponse.getTransResponseId(),
                                    inquirePartnerElectricResponse.getOptions(),
                                    inquirePartnerElectricResponse.getNameCustomer(),
                                    inquirePartnerElectricResponse.getAddressCustomer(),
                                    inquirePartnerElectricResponse.getServiceId(),
                                    inquirePartnerElectricResponse.getPaymentCode(),
                                    inquirePartnerElectricResponse.getBillAmount(),
                                    inquirePartnerElectricResponse.getInquireId(),
                                    inquirePartnerElectricResponse.getSecureCodeCode(),
                                    billDetails,
                                    inquirePartnerElectricResponse.getServiceCode(),
                                    inquirePartnerElectricResponse.getServiceProviderCode(),
                                    inquirePartnerElectricResponse.getRuleType(),
                                    inquirePartnerElectricResponse.getPartnerConnection());

                            intent.putExtra("inquirePartnerElectricResponse", elect);
                            intent.putExtra("serviceType", inquirePartnerElectricResponse.getServiceCode());
                            intent.putExtra("customerId", customerId);
                            // Cannot fail at this point, because the same parse succeeded in the
                            // check above or the handler has already returned.
                            intent.putExtra("sumAmount", Integer.parseInt(inquirePartnerElectricResponse.getBillAmount()));
                            intent.putExtra("paymentType", "BILLORDER");
                            startActivity(intent);
                        }
                    });

                    // The ID is shown upper-cased, for example "pe01abc" becomes "PE01ABC".
                    tvID.setText(customerId != null ? customerId.toUpperCase() : "");

                    // An empty or null name hides the whole row, but the text is still set, so the
                    // TextView stays in step with the response.
                    if (TextUtils.isEmpty(inquirePartnerElectricResponse.getNameCustomer())) {
                        llName.setVisibility(View.GONE);
                    }
                    tvName.setText(inquirePartnerElectricResponse.getNameCustomer());
                    if (TextUtils.isEmpty(inquirePartnerElectricResponse.getAddressCustomer())) {
                        llAddress.setVisibility(View.GONE);
                    }
                    tvAddress.setText(inquirePartnerElectricResponse.getAddressCustomer());
                    // When this list is null or empty, nothing is filtered and the period section
                    // stays visible with no rows.
                    List<BillDetail> billDetailLive = inquirePartnerElectricResponse.getBillDetails();
                    if (billDetailLive != null) {
                        if (billDetailLive.size() > 0) {
                            ArrayList<BillDetail> dchId = new ArrayList<>();

                            for (BillDetail itnChild : billDetailLive) {
                                // Periods whose moreDetail list is null or empty are dropped; only
                                // periods with extra detail get a row.
                                if (itnChild.getMoreDetail() == null || itnChild.getMoreDetail().size() <= 0) {
                                } else {
                                    dchId.add(itnChild);
                                }
                            }

                            // Replaces the list on the response held by this fragment, so later
                            // reads, including the confirm click, see only the filtered periods.
                            inquirePartnerElectricResponse.setBillDetails(dchId);

                            if (dchId.size() > 0) {
                                float topMargin = (float) 3;
                                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topMargin, this.getResources().getDisplayMetrics());

                                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 36, this.getResources().getDisplayMetrics());

                                for (BillDetail itnChild : dchId) {

                                    // Periods with an empty amount get no row but stay in the
                                    // filtered list.
                                    if (TextUtils.isEmpty(itnChild.getPeriodAmount())) {
                                    } else {
                                        try {
                                            // Used only as a check: an amount that is not a valid
                                            // long, such as "1,000", throws into the empty catch,
                                            // and that period gets no row or spacer.
                                            Long.valueOf(itnChild.getPeriodAmount()).longValue();
                                            BillDetailRowView billView = new BillDetailRowView(getContext());
                                            billView.bindPeriod(itnChild, new BillDetailSelectionCallback(this), true, false, true);
                                            // Each row is followed by a transparent spacer 12dp
                                            // high, so rows are spaced evenly with a gap after the
                                            // last one.
                                            int heightViewLine = getResources().getDimensionPixelOffset(R.dimen.dimen_12_dp);

                                            View view = new View(getContext());
                                            LinearLayout.LayoutParams paramsLine = new
                                                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightViewLine);

                                            view.setLayoutParams(paramsLine);
                                            view.setBackgroundColor(getResources().getColor(R.color.transparent));

                                            // The row and its spacer are added together, so they
                                            // always appear as a pair in the layout.
                                            layoutDetail.addView(billView);
                                            layoutDetail.addView(view);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            } else {
                                // Hidden only when the list had entries but none had extra detail.
                                llPeriod.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
        return rootView;
    }

    /**
     * Turns the bill amount into an int for the button label, for example "150000" gives 150000,
     * while "abc", null or anything above Integer.MAX_VALUE gives ZERO_VALUE.
     */
    private static int parseAmountOrZero(String amount) {
        try {
            return Integer.parseInt(amount);
        } catch (Exception e) {
            return ZERO_VALUE;
        }
    }
}
