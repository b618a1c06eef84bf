/*
 * Shows the second step of an electric bill payment: the customer code, customer name, billing
 * period and amount from a bill inquiry response passed in the fragment arguments, plus a confirm
 * button. onCreateView builds the view once and caches it in rootView, so later calls return the
 * same view with the data read the first time. When the arguments carry no HomeItem, it rebuilds
 * one from the service config JSON stored in shared preferences, matching on the response's
 * service provider code. The confirm handler rejects amounts above Integer.MAX_VALUE or that
 * cannot be read as a long. Otherwise it passes the response, customer id, int amount and HomeItem
 * to ActivityPaymentMethodSelection with payment type FINANCE_CREDIT.
 */
package app.ui.billinquiry;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.util.PaymentHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import app.text.LocalizedText;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.List;

public class ElectricFinanceStepTwoFragment extends Fragment {
    /**
     * Customer code from the "customerId" argument; it is shown upper-cased but passed to the
     * payment screen as received, and getString can leave it null when the key is absent.
     */
    public String customerId = "";
    /**
     * Inquiry result from the "response" argument; when it is null only the header part of the
     * view is filled in.
     */
    public InquirePartnerElectricResponse billResponse;
    /**
     * Groups digits in threes with the default locale's separator, e.g. 1500000 becomes 1,500,000
     * where the separator is a comma.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Cached view; once it is set, onCreateView skips all setup and returns it, so the arguments
     * are read only on the first call.
     */
    public View rootView;
    /**
     * Service shown in the title and avatar and forwarded to payment selection; it comes from the
     * arguments or is rebuilt from the stored config.
     */
    public HomeItem homeItem;

