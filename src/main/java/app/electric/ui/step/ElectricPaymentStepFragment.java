/*
 * Builds the VNTT bill payment step screen. It reads the customer id, the service item and the
 * inquiry response from the fragment arguments. When no service item was passed, it rebuilds one
 * from the service config cached in shared preferences. It then fills the header, amount, billing
 * period, customer id and name rows. The confirm button first checks that the bill amount fits the
 * app limit and shows a one-button dialog if it does not; otherwise it starts the payment method
 * selection screen with the response and customer data as extras.
 */
package app.electric.ui.step;
import app.text.LocalizedText;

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

import androidx.annotation.Nullable;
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
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.util.PaymentHelper;

import java.text.DecimalFormat;
import java.util.List;
import com.google.gson.Gson;
import com.bumptech.glide.Glide;

/**
 * All fields are public and are filled only in onCreateView, from the argument keys "customerId",
 * "homeItem" and "response".
 */
public class ElectricPaymentStepFragment extends Fragment {
    public View rootView;
    /**
     * Starts as "", but becomes null when the arguments bundle lacks the key, because getString
     * then returns null; the display code below maps null back to "".
     */
    public String customerId = "";
    public InquirePartnerElectricResponse response;
    public HomeItem homeItem = null;
    public static final int DEFAULT_REQUEST_CODE = 0;

    //format tien
    public DecimalFormat format = new DecimalFormat("###,###");

    // Payment information form after inquiring about the VNTT bill
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only on the first call; later calls return the already
        // bound rootView without reading the arguments again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vntt_step_two_uiv3, container, false);

            // With no arguments, customerId stays "" and homeItem and response stay null, so only
            // the title and back button are set up.
            if(getArguments() != null){
                customerId = getArguments().getString("customerId");
                homeItem=(HomeItem) getArguments().getSerializable("homeItem");
                response = (InquirePartnerElectricResponse)getArguments().getSerializable("response");

                // Fallback path: rebuild the service item from the JSON stored under
                // "configService" in the "SDK_VnptWallet" preferences.
                if(homeItem == null){
                    try {
                        SharedPreferences prefs = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                        prefs.edit();
                        Gson json = new Gson();
                        // If the key is missing, jsonInput is null, Gson returns null, and the
                        // loop below throws; the empty catch swallows this and homeItem stays
                        // null, so the header is left unfilled.
                        String jsonInput = prefs.getString("configService", null);
                        ConfigServiceResponse configServiceResponse = json.fromJson(jsonInput, ConfigServiceResponse.class);

                        // Scans every group and every service in it. The code match is
                        // case-insensitive, so "vntt" also matches, and when several configs
                        // match, the last one found overwrites the earlier ones.
                        for (ServiceGroup group : configServiceResponse.getListServiceGroup())
                            if (group.getListService() != null){
                                if(group.getListService().size() > 0)
                                    for (ServiceConfig config : group.getListService()){
                                        if(config.getServiceCode().equalsIgnoreCase("VNTT")){
                                            // Besides the image, name and code shown in the
                                            // header, the item carries config and sub-group data
                                            // that is forwarded unchanged in the payment intent.
                                            homeItem = new HomeItem(config.getImgUrl(), config.getServiceName(), config.getServiceCode());
                                            homeItem.setConfig(config.getConfig());
                                            homeItem.setSubGroupId(config.getSubGroupId());
                                            homeItem.setSubGroupName(config.getSubGroupName());
                                            homeItem.setSubGroupPriority(config.getSubGroupPriority());
                                        }
                                    }
                            }
                    }catch (Exception ignored){

                    }
                }
            }

            UIV3NavigationBar nbTitle = rootView.findViewById(R.id.nbTitle);
            nbTitle.setTittle("Cước viễn thông VNTT");
            // The back arrow defers to the hosting activity's back handling, so leaving this step
            // depends on that activity.
            nbTitle.backButton.setOnClickListener(v ->
            {
                getActivity().onBackPressed();
            });


            ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
            UIV3TextView tvAvatarTitle = rootView.findViewById(R.id.tvAvatarTitle);
            // The header image and title are filled only when a service item is known from the
            // arguments or the cache.
            if (homeItem != null) {
                Glide.with(getContext()).load(homeItem.getImgUrl()).into(ivAvatar);
                tvAvatarTitle.setText(homeItem.getName());
            }

            UIV3TransactionInfoText tvID = rootView.findViewById(R.id.tvID);
            UIV3TransactionInfoText tvName = rootView.findViewById(R.id.tvName);
            UIV3TransactionInfoText tvDetail = rootView.findViewById(R.id.tvDetail);
            UIV3TransactionInfoText tvMonney = rootView.findViewById(R.id.tvMoney);

            UIV3PaymentConfirmButton btnNext = rootView.findViewById(R.id.btnNext);


