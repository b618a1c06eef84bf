/*
 * Shows the details of one train-booking transaction, read from the Serializable
 * TransactionHistory passed under "transactionDetail". The '#'-separated detail string is split
 * into fixed positions that fill the booking code, ticket type, ticket count, money source,
 * promotion and transaction id views. A service-configuration JSON cached in shared preferences is
 * scanned for the service coded "VIMO", and its image URL becomes the logo that Glide loads, with
 * a local drawable as the error image. The buttons either go back, open
 * BookingTrainHistoryDetailActivity with the raw detail string, or restart ActivityHome as a fresh
 * task.
 */
package app.transaction.detail2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.ApiConstants;
import app.config.DeviceUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainHistoryDetailActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.List;

public class BookingTrainHistoryDetailFragment extends Fragment {
    /**
     * Groups thousands with the default locale's separator and drops decimals, so 1500000 prints
     * as "1,500,000" in an English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * Set during the configuration scan in onCreateView and read later by the Glide call; it stays
     * null when no service with code "VIMO" is found.
     */
    public String imageUrl;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.booking_train_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar navigationBar = view.findViewById(R.id.nbTitle);
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        // The navigation-bar back button and the separate ivBack image both call onBackPressed, so
        // either one leaves this screen.
        navigationBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        ((ImageView) view.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // getSerializable returns null when the key is absent, and a null transaction skips all of
        // the field filling below; getArguments itself must not be null here.
        final TransactionHistory transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        TextView tvSumAmount = (TextView) view.findViewById(R.id.tvSumAmount);
        TextView tvServiceName = (TextView) view.findViewById(R.id.tvServiceName);
        TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
        TextView tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        TextView tvFee = (TextView) view.findViewById(R.id.tvFee);
        TextView tvNguonTien = (TextView) view.findViewById(R.id.tvNguonTien);
        TextView tvPromontion = (TextView) view.findViewById(R.id.tvPromontion);
        TextView tvTransactoinId = view.findViewById(R.id.tvTransactoinId);

        TextView tvBookingCode = (TextView) view.findViewById(R.id.tvBookingCode);
        TextView tvTicketType = (TextView) view.findViewById(R.id.tvTicketType);
        TextView tvTicketAmount = (TextView) view.findViewById(R.id.tvTicketAmount);
        TextView tvCustomerName = (TextView) view.findViewById(R.id.customerName);

        ((TextView) view.findViewById(R.id.tvViewDetail)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BookingTrainHistoryDetailActivity.class);
                // Forwards the raw '#'-separated detail string unchanged, so the next activity
                // parses it itself.
                intent.putExtra("HISTORY_DETAIL", transaction.getDetail());
                startActivity(intent);
            }
        });

        ConfigServiceResponse config = new ConfigServiceResponse();
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // getString returns null when nothing is cached, and Gson returns null for null input,
        // which fails the config null check below.
        String configString = sharedPreferences.getString("configService", null);
        Gson gson = new Gson();
        config = gson.fromJson(configString, ConfigServiceResponse.class);
        // Look up the image of the "VIMO" service in the cached service configuration
        if (config != null && config.getListServiceGroup() != null && config.getListServiceGroup().size() > 0) {
            List<ServiceGroup> list = config.getListServiceGroup();
            // The break below leaves only the inner loop, so later groups are still scanned and a
            // "VIMO" service in a later group overwrites imageUrl; the last matching group wins.
            for (ServiceGroup serviceGroup : list) {
                if (serviceGroup == null) {
                    continue;
                }

                if(serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0){
                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("VIMO")) {
                            try {
                                imageUrl = serviceConfig.getImgUrl();
                            } catch (Exception ex) {
                            }
                            break;
                        }
                    }
                }

            }
        }
        ImageView ivServiceLogo = (ImageView) view.findViewById(R.id.ivServiceLogo);



        if (transaction != null) {
            String numberS;
            // A null or empty final amount shows as "0đ"; otherwise the value must be a plain
            // integer for Long.parseLong, e.g. "250000" becomes "250,000đ", and nothing here
            // catches a parse failure.
            if (transaction.getFinalAmount() != null && !transaction.getFinalAmount().equalsIgnoreCase("")) {
                numberS = amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ";
            } else {
                numberS = "0đ";
            }
            tvSumAmount.setText(numberS);

            tvTime.setText(transaction.getCreateDate());

            // Status "0" shows success in green, "-2" or "-45" shows processing, and every other
            // code shows failure; both non-success states are red.
            if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45")) {
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            // A fee that is null, empty or "0" shows as free ("Miễn phí"); any other fee must
            // parse as a long.
            if (transaction.getFee() == null || transaction.getFee().equalsIgnoreCase("") || transaction.getFee().equalsIgnoreCase("0")) {
                tvFee.setText("Miễn phí");
            } else {
                tvFee.setText(amountFormat.format(Long.parseLong(transaction.getFee())) + "đ");
            }
            if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
                String data = transaction.getDetail();
                // A limit of -1 keeps trailing empty fields, so the positions stay fixed even when
                // the last fields are blank: 0 service key, 1 booking code, 6 tickets, 7 return
                // field, 9 money source, 11 promotion, and the last field the transaction id.
                String[] arr = data.split("#", -1);
                try {

                    String service_key = arr[0] == null ? "" : arr[0];
                    String booking_code = arr[1] == null ? "" : arr[1];

                    // The service name comes from a static map keyed by field 0; an unknown key
                    // gives null, which TextView shows as empty text.
                    String serviceName = ApiConstants.serviceNames.get(service_key);
                    tvServiceName.setText(serviceName);
                    tvBookingCode.setText(booking_code);
                    String ticketType = "";
                    // An empty return field means a one-way ticket
                    if(arr[7].equalsIgnoreCase("")){
                        ticketType = "Một chiều";
                    }else{
                        ticketType = "Khứ hồi";
                    }
                    tvTicketType.setText(ticketType);
                    // Tickets are separated by '|'
                    int ticketCode = 0;
                    // Ticket count: "" gives 0, "a" gives 1 and "a|b|c" gives 3; because of the -1
                    // limit, "a|" counts as 2.
                    if(!arr[6].equalsIgnoreCase("")){
                        if(arr[6].contains("|")){
                            String [] tkarr = arr[6].split("\\|", -1);
                            ticketCode += tkarr.length;
                        }else{
                            ticketCode += 1;
                        }
                    }

                    tvTicketAmount.setText("" + ticketCode);

                    // The transaction id is taken from the last field whatever the length, while
                    // the source and promotion use fixed indexes 9 and 11; any exception from
                    // these reads jumps to the catch and skips the logo step after it.
                    if (arr.length >= 9) {
                        tvTransactoinId.setText(arr[arr.length - 1] == null ? "" : arr[arr.length - 1]);
                        tvNguonTien.setText(arr[9]);
                        tvPromontion.setText(amountFormat.format(Long.parseLong(arr[11])) + "đ");
                    }

                    Context ctx = ivServiceLogo.getContext();
                    // getIdentifier returns 0 when no drawable has the name DeviceUtils gives for
                    // this service key.
                    int resId = ctx.getResources().getIdentifier(DeviceUtils.getServiceIcon(service_key), "drawable", ctx.getPackageName());

                    // Loads the configured remote logo and falls back to the local service
                    // drawable if the load fails.
                    Glide.with(getContext()).load(imageUrl).error(resId).into(ivServiceLogo);

                } catch (Exception ex) {

                }

            }
        }
        Button btContinue = view.findViewById(R.id.continue_button);
        btContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK removes the current task's activities, so home
                // becomes the only screen and back cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        return view;
    }
}
