/*
 * Builds a transaction detail screen from the TransactionHistory passed in the fragment arguments.
 * It reads the saved service config JSON from shared preferences and scans it for the DALLENOR
 * entry, which fills the url and imgUrl fields. It then formats the amount, status, fee and
 * promotion, and splits the detail string into service, booking and transaction codes, which also
 * sets billCode. The config scan runs before the detail parsing, so imgUrl is already set when the
 * logo load starts. url and billCode are only read later, when the continue button or the detail
 * row is clicked.
 */
package app.dallenor.transaction.detail;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorInstance;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.dallenor.DallenorActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.dallenor.DallenorActivityDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.util.PaymentHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Shows one transaction passed in the "transactionDetail" argument, and takes the Dallenor launch URL
 * and logo from the service config saved in shared preferences.
 */
public class TransactionDetailFragment extends Fragment {
    /**
     * Groups whole numbers by thousands with no decimal part, so 1500000 becomes "1,500,000"; the
     * separator character comes from the default locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Stays null unless a DALLENOR service config parses successfully, and is then passed as the
     * URL extra.
     */
    public String url;
    public String imgUrl;
    /**
     * Set to the first '|' field of the second '#' segment of the transaction detail; it stays
     * null when the detail has no second segment.
     */
    public String billCode;

