/*
 * Bill-period selection step before payment. onCreateView reads the inquiry result from the
 * arguments and adds one BillDetailView per period, all checked. It seeds totalAmount and
 * selectedCount with the full sum and count. Each row gets an ItemSelectionCallback built on this
 * fragment, so row changes can update those fields and redraw the button. The confirm click
 * recomputes the sum from the rows that are actually checked and starts
 * ActivityPaymentMethodSelection with the payment extras.
 */
package app.cylazo.electric.inquiry;

import android.content.Intent;
import android.os.Bundle;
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

import app.ui.billing.BillDetailView;
import app.util.PaymentHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Fee step of the CylaZo flow. It shows the student's bill periods from the inquiry arguments
 * ("customerId", "response", "billingInquireResponse"), all preselected; rows stay a checked
 * prefix (see MultiSelectClickListener), and the checked ones go to payment as "CYLAZO".
 */
public class CylaZoFeeSelectFragment extends Fragment {
    public View rootView;
    public UIV3PaymentConfirmButton confirmButton;
    /**
     * Groups thousands with the default locale's separator; in an English locale 1500000 becomes
     * 1,500,000.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public InquirePartnerElectricResponse response;
    public String customerId;
    public String billingInquireResponse;
    public List<BillDetail> billDetails = new ArrayList<>();
    public List<BillDetailView> billItems = new ArrayList<>();
    /**
     * This is an int, so a sum beyond 2147483647 wraps to a negative number.
     */
    public int totalAmount = 0;
    public int selectedCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once, so the amounts are not added to the totals a second time
        // when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_greenhouse_step_two_uiv3, container, false);
            UIV3NavigationBar navigationBar = rootView.findViewById(R.id.nbTitle);
            navigationBar.setTittle("Học phí CylaZo");
            navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            View btnBack = rootView.findViewById(R.id.btnBack);
            btnBack.setVisibility(View.GONE);
            rootView.findViewById(R.id.llNoBill).setVisibility(View.GONE);
            rootView.findViewById(R.id.llClass).setVisibility(View.GONE);
            rootView.findViewById(R.id.llSName).setVisibility(View.GONE);
            confirmButton = rootView.findViewById(R.id.btnNext);
            LinearLayout detailLayout = rootView.findViewById(R.id.llDetail);

            // Without arguments, response stays null: no rows are added and the button shows a
            // total of 0.
            if (getArguments() != null) {
                customerId = getArguments().getString("customerId");
                response = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
                billingInquireResponse = getArguments().getString("billingInquireResponse");
            }
            if (response != null) {
                ((TextView) rootView.findViewById(R.id.tvID)).setText(response.getPaymentCode());
                ((TextView) rootView.findViewById(R.id.tvName)).setText(response.getNameCustomer());
                // A null bill list keeps the empty default, so the loop below adds nothing.
                if (response.getBillDetails() != null) {
                    billDetails = response.getBillDetails();
                }
                // Every period starts checked; each amount must be an integer string.
                for (int i = 0; i < billDetails.size(); i++) {
                    BillDetailView row = new BillDetailView(getContext());
                    // The index i lets the row tell the callback its position.
                    row.bind(i, billDetails.get(i), new ItemSelectionCallback(this), false, true, true);
                    // Example: "150000" adds 150000, while "150000.0" throws NumberFormatException
                    // out of onCreateView.
                    totalAmount += Integer.valueOf(billDetails.get(i).getPeriodAmount());
                    selectedCount++;
                    detailLayout.addView(row);
                    billItems.add(row);
                }
            }
            updateConfirmButton();
        }
        return rootView;
    }

    /**
     * Redraws the confirm button from totalAmount; the click pays the checked periods.
     */
    public void updateConfirmButton() {
        // For example, a totalAmount of 1500000 is shown as 1,500,000 followed by the " đ" suffix.
        String amountText = PaymentHelper.formatNumberToString(amountFormat, totalAmount, new StringBuilder(), " đ");
        // Each call sets a new click listener, so the latest redraw decides what the click pays.
        confirmButton.showEnabledButton("Xác Nhận Và Tiếp Tục", amountText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder periodIds = new StringBuilder();
                StringBuilder months = new StringBuilder();
                // The amount paid is rebuilt from the checked rows, not taken from totalAmount.
                int sumAmount = 0;
                for (BillDetailView row : billItems) {
                    if (row.checked) {
                        sumAmount += Integer.valueOf(row.billDetail.getPeriodAmount());
                        // Separators are added only between entries, giving ids such as "p1,p2"
                        // and months joined by "; ".
                        periodIds.append(periodIds.length() > 0 ? "," : "").append(row.billDetail.getPeriodId());
                        months.append(months.length() > 0 ? "; " : "").append("Tháng ").append(row.billDetail.getPeriodMonth());
                    }
                }
                // '#'-separated: service code, payment code, provider, customer name, periods, amount.
                String historyDetail = "221#" + response.getPaymentCode() + "#CYLAZO#" + response.getNameCustomer()
                        + "#" + months + "#" + sumAmount;
                Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                intent.putExtra("serviceType", "221");
                intent.putExtra("paymentType", "CYLAZO");
                intent.putExtra("sumAmount", sumAmount);
                intent.putExtra("channelId", 1);
                intent.putExtra("customerId", customerId);
                intent.putExtra("inquirePartnerElectricResponse", response);
                // The period ids are appended to the inquiry id after a '#', as in
                // inquiryId#p1,p2; if no row is checked, the value ends in a bare '#'.
                intent.putExtra("billingInquireResponse", billingInquireResponse + "#" + periodIds);
                intent.putExtra("historyDetail", historyDetail);
                startActivity(intent);
            }
        });
    }
}
