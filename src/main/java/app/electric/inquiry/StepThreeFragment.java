/*
 * Shows the confirmation step for a bill payment and hands it off to payment method selection.
 * onCreateView inflates the layout into rootView and reads the Bundle that StepTwoFragment's next
 * button builds: customerId, homeItem, response, billDetail and sumAmount. When homeItem is
 * absent, it is rebuilt from the configService JSON cached in SharedPreferences. The navigation
 * bar, avatar and info rows are then filled in, and the confirm button starts
 * ActivityPaymentMethodSelection with the response, the entered amount, the bill detail and
 * payment type MAFC.
 */
package app.electric.inquiry;
import app.text.LocalizedText;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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

import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;

import java.text.DecimalFormat;
import java.util.List;
import com.google.gson.Gson;
import com.bumptech.glide.Glide;

public class StepThreeFragment extends Fragment {
    public static final int NO_VALUE = 0;
    public InquirePartnerElectricResponse inquireResponse;
    public String customerId = "";
    /**
     * Groups digits in threes using the default locale's grouping separator, e.g. 1500000 becomes
     * 1,500,000 in an English locale; both amount labels and the button label use it.
     */
    public DecimalFormat formatter = new DecimalFormat("###,###");
    public HomeItem homeItem;
    public BillDetail billDetail;
    /**
     * Amount entered in step two. Bundle.getInt yields 0 when StepTwoFragment put no sumAmount
     * because the input was empty, and StepTwoFragment puts -1 when the text failed
     * Integer.parseInt.
     */
    public int sumAmount;
    /**
     * Once set, the whole setup block is skipped and this view is returned as is, so arguments are
     * read and listeners attached only once per fragment instance.
     */
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_finance_mafc_step_three_uiv3, container, false);
            if (getArguments() != null) {
                // Bundle.getString returns null for a missing key, which then replaces the ""
                // default.
                customerId = getArguments().getString("customerId");
                homeItem = (HomeItem) getArguments().getSerializable("homeItem");
                inquireResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
                billDetail = (BillDetail) getArguments().getSerializable("billDetail");
                sumAmount = getArguments().getInt("sumAmount");
                // Fallback lookup: parse the cached service config and take the service whose code
                // matches the response's provider code, ignoring case. Any exception thrown along
                // the way is caught below and leaves homeItem null.
                if (homeItem == null) {
                    try {
                        SharedPreferences mPrefs = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                        mPrefs.edit();
                        Gson gson = new Gson();
                        String response = mPrefs.getString("configService", null);
                        ConfigServiceResponse configServiceResponse = gson.fromJson(response, ConfigServiceResponse.class);
                        List<ServiceGroup> listServiceGroup = configServiceResponse.getListServiceGroup();
                        for (ServiceGroup serviceGroup : listServiceGroup) {
                            List<ServiceConfig> listServiceConfig = serviceGroup.getListService();
                            if (listServiceConfig != null && listServiceConfig.size() > 0) {
                                for (ServiceConfig serviceConfig : listServiceConfig) {
                                    // Each match overwrites the previous one, so when several
                                    // services share the code, the last one in group and list
                                    // order wins.
                                    if (serviceConfig.getServiceCode().equalsIgnoreCase(inquireResponse.getServiceProviderCode())) {
                                        HomeItem homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                        homeItem.setConfig(serviceConfig.getConfig());
                                        homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                        homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                        homeItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                                        // The local homeItem shadows the field, hence the explicit
                                        // this.
                                        this.homeItem = homeItem;
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {

                    }
                }
            }
            // The title, avatar and header all read homeItem. When it is null they are left blank.
            UIV3NavigationBar navigationBar = rootView.findViewById(R.id.nbTitle);
            navigationBar.setTittle(homeItem != null ? homeItem.getName() : "");
            View.OnClickListener onClickButtonBackListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back press pops the entry that StepTwoFragment added with
                    // addToBackStack, returning to the amount screen.
                    getActivity().onBackPressed();
                }
            };
            navigationBar.backButton.setOnClickListener(onClickButtonBackListener);

            ImageView avt = (ImageView) rootView.findViewById(R.id.ivAvatar);
            Glide.with(getContext()).load(homeItem != null ? homeItem.getImgUrl() : null).into(avt);

            UIV3TextView title = (UIV3TextView) rootView.findViewById(R.id.tvAvatarTitle);
            title.setText(homeItem != null ? homeItem.getName() : "");

            UIV3TransactionInfoText tvNum = (UIV3TransactionInfoText) rootView.findViewById(R.id.tvID);
            UIV3TransactionInfoText tvName = (UIV3TransactionInfoText) rootView.findViewById(R.id.tvName);
            UIV3TransactionInfoText tvDate = (UIV3TransactionInfoText) rootView.findViewById(R.id.tvDate);
            UIV3TransactionInfoText tvMoney = (UIV3TransactionInfoText) rootView.findViewById(R.id.tvMoney);
            UIV3TransactionInfoText tvMoneyPay = (UIV3TransactionInfoText) rootView.findViewById(R.id.tvMoneyCustomer);
            UIV3PaymentConfirmButton btnNext = (UIV3PaymentConfirmButton) rootView.findViewById(R.id.btnNext);
            // The info rows and the confirm button are only populated when a response was passed;
            // without one, they keep whatever the layout defines.
            if (inquireResponse != null) {
                // The button label carries the amount to be paid, formatted with formatter and a
                // trailing " đ".
                btnNext.showEnabledButton("Xác Nhận Và Tiếp Tục",
                        PaymentHelper.formatNumberToString(formatter, sumAmount, new StringBuilder(), " đ"),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    if (sumAmount > Integer.MAX_VALUE) {
                                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                                        dialog.setTitle("Thông Báo");
                                        TextView messageView = dialog.messageView;
                                        if (messageView != null) {
                                            messageView.setText("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
                                        }
                                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                        PaymentDismissClickListener dismissClickListener = new PaymentDismissClickListener();
                                        // PositiveClickListener is given both the dialog and the
                                        // inner listener, whose own onClick takes no action.
                                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, dismissClickListener));
                                        dialog.show();
                                        return;
                                    }
                                } catch (Exception e) {
                                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                                    dialog.setTitle("Thông Báo");
                                    TextView messageView = dialog.messageView;
                                    if (messageView != null) {
                                        messageView.setText("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
                                    }
                                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                    DialogDismissClickListener dismissClickListener = new DialogDismissClickListener();
                                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, dismissClickListener));
                                    dialog.show();
                                    return;
                                }
                                if (inquireResponse != null) {
                                    // Passes the whole payment to the method-selection screen: the
                                    // response under inquirePartnerElectricResponse, its service
                                    // code as serviceType, the entered amount, the fixed
                                    // paymentType MAFC, and billDetail under billDetailMafc.
                                    Intent activityPayment = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                                    activityPayment.putExtra("inquirePartnerElectricResponse", inquireResponse);
                                    activityPayment.putExtra("serviceType", inquireResponse.getServiceCode());
                                    activityPayment.putExtra("customerId", customerId);
                                    activityPayment.putExtra("sumAmount", sumAmount);
                                    activityPayment.putExtra("paymentType", "MAFC");
                                    activityPayment.putExtra("homeItem", homeItem);
                                    activityPayment.putExtra("billDetailMafc", billDetail);
                                    startActivity(activityPayment);
                                }
                            }
                        });
                // This runs when the view is built, before any click, so the billDetail put into
                // the payment intent already carries sumAmount as its money to pay. billDetail
                // must be non-null whenever a response is present; StepTwoFragment keeps its next
                // button disabled while its own billDetail is null.
                billDetail.setMoneyPay(sumAmount);
                String customerCode = billDetail.getPeriodId();
                tvNum.setDataTextLeft("Số hợp đồng");
                tvNum.setDataTextRight(customerCode);
                String name = inquireResponse.getNameCustomer();
                tvName.setDataTextLeft("Tên khách hàng");
                tvName.setDataTextRight(name);

                // periodAmount must be an integer string within int range, or Integer.parseInt
                // throws NumberFormatException out of onCreateView.
                String moneyMustPaid = PaymentHelper.formatNumberToString(formatter, Integer.parseInt(billDetail.getPeriodAmount()), new StringBuilder(), " đ");
                tvMoney.setDataTextLeft("Số tiền");
                tvMoney.setDataTextRight(moneyMustPaid);

                // periodMonth is shown as it is, with no date parsing or formatting.
                String date = billDetail.getPeriodMonth();
                tvDate.setDataTextLeft("Kỳ thanh toán");
                tvDate.setDataTextRight(date);

                // tvMoney shows the bill's period amount, while this row shows what was entered in
                // step two, so the two can differ, e.g. a period amount of 500000 with 300000
                // entered.
                String moneyPay = PaymentHelper.formatNumberToString(formatter, sumAmount, new StringBuilder(), " đ");
                tvMoneyPay.setDataTextLeft("Số tiền khách hàng thanh toán");
                // Only the entered amount is highlighted, in bold with the primary colour.
                tvMoneyPay.setRightTextStyled(moneyPay, R.color.primary_500, Typeface.BOLD, 14);

            }
        }
        return rootView;
    }
}
