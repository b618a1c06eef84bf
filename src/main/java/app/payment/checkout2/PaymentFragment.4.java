package app.payment.checkout2;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.controller.BaseController;
import app.pvi.person.form.PersonData;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.Student;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.brivinia.soft.vn.smartdealer.R;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Fragment that shows a checkout summary as label/value rows. Callers fill the public fields that
 * the chosen paymentType reads, then call renderSummary. Each branch reads its own subset:
 * student, billResponse, waterCompany, qrContent, dallenorData, searchTrain and so on.
 */
public class PaymentFragment extends Fragment implements BaseController.ResponseListener {
    public static final String TAG = PaymentFragment.class.getName();

    public TextView headerText;
    public LinearLayout containerLayout;
    public Typeface fontTypeface;
    public Student student;
    public SearchTrain searchTrain;
    public MyTvNetIntent myTvNetIntent;
    public InquirePartnerElectricResponse billResponse;
    public WaterCompany waterCompany;
    public BillDetail billData;
    public String feeAmount;
    public int feeType;
    public ArrayList<PersonData> itemList;
    public CheckQrCodeRequest qrRequest;
    public CheckQrCodeHccResponse checkQrCodeResponse;
    public QrContent qrContent;
    public TextView amountLabel;
    public DallenorData dallenorData;
    public TextView balanceText;

    /**
     * No fraction digits and groups of three, so amounts are treated as whole đồng. Example:
     * 1234567 formats as 1,234,567, with the separator taken from the default locale.
     */
    public DecimalFormat formatter = new DecimalFormat("###,###");
    public InquireResponse inquireResponse = null;
    /**
     * sumAmount is a long while discount and fee are ints. Each is widened to long before
     * formatting.
     */
    public long sumAmount = 0;
    public int discountAmount = 0;
    public int fee = 0;
    /**
     * paymentType is matched ignoring case. A value that matches no branch, including the default
     * "", leaves the container empty.
     */
    public String paymentType = "";
    public String receivePhone = "";
    public String supplierName = "";
    public String historyDetail = "";
    public String billTitle = "";
    public String customerId = "";
    public String providerName = "";

