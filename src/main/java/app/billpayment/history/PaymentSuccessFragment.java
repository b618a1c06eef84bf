/*
 * Builds the receipt screen shown after a bill payment by reading a TopupSuccess result and
 * optional inquiry responses from the fragment arguments in onCreateView. Service type "32" takes
 * a Mobifone branch, while every other type looks up the VNPT province by provinceId and takes the
 * customer name and service label from the InquireResponse. Most steps sit in try blocks that
 * swallow failures, so unreadable data leaves a field blank instead of stopping the screen.
 * Logged-in users get a row for going home, registering auto-pay or paying again, and guests get a
 * single continue button. A lucky-draw MessageDialog is also configured, and its button depends on
 * the login state.
 */
package app.billpayment.history;

import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.autopay.register.AutoPayRegisterFragment;
import app.config.ApiConstants;
import app.session.SessionManager;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;


import java.text.DecimalFormat;

import me.anwarshahriar.calligrapher.Calligrapher;

/**
 * Shows the receipt of a completed bill payment.
 */
public class PaymentSuccessFragment extends Fragment {
    /**
     * Groups thousands and drops decimals, using the default locale's separator; for example,
     * 150000 becomes "150,000" in an English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * One or both inquiry responses may be null; the customer-id fallback and the auto-pay bundle
     * use whichever one is present.
     */
    public InquireResponse inquireResponse =null;
    public InquirePartnerResponse inquirePartnerResponse = null;
    /**
     * A value of "32" selects the Mobifone branch; if the argument is missing, getString yields
     * null and the branch check throws into the outer catch, leaving every label empty.
     */
    public String serviceType = "";
    public String provinceId ="";

    public TextView feeView;
    public TextView promotionView;
    public TopupSuccess topupSuccess = new TopupSuccess();
    public Button continueButton;
    public MessageDialog luckyDrawPopup;
    /**
     * Added to the paid sum on the non-Mobifone amount line; stays 0 when the argument is absent.
     */
    public int giftCardAmount = 0;

