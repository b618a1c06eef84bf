/*
 * Second step of an electricity bill payment: it shows the customer and provider header and one
 * row per bill period, then on confirm hands the inquiry response to a payment screen. The view is
 * built once from the "customerId" and "response" arguments. The response's bill details are
 * filtered, and for one partner connection also merged, before rows are drawn. The click handler
 * runs later and reads that same filtered list. The confirm handler checks the amount first, then
 * builds either a wallet payment detail intent or a payment method selection intent, depending on
 * whether the service channel is enabled.
 */
package app.electric.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.ui.Utility;
import app.text.LocalizedText;
import app.ui.billing.BillDetailRowView;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillSupDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.bumptech.glide.Glide;

/**
 * Holds the inquiry response and the row container as fields so the confirm click handler and the
 * row binding share the same data.
 */
public class ElectricBillFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Pattern groups the integer part in threes, so 1234567 becomes 1,234,567 in an English locale
     * (the separator follows the default locale).
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Cached view: later onCreateView calls return it as is, so rows are never added to the
     * container twice.
     */
    public View rootView;
    /**
     * Stays empty if there are no arguments; becomes null if the arguments lack the key, and the
     * header handles that null below.
     */
    public String customerId = "";
    /**
     * Receives one bill row followed by one transparent spacer for each period that is shown.
     */
    public LinearLayout detailContainer;
    /**
     * After binding, its bill detail list is the filtered list, not the one received in the
     * arguments.
     */
    public InquirePartnerElectricResponse billResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All inflation and binding happen only on the first call for this fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_evn_step_two_uiv3, container, false);

            UIV3NavigationBar nbTitle = rootView.findViewById(R.id.nbTitle);
            nbTitle.setTittle("Thanh To\u00e1n Ti\u1ec1n \u0110i\u1ec7n");
            nbTitle.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            if (getArguments() != null) {
                customerId = getArguments().getString("customerId");
            }

            final UIV3TransactionInfoText billIDText = rootView.findViewById(R.id.tvID);
            UIV3TransactionInfoText billNameText = rootView.findViewById(R.id.tvName);
            ImageView avatarImageView = rootView.findViewById(R.id.ivAvatar);
            UIV3TransactionInfoText billProvinceName = rootView.findViewById(R.id.tvProvinceName);
            View llAddress = rootView.findViewById(R.id.llAddress);
            // The address row is always hidden on this screen.
            llAddress.setVisibility(View.GONE);
            TextView tvAddress = rootView.findViewById(R.id.tvAddress);
            TextView tvAvatarTitle = rootView.findViewById(R.id.tvAvatarTitle);
            UIV3PaymentConfirmButton uiv3PaymentConfirmButton = rootView.findViewById(R.id.btnNext);
            detailContainer = rootView.findViewById(R.id.llDetail);
            if (getArguments() != null) {
                // With no "response" argument nothing below is bound, so the screen shows only the
                // title bar.
                billResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
                if (billResponse != null) {
                    // A provider code containing the given marker gets its own logo (loaded with
                    // Glide) and provider labels. Any other code, including null, falls to the
                    // default avatar and labels.
                    if (billResponse.getServiceProviderCode() != null && billResponse.getServiceProviderCode().contains("POWACO")) {
                        Glide.with(this).load(R.drawable.bkg_powaco).into(avatarImageView);
                        billProvinceName.setDataTextLeft("Nh\u00e0 cung c\u1ea5p");
                        billProvinceName.setDataTextRight("C\u00f4ng ty CP \u0110i\u1ec7n n\u01b0\u1edbc An Giang");
                        tvAvatarTitle.setText("POWACO");
                    } else {
                        avatarImageView.setImageResource(R.drawable.ic_evn_avatar);
                        billProvinceName.setDataTextLeft("Nh\u00e0 cung c\u1ea5p");
                        billProvinceName.setDataTextRight("EVN");
                        tvAvatarTitle.setText("EVN");
                    }
                    // An amount that does not parse as an int is shown as given on the button, and
                    // the click handler then shows the notice dialog.
                    uiv3PaymentConfirmButton.showEnabledButton("X\u00e1c Nh\u1eadn V\u00e0 Ti\u1ebfp T\u1ee5c", formatBillAmount(billResponse.getBillAmount()), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Integer.parseInt throws for a null, empty or non-numeric amount and
                            // for one above int range, e.g. "3000000000". That sends control to
                            // the catch, which shows the limit notice and returns before any
                            // navigation. Once this check passes, the later parseInt calls on the
                            // same amount cannot fail.
                            try {
                                int sumAmount = Integer.parseInt(billResponse.getBillAmount());
                                if (Long.valueOf(billResponse.getBillAmount()) > 2147483647L) {
                                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                                    dialog.setTitle("Th\u00f4ng B\u00e1o");
                                    if (dialog.titleText != null) {
                                        dialog.titleText.setText("S\u1ed1 ti\u1ec1n v\u01b0\u1ee3t qu\u00e1 h\u1ea1n m\u1ee9c cho ph\u00e9p thanh to\u00e1n tr\u00ean \u1ee9ng d\u1ee5ng. B\u1ea1n vui l\u00f2ng thanh to\u00e1n qua k\u00eanh kh\u00e1c.");
                                    }
                                    dialog.positiveButton.setText(LocalizedText.localize("\u0110\u1ed3ng \u00dd"));
                                    View.OnClickListener neutralClick = new EmptyClickListener();
                                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, neutralClick));
                                    dialog.show();
                                    return;
                                }
                            } catch (Exception e) {
                                OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitle("Th\u00f4ng B\u00e1o");
                                if (dialog.titleText != null) {
                                    dialog.titleText.setText("S\u1ed1 ti\u1ec1n v\u01b0\u1ee3t qu\u00e1 h\u1ea1n m\u1ee9c cho ph\u00e9p thanh to\u00e1n tr\u00ean \u1ee9ng d\u1ee5ng. B\u1ea1n vui l\u00f2ng thanh to\u00e1n qua k\u00eanh kh\u00e1c.");
                                }
                                dialog.positiveButton.setText(LocalizedText.localize("\u0110\u1ed3ng \u00dd"));
                                View.OnClickListener neutralClick = new EmptyDismissClickListener();
                                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, neutralClick));
                                dialog.show();
                                return;

                            }

                            // Navigation happens only when the amount passed the check above.
                            if (billResponse != null) {
                                Intent intent = null;
                                // With the service channel enabled the flow skips method
                                // selection: it opens the payment detail screen with the wallet
                                // preselected. Otherwise it opens method selection with the same
                                // core extras.
                                if (Utility.isServiceChannelEnabled(getContext())) {
                                    Bundle args = new Bundle();
                                    // For service code "100" (any case), the handler builds a copy
                                    // of the response whose periods keep only month, id and
                                    // amount, each with an empty sub-detail list, and tags it
                                    // ELECTRIC_V2. Any other code passes the response itself,
                                    // tagged ELECTRIC.
                                    if (billResponse.getServiceCode().equalsIgnoreCase("100")) {
                                        ArrayList<BillDetail> list = new ArrayList<>();
                                        // At click time this is the list already filtered during
                                        // binding; a null list is treated as empty.
                                        for (BillDetail detail : billResponse.getBillDetails() == null ? new ArrayList<BillDetail>() : billResponse.getBillDetails()) {
                                            BillDetail billDetail = new BillDetail();
                                            billDetail.setPeriodMonth(detail.getPeriodMonth());
                                            billDetail.setPeriodId(detail.getPeriodId());
                                            billDetail.setPeriodAmount(detail.getPeriodAmount());
                                            billDetail.setMoreDetail(new ArrayList<BillSupDetail>());
                                            list.add(billDetail);
                                        }

                                        // Copies every field of the response in constructor order
                                        // except the bill details, which are replaced by the
                                        // trimmed list, so the fragment's own response stays
                                        // unchanged.
                                        args.putSerializable("inquirePartnerElectricResponse", new InquirePartnerElectricResponse(billResponse.getResponseCode(), billResponse.getDescription(), billResponse.getPartnerCode(), billResponse.getPartnerDescription(), billResponse.getTransRequestId(), billResponse.getTransResponseId(), billResponse.getOptions(), billResponse.getNameCustomer(), billResponse.getAddressCustomer(), billResponse.getServiceId(), billResponse.getPaymentCode(), billResponse.getBillAmount(), billResponse.getInquireId(), billResponse.getSecureCodeCode(), list, billResponse.getServiceCode(), billResponse.getServiceProviderCode(), billResponse.getRuleType(), billResponse.getPartnerConnection()));
                                        args.putString("serviceType", billResponse.getServiceCode());
                                        args.putString("customerId", customerId);
                                        args.putInt("sumAmount", Integer.parseInt(billResponse.getBillAmount()));
                                        args.putString("paymentType", "ELECTRIC_V2");
                                    } else {
                                        args.putSerializable("inquirePartnerElectricResponse", billResponse);
                                        args.putString("serviceType", billResponse.getServiceCode());
                                        args.putString("customerId", customerId);
                                        args.putInt("sumAmount", Integer.parseInt(billResponse.getBillAmount()));
                                        args.putString("paymentType", "ELECTRIC");
                                    }

                                    // Wallet preselection extras go to the payment detail screen
                                    // only in this branch; the method selection branch does not
                                    // set them.
                                    args.putString("bankName", "Tài khoản ví điện tử");
                                    args.putBoolean("isWallet", true);
                                    args.putString("paymentSelected", "WALLET");
                                    args.putInt("channelId",1);
                                    intent = new Intent(getContext(),ActivityPaymentDetail.class);
                                    intent.putExtras(args);
                                } else {
                                    intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                                    // Same split by service code as the branch above, but the
                                    // extras are put straight on the intent rather than through a
                                    // Bundle.
                                    if (billResponse.getServiceCode().equalsIgnoreCase("100")) {
                                        ArrayList<BillDetail> list = new ArrayList<>();
                                        for (BillDetail detail : billResponse.getBillDetails() == null ? new ArrayList<BillDetail>() : billResponse.getBillDetails()) {
                                            BillDetail billDetail = new BillDetail();
                                            billDetail.setPeriodMonth(detail.getPeriodMonth());
                                            billDetail.setPeriodId(detail.getPeriodId());
                                            billDetail.setPeriodAmount(detail.getPeriodAmount());
                                            billDetail.setMoreDetail(new ArrayList<BillSupDetail>());
                                            list.add(billDetail);
                                        }
                                        intent.putExtra("inquirePartnerElectricResponse", new InquirePartnerElectricResponse(billResponse.getResponseCode(), billResponse.getDescription(), billResponse.getPartnerCode(), billResponse.getPartnerDescription(), billResponse.getTransRequestId(), billResponse.getTransResponseId(), billResponse.getOptions(), billResponse.getNameCustomer(), billResponse.getAddressCustomer(), billResponse.getServiceId(), billResponse.getPaymentCode(), billResponse.getBillAmount(), billResponse.getInquireId(), billResponse.getSecureCodeCode(), list, billResponse.getServiceCode(), billResponse.getServiceProviderCode(), billResponse.getRuleType(), billResponse.getPartnerConnection()));
                                        intent.putExtra("serviceType", billResponse.getServiceCode());
                                        intent.putExtra("customerId", customerId);
                                        intent.putExtra("sumAmount", Integer.parseInt(billResponse.getBillAmount()));
                                        intent.putExtra("paymentType", "ELECTRIC_V2");
                                    } else {
                                        intent.putExtra("inquirePartnerElectricResponse", billResponse);
                                        intent.putExtra("serviceType", billResponse.getServiceCode());
                                        intent.putExtra("customerId", customerId);
                                        intent.putExtra("sumAmount", Integer.parseInt(billResponse.getBillAmount()));
                                        intent.putExtra("paymentType", "ELECTRIC");
                                    }
                                }
                                // Both branches assign the intent, so it is non-null here.
                                startActivity(intent);
                            }
                        }
                    });

                    // The customer id is shown upper-cased with the default locale, or empty when
                    // the argument was missing.
                    String customerIdText = customerId == null ? "" : customerId.toUpperCase();
                    billIDText.setDataTextLeft("M\u00e3 kh\u00e1ch h\u00e0ng");
                    billIDText.setDataTextRight(customerIdText);
                    String nameCustomer = billResponse.getNameCustomer();
                    billNameText.setDataTextLeft("T\u00ean kh\u00e1ch h\u00e0ng");
                    billNameText.setDataTextRight(nameCustomer);
                    final List<BillDetail> billDetails = billResponse.getBillDetails();

                    // A null or empty detail list leaves the container empty and the response's
                    // list untouched.
                    if (billDetails != null && billDetails.size() > 0) {
                        ArrayList<BillDetail> billHasDetail = new ArrayList<>();
                        // For service code "100", only periods with at least one sub-detail are
                        // kept. E.g. periods P1 (2 sub-details) and P2 (none) leave only P1. Other
                        // codes keep every period.
                        if (billResponse.getServiceCode().equalsIgnoreCase("100")) {

                            for (BillDetail bill : billDetails) {
                                if (bill.getMoreDetail() != null && bill.getMoreDetail().size() > 0) {
                                    // Merging applies only when the partner connection equals the
                                    // given value, ignoring case. Periods with other connections
                                    // keep their sub-details unchanged.
                                    if (billResponse.getPartnerConnection() != null && billResponse.getPartnerConnection().equalsIgnoreCase("EVN_NPC")) {
                                        // Merge sub-details sharing a title by summing their amounts
                                        HashMap<String, BillSupDetail> map = new HashMap<>();
                                        // Example: titles A=100, B=50, A=20 give A=120 and B=50.
                                        // The first detail seen for a title is changed in place,
                                        // and its amount stays a decimal string.
                                        for (BillSupDetail detail : bill.getMoreDetail()) {
                                            if (map.get(detail.getTitle()) == null)
                                                map.put(detail.getTitle(), detail);
                                            else {
                                                BillSupDetail existing = map.get(detail.getTitle());
                                                existing.setAmount(Long.valueOf(detail.getAmount()) + Long.valueOf(existing.getAmount()) + "");
                                            }
                                        }
                                        // The merged list follows the HashMap's iteration order,
                                        // not the order the sub-details arrived in.
                                        bill.setMoreDetail(new ArrayList<>(map.values()));
                                    }
                                    billHasDetail.add(bill);
                                }
                            }
                        } else
                            billHasDetail.addAll(billDetails);

                        // Writing the filtered list back is what makes the confirm handler, which
                        // runs later, see the same periods as the rows.
                        billResponse.setBillDetails(billHasDetail);
                        float top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
                        float side = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
                        // True only when the service code is exactly "100"; each row's bind call
                        // receives it.
                        boolean isIgnoreCaption = billResponse.getServiceCode().equals("100") ? true : false;
                        for (BillDetail billDetail : billHasDetail) {
                            // Periods with an empty or null amount get no row.
                            if (TextUtils.isEmpty(billDetail.getPeriodAmount()))
                                continue;
                            // Long.valueOf is used here to reject non-numeric amounts: a value
                            // such as "12a" throws, and the catch drops that period silently.
                            try {
                                Long periodAmountVal = Long.valueOf(billDetail.getPeriodAmount());
                                BillDetailRowView billDetailRowView = new BillDetailRowView(getContext());
                                // Each row gets its own listener on this fragment, so selecting
                                // the row opens the detail dialog.
                                billDetailRowView.bindBill(billDetail, new BillDetailDialogListener(this), isIgnoreCaption, false, true);
                                // A transparent spacer as tall as dimen_12_dp goes after each row
                                // to separate consecutive rows.
                                View row = new View(getContext());
                                int padding = getResources().getDimensionPixelOffset(R.dimen.dimen_12_dp);
                                row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, padding));
                                row.setBackgroundColor(getResources().getColor(R.color.transparent));
                                detailContainer.addView(billDetailRowView);
                                detailContainer.addView(row);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
        }

        return rootView;
    }

    /**
     * Formats a bill amount string for display. Amounts that parse as int go through the shared
     * helper with the grouping pattern and the currency suffix. A NumberFormatException, e.g. from
     * "3000000000" or an empty string, returns the raw text with the same suffix.
     */
    private String formatBillAmount(String billAmount) {
        try {
            return PaymentHelper.formatNumberToString(amountFormat, Integer.parseInt(billAmount), new StringBuilder(), " \u0111");
        } catch (NumberFormatException e) {
            return billAmount + " \u0111";
        }
    }

}