    // Rebuilds the summary rows of the current payment type in the container layout.
    public final void renderSummary()
    {
        // The container is cleared first so that calling this again replaces the summary instead
        // of appending a second copy.
        if (containerLayout.getChildCount() > 0)
            containerLayout.removeAllViews();

        // TOPUP, BUYCARD and MYTV have no inner try, so an exception there ends rendering at this
        // outer catch. Rows already added stay, and no error is shown. The other branches catch on
        // their own, with the same partial-summary result.
        try {
            if (paymentType.equalsIgnoreCase("TOPUP")) {
                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Dịch vụ", "Nạp tiền điện thoại", R.color.colorTextPrimary, fontTypeface));
                String provider = supplierName;
                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Nhà mạng", provider, R.color.colorTextPrimary, fontTypeface));
                String phonenumber = receivePhone;
                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số điện thoại", phonenumber, R.color.colorTextPrimary, fontTypeface));
                long poslead = 0;
                // Mệnh giá shows sumAmount plus fee, while "Số tiền ban đầu" below shows sumAmount
                // alone. Example: sumAmount 100000 and fee 2000 show 102,000đ and 100,000đ. The
                // grouping separator follows the default locale.
                String amountstr = formatter.format(sumAmount + fee) + "đ";
                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mệnh giá", amountstr, R.color.colorTextPrimary, fontTypeface));
                // A transparent spacer 50 pixels high, since LayoutParams heights are pixels,
                // separates the detail rows from the amount rows.
                View mView = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50);
                mView.setLayoutParams(params);
                mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                containerLayout.addView(mView);
                poslead = sumAmount;
                String startStr = formatter.format(poslead) + "đ";
                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                // The discount is shown as given. Nothing here subtracts it from sumAmount or adds
                // the fee into a total row.
                long disprice = discountAmount;
                String discount = formatter.format(disprice) + "đ";
                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));
                String fee1 = "Miễn phí";
                int resid = R.color.green;
                // A fee above zero is shown as an amount in the primary colour. Zero or a negative
                // fee shows "Miễn phí" in green.
                if (fee > 0) {
                    long feeamount = fee;
                    fee1 = formatter.format(feeamount) + "đ";
                    resid = R.color.colorTextPrimary;
                }

                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", fee1, resid, fontTypeface));

            } else {

                // Same layout as TOPUP, except the label on the phone row and the service text.
                if (paymentType.equalsIgnoreCase("BUYCARD")) {
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Dịch vụ", "Mua mã thẻ di động", R.color.colorTextPrimary, fontTypeface));
                    String provider = supplierName;
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Nhà mạng", provider, R.color.colorTextPrimary, fontTypeface));
                    String phonenumber = receivePhone;
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số điện thoại nhận mã thẻ", phonenumber, R.color.colorTextPrimary, fontTypeface));
                    String amountstr = "Mệnh giá";
                    // As in TOPUP, the denomination includes the fee while the starting amount
                    // below does not.
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), amountstr, formatter.format(sumAmount + fee) + "đ", R.color.colorTextPrimary, fontTypeface));
                    View mView = new View(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            50);
                    mView.setLayoutParams(params);
                    mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    containerLayout.addView(mView);
                    long poslead = sumAmount;
                    String startStr = formatter.format(poslead) + "đ";
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                    long disprice = discountAmount;
                    String discount = formatter.format(disprice) + "đ";

                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                    String fee1 = "Miễn phí";
                    int resid = R.color.green;
                    if (fee > 0) {
                        long feeamount = fee;
                        fee1 = formatter.format(feeamount) + "đ";
                        resid = R.color.colorTextPrimary;
                    }

                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", fee1, resid, fontTypeface));

                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Dịch vụ", "Truyền hình MyTV Net", R.color.colorTextPrimary, fontTypeface));
                    // myTvNetIntent must be set before this branch runs. If it is null, only the
                    // service row is added.
                    String provider = myTvNetIntent.getMemberKey();
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Tên tài khoản", provider, R.color.colorTextPrimary, fontTypeface));
                    String phonenumber = myTvNetIntent.getProductName();
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Gói dịch vụ", phonenumber, R.color.colorTextPrimary, fontTypeface));
                    // The price must be a numeric string. A null or non-numeric price makes
                    // parseLong throw, which leaves only the first three MYTV rows.
                    String amountstr = formatter.format(Long.parseLong(myTvNetIntent.getPrice())) + "đ";
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mức giá", amountstr, R.color.colorTextPrimary, fontTypeface));
                    // The resource string is used as a format pattern, filled with getDayOfUse().
                    String days = String.format(getResources().getString(R.string.mytv_package_day), myTvNetIntent.getDayOfUse());
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Thời hạn", days, R.color.colorTextPrimary, fontTypeface));
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Ngày hết hạn", myTvNetIntent.getExpiredDate(), R.color.colorTextPrimary, fontTypeface));
                    View mView = new View(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            50);
                    mView.setLayoutParams(params);
                    mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    containerLayout.addView(mView);
                    long poslead = sumAmount;
                    String startStr = formatter.format(poslead) + "đ";
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                    long disprice = discountAmount;
                    String discount = formatter.format(disprice) + "đ";
                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                    String fee1 = "Miễn phí";
                    int resid = R.color.green;
                    if (fee > 0) {
                        long feeamount = fee;
                        fee1 = formatter.format(feeamount) + "đ";
                        resid = R.color.colorTextPrimary;
                    }

                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", fee1, resid, fontTypeface));
                } else if (paymentType.equalsIgnoreCase("GALMEVIK")) {
                    // historyDetail is read as '#'-separated fields. Field 1 overwrites the
                    // receivePhone field itself, so the change lasts beyond this call, and field 7
                    // becomes the period row. Example: "a#b#c#d#e#f#g#h" gives receivePhone "b"
                    // and period "h". With two to seven fields, receivePhone is already replaced
                    // before the index 7 read throws, and the period stays "".
                    String periodStr = "";
                    try {
                        if (historyDetail.contains("#")) {
                            String[] parmsx = historyDetail.split("#");
                            // This assignment happens before the index 7 read, so it survives a
                            // short field list.
                            receivePhone = parmsx[1];
                            periodStr = parmsx[7];
                        }
                    } catch (Exception e) {
                    }

                    // This is a separate try, so a failed parse above still lets these rows
                    // render, using whatever receivePhone and periodStr hold.
                    try {
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Dịch vụ", "Thanh toán học phí", R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Tên trường", student.hoc_sinh_info.ten_truong, R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã học sinh", receivePhone, R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Tên học sinh", student.hoc_sinh_info.ten_hoc_sinh, R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Kỳ cước", periodStr, R.color.colorTextPrimary, fontTypeface));

                        View mView = new View(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                50);
                        mView.setLayoutParams(params);
                        mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                        containerLayout.addView(mView);

                        long poslead = sumAmount;
                        String startStr = formatter.format(poslead) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                        long disprice = discountAmount;
                        String discount = formatter.format(disprice) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                        String fee1 = "Miễn phí";
                        int resid = R.color.green;
                        if (fee > 0) {
                            long feeamount = fee;
                            fee1 = formatter.format(feeamount) + "đ";
                            resid = R.color.colorTextPrimary;
                        }

                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", fee1, resid, fontTypeface));

                    } catch (Exception e) {

                    }
                } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                    try {
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Dịch vụ", "Thanh toán tiền điện", R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Nhà cung cấp", "EVN", R.color.colorTextPrimary, fontTypeface));
                        // If billResponse is null, only the service and provider rows remain.
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã khách hàng", billResponse.getPaymentCode(), R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Tên khách hàng", billResponse.getNameCustomer(), R.color.colorTextPrimary, fontTypeface));

                        View mView = new View(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                50);
                        mView.setLayoutParams(params);
                        mView.setBackgroundColor(getResources().getColor(R.color.transparent));

                        containerLayout.addView(mView);

                        long poslead = sumAmount;
                        String startStr = formatter.format(poslead) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                        long disprice = discountAmount;
                        String discount = formatter.format(disprice) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                        String fee1 = "Miễn phí";
                        int resid = R.color.green;
                        if (fee > 0) {
                            long feeamount = fee;
                            fee1 = formatter.format(feeamount) + "đ";
                            resid = R.color.colorTextPrimary;
                        }

                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", fee1, resid, fontTypeface));
                    } catch (Exception e) {

                    }
                } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                    try {
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Dịch vụ", "Thanh toán tiền điện", R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Nhà cung cấp", "EVN", R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã khách hàng", billResponse.getPaymentCode(), R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Tên khách hàng", billResponse.getNameCustomer(), R.color.colorTextPrimary, fontTypeface));

                        StringBuilder billBuilder = new StringBuilder();

                        // A null or empty bill list leaves the builder empty. See the substring
                        // below.
                        if (billResponse.getBillDetails() != null && !billResponse.getBillDetails().isEmpty()) {

                            for (int i = 0; i < billResponse.getBillDetails().size(); i++) {
                                BillDetail bt = billResponse.getBillDetails().get(i);
                                if (i > 0) {
                                    billBuilder.append(" ");
                                }
                                // A period of "Others", in any case, becomes the service fee
                                // label. Any other value is shown as "Tháng " plus the period. A
                                // null period throws.
                                billBuilder.append(bt.getPeriodMonth().equalsIgnoreCase("Others") ? "Phí dịch vụ điện" : "Tháng " + bt.getPeriodMonth());
                                billBuilder.append(",");
                            }
                        }
                        // Drops the comma added after the last period. Example: periods "5" and
                        // "Others" build "Tháng 5, Phí dịch vụ điện," and this leaves "Tháng 5,
                        // Phí dịch vụ điện". With a null or empty bill list the builder is empty,
                        // so substring(0, -1) throws, and the catch below leaves only the four
                        // rows added above.
                        String billPeriodRow = billBuilder.substring(0, billBuilder.length() - 1);
                        containerLayout.addView(DeviceUtils.createSplitRowReversed(getContext(), "Kỳ cước", billPeriodRow, R.color.colorTextPrimary, fontTypeface));

                        View mView = new View(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                50);
                        mView.setLayoutParams(params);
                        mView.setBackgroundColor(getResources().getColor(R.color.transparent));

                        containerLayout.addView(mView);

                        long poslead = sumAmount;
                        String startStr = formatter.format(poslead) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                        long disprice = discountAmount;
                        String discount = formatter.format(disprice) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                        String fee1 = "Miễn phí";
                        int resid = R.color.green;
                        if (fee > 0) {
                            long feeamount = fee;
                            fee1 = formatter.format(feeamount) + "đ";
                            resid = R.color.colorTextPrimary;
                        } else {
                            fee1 = "Miễn phí";
                            resid = R.color.green;
                        }

                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", fee1, resid, fontTypeface));
                    } catch (Exception e) {

                    }
                } else if (paymentType.equalsIgnoreCase("WATER")) {
                    try {
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Dịch vụ", "Thanh toán tiền nước", R.color.colorTextPrimary, fontTypeface));
                        // waterCompany must be non-null for this row and everything after it in
                        // the branch to render.
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Nhà cung cấp", waterCompany.getCompanyName(), R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã khách hàng", billResponse.getPaymentCode(), R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Tên khách hàng", billResponse.getNameCustomer(), R.color.colorTextPrimary, fontTypeface));

                        // When waterCompany is null, the company is looked up in
                        // ApiConstants.waterCompanies by matching its code against the bill's
                        // service provider code, ignoring case. The first match wins, and the
                        // result is stored in the field.
                        if (waterCompany == null) {
                            for (WaterCompany water : ApiConstants.waterCompanies) {
                                if (water.getCompanyCode().equalsIgnoreCase(billResponse.getServiceProviderCode())) {
                                    waterCompany = water;
                                    break;
                                }
                            }
                        }

                        // Company type "2" lists every bill period, one per line. Otherwise a
                        // single period comes from billData. If neither applies, no period row is
                        // shown. Each period row is preceded by its own spacer, so two spacers sit
                        // back to back before the amounts.
                        if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                            StringBuilder stringBuilder = new StringBuilder();

                            if (billResponse.getBillDetails() != null) {
                                // Periods are joined with newlines and no trailing separator.
                                // Example: months 5 and 6 give "Tháng 5\nTháng 6". A null list
                                // gives an empty value.
                                for (int i = 0; i < billResponse.getBillDetails().size(); i++) {
                                    BillDetail bt = billResponse.getBillDetails().get(i);
                                    String per = "Tháng " + bt.getPeriodMonth();
                                    stringBuilder.append(per);

                                    if (i < (billResponse.getBillDetails().size() - 1)){
                                        stringBuilder.append("\n");
                                    }
                                }
                            }

                            View mView = new View(getContext());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    50);
                            mView.setLayoutParams(params);
                            mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                            containerLayout.addView(mView);

                            containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Kỳ cước", stringBuilder.toString(), R.color.colorTextPrimary, fontTypeface));
                        } else if (billData != null) {
                            View mView = new View(getContext());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    50);
                            mView.setLayoutParams(params);
                            mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                            containerLayout.addView(mView);

                            // This path shows only the single period from billData, without
                            // checking billResponse's bill list.
                            containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Kỳ cước", "Tháng " + billData.getPeriodMonth(), R.color.colorTextPrimary, fontTypeface));
                        }

                        View mView = new View(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                50);
                        mView.setLayoutParams(params);
                        mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                        containerLayout.addView(mView);

                        long poslead = sumAmount;
                        String startStr = formatter.format(poslead) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                        long disprice = discountAmount;
                        String discount = formatter.format(disprice) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                        String fee1 = "Miễn phí";
                        int resid = R.color.green;
                        if (fee > 0) {
                            long feeamount = fee;
                            fee1 = formatter.format(feeamount) + "đ";
                            resid = R.color.colorTextPrimary;
                        }

                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", fee1, resid, fontTypeface));
                    } catch (Exception e) {

                    }

                } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                    try {
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Dịch vụ", billTitle, R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Nhà cung cấp", providerName, R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã thanh toán", customerId, R.color.colorTextPrimary, fontTypeface));
                        // inquireResponse starts as null. If it is still null, only the three rows
                        // above are kept.
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã khách hàng", inquireResponse.getCustomerName(), R.color.colorTextPrimary, fontTypeface));
                        // This row and "Số tiền ban đầu" both show sumAmount unchanged.
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Cước viễn thông", formatter.format(sumAmount) + "đ", R.color.colorTextPrimary, fontTypeface));

                        View mView = new View(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                50);
                        mView.setLayoutParams(params);
                        mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                        containerLayout.addView(mView);

                        long poslead = sumAmount;
                        String startStr = formatter.format(poslead) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                        long disprice = discountAmount;
                        String discount = formatter.format(disprice) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                        String fee1 = "Miễn phí";
                        int resid = R.color.green;
                        if (fee > 0) {
                            long feeamount = fee;
                            fee1 = formatter.format(feeamount) + "đ";
                            resid = R.color.colorTextPrimary;
                        } else {
                            fee1 = "Miễn phí";
                            resid = R.color.green;
                        }

                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", fee1, resid, fontTypeface));

                    } catch (Exception e) {

                    }
                } else if (paymentType.equalsIgnoreCase("PVI")) {
                    try {
                        String feeAmountStr = "";
                        String fee2 = "";
                        String numberId = "";
                        String title = "";
                        // feeType 1 shows feeAmount as a plain amount. Any other value appends "/
                        // người" and uses the other title strings. feeAmount must parse as a long.
                        // If it does not, the catch skips this whole branch, because no row is
                        // added before the parse.
                        if (feeType == 1) {
                            Long s = Long.valueOf(feeAmount);
                            feeAmountStr = formatter.format(s) + "đ";
                            fee2 = getString(R.string.person_pvi_title);
                            // The shown count is one less than the size of itemList. Example: 3
                            // entries show "2", and an empty list shows "-1".
                            numberId = String.valueOf(itemList.size() - 1);
                            title ="BH Tai nạn cá nhân";
                        } else {
                            Long s = Long.valueOf(feeAmount);
                            feeAmountStr = formatter.format(s) + "đ" + "/ người";
                            fee2 = getString(R.string.accident_pvi_title);
                            numberId = String.valueOf(itemList.size() - 1);
                            title ="BH Nội trú nằm viện";
                        }
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Nhà cung cấp", "Bảo hiểm PVI", R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Dịch vụ", title, R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), getString(R.string.package_pvi), feeAmountStr, R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), getString(R.string.fee_number), formatter.format(sumAmount) + "đ", R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), fee2, numberId, R.color.colorTextPrimary, fontTypeface));

                        View mView = new View(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                50);
                        mView.setLayoutParams(params);
                        mView.setBackgroundColor(getResources().getColor(R.color.transparent));

                        containerLayout.addView(mView);

                        long poslead = sumAmount;
                        String startStr = formatter.format(poslead) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                        long disprice = discountAmount;
                        String discount = formatter.format(disprice) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                        String fee1 = "Miễn phí";
                        int resid = R.color.green;
                        if (fee > 0) {
                            long feeamount = fee;
                            fee1 = formatter.format(feeamount) + "đ";
                            resid = R.color.colorTextPrimary;
                        } else {
                            fee1 = "Miễn phí";
                            resid = R.color.green;
                        }

                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", fee1, resid, fontTypeface));
                    } catch (Exception e) {

                    }
                } else if (paymentType.equalsIgnoreCase("QRCODE")) {
                    try {
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Tính năng", "Qr Code", R.color.colorTextPrimary, fontTypeface));
                        if (qrContent != null) {
                            // A null product code throws on this equals call. The catch at the end
                            // of the branch then skips everything below, amount rows included.
                            // Product 6206 also relabels amountLabel, which lives outside
                            // containerLayout, so removeAllViews does not undo it.
                            if (qrContent.getProductCode().equals("6206")){
                                amountLabel.setText(getResources().getString(R.string.text_real_amount));
                                if (checkQrCodeResponse!=null){
                                    // totalAmount must be a numeric string. Otherwise parseLong
                                    // throws, and the catch drops this row and every row after it
                                    // in the branch.
                                    long totalAmount = Long.parseLong(checkQrCodeResponse.getTotalAmount());
                                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền cần thanh toán", formatter.format(totalAmount) + "đ", R.color.colorTextPrimary, fontTypeface));
                                }
                                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), getResources().getString(R.string.text_supplier1), qrContent.getSupplierName(), R.color.colorTextPrimary, fontTypeface));
                                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), getResources().getString(R.string.text_service), qrContent.getServiceName(), R.color.colorTextPrimary, fontTypeface));
                                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), getResources().getString(R.string.text_customer_id), qrContent.getCustomerId(), R.color.colorTextPrimary, fontTypeface));
                                // The extra bill detail row appears only for service type "12"
                                // with a non-empty detail. A null service type throws here.
                                if (qrContent.getServiceType().equals("12") && !TextUtils.isEmpty(qrContent.getBillDetail())){
                                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), getResources().getString(R.string.text_water_date), qrContent.getBillDetail(), R.color.colorTextPrimary, fontTypeface));
                                }
                                // The note row needs a non-null first item. A null note is shown
                                // as an empty value rather than leaving the row out.
                                if (qrRequest != null && qrRequest.getItem() != null && qrRequest.getItem().size() > 0 && qrRequest.getItem().get(0) != null) {
                                    String notes = "";
                                    if (qrRequest.getItem().get(0).getNote() != null)
                                        notes = qrRequest.getItem().get(0).getNote();
                                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Ghi chú", notes, R.color.colorTextPrimary, fontTypeface));
                                }
                            }
                            else if (qrContent.getProductCode() != null && (qrContent.getProductCode() == null || qrContent.getProductCode().equalsIgnoreCase("6205") || qrContent.getProductCode().equalsIgnoreCase("6206"))) {
                                if (qrContent.getProductCode().equals("6205") && qrContent.getBillType().equals("01")){
                                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Thanh toán cho", qrContent.getSupplierName(), R.color.colorTextPrimary, fontTypeface));
                                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Điểm bán", qrContent.getServiceName(), R.color.colorTextPrimary, fontTypeface));
                                    if (!TextUtils.isEmpty(qrContent.getBillNumber())) {
                                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số hóa đơn", qrContent.getBillNumber(), R.color.colorTextPrimary, fontTypeface));
                                    }
                                    String billDate = qrContent.getBillDate();
                                    try {
                                        // billDate is expected as ten digits in the pattern
                                        // yyMMddHHmm: two-digit year, month, day, hour, minute. If
                                        // the parse fails, only the date row is left out, because
                                        // the inner catch lets the amount rows still follow.
                                        billDate = AppUtils.formatDateMinutes(AppUtils.toTimestamp(AppUtils.parseDate(billDate, "yyMMddHHmm")));
                                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), getString(R.string.qr_date_bill), billDate, R.color.colorTextPrimary, fontTypeface));
                                    } catch (Exception e) {

                                    }
                                }
                            } else {
                                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Thanh toán cho", qrContent.getSupplierName(), R.color.colorTextPrimary, fontTypeface));
                                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Điểm bán", qrContent.getServiceName(), R.color.colorTextPrimary, fontTypeface));
                                containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã điểm bán", qrContent.getPlaceCode(), R.color.colorTextPrimary, fontTypeface));
                                // The bill number row is left out when the service type is "11" or
                                // null, and also when the bill number is empty.
                                if (qrContent.getServiceType() != null && !qrContent.getServiceType().equals("11")) {
                                    if (!TextUtils.isEmpty(qrContent.getBillNumber())) {
                                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số hóa đơn", qrContent.getBillNumber(), R.color.colorTextPrimary, fontTypeface));
                                    }
                                }
                                if (qrRequest != null && qrRequest.getItem() != null && qrRequest.getItem().size() > 0 && qrRequest.getItem().get(0) != null) {
                                    String notes = "";
                                    if (qrRequest.getItem().get(0).getNote() != null)
                                        notes = qrRequest.getItem().get(0).getNote();
                                    containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Ghi chú", notes, R.color.colorTextPrimary, fontTypeface));
                                }
                            }
                        }

                        // The spacer and amount rows are added even when qrContent is null, so the
                        // summary then holds only the feature row and the amounts.
                        View mView = new View(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                50);
                        mView.setLayoutParams(params);
                        mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                        containerLayout.addView(mView);
                        long poslead = sumAmount;
                        String startStr = formatter.format(poslead) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                        long disprice = discountAmount;
                        String discount = formatter.format(disprice) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                        String fee1 = "Miễn phí";
                        int resid = R.color.green;
                        if (fee > 0) {
                            long feeamount = fee;
                            fee1 = formatter.format(feeamount) + "đ";
                            resid = R.color.colorTextPrimary;
                        } else {
                            fee1 = "Miễn phí";
                            resid = R.color.green;
                        }

                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", fee1, resid, fontTypeface));

                    } catch (Exception e) {

                    }
                } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                    try {
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Dịch vụ", "Thanh toán vé máy bay", R.color.colorTextPrimary, fontTypeface));
                        // dallenorData must be set. If it is null, only the service row remains.
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã đơn hàng", dallenorData.billcode, R.color.colorTextPrimary, fontTypeface));
                        View mView = new View(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                50);
                        mView.setLayoutParams(params);
                        mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                        containerLayout.addView(mView);
                        long poslead = sumAmount;
                        String startStr = formatter.format(poslead) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                        long disprice = discountAmount;
                        String discount = formatter.format(disprice) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                        String fee1 = "Miễn phí";
                        int resid = R.color.green;
                        if (fee > 0) {
                            long feeamount = fee;
                            fee1 = formatter.format(feeamount) + "đ";
                            resid = R.color.colorTextPrimary;
                        } else {
                            fee1 = "Miễn phí";
                            resid = R.color.green;
                        }

                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", fee1, resid, fontTypeface));

                    } catch (Exception e) {

                    }
                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                    try {
                        // qrTag is split on '#'. Indexes 1, 2 and 3 must exist and index 5 is
                        // optional. Example: "a#b#c#d" shows province "b", package code "c" and
                        // months "d", with no package name row. With fewer than four fields the
                        // rows already added stay, and the catch skips the spacer and amount rows.
                        String[] parmsQRCode = qrContent.getQrTag().split("#");
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Tính năng", "Thanh toán MyTV", R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã khách hàng", qrContent.getQrData(), R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã tỉnh", parmsQRCode[1], R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã gói cước", parmsQRCode[2], R.color.colorTextPrimary, fontTypeface));
                        // When present, the package name row is added before the months row even
                        // though it comes from a later field.
                        if (parmsQRCode.length>5)
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Tên gói cước", parmsQRCode[5], R.color.colorTextPrimary, fontTypeface));
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tháng", parmsQRCode[3], R.color.colorTextPrimary, fontTypeface));

                        View mView = new View(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                50);
                        mView.setLayoutParams(params);
                        mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                        containerLayout.addView(mView);
                        long poslead = sumAmount;
                        String startStr = formatter.format(poslead) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                        long disprice = discountAmount;
                        String discount = formatter.format(disprice) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                        String fee1 = "Miễn phí";
                        int resid = R.color.green;
                        if (fee > 0) {
                            long feeamount = fee;
                            fee1 = formatter.format(feeamount) + "đ";
                            resid = R.color.colorTextPrimary;
                        } else {
                            fee1 = "Miễn phí";
                            resid = R.color.green;
                        }
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", fee1, resid, fontTypeface));

                    } catch (Exception e) {

                    }
                } else if (paymentType.equalsIgnoreCase("VIMO")) {
                    try {
                        // Only field 1 of historyDetail is stored, and it is written into
                        // receivePhone. String.split drops trailing empty strings, so "x#" yields
                        // one element and the index 1 read throws, which leaves receivePhone
                        // unchanged.
                        if (historyDetail.contains("#")) {
                            String[] parmsx = historyDetail.split("#");
                            receivePhone = parmsx[1];
                            String periodStr = parmsx[7];
                        }
                    } catch (Exception e) {
                    }

                    try {
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Dịch vụ", "Thanh toán vé tàu", R.color.colorTextPrimary, fontTypeface));
                        // searchTrain must be set. If it is null, only the service row remains.
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Mã đặt chỗ", searchTrain.getBookingCode(), R.color.colorTextPrimary, fontTypeface));

                        View mView = new View(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                50);
                        mView.setLayoutParams(params);
                        mView.setBackgroundColor(getResources().getColor(R.color.transparent));
                        containerLayout.addView(mView);
                        long poslead = sumAmount;
                        String startStr = formatter.format(poslead) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Số tiền ban đầu", startStr, R.color.colorTextPrimary, fontTypeface));
                        long disprice = discountAmount;
                        String discount = formatter.format(disprice) + "đ";
                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Chiết khấu", discount, R.color.colorBlue, fontTypeface));

                        String fee1 = "Miễn phí";
                        int resid = R.color.green;
                        if (fee > 0) {
                            long feeamount = fee;
                            fee1 = formatter.format(feeamount) + "đ";
                            resid = R.color.colorTextPrimary;
                        } else {
                            fee1 = "Miễn phí";
                            resid = R.color.green;
                        }

                        containerLayout.addView(DeviceUtils.createSplitRow(getContext(), "Phí giao dịch", fee1, resid, fontTypeface));

                    } catch (Exception e) {

                    }

                }
            }
        } catch (Exception e) {

        }
    }
}