    public LinearLayout autoPayLayout;
    public TextView customerIdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.bill_payment_fragment_payment_success, container, false);
        // Applies the font to every text view under rootView at once.
        new Calligrapher(getActivity()).setFont(rootView, "OpenSans-Regular.ttf");

        // If reading fails partway, fields read before the failure keep their values and the rest
        // keep their defaults.
        try {
            provinceId  = getArguments().getString("provinceId");
            serviceType =getArguments().getString("serviceType");
            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
            inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
        }catch (Exception ex){
            Log.e("====ex",ex.getMessage());
        }
        String origin = "";
        String customerName="";
        String serviceName="";
        String priceInfoAmount = "";

        try {
            getArguments().getInt("sumAmount");
            // Uses a default of 0, so a missing gift-card key adds nothing to the total.
            giftCardAmount = getArguments().getInt("sumAmountGiftCard",0);
            getArguments().getString("bankCode");
        }catch (Exception ex){
        }

        try {
            // The Mobifone amount is the paid sum alone, without the gift card, and customerName
            // stays empty on this path.
            if(serviceType.equalsIgnoreCase("32")){
                // Apply for Mobifone
                origin = "Mobifone";
                serviceName = "Điện thoại di động";
                try {
                    priceInfoAmount = amountFormat.format(topupSuccess.getSumAmount()) + "đ";
                } catch (Exception ex) {
                    priceInfoAmount = "";
                }
            }else {
                // Linear, case-insensitive scan; the first matching province sets origin and ends
                // the loop, and with no match origin stays "".
                for(int i=0;i< ApiConstants.provinces.size();i++){

                    if(ApiConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(provinceId)){
                        try {
                            origin = "VNPT "+ ApiConstants.provinces.get(i).getProvinceName();
                        } catch (Exception ex) {
                            origin = "";
                        }
                        break;
                    }
                }
                customerName = inquireResponse.getCustomerName();
                // The displayed amount includes the gift card; for example, a sum of 100000 plus a
                // gift card of 20000 shows "120,000đ".
                priceInfoAmount = amountFormat.format(topupSuccess.getSumAmount() + giftCardAmount) + "đ";
                try {
                    serviceName = ApiConstants.serviceNames.get(inquireResponse.getDescription());
                } catch (Exception ex) {
                    serviceName = "";
                }
            }
        }catch (Exception ex){
            // Values that could not be read stay empty
        }

        // The back arrow defers to the activity's own back handling, so the receipt pops like any
        // other screen.
        ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        TextView sumAmountTextView = (TextView) rootView.findViewById(R.id.tvSumAmount);
        StringBuilder sb = new StringBuilder();
        sumAmountTextView.setText(PaymentHelper.formatNumberToString(amountFormat,topupSuccess.getSumAmount(),sb,"Đ"));

        TextView nguonTienTextView = (TextView) rootView.findViewById(R.id.tvNguonTien);
        nguonTienTextView.setText(topupSuccess.getNguonTien());

        feeView = (TextView) rootView.findViewById(R.id.tvFee);
        // The raw fee string is shown first; the block below replaces it only for the special
        // value "0".
        feeView.setText(topupSuccess.getFee());

        // Check for fee
        try {
            // Only a non-empty fee equal to "0" becomes the green "Miễn phí" label; any other fee
            // keeps the raw text set above.
            if(topupSuccess.getFee() != null && topupSuccess.getFee() != null && !topupSuccess.getFee().equalsIgnoreCase("")){
                if(topupSuccess.getFee().equalsIgnoreCase("0")){
                    feeView.setText("Miễn phí");
                    feeView.setTextColor(getActivity().getResources().getColor(R.color.green));
                }
            }
        }catch (Exception ex){

        }

        promotionView  = (TextView) rootView.findViewById(R.id.tvPromontion);

        TextView transactionIdTextView = (TextView) rootView.findViewById(R.id.tvTransactoinId);
        transactionIdTextView.setText(topupSuccess.getTransactionId());

        TextView timeTextView = (TextView) rootView.findViewById(R.id.tvTime);
        timeTextView.setText(topupSuccess.getTime());

        TextView supplierTextView = (TextView) rootView.findViewById(R.id.tvSupplier);
        supplierTextView.setText(origin);

        TextView serviceNameTextView = (TextView) rootView.findViewById(R.id.tvServiceName);
        // This label is fixed and does not depend on serviceType.
        serviceNameTextView.setText("Thanh toán cước viễn thông");

        customerIdView = (TextView) rootView.findViewById(R.id.tvCustomerId);
        // Customer id precedence: the phone number from topupSuccess, then
        // InquireResponse.getCustomerId(), then the partner payment code; if no source is present,
        // the view gets whatever the phone number held.
        String customerIdText = topupSuccess.getPhoneNumber();
        if(TextUtils.isEmpty(customerIdText)){
            if(inquireResponse != null){
                customerIdText = inquireResponse.getCustomerId();
            }else if(inquirePartnerResponse!=null){
                customerIdText = inquirePartnerResponse.getPaymentCode();
            }
        }
        customerIdView.setText(customerIdText);

        TextView customerNameTextView = (TextView) rootView.findViewById(R.id.tvCustomerName);
        customerNameTextView.setText(customerName);

        TextView priceInfoTextView = (TextView) rootView.findViewById(R.id.tvPriceInfo);
        // The service label from the branch above sits next to the formatted amount on the line
        // below.
        priceInfoTextView.setText(serviceName);

        TextView priceInfoAmountTextView = (TextView) rootView.findViewById(R.id.tvPriceInfoAmount);
        priceInfoAmountTextView.setText(priceInfoAmount);



        // These three setters share one try, so a failure in the first, such as a missing tvMoney
        // view, also leaves the deal and promotion views unset.
        try {
            TextView moneyTextView = (TextView) rootView.findViewById(R.id.tvMoney);
            moneyTextView.setText(amountFormat.format(topupSuccess.getMenhgia()) + "đ");

            TextView dealTextView = (TextView) rootView.findViewById(R.id.tvDeal);
            dealTextView.setText(amountFormat.format(topupSuccess.getPromotion()) + "đ");

            int promotiontionAmount = topupSuccess.getVoucherValue();
            promotionView.setText(amountFormat.format(promotiontionAmount)+"đ");
        } catch (Exception e) {

        }
        this.continueButton = (Button) rootView.findViewById(R.id.continue_button);
        // setOnClickListener on the next line makes an Android view clickable again, so the button
        // still responds to taps.
        continueButton.setClickable(false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                // NEW_TASK with CLEAR_TASK drops the existing back stack, so pressing back on the
                // home screen does not return to this receipt.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });

        // lucky draw pop up
        luckyDrawPopup = new MessageDialog(getActivity());
        luckyDrawPopup.setTitle(getString(R.string.lucky_draw_poup_title));
        luckyDrawPopup.setIcon(getResources().getDrawable(R.drawable.promotion2));

        // Logged-in users get a button that opens PromotionActivity; guests get an OK button whose
        // callback does nothing.
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            luckyDrawPopup.setMessage(getString(R.string.lucky_draw_poup_body_logged_in));
            luckyDrawPopup.setButtonText(getString(R.string.view_detail));
            luckyDrawPopup.button.setOnClickListener(new MessageDialog.DialogButtonListener(luckyDrawPopup, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent i = new Intent(getActivity(), PromotionActivity.class);
                    startActivity(i);
                }
            }));
        } else {
            luckyDrawPopup.setMessage(getString(R.string.lucky_draw_poup_body));
            luckyDrawPopup.setButtonText(getString(R.string.dialog_ok_button));
            luckyDrawPopup.button.setOnClickListener(new MessageDialog.DialogButtonListener(luckyDrawPopup, new PopupNoOpCallback()));
        }

        // If any view in this block is missing, the remaining listeners and the visibility toggle
        // are skipped, and the layout's own visibility is left in place.
        try {
            autoPayLayout = rootView.findViewById(R.id.lnFlowAutopay);
            final LinearLayout lnBackHome = rootView.findViewById(R.id.lnBackHome);
            lnBackHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            });

            final LinearLayout lnAutoPay = rootView.findViewById(R.id.lnAutoPay);
            lnAutoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Fragment detailFragment = new AutoPayRegisterFragment();
                    Bundle bundle = new Bundle();
                    // Auto-pay registration is handed an InquireResponse in every case: it is
                    // built from the partner response's code, description, payment code and bill
                    // amount when only that response exists, or left empty when neither exists.
                    if(inquireResponse == null ){
                        inquireResponse = new InquireResponse();
                        if(inquirePartnerResponse!=null){
                            inquireResponse = new InquireResponse(inquirePartnerResponse.getResponseCode(),inquirePartnerResponse.getDescription(),"","","","","","",inquirePartnerResponse.getPaymentCode(),"","",inquirePartnerResponse.getBillAmount(),null);
                        }
                    }
                    bundle.putSerializable("inquireResponse",inquireResponse);
                    // The keys are passed exactly as written, including "provinId", so any reader
                    // of this bundle must use the same strings.
                    bundle.putSerializable("provinId",provinceId);
                    bundle.putSerializable("serviceId",serviceType);


                    // Only the phone number from topupSuccess is sent here; the fallback ids used
                    // for customerIdView are not applied.
                    bundle.putSerializable("customerId",topupSuccess.getPhoneNumber());

                    detailFragment.setArguments(bundle);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction detailTransaction = fragmentManager.beginTransaction();
                    // Adding to the back stack before replacing the R.id.fragment container lets
                    // back return to this receipt.
                    detailTransaction.addToBackStack(null);
                    detailTransaction.replace(R.id.fragment,detailFragment, null);
                    detailTransaction.commit();
                }
            });

            final LinearLayout lnPayAgain =  rootView.findViewById(R.id.lnPayAgain);
            lnPayAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), BillPaymentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // The FROM_SUCCESS extra tells BillPaymentActivity that it was started from
                    // this receipt.
                    intent.putExtra("FROM_SUCCESS", true);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
            // The login state decides which exit the user sees: the auto-pay row for logged-in
            // users, the continue button for guests.
            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                continueButton.setVisibility(View.GONE);
                autoPayLayout.setVisibility(View.VISIBLE);
            } else {
                continueButton.setVisibility(View.VISIBLE);
                autoPayLayout.setVisibility(View.GONE);
            }

        } catch (Exception ex) {

        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager.getInstance(getActivity()).getUsername();
        SessionManager.getInstance(getActivity()).getUserId();
        SessionManager.getInstance(getActivity()).getEmail();
        SessionManager.getInstance(getActivity()).getPhone();
        SessionManager.getInstance(getActivity()).getAvailableBalance2();
    }
}
