/*
 * Shows the second step of an HTVC bill payment. onCreateView reads the customer id, home item and
 * inquiry response from the arguments, fills the header rows, and adds one BillDetailRowView per
 * bill with a numeric amount, with the first bill preselected. Row callbacks change arrChecked and
 * checkedNumber and then call refreshTotal, which sums the selected amounts onto the confirm
 * button. The button calls startPayment, which narrows the response to the selected bills, builds
 * the id and history strings, and opens a payment activity.
 */
package app.raldador.contract;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.Utility;
import app.ui.billing.BillDetailRowView;
import app.util.PaymentHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HvtcStepTwoFragment extends Fragment {

    /**
     * Cached view: onCreateView inflates and fills it only while this is null, so later calls
     * return the same view without adding the bill rows again.
     */
    public View rootView;

    public HomeItem homeItem;

    public String customerId = "";

    public UIV3PaymentConfirmButton confirmButton;
    public InquirePartnerElectricResponse inquireResponse;

    /**
     * Groups digits in threes, e.g. 1234567 becomes "1,234,567" in a locale that uses commas.
     */
    public DecimalFormat df = new DecimalFormat("###,###");

    public LinearLayout llDetail;
    public List<BillDetail> billDetails;
    /**
     * Index-aligned with billDetails, built in onCreateView with every entry false except possibly
     * index 0; callbacks flip entries by their position.
     */
    public Boolean[] arrChecked;

    /**
     * Total of the selected bills' amounts, parsed as int.
     */
    public int sumPrice = 0;

    // Number of currently selected bills; at least one always stays selected.
    public int checkedNumber = 1;

    /**
     * Recomputes the total from scratch instead of adjusting it, so repeated calls cannot drift.
     * sumPrice is reset and each checked bill's periodAmount is added. Example: bills of 100000
     * and 250000 both checked give 350000, shown as "350,000 đ". With nothing selected the loop is
     * skipped and 0 is shown.
     */
    public void refreshTotal() {

        ArrayList<BillDetail> billList = getSelectedBillDetails();
        sumPrice = 0;

        if (billList.size() > 0) {

            for (int i = 0; i < billDetails.size(); i++) {
                if (arrChecked[i])
                    sumPrice += Integer.parseInt(billDetails.get(i).getPeriodAmount());

            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        String tvDes = PaymentHelper.formatNumberToString(df, sumPrice, stringBuilder, " đ");
        confirmButton.getButton().setEnableState(false);
        // The listener is rebuilt on each refresh but always delegates to startPayment, which
        // reads the selection at click time.
        confirmButton.showEnabledButton("Xác Nhận Và Tiếp Tục", tvDes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPayment(HvtcStepTwoFragment.this);
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Guards against re-inflating and re-adding rows when the fragment's view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hvtc_step_two_uiv3, container, false);

            UIV3NavigationBar nbTitle = rootView.findViewById(R.id.nbTitle);
            nbTitle.setTittle("Truyền Hình HTVC");
            nbTitle.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            // The "DATA" HomeItem is only read to load the company logo into ivCompany.
            if (getArguments() != null) {
                customerId = getArguments().getString("customerId");
                homeItem = (HomeItem) getArguments().getSerializable("DATA");

                ImageView ivCompany = rootView.findViewById(R.id.ivCompany);

                Glide.with(getContext()).load(homeItem.getImgUrl()).into(ivCompany);

            }

            UIV3TransactionInfoText tvID = rootView.findViewById(R.id.tvID);
            UIV3TransactionInfoText tvCompanyName = rootView.findViewById(R.id.tvCompanyName);
            UIV3TransactionInfoText tvName = rootView.findViewById(R.id.tvName);
            UIV3TransactionInfoText tvAddress = rootView.findViewById(R.id.tvAddress);

            // Only the customer id and customer name rows are shown on this screen.
            tvCompanyName.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);

            confirmButton = rootView.findViewById(R.id.btnNext);
            llDetail = rootView.findViewById(R.id.llDetail);

            rootView.findViewById(R.id.llAddress);

            if (getArguments() != null) {

                inquireResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");

                if (inquireResponse != null) {

                    // A missing customer id is shown as an empty string rather than "null".
                    String strMaKH = customerId == null ? "" : customerId;

                    tvID.setDataTextLeft("Mã khách hàng/Mã thẻ");
                    tvID.setDataTextRight(strMaKH);

                    String strName = inquireResponse.getNameCustomer();
                    tvName.setDataTextLeft("Tên khách hàng");
                    tvName.setDataTextRight(strName);

                    // The first bill seeds sumPrice. An empty list or a non-integer amount throws,
                    // the exception is swallowed, and firstValid stays false.
                    billDetails = inquireResponse.getBillDetails();
                    boolean firstValid = false;
                    try {
                        sumPrice += Integer.parseInt(billDetails.get(0).getPeriodAmount());
                        firstValid = true;
                    } catch (Exception ex) {

                    }

                    StringBuilder stringBuilder = new StringBuilder();
                    String tvDes = PaymentHelper.formatNumberToString(df, sumPrice, stringBuilder, " đ");

                    // Only bill 0 starts selected, and only when its amount parsed. Otherwise
                    // checkedNumber becomes 0, so the first bill the user checks brings it to 1.
                    arrChecked = new Boolean[billDetails.size()];
                    Arrays.fill(arrChecked, false);
                    if (firstValid)
                        arrChecked[0] = true;
                    else
                        checkedNumber = 0;
                    // Every row gets its true list index as position, even when earlier rows are
                    // skipped, so the callbacks' arrChecked indices still match billDetails.
                    for (int i = 0; i < billDetails.size(); i++) {
                        // Bills with an empty amount get no row and stay unselected.
                        if (!TextUtils.isEmpty(billDetails.get(i).getPeriodAmount())) {
                            try {
                                BillDetail billDetail = billDetails.get(i);
                                // Rows whose amount is not a number are skipped.
                                Long aLong = Long.valueOf(billDetail.getPeriodAmount());
                                BillDetailRowView billDetailRowView = new BillDetailRowView(getContext());
                                // Row 0 gets FirstBillItemCallback, a true final flag and a
                                // checked look to match arrChecked[0]. Later rows use
                                // OtherBillItemCallback and start unchecked.
                                if (i == 0) {
                                    billDetailRowView.bindPeriodId(billDetail,
                                            new FirstBillItemCallback(this, i, billDetailRowView),
                                            true, true, true);
                                    billDetailRowView.setToChecked(true);
                                } else {
                                    billDetailRowView.bindPeriodId(billDetail,
                                            new OtherBillItemCallback(this, i, billDetailRowView),
                                            true, true, false);
                                }

                                // A transparent 12dp spacer follows every row to separate the
                                // bills.
                                View viewDivider = new View(getContext());
                                int h = getResources().getDimensionPixelOffset(R.dimen.dimen_12_dp);
                                viewDivider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
                                viewDivider.setBackgroundColor(getResources().getColor(R.color.transparent));

                                llDetail.addView(billDetailRowView);
                                llDetail.addView(viewDivider);
                            } catch (Exception ex) {

                            }
                        }
                    }

                    // The first label shows only the first bill's amount, matching the initial
                    // selection.
                    confirmButton.showEnabledButton("Xác Nhận Và Tiếp Tục", tvDes, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startPayment(HvtcStepTwoFragment.this);
                        }
                    });

                }
            }
        }
        return rootView;
    }

    /**
     * Written by startPayment as the inquire id, "#", then the selected period ids joined by
     * commas.
     */
    public String billingInquireIds;

    /**
     * Static, and works on the passed fragment. It takes the current selection and replaces the
     * response's bill list with it, so the serialized response that is passed on carries only the
     * chosen bills. Example: inquire id 77 with periods P1 and P2 selected gives billingInquireIds
     * "77#P1,P2". historyDetail starts with "223#", then the helper-appended payment code with
     * "#HTVC#", then the customer name and "#", then "P1,P2".
     */
    public static void startPayment(HvtcStepTwoFragment fragment) {

        String historyDetail;

        ArrayList<BillDetail> billList = fragment.getSelectedBillDetails();

        fragment.inquireResponse.setBillDetails(billList);
        fragment.billingInquireIds = fragment.inquireResponse.getInquireId() + "#";
        StringBuilder stringBuilder = PaymentHelper.newBuilderFrom("223#");
        PaymentHelper.appendElectricPaymentCode(fragment.inquireResponse, stringBuilder, "#HTVC#");
        historyDetail = stringBuilder
                .append(fragment.inquireResponse.getNameCustomer())
                .append("#")
                .toString();
        // The amount sent on is recomputed from the selected list, independently of sumPrice.
        int sumAmount = 0;
        int size = billList.size();
        for (int i = 0; i < size; i++) {
            sumAmount += Integer.parseInt(billList.get(i).getPeriodAmount());
            fragment.billingInquireIds = fragment.billingInquireIds + billList.get(i).getPeriodId() + ",";
            historyDetail = PaymentHelper.newBuilderFrom(historyDetail)
                    .append(billList.get(i).getPeriodId())
                    .append(",")
                    .toString();
        }
        // Both strings end with a separator after the loop, so the last character is cut off.
        fragment.billingInquireIds = fragment.billingInquireIds.substring(0, fragment.billingInquireIds.length() - 1);
        historyDetail = historyDetail.substring(0, historyDetail.length() - 1);


        // With the service channel enabled, the flow skips method selection and opens the payment
        // detail screen with the wallet preset (channelId 1). Otherwise it opens method selection
        // with the shared extras only. Spaces are stripped from the ids in both routes.
        if (Utility.isServiceChannelEnabled(fragment.getContext())) {

            Bundle bundle = new Bundle();
            bundle.putString("serviceType", "223");
            bundle.putInt("sumAmount", sumAmount);
            bundle.putSerializable("inquirePartnerElectricResponse", fragment.inquireResponse);
            bundle.putString("billingInquireResponse", fragment.billingInquireIds.replace(" ", ""));
            bundle.putString("historyDetail", historyDetail);
            bundle.putString("customerId", fragment.inquireResponse.getPaymentCode());
            bundle.putString("paymentType", "HTVC");
            bundle.putString("bankName", "Tài khoản ví điện tử");
            bundle.putBoolean("isWallet", true);
            bundle.putString("paymentSelected", "WALLET");
            bundle.putInt("channelId", 1);

            Intent intent = new Intent(fragment.getContext(), ActivityPaymentDetail.class);
            intent.putExtras(bundle);
            fragment.startActivity(intent);

        } else {
            Intent intent = new Intent(fragment.getActivity(), ActivityPaymentMethodSelection.class);
            intent.putExtra("serviceType", "223");
            intent.putExtra("sumAmount", sumAmount);
            intent.putExtra("inquirePartnerElectricResponse", fragment.inquireResponse);
            intent.putExtra("billingInquireResponse", fragment.billingInquireIds.replace(" ", ""));
            intent.putExtra("historyDetail", historyDetail);
            intent.putExtra("customerId", fragment.inquireResponse.getPaymentCode());
            intent.putExtra("paymentType", "HTVC");
            fragment.startActivity(intent);
        }
    }
    /**
     * Returns a new list on each call, in billDetails order, holding the bills whose arrChecked
     * entry is true.
     */
    public ArrayList<BillDetail> getSelectedBillDetails() {
        ArrayList<BillDetail> res = new ArrayList<>();
        for(int i = 0; i < arrChecked.length; i++) {
            if(arrChecked[i]) {
                res.add(billDetails.get(i));
            }
        }
        return res;
    }
}
