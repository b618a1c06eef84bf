/*
 * Shows a water-bill inquiry result and lets the user choose which bills to pay. onCreateView
 * reads the inquiry, customer ID and company from the arguments, fills the header rows, adds one
 * BillDetailItemView per bill with a numeric amount, and preselects bills by company type while
 * summing totalAmount and billCount. showPaymentConfirm, called only once those rows exist, shows
 * that total on the confirm button. On confirm, the total is recomputed from the rows checked at
 * that moment. The selection, a history record and the inquiry data then go to
 * ActivityPaymentDetail or ActivityPaymentMethodSelection, chosen by
 * Utility.isServiceChannelEnabled.
 */
package app.billing.autopay;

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

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.common.ui.Utility;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;
import ui.bill.detail.BillDetailItemView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.text.LocalizedText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WaterPaymentStepTwoFragment extends Fragment {

    /**
     * Every bill from the inquiry response, including bills without a usable amount; the rows
     * actually shown are tracked in billItemViews.
     */
    public List<BillDetail> billDetails;

    /**
     * Provider of the bills, taken from the waterCompany argument or else looked up by provider
     * code. It may stay null, and the code then falls back to default labels or empty strings.
     */
    public WaterCompany waterCompany;

    /**
     * Starting value of totalAmount when the bill rows are built.
     */
    public static final int defaultValue = 0;
    /**
     * Vertical container that receives, for each shown bill, its row followed by a transparent
     * spacer of the dimen_12_dp height.
     */
    public LinearLayout detailContainer;/**
     * dữ liệu chi tiết
     */
    public InquirePartnerElectricResponse inquireResponse; //thông tin

    /**
     * Customer ID from the customerId argument. Bundle.getString returns null when the key is
     * absent, so this can become null, and the ID row then shows an empty string.
     */
    public String customerId = ""; // mã khách hàng

    /**
     * Sum of the preselected bills, shown on the confirm button; it is not the amount that gets
     * paid, since the click handler recomputes its own total from the checked rows.
     */
    public int totalAmount; //tổng số tiền

    public View rootView;

    /**
     * Groups digits by thousands with no decimals; for example, 1234567 becomes 1,234,567 in an
     * English locale, and the separator follows the default locale.
     */
    public DecimalFormat format = new DecimalFormat("###,###");



    /**
     * Number of bills preselected while building the rows; it changes in the same branches as
     * totalAmount.
     */
    public int billCount;

    /**
     * Lowers the displayed total in place; the button's price only changes when showPaymentConfirm
     * runs again.
     */
    public static void subtractTotalAmount(WaterPaymentStepTwoFragment fragment, int amount) {
        fragment.totalAmount -= amount;
    }

    /**
     * Counterpart to subtractTotalAmount for the bill count; it is not clamped at zero.
     */
    public static void decrementBillCount(WaterPaymentStepTwoFragment fragment) {
        fragment.billCount--;
    }

    /**
     * Set in onCreateView; showPaymentConfirm dereferences it, so that method must not run before
     * the view is built.
     */
    public UIV3PaymentConfirmButton confirmButton;

    public WaterPaymentStepTwoFragment() {
        // Required empty public constructor
        totalAmount = 0;
        billCount = 0;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if(rootView == null) {
            // Inflates and fills the view only on the first call; later calls return the cached
            // rootView, so bill rows are not added twice.
            rootView = inflater.inflate(R.layout.fragment_water_step_two_uiv3, container, false);
            UIV3NavigationBar titleBar = rootView.findViewById(R.id.nbTitle);
            titleBar.setTittle("Thanh Toán Tiền Nước");
            // The back arrow simply delegates to the host activity's back handling.
            titleBar.leftIconButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    getActivity().onBackPressed();

                }
            });
            if(getArguments() != null){
                customerId = getArguments().getString("customerId");
            }

            UIV3TransactionInfoText txtID = rootView.findViewById(R.id.tvID);
            UIV3TransactionInfoText txtName = rootView.findViewById(R.id.tvCompanyName);
            UIV3TransactionInfoText tvCustomerName = rootView.findViewById(R.id.tvName);
            UIV3TransactionInfoText tvAddress = rootView.findViewById(R.id.tvAddress);
            confirmButton = rootView.findViewById(R.id.btnNext);

            detailContainer = rootView.findViewById(R.id.llDetail);

            View layoutAddress = rootView.findViewById(R.id.llAddress);

            if(getArguments()!= null ){
                // Both extras are read as Serializable, and a missing key gives null; the header
                // and bills are filled only when the response is present.
                inquireResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
                waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");

                if(inquireResponse != null){

                    // Falls back to the first entry of ApiConstants.waterCompanies whose code
                    // matches the response's provider code, ignoring case; if none matches,
                    // waterCompany stays null.
                    if(waterCompany == null){
                        for (WaterCompany company : ApiConstants.waterCompanies) {
                            if(company.getCompanyCode().equalsIgnoreCase(inquireResponse.getServiceProviderCode())){
                                waterCompany = company;
                                break;
                            }
                        }
                    }

                    // Provider name, code and logo are filled only when a company is known;
                    // otherwise those views keep their layout defaults.
                    if(waterCompany != null){
                        String tvName = waterCompany.getCompanyName();
                        txtName.setDataTextLeft("Nhà cung cấp");
                        txtName.setDataTextRight(tvName);

                        TextView tvCompanyCode = rootView.findViewById(R.id.tvCompanyCode);
                        tvCompanyCode.setText(waterCompany.getCompanyCodeName());

                        ImageView ivCompany = rootView.findViewById(R.id.ivCompany);
                        // Loads the company logo into ivCompany; fenbeno_wallet is given to the
                        // loader along with it.
                        RequestBuilder builder = Glide.with(getContext())
                                .load(waterCompany.getCompanyLogo())
                                .placeholder(R.drawable.fenbeno_wallet)
                                .centerCrop()
                                .fitCenter();
                        // Glide loads the logo asynchronously and shows the placeholder drawable
                        // until the logo arrives.
                        builder.into(ivCompany);
                    }


                    // The ID row's label defaults to a generic customer-code label and is replaced
                    // by the company's search-query label when a company is known.
                    String providerShort =  "Mã khách hàng";
                    if(waterCompany != null){
                        providerShort = waterCompany.getCompanySearchQuery();
                    }
                    String tvmaKhachHang = customerId != null ? customerId:"";



                    txtID.setDataTextLeft(providerShort);
                    txtID.setDataTextRight(tvmaKhachHang);

                    //set name
                    String tvname = inquireResponse.getNameCustomer();

                    tvCustomerName.setDataTextLeft("Tên khách hàng");
                    tvCustomerName.setDataTextRight(tvname);

                    // The address row is hidden when the address is null or empty, as
                    // TextUtils.isEmpty treats both alike.
                    if (TextUtils.isEmpty(inquireResponse.getAddressCustomer())) {
                        layoutAddress.setVisibility(View.GONE);
                    } else {
                        layoutAddress.setVisibility(View.VISIBLE);
                        String address = inquireResponse.getAddressCustomer();

                        tvAddress.setDataTextLeft("Địa chỉ");
                        tvAddress.setDataTextRight(address);
                    }

                    // Bill rows and the confirm button are set up only when the response has at
                    // least one bill; with no bills, this fragment never gives the confirm button
                    // its label or click handler.
                    if(inquireResponse.getBillDetails()!= null && inquireResponse.getBillDetails().size() >0){

                        BillDetail billDetail = inquireResponse.getBillDetails().get(0);
                        if(billDetail != null){
                            if(waterCompany == null) {
                                for (WaterCompany company : ApiConstants.waterCompanies) {
                                    if (company.getCompanyCode().equalsIgnoreCase(inquireResponse.getServiceProviderCode())) {
                                        waterCompany = company;
                                        break;
                                    }
                                }
                            }
                        }

                        billDetails = inquireResponse.getBillDetails();
                        if(waterCompany == null){
                            for (WaterCompany company : ApiConstants.waterCompanies) {
                                if(company.getCompanyCode().equalsIgnoreCase(inquireResponse.getServiceProviderCode())){
                                    waterCompany = company;
                                    break;
                                }
                            }
                        }

                        //get bill detail
                        billItemViews = new ArrayList<>();
                        // Total and count are reset before summing, so they reflect only the rows
                        // built below.
                        totalAmount = defaultValue;
                        billCount = 0;

                        // position starts at -1 and is incremented before the empty-amount skip,
                        // so it is the bill's index in billDetails, not in billItemViews. Example
                        // for a type 1 company with amounts empty, 100, 200: the empty bill takes
                        // position 0, so neither shown row is preselected and the total stays 0.
                        int position = -1;

                        for (BillDetail item: billDetails) {
                            boolean checked = true;
                            position ++;



                            if(TextUtils.isEmpty(item.getPeriodAmount())){
                                continue;
                            }

                            // A non-numeric amount makes Long.valueOf throw, and the catch below
                            // drops that bill without a row or any effect on the total.
                            try{
                                long amount = Long.valueOf(item.getPeriodAmount());

                                BillDetailItemView itemView = new BillDetailItemView(getContext());
                                boolean isCountBill = false;
                                // Preselection by company type: no company, no type or type 1
                                // selects only the bill at position 0; type 2 selects every bill;
                                // types 3 and 4 select every bill and also pass isCountBill. Any
                                // other type leaves checked at true but adds nothing to the total
                                // or count. The long amount is added through compound +=, which
                                // narrows the sum to int, so totals past Integer.MAX_VALUE wrap.
                                if (waterCompany == null || waterCompany.getCompanyType() == null || waterCompany.getCompanyType().equalsIgnoreCase("1")) {
                                    if (position == 0) {

                                        checked = true;
                                        totalAmount += amount;
                                        billCount++;
                                    } else {
                                        checked = false;

                                    }

                                } else if (waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                                    checked = true;

                                    totalAmount += amount;
                                    billCount++;
                                } else if (waterCompany.getCompanyType().equalsIgnoreCase("3") || waterCompany.getCompanyType().equalsIgnoreCase("4")) {
                                    checked = true;
                                    totalAmount += amount;
                                    billCount++;
                                    isCountBill = true;
                                }

                                // Each row gets its index, its bill, a BillSelectionHandler
                                // holding this fragment, and the preselection flags computed
                                // above.
                                itemView.bind(position,item, new BillSelectionHandler(this), false,isCountBill,checked);

                                // A spacer view separates consecutive rows; its height is the
                                // dimen_12_dp resource, converted to pixels by
                                // getDimensionPixelOffset.
                                View space = new View(getContext());
                                LinearLayout.LayoutParams layoutParams = null;
                                int heightDP = getResources().getDimensionPixelOffset(R.dimen.dimen_12_dp);

                                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightDP);
                                space.setLayoutParams(layoutParams);
                                space.setBackgroundColor(getResources().getColor(R.color.transparent));


                                // Only the row goes into billItemViews, so that list's indices
                                // follow the shown rows; the spacer lives only in the container.
                                detailContainer.addView(itemView);
                                detailContainer.addView(space);
                                billItemViews.add(itemView);


                            }catch (Exception ex){

                            }

                        } // end for

                    // Called once after all rows exist, so the button shows the preselected total
                    // and its handler can read billItemViews.
                    showPaymentConfirm();




                    }
                }
            }
        }


        return rootView;
    }

    /**
     * Rows in display order, one per bill with a parsable amount; the confirm handler reads each
     * row's checked flag and bill from this list.
     */
    public List<BillDetailItemView> billItemViews;

    /**
     * Formats the totalAmount field through PaymentHelper with the " đ" suffix and shows it on the
     * confirm button together with the click handler. The handler reads state when the button is
     * clicked, not when this method runs.
     */
    public void showPaymentConfirm(){



        StringBuilder stringBuilder = new StringBuilder();
        String price = PaymentHelper.formatNumberToString(format, totalAmount, stringBuilder," đ");

        confirmButton.showEnabledButton("Xác Nhận Và Tiếp Tục", price, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               try {
                   if(totalAmount >Integer.MAX_VALUE){
                       OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                       oneButtonDialog.setTitle("Thông Báo");
                       TextView messageView = oneButtonDialog.messageView;
                       if (messageView != null) {
                           messageView.setText("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
                       }
                       oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                       oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new NoOpClickListener()));
                       oneButtonDialog.show();
                       return;
                   }
               }catch (Exception ex){
                   OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                   oneButtonDialog.setTitle("Thông Báo");
                   TextView messageView = oneButtonDialog.messageView;
                   if (messageView != null) {
                       messageView.setText("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
                   }
                   oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                   oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new NoOpClickListenerTwo()));
                   oneButtonDialog.show();
                   return;
               }


                // Shadows the field: the amount passed on is summed from the rows checked at click
                // time, so selection changes made after showPaymentConfirm are included.
                int totalAmount = 0;

                StringBuffer listMonth = new StringBuffer();
                StringBuffer lstYearMonth = new StringBuffer();

                // index of the first selected bill, 0 if none is selected
                int countMonth = 0;
                for (int i = 0; i < billItemViews.size(); i++) {
                    if(billItemViews.get(i).checked == true){
                        countMonth = i;
                        break;
                    }

                }

                // Integer.valueOf runs before anything is appended, so a checked row whose amount
                // is not an int, such as one larger than Integer.MAX_VALUE, contributes neither a
                // month nor an amount.
                for (int i = 0; i < billItemViews.size(); i++) {
                    if (billItemViews.get(i).checked == true) {

                        try {
                            int amount = Integer.valueOf(billItemViews.get(i).getBillDetail().getPeriodAmount());

                            // Two month lists are built. listMonth joins months with a trailing
                            // comma, while lstYearMonth ends each month with "|" and puts a space
                            // before every month after the first selected one. Example with rows 1
                            // and 3 checked, holding months A and B: countMonth is 1, listMonth is
                            // "A,B," and lstYearMonth is "A| B|".
                            listMonth.append(billItemViews.get(i).getBillDetail().getPeriodMonth());
                            listMonth.append(",");
                            if(i > countMonth){
                                lstYearMonth.append(" ");
                            }
                            lstYearMonth.append(billItemViews.get(i).getBillDetail().getPeriodMonth());
                            lstYearMonth.append("|");

                            totalAmount += amount;


                        } catch (Exception ex) {

                        }


                    }
                }

                // A total of zero or less stops here with a dialog asking for at least one item.
                // This covers both no checked rows and checked rows whose amounts are all zero or
                // unparsable.
                if (totalAmount <= 0) {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                    oneButtonDialog.setTitle("Thông Báo");
                    TextView messageView = oneButtonDialog.messageView;
                    if (messageView != null) {
                        messageView.setText("Bạn cần chọn ít nhất 01 mục để thanh toán");
                    }
                    oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, new NoOpClickListenerFour()));
                    oneButtonDialog.show();
                } else {

                    // Without an inquiry response there is nothing to pay, so the click is ignored
                    // silently.
                    if(inquireResponse == null){
                        return;
                    }

                    Bundle bundle;
                    Intent nextStep;

                    // With the service channel enabled, payment goes to ActivityPaymentDetail with
                    // the wallet already chosen; otherwise ActivityPaymentMethodSelection lets the
                    // user pick a method. Both receive the same inquiry and selection keys.
                    if(Utility.isServiceChannelEnabled(getContext())){
                        bundle = new Bundle();
                        bundle.putString("paymentType", "WATER");
                        bundle.putInt("sumAmount", totalAmount);

                        String address = "";

                        if (!TextUtils.isEmpty(inquireResponse.getAddressCustomer())) {
                            address = inquireResponse.getAddressCustomer();
                        }
                        String sMonth = PaymentHelper.substringTrimEnd(listMonth,1,0);
                        // billingInquire joins the inquiry ID and the month list with "#".
                        String billingInquire = inquireResponse.getInquireId() + "#" + sMonth;
                        String lstMonth = PaymentHelper.substringTrimEnd(lstYearMonth,1,0);
                        // '#'-separated history record starting with "14#". It holds, in order:
                        // the payment code from the helper, company code, address ("" if none),
                        // company name (both "" without a company), customer name and the period
                        // list.
                        StringBuilder historyBuilder = PaymentHelper.newBuilderFrom("14#");
                        PaymentHelper.appendElectricPaymentCode(inquireResponse,historyBuilder,"#");
                        historyBuilder.append(waterCompany != null ? waterCompany.getCompanyCode() : "");
                        historyBuilder.append("#");
                        historyBuilder.append(address );
                        historyBuilder.append("#");
                        PaymentHelper.appendCompanyName(waterCompany, historyBuilder, "#");
                        historyBuilder.append(inquireResponse.getNameCustomer()).append("#").append(lstMonth);
                        String historyDetail = historyBuilder.toString();
                        //Truyền dữ liệu kỳ ký tiền nước
                        if (inquireResponse != null) {
                            // The water response is also copied field by field into a generic
                            // InquirePartnerResponse, and both are passed under separate keys.
                            InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(inquireResponse.getResponseCode(), inquireResponse.getDescription()
                                    , inquireResponse.getSecureCodeCode(), inquireResponse.getTransResponseId(), inquireResponse.getTransRequestId()
                                    , inquireResponse.getOptions(), inquireResponse.getServiceId(), inquireResponse.getPaymentCode(), inquireResponse.getBillAmount());
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            bundle.putSerializable("inquirePartnerWaterResponse", inquireResponse);

                            bundle.putString("serviceType", inquireResponse.getServiceId());
                            bundle.putString("customerId", customerId);
                        }

                        // provinceId carries the company code; both it and the company are omitted
                        // when no company is known.
                        if (waterCompany != null) {
                            bundle.putString("provinceId", waterCompany.getCompanyCode());
                            bundle.putSerializable("waterCompany", waterCompany);
                        }

                        bundle.putString("billingInquireResponse", billingInquire);
                        bundle.putString("historyDetail", historyDetail);
                        bundle.putString("lstMonth", lstMonth);

                        // Wallet presets used only on this path: the bank label, isWallet,
                        // paymentSelected WALLET and channelId 1.
                        bundle.putString("bankName","Tài khoản ví điện tử");
                        bundle.putBoolean("isWallet",true);
                        bundle.putString("paymentSelected", "WALLET");
                        bundle.putInt("channelId", 1);

                        nextStep = new Intent(getContext(), ActivityPaymentDetail.class);
                        nextStep.putExtras(bundle);
                        startActivity(nextStep);
                    }else {
                        // Same data as the wallet path, put straight on the intent instead of a
                        // bundle and without the wallet presets.
                        nextStep = new Intent(getActivity(), ActivityPaymentMethodSelection.class);



                        nextStep.putExtra("paymentType", "WATER");
                        nextStep.putExtra("sumAmount", totalAmount);

                        String address = "";

                        if (!TextUtils.isEmpty(inquireResponse.getAddressCustomer())) {
                            address = inquireResponse.getAddressCustomer();
                        }
                        String sMonth = PaymentHelper.substringTrimEnd(listMonth, 1, 0);
                        String billingInquire = inquireResponse.getInquireId() + "#" + sMonth;
                        String lstMonth = PaymentHelper.substringTrimEnd(lstYearMonth, 1, 0);

                        StringBuilder historyBuilder = PaymentHelper.newBuilderFrom("14#");
                        PaymentHelper.appendElectricPaymentCode(inquireResponse, historyBuilder, "#");
                        historyBuilder.append(waterCompany != null ? waterCompany.getCompanyCode() : "");
                        historyBuilder.append("#");
                        historyBuilder.append(address);
                        historyBuilder.append("#");
                        PaymentHelper.appendCompanyName(waterCompany, historyBuilder, "#");
                        historyBuilder.append(inquireResponse.getNameCustomer()).append("#").append(lstMonth);
                        String historyDetail = historyBuilder.toString();

                        //Truyền dữ liệu kỳ ký tiền nước
                        if (inquireResponse != null) {
                            InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(inquireResponse.getResponseCode(), inquireResponse.getDescription()
                                    , inquireResponse.getSecureCodeCode(), inquireResponse.getTransResponseId(), inquireResponse.getTransRequestId()
                                    , inquireResponse.getOptions(), inquireResponse.getServiceId(), inquireResponse.getPaymentCode(), inquireResponse.getBillAmount());
                            nextStep.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                            nextStep.putExtra("inquirePartnerWaterResponse", inquireResponse);

                            nextStep.putExtra("serviceType", inquireResponse.getServiceId());
                            nextStep.putExtra("customerId", customerId);
                        }

                        if (waterCompany != null) {
                            nextStep.putExtra("provinceId", waterCompany.getCompanyCode());
                            nextStep.putExtra("waterCompany", waterCompany);
                        }

                        nextStep.putExtra("billingInquireResponse", billingInquire);
                        nextStep.putExtra("historyDetail", historyDetail);
                        nextStep.putExtra("lstMonth", lstMonth);
                        // This fragment's activity is not finished here, so going back returns to
                        // the bill selection.
                        startActivity(nextStep);
                    }
                }
            }
        });
    }


}