            // All rows and the confirm button are bound only when a response exists; otherwise
            // they keep their layout defaults.
            if (response != null) {
                //Amount
                StringBuilder amountFormatted = new StringBuilder();
                String paymentAmount;
                try {
                    // The amount text is parsed as an int and passed, with the "###,###" pattern
                    // and the " đ" suffix, to the helper that builds the displayed text.
                    int tmpAmount = Integer.parseInt(response.getBillAmount());
                    paymentAmount = PaymentHelper.formatNumberToString(format, tmpAmount, amountFormatted, " đ");
                } catch (NumberFormatException e) {
                    // A null, non-numeric or too-large amount (for example "3000000000") fails the
                    // parse; the raw text plus " đ" is shown instead, or "" when the amount is
                    // null.
                    paymentAmount = response.getBillAmount() == null ? "" : response.getBillAmount() + " đ";
                }
                tvMonney.setDataTextLeft("Số tiền cần thanh toán");
                tvMonney.setRightTextStyled(paymentAmount, R.color.primary_500, Typeface.BOLD, 14);

                //Detail
                int tvDetailVisibility=View.VISIBLE;
                // The period row shows only the first bill's period month and is hidden when the
                // list is null or empty. If the first period is empty, the row stays visible with
                // its layout defaults.
                if(response.getBillDetails()!=null&&response.getBillDetails().size()>0){

                    StringBuilder data=new StringBuilder();
                    for(int i=0;i<response.getBillDetails().size();i++){
                        if(!TextUtils.isEmpty(response.getBillDetails().get(i).getPeriodMonth())){
                            data.append(response.getBillDetails().get(i).getPeriodMonth());
                        }
                        if(i<response.getBillDetails().size()-1) {
                            data.append("; ");
                        }
                    }

                    if(!TextUtils.isEmpty(response.getBillDetails().get(0).getPeriodMonth())) {
                        String period = response.getBillDetails().get(0).getPeriodMonth();
                        tvDetail.setDataTextLeft("Kỳ thanh toán");
                        tvDetail.setDataTextRight(period);

                        tvDetailVisibility=View.VISIBLE;
                    }
                }else tvDetailVisibility=View.GONE;
                tvDetail.setVisibility(tvDetailVisibility);

                // The button shows the same amount text that the money row shows.
                btnNext.showEnabledButton("Xác Nhận Và Tiếp Tục", paymentAmount, v -> {
                    //check han muc thanh toan tren ung dung
                    try{
                        // Amounts above Integer.MAX_VALUE (2147483647) get the limit dialog and
                        // stop here. For example, "3000000000" parses as a long, is larger than
                        // the maximum, and is blocked.
                        if(Long.valueOf(response.getBillAmount()) > 2147483647){
                            OneButtonDialog confirmationDialog = new OneButtonDialog(getContext());
                            confirmationDialog.setTitle("Thông Báo");
                            TextView messageView = confirmationDialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
                            }
                            confirmationDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            NoOpClickListenerF listener = new NoOpClickListenerF();
                            confirmationDialog.positiveButton.setOnClickListener(new PositiveClickListener(confirmationDialog, listener));
                            confirmationDialog.show();

                            return;
                        }
                    }catch (Exception e){
                        OneButtonDialog confirmationDialog = new OneButtonDialog(getContext());
                        confirmationDialog.setTitle("Thông Báo");
                        TextView messageView = confirmationDialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
                        }
                        confirmationDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        NoOpClickListenerG listener = new NoOpClickListenerG();
                        confirmationDialog.positiveButton.setOnClickListener(new PositiveClickListener(confirmationDialog, listener));
                        confirmationDialog.show();

                        return;
                    }



                    if (response != null) {
                        Intent paymentIntent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                        paymentIntent.putExtra("inquirePartnerElectricResponse", response);
                        paymentIntent.putExtra("serviceType", response.getServiceCode());
                        paymentIntent.putExtra("customerId", customerId);
                        // sumAmount is sent as an int. The checks above stop amounts above the int
                        // maximum before this parse is reached.
                        paymentIntent.putExtra("sumAmount", Integer.parseInt(response.getBillAmount()));
                        paymentIntent.putExtra("paymentType", "VNTT");
                        // May still be null when neither the arguments nor the cached config
                        // supplied a service item.
                        paymentIntent.putExtra("homeItem", homeItem);
                        startActivity(paymentIntent);
                    }
                });


                // The id is upper-cased only for display; the intent above carries customerId as
                // received.
                String displayCustomerId = customerId == null ? "" : customerId.toUpperCase();
                tvID.setDataTextLeft("Mã khách hàng");
                tvID.setDataTextRight(displayCustomerId);


                // The name is shown exactly as the inquiry returned it.
                String vnttCustomerName = response.getNameCustomer();
                tvName.setDataTextLeft("Họ và tên");
                tvName.setDataTextRight(vnttCustomerName);


                List<BillDetail> detail = response.getBillDetails();
                int length = 0;
                if( detail != null) {
                    length = detail.size();
                }
            }
        }
        return rootView;
    }
}
