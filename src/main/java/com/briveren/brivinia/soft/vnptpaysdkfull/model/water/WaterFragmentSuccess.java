/*
 * Shows the receipt screen after a water-bill payment. onCreateView reads a TopupSuccess, a
 * customer id, a WaterCompany, an InquirePartnerElectricResponse and an int sum from the fragment
 * arguments, then fills the layout's text views from them. It has fallbacks: the response's
 * payment code stands in for a missing customer id, and when no company was passed, one is found
 * in ApiConstants.waterCompanies by provider code. Buttons lead home, restart payment in
 * WaterActivity, or replace this fragment with AutoPayRegisterFragment, passing on the same
 * response, company and customer id. Login state decides whether the lone continue button or the
 * autopay row is shown.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.water;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.water.WaterActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.autopay.register.AutoPayRegisterFragment;
import app.session.SessionManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WaterFragmentSuccess extends Fragment {

    /**
     * Shows the voucher value taken from mTopupSuccess.
     */
    private CustomTextView tvPromontion;
    private CustomTextView tvFee;
    private String customerId = "";
    private WaterCompany mWaterCompany;
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    private CustomTextView customerTitle;
    private CustomTextView tvAccountId;
    private LinearLayout lnAutoPay, lnPayAgain, lnBackHome, lnFlowAutopay;
    /**
     * Starts as an empty TopupSuccess. A "topupSuccess" key missing from the arguments makes
     * getSerializable return null and replace it, which the null checks and try blocks below allow
     * for.
     */
    private TopupSuccess mTopupSuccess = new TopupSuccess();
    /**
     * Fallback total read from the "sumAmount" argument. It is 0 when the key is missing, since
     * Bundle.getInt defaults to 0. It is used when reading amounts from mTopupSuccess throws.
     */
    private int mSumAmount = 0;
    /**
     * Groups thousands with the default locale's separator and keeps no fraction digits. For
     * example, 150000 becomes "150,000" in an English locale, and the code then appends "đ".
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    public WaterFragmentSuccess() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.water_fragment_payment_success, container, false);
        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        // The back arrow clears the task and starts ActivityHome fresh instead of popping the
        // fragment back stack.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        if (getArguments() != null) {
            mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            customerId = getArguments().getString("customerId");
            mWaterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
            mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerWaterResponse");
            // The payment code is used only when no customerId was passed and the response
            // argument is present.
            if (TextUtils.isEmpty(customerId) && mInquirePartnerWaterResponse != null) {
                customerId = mInquirePartnerWaterResponse.getPaymentCode();
            }
            // Without a "sumAmount" argument, mSumAmount stays 0.
            mSumAmount = getArguments().getInt("sumAmount");
        }
        TextView tvNguonTien = (TextView) view.findViewById(R.id.tvNguonTien);
        TextView tvTransactoinId = (TextView) view.findViewById(R.id.tvTransactoinId);
        TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
        tvPromontion = (CustomTextView) view.findViewById(R.id.tvPromontion);
        TextView tvFee = (CustomTextView) view.findViewById(R.id.tvFee);
        // The time shown is when the view is built, not a time taken from the payment result.
        // Recreating the view shows a later time.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        tvTime.setText(sdf.format(new Date()));
        TextView tvDeal = (TextView) view.findViewById(R.id.tvDeal);
        TextView tvMoney = (TextView) view.findViewById(R.id.tvMoney);
        if (mTopupSuccess != null) {
            tvNguonTien.setText(mTopupSuccess.getNguonTien());
            tvTransactoinId.setText(mTopupSuccess.getTransactionId());
            tvDeal.setText(nft.format(mTopupSuccess.getPromotion()) + "đ");
            // Fee text that is null, empty, "0" or already the free label is shown as the free
            // label in green. Any other text, such as "5.000", is shown verbatim in the primary
            // colour.
            if (mTopupSuccess.getFee() != null && !mTopupSuccess.getFee().equals("") && !mTopupSuccess.getFee().equals("0") && !mTopupSuccess.getFee().equals("Miễn phí")) {
                tvFee.setText(mTopupSuccess.getFee());
                tvFee.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            } else {
                tvFee.setText("Miễn phí");
                tvFee.setTextColor(getResources().getColor(R.color.green));
            }
            // Any exception while reading or formatting the voucher value is swallowed, which
            // leaves the promotion view with its layout text.
            try {
                int promotion = mTopupSuccess.getVoucherValue();
                tvPromontion.setText(nft.format(promotion) + "đ");
            } catch (Exception e) {
            }
        }
        customerTitle = (CustomTextView) view.findViewById(R.id.customerTitle);
        tvAccountId = (CustomTextView) view.findViewById(R.id.tvAccountId);
        TextView tvSupplier = (TextView) view.findViewById(R.id.tvSupplier);
        TextView customerName = (TextView) view.findViewById(R.id.customerName);
        TextView waterBillDate = (TextView) view.findViewById(R.id.waterBillDate);
        TextView tvSumAmount = (TextView) view.findViewById(R.id.tvSumAmount);
        if (mWaterCompany != null) {
            customerTitle.setText(mWaterCompany.getCompanySearchQuery());
            String compamyCode = mWaterCompany.getCompanyCode();
            // One company code gets a fixed two-line supplier name. Every other company shows
            // getCompanyName.
            if (compamyCode.equals("DOWASEN")) {
                tvSupplier.setText("CTCP Cấp nước & Môi trường\nđô thị Đồng Tháp");
            } else {
                tvSupplier.setText(mWaterCompany.getCompanyName());
            }
        }
        // customerId is null when the argument was absent and the response had no usable payment
        // code, so an empty string is shown instead.
        tvAccountId.setText(customerId != null ? customerId : "");
        if (mInquirePartnerWaterResponse != null) {
            customerName.setText(mInquirePartnerWaterResponse.getNameCustomer());
            // The bill month and both amounts are filled only for a non-empty bill list. With a
            // null or empty list, those views keep their layout text.
            if (mInquirePartnerWaterResponse.getBillDetails() != null && mInquirePartnerWaterResponse.getBillDetails().size() > 0) {
                DecimalFormat nft = new DecimalFormat("###,###");
                // Without a company from the arguments, look it up by the provider code of the response
                if (mWaterCompany == null) {
                    // The first case-insensitive match wins. This lookup runs after the title and
                    // supplier views were set, so a company found here affects only the month
                    // layout and the buttons. With no match, the single-month branch runs.
                    for (WaterCompany company : ApiConstants.waterCompanies) {
                        if (company.getCompanyCode().equalsIgnoreCase(mInquirePartnerWaterResponse.getServiceProviderCode())) {
                            mWaterCompany = company;
                            break;
                        }
                    }
                }
                // Type "2" lists every bill period, one per line. Periods A and B give "Tháng A"
                // and "Tháng B" on two lines, with no trailing newline because the separator is
                // skipped after the last index.
                if (mWaterCompany != null && mWaterCompany.getCompanyType() != null && mWaterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    StringBuilder stringBuilder = new StringBuilder();
                    if (null != mInquirePartnerWaterResponse.getBillDetails()) {
                        for (int i = 0; i < mInquirePartnerWaterResponse.getBillDetails().size(); i++) {
                            stringBuilder.append("Tháng " + mInquirePartnerWaterResponse.getBillDetails().get(i).getPeriodMonth());
                            if (i < mInquirePartnerWaterResponse.getBillDetails().size() - 1) {
                                stringBuilder.append("\n");
                            }
                        }
                    }
                    waterBillDate.setText(stringBuilder.toString());
                } else {
                    // For any other type, or when no company is known, only the first bill's
                    // period is shown.
                    BillDetail billDetail = mInquirePartnerWaterResponse.getBillDetails().get(0);
                    if (null != billDetail) {
                        waterBillDate.setText("Tháng " + billDetail.getPeriodMonth());
                    }
                }
                // Both amounts come from mTopupSuccess. If it is null or a read throws, each falls
                // back to mSumAmount, so a missing TopupSuccess with sumAmount 200000 shows
                // "200,000đ" twice.
                try {
                    tvSumAmount.setText(nft.format(mTopupSuccess.getSumAmount()) + "đ");
                } catch (Exception e) {
                    tvSumAmount.setText(nft.format(mSumAmount) + "đ");
                }
                try {
                    tvMoney.setText(nft.format(mTopupSuccess.getMenhgia()) + "đ");
                } catch (Exception e) {
                    tvMoney.setText(nft.format(mSumAmount) + "đ");
                }
            }
        }
        Button mButtonContinue = view.findViewById(R.id.continue_button);
        mButtonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // All wiring of the autopay row sits in one try block. An exception there, such as a
        // missing view, stops the remaining wiring and visibility changes, and is swallowed, so
        // the view is still returned.
        try {
            lnFlowAutopay = (LinearLayout) view.findViewById(R.id.lnFlowAutopay);
            lnBackHome = (LinearLayout) view.findViewById(R.id.lnBackHome);
            lnBackHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            });

            lnAutoPay = (LinearLayout) view.findViewById(R.id.lnAutoPay);
            lnAutoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment fragment = new AutoPayRegisterFragment();
                    Bundle args = new Bundle();
                    // The response and the company are put even when null. The company may be the
                    // one found by the lookup above.
                    args.putSerializable("response", mInquirePartnerWaterResponse);
                    args.putSerializable("waterCompany", mWaterCompany);
                    // customerId is added only when non-empty, so the receiving fragment sees no
                    // key at all rather than an empty string.
                    if (customerId != null && !TextUtils.isEmpty(customerId)) {
                        args.putString("customerId", customerId);
                    }
                    fragment.setArguments(args);
                    FragmentManager managerResult = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = managerResult.beginTransaction();
                    // Adding to the back stack lets Back return to this receipt.
                    // commitAllowingStateLoss commits even after state was saved, at the cost of
                    // losing the change if the activity is later restored.
                    transaction.addToBackStack(null);
                    // R.id.fragment must be a container in the hosting activity's layout, because
                    // the transaction goes through that activity's fragment manager.
                    transaction.replace(R.id.fragment, fragment, null);
                    transaction.commitAllowingStateLoss();
                }
            });
            lnPayAgain = (LinearLayout) view.findViewById(R.id.lnPayAgain);
            lnPayAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), WaterActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // WaterActivity receives the FROM_SUCCESS flag and the current company, so a
                    // new payment can start with that supplier.
                    intent.putExtra("FROM_SUCCESS", true);
                    intent.putExtra("waterCompany", mWaterCompany);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
            // Logged-out users see only the continue button. Logged-in users get the row with
            // autopay, pay-again and home actions instead.
            if (!SessionManager.getInstance(getActivity()).isLoggedIn()) {
                mButtonContinue.setVisibility(View.VISIBLE);
                lnFlowAutopay.setVisibility(View.GONE);
            } else {
                mButtonContinue.setVisibility(View.GONE);
                lnFlowAutopay.setVisibility(View.VISIBLE);
            }
        } catch (Exception x) {

        }
        return view;
    }

}
