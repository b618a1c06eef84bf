/*
 * Lists the bills from an inquiry response for selection and, on continue, turns the chosen
 * periods into a payment request for ActivityPaymentDetail. The adapter reports the current
 * selection through adapterListener. The listener stores it in selectedPeriods and enables the
 * continue button only when at least one period is chosen and the customer id text is non-empty.
 * The click handler keeps the bills whose period id matches a selection, in the response's order,
 * and writes them back into the response. It also sums their amounts and builds the joined
 * period-id string and the history string that go into the bundle.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.truyenhinhhtvc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.Glide;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.raldador.contract.ContractListAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class UIV3HTVCConstractList extends AppCompatActivity {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Each adapter callback replaces this list with the one it reports; it starts empty, so the
     * button stays disabled until a selection arrives.
     */
    public ArrayList<String> selectedPeriods = new ArrayList<>();
    public HomeItem homeItem;
    public RecyclerView recycler;
    public InquirePartnerElectricResponse inquireResponse;
    public UIV3Button continueButton;
    public ImageView iconView;
    public String periodIds;
    public UIV3TextView customerIdText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uiv3_htvc_constract_list);

        UIV3NavigationBar navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        customerIdText = findViewById(R.id.text_customer_id);
        UIV3TextView textCustomerName = findViewById(R.id.text_customer_name);
        recycler = (RecyclerView) findViewById(R.id.recycle);
        continueButton = (UIV3Button) findViewById(R.id.button_continue);
        continueButton.setEnabledState(false, false);
        Intent intent = getIntent();
        selectedPeriods = new ArrayList<>();
        iconView = (ImageView) findViewById(R.id.image_icon);
        // The intent must carry a HomeItem under DATA; otherwise this line or the image load below
        // throws.
        homeItem = (HomeItem) getIntent().getExtras().getSerializable("DATA");
        Glide.with(this).load(this.homeItem.getImgUrl()).into(iconView);
        customerIdText.setText(intent.getStringExtra("customerId"));
        inquireResponse = (InquirePartnerElectricResponse) intent.getSerializableExtra("response");
        // Captured before the click handler calls setBillDetails, so later filtering still runs
        // against the full original list.
        final List<BillDetail> allBillDetails = inquireResponse.getBillDetails();
        adapterListener = new ContractSelectHandler() {
            @Override
            public void onItemSelected(ArrayList<String> periodIds) {
                selectedPeriods = periodIds;
                // The customer id shown comes from the intent, so an empty customerId extra keeps
                // the button disabled whatever is selected.
                if(!periodIds.isEmpty() && customerIdText.getText() != null && customerIdText.getText().length() > 0 ) {
                    continueButton.setEnabledState(true, false);
                } else {
                    continueButton.setEnabledState(false, false);
                }
            }
        };
        iconView = findViewById(R.id.image_icon);
        Glide.with(this).load(homeItem.getImgUrl()).into(iconView);
        // adapterListener must be assigned before this line, because the adapter receives it in
        // its constructor.
        ContractListAdapter adapter = new ContractListAdapter(this, inquireResponse.getBillDetails(), adapterListener);
        recycler.setAdapter(adapter);
        LinearLayoutManager verticalLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(verticalLayout);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The history string becomes "223#" + payment code + "#HTVC#" + customer name +
                // "#" + bills serialized by Gson. For example, code P1 and name A give
                // "223#P1#HTVC#A#" followed by the list.
                String inquireResponseListStr = "223#";

                int sumAmount = 0;
                ArrayList<BillDetail> billDetails = new ArrayList<>();
                if (selectedPeriods.size() == 0) {
                    billDetails = null;
                } else {
                    // The outer loop walks all bills, so the result keeps the response's order.
                    // Matching ignores case, and a bill is added once per matching selection
                    // entry, so a period id listed twice adds its bill twice.
                    for (int j = 0; j < allBillDetails.size(); j++) {
                        String periodId = allBillDetails.get(j).getPeriodId();
                        for (int i = 0; i < selectedPeriods.size(); i++) {
                            if (selectedPeriods.get(i).equalsIgnoreCase(periodId)) {
                                billDetails.add(allBillDetails.get(j));
                            }
                        }
                    }
                }
                // Replaces the response's bill list with the filtered one, so the serialized
                // response passed on carries only the selected bills.
                inquireResponse.setBillDetails(billDetails);
                // Starts as the inquire id plus "#"; each chosen bill then appends its period id
                // and a comma, and the last comma is cut off below. For example, inquire id 9 with
                // periods 01 and 02 gives "9#01,02," and then "9#01,02".
                periodIds = inquireResponse.getInquireId() + "#";

                inquireResponseListStr += inquireResponse.getPaymentCode();
                inquireResponseListStr += "#HTVC#";
                inquireResponseListStr += inquireResponse.getNameCustomer();
                inquireResponseListStr += "#";
                inquireResponseListStr += new Gson().toJson(billDetails);

                for (int i = 0; i < billDetails.size(); i++) {
                    // Each period amount must parse as an int, or NumberFormatException is thrown;
                    // for example, "100000" and "50000" sum to 150000.
                    sumAmount = sumAmount + Integer.parseInt(billDetails.get(i).getPeriodAmount());
                    periodIds = periodIds + billDetails.get(i).getPeriodId() + ",";
                }

                periodIds = periodIds.substring(0, periodIds.length() - 1);

                Bundle bundle = new Bundle();
                bundle.putString("serviceType", "223");
                bundle.putInt("sumAmount", sumAmount);
                bundle.putSerializable("inquirePartnerElectricResponse", inquireResponse);
                // Spaces are removed before sending, so "9# 01, 02" becomes "9#01,02".
                bundle.putString("billingInquireResponse", periodIds.replace(" ", ""));
                bundle.putString("historyDetail", inquireResponseListStr);
                bundle.putString("customerId", inquireResponse.getPaymentCode());
                bundle.putString("paymentType", "HTVC");
                bundle.putString("bankName", "Tài khoản ví điện tử");
                bundle.putBoolean("isWallet", true);
                bundle.putString("paymentSelected","WALLET");
                bundle.putInt("channelId", 1);

                Intent intent = new Intent(UIV3HTVCConstractList.this, ActivityPaymentDetail.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Set in onCreate to the anonymous ContractSelectHandler before the adapter is built.
     */
    public ContractListAdapter.ContractSelectListener adapterListener;

    /** The adapter's listener; the rows' check boxes reach this screen through outer. */
    public abstract class ContractSelectHandler implements ContractListAdapter.ContractSelectListener {
        public final UIV3HTVCConstractList outer = UIV3HTVCConstractList.this;

        /**
         * Receives the full current list of selected period ids on every change, not just the item
         * that changed.
         */
        public abstract void onItemSelected(ArrayList<String> periodIds);
    }
}