    /**
     * Index of the bill detail whose period is shown, i.e. the first entry.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_finance_step_two_uiv3, container, false);
            // With no arguments, customerId stays "" and both homeItem and billResponse stay null,
            // so only a blank header is drawn.
            if (getArguments() != null) {
                customerId = getArguments().getString("customerId");
                homeItem = (HomeItem) getArguments().getSerializable("homeItem");
                billResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
                // Any failure in this lookup is swallowed by the empty catch and leaves homeItem
                // null: no stored "configService" (Gson returns null for null input, so the loop
                // throws), a null billResponse, or a null service code.
                if (homeItem == null) {
                    try {
                        SharedPreferences sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        Gson jsonParser = new Gson();
                        ConfigServiceResponse serviceResponse = jsonParser.fromJson(sharedPreferences.getString("configService", null), ConfigServiceResponse.class);

                        // There is no break, so each matching service overwrites homeItem and the
                        // last match in group order wins.
                        for (ServiceGroup serviceGroup : serviceResponse.getListServiceGroup()) {
                            if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                                List<ServiceConfig> serviceConfigs = serviceGroup.getListService();
                                for (ServiceConfig serviceConfig : serviceConfigs) {
                                    // The comparison ignores case, so a config code "abc" matches
                                    // a provider code "ABC".
                                    if (serviceConfig.getServiceCode().equalsIgnoreCase(billResponse.getServiceProviderCode())) {
                                        homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                        homeItem.setConfig(serviceConfig.getConfig());
                                        homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                        homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                        homeItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                }
            }

            // The title, avatar and header read homeItem. When it is null they are left blank.
            UIV3NavigationBar navigationBarView = rootView.findViewById(R.id.nbTitle);
            navigationBarView.setTittle(homeItem != null ? homeItem.getName() : "");
            View.OnClickListener backListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back hands off to the activity's own back handling rather than popping
                    // anything here.
                    getActivity().onBackPressed();
                }
            };
            navigationBarView.backButton.setOnClickListener(backListener);

            ImageView ivAvatar = (ImageView) rootView.findViewById(R.id.ivAvatar);
            Glide.with(getContext()).load(homeItem != null ? homeItem.getImgUrl() : null).into(ivAvatar);
            UIV3TextView tvAvatarTitle = rootView.findViewById(R.id.tvAvatarTitle);
            tvAvatarTitle.setText(homeItem != null ? homeItem.getName() : "");

            UIV3TransactionInfoText accountID = rootView.findViewById(R.id.tvID);
            UIV3TransactionInfoText accountName = rootView.findViewById(R.id.tvName);
            UIV3TransactionInfoText accountDetail = rootView.findViewById(R.id.tvDetail);
            UIV3TransactionInfoText money = rootView.findViewById(R.id.tvMoney);
            UIV3PaymentConfirmButton nextButton = rootView.findViewById(R.id.btnNext);

            // Every row and the button below depend on the response; without one they keep
            // whatever the layout defines.
            if (billResponse != null) {
                StringBuilder builder = new StringBuilder();
                // Non-numeric text or values above 2147483647 are shown as given; the button below
                // then shows the over-limit message.
                String amount;
                try {
                    amount = PaymentHelper.formatNumberToString(amountFormat, Integer.parseInt(billResponse.getBillAmount()), builder, " đ");
                } catch (NumberFormatException e) {
                    // A null amount also ends up here, because parseInt throws
                    // NumberFormatException for null, and it is then shown as "null đ".
                    amount = String.valueOf(billResponse.getBillAmount()) + " đ";
                }
                money.setDataTextLeft("Số tiền cần thanh toán");
                money.setRightTextStyled(amount, R.color.primary_500, Typeface.BOLD, 14);

                // Only the first bill detail is used; the period row is hidden when the list is
                // null or empty.
                if (billResponse.getBillDetails() == null || billResponse.getBillDetails().size() <= 0) {
                    accountDetail.setVisibility(View.GONE);
                } else {
                    // When the first period is empty, the row is still made visible but its texts
                    // are not set here.
                    if (!TextUtils.isEmpty(billResponse.getBillDetails().get(DEFAULT_VALUE).getPeriodMonth())) {
                        String billDate = billResponse.getBillDetails().get(DEFAULT_VALUE).getPeriodMonth();
                        accountDetail.setDataTextLeft("Kỳ thanh toán");
                        accountDetail.setDataTextRight(billDate);
                    }
                    accountDetail.setVisibility(View.VISIBLE);
                }

                // The checks run on every click, not when the view is built, so each tap re-reads
                // billResponse.getBillAmount().
                nextButton.showEnabledButton("Xác Nhận Và Tiếp Tục", amount, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The amount is passed on as an int, so larger bills are refused
                        try {
                            // Example: "3000000000" parses to 3000000000, which is greater than
                            // 2147483647, so the dialog is shown and nothing is launched.
                            Long money = Long.valueOf(billResponse.getBillAmount());
                            if (money > Integer.MAX_VALUE) {
                                OneButtonDialog twoButtonDialog = new OneButtonDialog(getContext());
                                twoButtonDialog.setTitle("Thông Báo");
                                TextView messageView = twoButtonDialog.messageView;
                                if (messageView != null) {
                                    messageView.setText("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
                                }
                                twoButtonDialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                                // The listener handed to PositiveClickListener has an empty
                                // onClick, so it adds no action of its own.
                                NoOpClickListenerThree dismissListener = new NoOpClickListenerThree();
                                twoButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(twoButtonDialog, dismissListener));
                                twoButtonDialog.show();
                                return;
                            }
                        } catch (Exception e) {
                            OneButtonDialog twoButtonDialog = new OneButtonDialog(getContext());
                            twoButtonDialog.setTitle("Thông Báo");
                            TextView messageView = twoButtonDialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
                            }
                            twoButtonDialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                            NoOpClickListenerFour dismissListener = new NoOpClickListenerFour();
                            twoButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(twoButtonDialog, dismissListener));
                            twoButtonDialog.show();
                            return;
                        }

                        if (billResponse != null) {
                            Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                            intent.putExtra("inquirePartnerElectricResponse", billResponse);
                            intent.putExtra("serviceType", billResponse.getServiceCode());
                            intent.putExtra("customerId", customerId);
                            // This parse runs only after the checks above have passed, e.g.
                            // "250000" is sent as the int 250000 under "sumAmount".
                            intent.putExtra("sumAmount", Integer.parseInt(billResponse.getBillAmount()));
                            intent.putExtra("paymentType", "FINANCE_CREDIT");
                            intent.putExtra("homeItem", homeItem);
                            startActivity(intent);
                        }
                    }
                });

                // Guards the case where the "customerId" argument was absent and getString
                // returned null.
                String customerIdText = customerId == null ? "" : customerId.toUpperCase();

                accountID.setDataTextLeft("Mã khách hàng");
                accountID.setDataTextRight(customerIdText);
                accountName.setDataTextLeft("Họ và tên");
                accountName.setDataTextRight(billResponse.getNameCustomer());

                List<BillDetail> bills = billResponse.getBillDetails();
                if (bills != null) {
                    int count = bills.size();
                }
            }
        }
        return rootView;
    }
}