    public static final int defaultIndex = 0;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.dallenor_transaction_history_detail_fragment, container, false);

        // The navigation bar's left icon and the ivBack image both forward to the activity's back
        // handling, so either control leaves this screen.
        UIV3NavigationBar bar = rootView.findViewById(R.id.nbTitle);
        bar.setTittle("Chi Tiết Giao Dịch");
        bar.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        ImageView imageView = rootView.findViewById(R.id.ivBack);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Can be null when the argument is missing; every field-filling step below sits inside the
        // null check further down.
        TransactionHistory transactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        CustomTextView tvSumAmount = rootView.findViewById(R.id.tvSumAmount);
        CustomTextView tvServiceName = rootView.findViewById(R.id.tvServiceName);
        CustomTextView tvTime = rootView.findViewById(R.id.tvTime);
        CustomTextView tvStatus = rootView.findViewById(R.id.tvStatus);
        CustomTextView tvFee = rootView.findViewById(R.id.tvFee);
        CustomTextView tvNguonTien = rootView.findViewById(R.id.tvNguonTien);
        CustomTextView tvPromontion = rootView.findViewById(R.id.tvPromontion);


        CustomTextView tvTransactoinId = rootView.findViewById(R.id.tvTransactoinId);
        CustomTextView tvSupplier = rootView.findViewById(R.id.tvSupplier);
        CustomTextView tvBookingCode = rootView.findViewById(R.id.tvBookingCode);
        ImageView ivServiceLogo = rootView.findViewById(R.id.ivServiceLogo);
        ConfigServiceResponse configService = new ConfigServiceResponse();


        SharedPreferences sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson parser = new Gson();
        // When the key is absent, getString returns null and Gson returns null for a null input,
        // so the check below also covers a device with no saved config.
        configService = parser.fromJson(sharedPreferences.getString("configService", null), ConfigServiceResponse.class);

        if (configService != null && configService.getListServiceGroup() != null && configService.getListServiceGroup().size() > 0) {
            List<ServiceGroup> listServiceGroups = configService.getListServiceGroup();
            for (ServiceGroup serviceGroups : listServiceGroups) {
                if (serviceGroups != null && serviceGroups.getListService() != null &&
                        serviceGroups.getListService().size() > 0) {
                    for (ServiceConfig item : serviceGroups.getListService()) {
                        // The break leaves only the inner loop, so when several groups hold an
                        // DALLENOR entry, the last group's values win.
                        if (item.getServiceCode().equalsIgnoreCase("DALLENOR")) {
                            try {
                                // The config is itself a JSON string holding the launch URL. A
                                // parse failure is swallowed by the catch, so url and imgUrl keep
                                // whatever an earlier match set.
                                if (item.getConfig() != null) {
                                    DallenorInstance instance = new DallenorInstance();
                                    instance = parser.fromJson(item.getConfig(), DallenorInstance.class);
                                    url = instance.url;
                                    imgUrl = item.getImgUrl();

                                }
                            } catch (Exception ignored) {
                            }
                            break;
                        }
                    }
                }
            }
        }


        //-2 : cho xy ly , 0 : thanh cong 
        Button button = rootView.findViewById(R.id.continue_button);
        // The url is read at click time, so it is null when no DALLENOR config was found; the current
        // activity is finished after the new task starts.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FLAG_ACTIVITY_NEW_TASK starts the web activity in a new task.
                Intent intent = new Intent(getActivity(), DallenorActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("URL", url);
                startActivity(intent);
                getActivity().finish();
            }
        });

        rootView.findViewById(R.id.llDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DallenorActivityDetail.class);
                // billCode is read when the row is clicked, so it reflects the parsing below and
                // is null if that parsing never set it.
                intent.putExtra("BILLCODE", billCode);
                startActivity(intent);
            }
        });

        if (transactionDetail != null) {
            String amount = "";
            // The final amount must be a plain integer string, for example "250000" shows as
            // "250,000đ"; a null or empty value shows "0đ".
            if (transactionDetail.getFinalAmount() != null && !transactionDetail.getFinalAmount().equalsIgnoreCase("")) {
                amount = amountFormat.format(Long.parseLong(transactionDetail.getFinalAmount())) + "đ";
            } else {
                amount = "0đ";
            }
            tvSumAmount.setText(amount);
            tvTime.setText(transactionDetail.getCreateDate());
            // "0" maps to success in green, "-2" and "-45" to in-progress in red, and every other
            // code, including an empty one, to failure in red.
            if (transactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (transactionDetail.getTransactionStatus().equalsIgnoreCase("-2") || transactionDetail.getTransactionStatus().equalsIgnoreCase("-45")) {
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            tvNguonTien.setText("Ví VNPT Pay");
            String sfee = "";
            //Phi giao dich
            if (transactionDetail.getFee() != null && !transactionDetail.getFee().equalsIgnoreCase("") && !transactionDetail.getFee().equalsIgnoreCase("0")) {
                sfee = amountFormat.format(Long.parseLong(transactionDetail.getFee())) + "đ";
            } else {
                sfee = "Miễn phí";
            }
            tvFee.setText(sfee);

            // The promotion amount is tried first, and the discount amount is used only when the
            // result is still 0. For example, promotion "" and discount "5000" give 5000; a
            // non-numeric value in either field leaves the value unchanged.
            long promotionAmount = 0;
            if (transactionDetail.getPromotionAmount() != null && !transactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    promotionAmount = Long.parseLong(transactionDetail.getPromotionAmount());
                } catch (Exception ignored) {
                }

            }
            if (promotionAmount == 0) {
                if (transactionDetail.getDiscountAmount() != null && !transactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(transactionDetail.getDiscountAmount());
                    } catch (Exception ignored) {
                    }

                }
            }

            StringBuilder builder = new StringBuilder();
            // The text is set even when both fields were missing, so the view always receives a
            // formatted value, possibly of 0.
            tvPromontion.setText(PaymentHelper.formatNumberToString(amountFormat, promotionAmount, builder, "đ"));


            //Nha cung cap
            if (transactionDetail.getDetail() != null && !"".equalsIgnoreCase(transactionDetail.getDetail())) {
                // The limit -1 keeps trailing empty fields, so the last element is always the
                // final '#' segment, even when it is empty. For "DALLENOR#B12|a|b|c#T99", the service
                // code is "DALLENOR", the booking code is "B12" and the transaction code is "T99".
                String[] parts = transactionDetail.getDetail().split("#", -1);
                // For a non-empty string, split always returns at least one element. A detail of
                // "DALLENOR" with no '#' gives one part, so the transaction code equals the
                // service code.
                if (parts != null && parts.length >= 1) {
                    String serviceCode = "";
                    String bookingCode = "";
                    String transactionCode = "";
                    if (parts[0] != null) {
                        serviceCode = parts[0];
                    }
                    // The pipe is escaped because split takes a regular expression. An empty
                    // second segment splits to one empty string, which makes billCode and
                    // bookingCode both "".
                    if (parts.length > 1 && parts[1].split("\\|") != null && parts[1].split("\\|").length > 0) {
                        billCode = parts[1].split("\\|")[0];
                        bookingCode = parts[1].split("\\|")[0];
                    }
                    if (parts[parts.length - 1] != null) {
                        transactionCode = parts[parts.length - 1];
                    }
                    // The display name is looked up by the first '#' segment, so the shown service
                    // name depends on that code being known to ApiConstants.serviceNames.
                    tvServiceName.setText(ApiConstants.serviceNames.get(serviceCode));
                    // The supplier label is fixed and does not depend on the transaction data.
                    tvSupplier.setText("Dallenor");
                    tvTransactoinId.setText(transactionCode);
                    tvBookingCode.setText(bookingCode);
                    // imgUrl comes from the config scan above, so with no DALLENOR config the logo
                    // is loaded from a null URL; fitCenter scales the image to fit within the
                    // view.
                    RequestBuilder imageRequestBuilder = (RequestBuilder) Glide.with(getContext())
                            .load(imgUrl)
                            .fitCenter();
                    imageRequestBuilder.into(ivServiceLogo);
                }
            }
        }
        return rootView;
    }

}
