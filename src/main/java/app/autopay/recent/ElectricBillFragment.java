/*
 * Shows the result of a bill inquiry: the provider, the customer id, name and address, and one
 * selectable row per bill. It keeps a running total and selection count, which
 * BillDetailSelectionListener updates as rows change. onCreateView reads the inquiry response and
 * the company from the arguments, or finds the company by provider code. It builds the rows, with
 * their starting check state and totals set by the company type string. setupConfirmButton shows
 * the total and installs the confirm handler. That handler sums the checked rows again itself,
 * builds the payment strings, and opens either the payment detail screen with the wallet
 * preselected or the payment method selection screen.
 */
package app.autopay.recent;
import app.text.LocalizedText;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.ui.Utility;
import app.config.ApiConstants;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.brivinia.soft.vn.smartdealer.R;
import ui.bill.detail.BillDetailItemView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ElectricBillFragment extends Fragment {
    /**
     * Comes from the "response" argument. When it is null, only the header is filled, no rows are
     * built and setupConfirmButton is never called.
     */
    public InquirePartnerElectricResponse inquiryResponse;
    /**
     * Cached view: a second onCreateView returns this same tree without rebuilding rows or
     * resetting the counters.
     */
    public View rootView;
    public LinearLayout detailContainer;
    /**
     * Its company type ("1" to "5") decides how rows start here and how
     * BillDetailSelectionListener reacts to them.
     */
    public WaterCompany waterCompany;
    public UIV3PaymentConfirmButton confirmButton;
    /**
     * Can become null when the arguments have no "customerId"; the header code shows null as an
     * empty string.
     */
    public String customerId = "";
    /**
     * The full bill list from the inquiry, including bills that got no row.
     */
    public List<BillDetail> billDetails;
    /**
     * Holds only the rows actually built. A bill with an empty or unparsable amount has no entry
     * here, so this list can be shorter than billDetails.
     */
    public List<BillDetailItemView> billItems;
    /**
     * Groups thousands using the default locale's symbols; for example, 1500000 becomes 1,500,000
     * where the grouping separator is a comma.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Kept up to date step by step as rows change and shown on the confirm button. The confirm
     * click does not read it; it sums the checked rows afresh.
     */
    public int totalAmount = 0;
    /**
     * BillDetailSelectionListener reads this to refuse unchecking the last selected bill.
     */
    public int selectedCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and filled only once per fragment instance; later calls skip
        // straight to the return.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vsmt_step_two_uiv3, container, false);
            UIV3NavigationBar navigationBar = rootView.findViewById(R.id.nbTitle);
            navigationBar.setTittle("Thanh To\u00e1n Ti\u1ec1n VSMT");
            View.OnClickListener backListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            };
            navigationBar.backButton.setOnClickListener(backListener);
            if (getArguments() != null) {
                customerId = getArguments().getString("customerId");
            }
            UIV3TransactionInfoText tvID = rootView.findViewById(R.id.tvID);
            UIV3TransactionInfoText tvCompanyName = rootView.findViewById(R.id.tvCompanyName);
            UIV3TransactionInfoText tvName = rootView.findViewById(R.id.tvName);
            UIV3TransactionInfoText tvAddress = rootView.findViewById(R.id.tvAddress);
            confirmButton = rootView.findViewById(R.id.btnNext);
            detailContainer = rootView.findViewById(R.id.llDetail);
            View llAddress = rootView.findViewById(R.id.llAddress);
            if (getArguments() != null) {
                inquiryResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
                waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
                if (inquiryResponse != null) {
                    // Fallback when no company was passed in: the first entry whose code matches
                    // the response's provider code, ignoring case, is used. If none matches, the
                    // field stays null and the default labels and row states apply.
                    if (waterCompany == null) {
                        for (WaterCompany company : ApiConstants.waterCompaniesAlt) {
                            if (company.getCompanyCode().equalsIgnoreCase(inquiryResponse.getServiceProviderCode())) {
                                waterCompany = company;
                                break;
                            }
                        }
                    }
                    if (waterCompany != null) {
                        String companyName = waterCompany.getCompanyName();
                        tvCompanyName.setDataTextLeft("Nh\u00e0 cung c\u1ea5p");
                        tvCompanyName.setDataTextRight(companyName);
                        TextView providerCodeText = rootView.findViewById(R.id.tvCompanyCode);
                        providerCodeText.setText(waterCompany.getCompanyCodeName());
                        ImageView ivCompany = rootView.findViewById(R.id.ivCompany);
                        RequestBuilder requestBuilder = Glide.with(getContext()).load(waterCompany.getCompanyLogo()).placeholder(R.drawable.fenbeno_wallet).centerCrop().fitCenter();
                        requestBuilder.into(ivCompany);
                    }
                    // This is the default left label. When the company is known, its own
                    // search-query label replaces it.
                    String searchLabel = "M\u00e3 kh\u00e1ch h\u00e0ng";
                    if (waterCompany != null) {
                        searchLabel = waterCompany.getCompanySearchQuery();
                    }
                    String customerIdText = customerId == null ? "" : customerId;
                    tvID.setDataTextLeft(searchLabel);
                    tvID.setDataTextRight(customerIdText);
                    String customerName = inquiryResponse.getNameCustomer();
                    tvName.setDataTextLeft("T\u00ean kh\u00e1ch h\u00e0ng");
                    tvName.setDataTextRight(customerName);
                    // The address row is hidden when the address is null or empty.
                    if (TextUtils.isEmpty(inquiryResponse.getAddressCustomer())) {
                        llAddress.setVisibility(View.GONE);
                    } else {
                        llAddress.setVisibility(View.VISIBLE);
                        String address = inquiryResponse.getAddressCustomer();
                        tvAddress.setDataTextLeft("\u0110\u1ecba ch\u1ec9");
                        tvAddress.setDataTextRight(address);
                    }
                    // Rows and the confirm button are set up only when the inquiry holds at least
                    // one bill.
                    if (inquiryResponse.getBillDetails() != null && inquiryResponse.getBillDetails().size() > 0) {
                        billDetails = inquiryResponse.getBillDetails();
                        if (waterCompany == null) {
                            for (WaterCompany company : ApiConstants.waterCompaniesAlt) {
                                if (company.getCompanyCode().equalsIgnoreCase(inquiryResponse.getServiceProviderCode())) {
                                    waterCompany = company;
                                    break;
                                }
                            }
                        }
                        // The list and counters are reset before any row adds to them.
                        billItems = new ArrayList<>();
                        totalAmount = 0;
                        selectedCount = 0;
                        // Increased for every bill, skipped ones included, so each row is bound
                        // with its index in billDetails, not its position in billItems.
                        int billIndex = -1;
                        for (BillDetail bill : billDetails) {
                            billIndex++;
                            if (!TextUtils.isEmpty(bill.getPeriodAmount())) {
                                // Long.valueOf throws on a non-numeric amount. The catch below
                                // then drops that bill silently, along with any failure while
                                // building its view.
                                try {
                                    long amount = Long.valueOf(bill.getPeriodAmount());
                                    BillDetailItemView billItemView = new BillDetailItemView(getContext());
                                    // Defaults for a null company, a null type or an unknown type:
                                    // the row is unchecked, the last bind argument is true, and
                                    // nothing is added to the total.
                                    boolean defaultChecked = false;
                                    boolean locked = true;
                                    if (waterCompany == null || waterCompany.getCompanyType() == null) {
                                        // no company or company type: the defaults above apply
                                    } else if (waterCompany.getCompanyType().equalsIgnoreCase("1")) {
                                        if (billIndex == 0) {
                                            totalAmount += amount;
                                            selectedCount++;
                                            locked = true;
                                        } else {
                                            locked = false;
                                        }
                                        defaultChecked = false;
                                    } else if (waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                                        defaultChecked = true;
                                        locked = false;
                                    } else if (waterCompany.getCompanyType().equalsIgnoreCase("3") || waterCompany.getCompanyType().equalsIgnoreCase("4")) {
                                        defaultChecked = true;
                                        totalAmount += amount;
                                        selectedCount++;
                                        locked = true;
                                    } else if (waterCompany.getCompanyType().equalsIgnoreCase("5")) {
                                        totalAmount += amount;
                                        selectedCount++;
                                        defaultChecked = false;
                                        locked = true;
                                    }
                                    // Each row gets its own listener bound to this fragment, so
                                    // all rows share the fragment's counters.
                                    billItemView.bind(billIndex, bill, new BillDetailSelectionListener(this), false, defaultChecked, locked);
                                    // A transparent spacer, dimen_12_dp tall, follows each row in
                                    // the container.
                                    View divider = new View(getContext());
                                    int dividerHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_12_dp);
                                    LinearLayout.LayoutParams divParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight);
                                    divider.setLayoutParams(divParams);
                                    divider.setBackgroundColor(getResources().getColor(R.color.transparent));
                                    detailContainer.addView(billItemView);
                                    detailContainer.addView(divider);
                                    billItems.add(billItemView);
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        // Shows the starting total on the button once all rows exist.
                        setupConfirmButton();
                    }
                }
            }
        }
        return rootView;
    }

    /**
     * Postfix decrement: it returns the count from before the decrease, and the callers ignore the
     * result.
     */
    public static int decrementSelectedCount(ElectricBillFragment fragment) {
        return fragment.selectedCount--;
    }

    /**
     * Returns the total after the addition.
     */
    public static int addToTotal(ElectricBillFragment fragment, int amount) {
        return fragment.totalAmount += amount;
    }

    /**
     * Returns the total after the subtraction.
     */
    public static int subtractFromTotal(ElectricBillFragment fragment, int amount) {
        return fragment.totalAmount -= amount;
    }

    /**
     * Called after the rows are built and after every accepted selection change. Each call passes
     * a new label and click listener to the button.
     */
    public void setupConfirmButton() {
        StringBuilder formatBuilder = new StringBuilder();
        // The total is formatted with amountFormat and the given suffix string.
        String formattedTotal = PaymentHelper.formatNumberToString(amountFormat, totalAmount, formatBuilder, " \u0111");
        confirmButton.showEnabledButton("X\u00e1c Nh\u1eadn V\u00e0 Ti\u1ebfp T\u1ee5c", formattedTotal, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The period ids and month labels are collected from the rows' checked flags at
                // the moment of the click.
                StringBuffer periodIds = new StringBuffer();
                StringBuffer monthsBuffer = new StringBuffer();
                int selectionStart = 0;
                // Finds the first checked row, so that a space goes before every month entry
                // except the first. For example, with rows 1 and 3 checked, only row 3's entry
                // gets a leading space.
                for (int i = 0; i < billItems.size(); i++) {
                    if (!billItems.get(i).checked) {
                        continue;
                    }
                    selectionStart = i;
                    break;
                }
                int sumAmount = 0;
                for (int i = 0; i < billItems.size(); i++) {
                    if (billItems.get(i).checked) {
                        // The amount is parsed before anything is appended, so a row whose amount
                        // does not fit an int adds neither an id, a month nor an amount.
                        try {
                            int period = Integer.valueOf(billItems.get(i).getBillDetail().getPeriodAmount());
                            periodIds.append(billItems.get(i).getBillDetail().getPeriodId());
                            periodIds.append(",");
                            if (i > selectionStart) {
                                monthsBuffer.append(" ");
                            }
                            monthsBuffer.append("Th\u00e1ng " + billItems.get(i).getBillDetail().getPeriodMonth());
                            monthsBuffer.append(";");
                            sumAmount += period;
                        } catch (Exception ignored) {
                        }
                    }
                }
                // When nothing is selected, or all selected amounts are zero, a notice dialog with
                // a no-op button is shown instead of moving on.
                if (sumAmount <= 0) {
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("Th\u00f4ng B\u00e1o");
                    if (dialog.messageText != null) {
                        dialog.messageText.setText("B\u1ea1n c\u1ea7n ch\u1ecdn \u00edt nh\u1ea5t 01 m\u1ee5c \u0111\u1ec3 thanh to\u00e1n");
                    }
                    dialog.positiveButton.setText(LocalizedText.localize("\u0110\u1ed3ng \u00dd"));
                    NoOpClickListenerThree noOpListener = new NoOpClickListenerThree();
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, noOpListener));
                    dialog.show();
                } else if (inquiryResponse != null) {
                    // This setting chooses which payment screen opens: the detail screen with the
                    // wallet preselected, or the method selection screen.
                    boolean merchantService = Utility.isServiceChannelEnabled(getContext());
                    if (merchantService) {
                        Bundle bundle = new Bundle();
                        bundle.putString("paymentType", "VSMT");
                        bundle.putInt("sumAmount", sumAmount);
                        String periodIdsStr = PaymentHelper.substringTrimEnd(periodIds, 1, 0);
                        // The inquiry id and the selected period ids are joined with '#'.
                        String billingInquire = inquiryResponse.getInquireId() + "#" + periodIdsStr;
                        String periodMonthsStr = PaymentHelper.substringTrimEnd(monthsBuffer, 1, 0);
                        // The history string starts with the service code "230#". The provider
                        // helpers then add their parts with '#' as the separator, followed by the
                        // name, the address and the months, each ending in '#', and finally the
                        // sum with the "#@fee@" suffix.
                        StringBuilder history = PaymentHelper.newBuilderFrom("230#");
                        PaymentHelper.appendElectricPaymentCode(inquiryResponse, history, "#");
                        PaymentHelper.appendServiceProviderCode(inquiryResponse, history, "#");
                        PaymentHelper.appendCompanyName(waterCompany, history, "#");
                        history.append(inquiryResponse.getNameCustomer()).append("#");
                        history.append(inquiryResponse.getAddressCustomer()).append("#");
                        history.append(periodMonthsStr).append("#");
                        String contentPayment = PaymentHelper.appendIntSuffix(history, sumAmount, "#@fee@");
                        bundle.putString("serviceType", "230");
                        bundle.putString("customerId", inquiryResponse.getPaymentCode());
                        bundle.putSerializable("inquirePartnerElectricResponse", inquiryResponse);
                        if (waterCompany != null) {
                            bundle.putString("provinceId", waterCompany.getCompanyCode());
                            bundle.putSerializable("waterCompany", waterCompany);
                        }
                        bundle.putString("billingInquireResponse", billingInquire);
                        bundle.putString("historyDetail", contentPayment);
                        bundle.putString("bankName", "T\u00e0i kho\u1ea3n v\u00ed \u0111i\u1ec7n t\u1eed");
                        // These extras preset the payment as a wallet payment on channel 1, so no
                        // method choice is asked for.
                        bundle.putBoolean("isWallet", true);
                        bundle.putString("paymentSelected", "WALLET");
                        bundle.putInt("channelId", 1);
                        Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                        intent.putExtra("paymentType", "VSMT");
                        intent.putExtra("sumAmount", sumAmount);
                        // Drops the trailing comma; for example, "11,12," becomes "11,12".
                        // sumAmount is above 0 here, so at least one id was appended and the
                        // length is at least 1.
                        String periodIdsStr = periodIds.substring(0, periodIds.length() - 1);
                        String billingInquire = inquiryResponse.getInquireId() + "#" + periodIdsStr;
                        String periodMonthsStr = PaymentHelper.substringTrimEnd(monthsBuffer, 1, 0);
                        StringBuilder history = PaymentHelper.newBuilderFrom("230#");
                        PaymentHelper.appendElectricPaymentCode(inquiryResponse, history, "#");
                        PaymentHelper.appendServiceProviderCode(inquiryResponse, history, "#");
                        PaymentHelper.appendCompanyName(waterCompany, history, "#");
                        history.append(inquiryResponse.getNameCustomer()).append("#");
                        history.append(inquiryResponse.getAddressCustomer()).append("#");
                        history.append(periodMonthsStr).append("#");
                        String contentPayment = PaymentHelper.appendIntSuffix(history, sumAmount, "#@fee@");
                        intent.putExtra("serviceType", "230");
                        intent.putExtra("customerId", inquiryResponse.getPaymentCode());
                        intent.putExtra("inquirePartnerElectricResponse", inquiryResponse);
                        if (waterCompany != null) {
                            intent.putExtra("provinceId", waterCompany.getCompanyCode());
                            intent.putExtra("waterCompany", waterCompany);
                        }
                        intent.putExtra("billingInquireResponse", billingInquire);
                        intent.putExtra("historyDetail", contentPayment);
                        startActivity(intent);
                    }
                }
            }
        });
    }
}
