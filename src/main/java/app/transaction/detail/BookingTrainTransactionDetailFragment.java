/*
 * Fills a train booking transaction detail screen from a TransactionHistory passed in the
 * arguments under "transactionDetail". onCreateView first looks up a logo URL in the cached
 * service configuration JSON kept in shared preferences. When the transaction is non-null, it then
 * writes amounts, status and fee, and splits the '#'-separated detail string into booking code,
 * ticket type, ticket count and transaction id. The header image is loaded from that logo URL,
 * with a local drawable chosen by service code as the error image. A link opens the full booking
 * detail with the raw detail string, and the continue button returns to the home screen in a fresh
 * task.
 */
package app.transaction.detail;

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

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainHistoryDetailActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import java.io.Serializable;
import java.text.DecimalFormat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;

/**
 * Shows the details of a train booking transaction.
 */
public class BookingTrainTransactionDetailFragment extends Fragment {

    /**
     * Thousands grouping for every amount on this screen, e.g. 120000 as "120,000" under an
     * English locale.
     */
    public DecimalFormat m_formatter = new DecimalFormat("###,###");

    public BookingTrainTransactionDetailFragment() {

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.booking_train_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar toolbar = view.findViewById(R.id.nbTitle);
        toolbar.setTittle("Chi Tiết Giao Dịch");
        toolbar.buttonBack.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });

        Serializable args = getArguments().getSerializable("transactionDetail");
        // The detail listener below captures this reference and reads getDetail() only when
        // tapped.
        TransactionHistory transaction = (TransactionHistory) args;
        TextView sumAmount = view.findViewById(R.id.tvSumAmount);
        TextView serviceName = view.findViewById(R.id.tvServiceName);
        TextView time = view.findViewById(R.id.tvTime);
        TextView status = view.findViewById(R.id.tvStatus);
        TextView fee = view.findViewById(R.id.tvFee);
        TextView nguonTien = view.findViewById(R.id.tvNguonTien);
        TextView promontion = view.findViewById(R.id.tvPromontion);
        TextView transactoinId = view.findViewById(R.id.tvTransactoinId);
        TextView bookingCode = view.findViewById(R.id.tvBookingCode);
        TextView ticketType = view.findViewById(R.id.tvTicketType);
        TextView ticketAmount = view.findViewById(R.id.tvTicketAmount);
        TextView customerName = view.findViewById(R.id.customerName);

        TextView tvViewDetail = view.findViewById(R.id.tvViewDetail);
        tvViewDetail.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), BookingTrainHistoryDetailActivity.class);
            // Passes the unparsed detail string, so the next screen does its own parsing.
            intent.putExtra("HISTORY_DETAIL", transaction.getDetail());
            startActivity(intent);
        });

        ImageView imgHeader = view.findViewById(R.id.ivServiceLogo);


        // The service configuration is read as JSON from the "configService" key of the
        // "SDK_VnptWallet" preferences; when the key is absent the string is null and Gson returns
        // null, so the guard below skips the lookup and logoUrl stays null.
        SharedPreferences sharedPref = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        ConfigServiceResponse res = new ConfigServiceResponse();
        Gson parser = new Gson();
        String info = sharedPref.getString("configService", null);

        res = parser.fromJson(info, ConfigServiceResponse.class);

        if (res != null && res.getListServiceGroup() != null && res.getListServiceGroup().size() > 0) {
            // Walks every group and service, looking for the service code "VIMO"
            // (case-insensitive) and keeping its image URL.
            for (int i = 0; i < res.getListServiceGroup().size(); i++) {
                ServiceGroup serviceGroup = res.getListServiceGroup().get(i);
                if (serviceGroup == null || serviceGroup.getListService() == null || serviceGroup.getListService().size() <= 0) continue;
                for (int j = 0; j < serviceGroup.getListService().size(); j++) {
                    ServiceConfig serviceConfig = serviceGroup.getListService().get(j);
                    if (serviceConfig.getServiceCode().equalsIgnoreCase("VIMO")) {
                        try {
                            logoUrl = serviceConfig.getImgUrl();
                        } catch (Exception e) {

                        }

                        // Leaves only the inner loop, so the outer loop goes on over later groups,
                        // and a later match overwrites logoUrl.
                        break;
                    }
                }
            }
        }

        if (transaction != null) {

            if (transaction.getFinalAmount() == null || transaction.getFinalAmount().equalsIgnoreCase("")) {
                sumAmount.setText("0đ");
            } else {
                sumAmount.setText(m_formatter.format(Long.parseLong(transaction.getFinalAmount())) + "đ");
            }
            time.setText(transaction.getCreateDate());
            // Same status mapping as the bill payment screen: "0" is success, "-2" or "-45" is in
            // progress, and anything else is failed.
            if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                status.setText("Thành công");
                status.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else {
                if (transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45")) {
                    status.setText("Đang xử lý");
                    status.setTextColor(getActivity().getResources().getColor(R.color.red));
                } else {
                    status.setText("Thất bại");
                    status.setTextColor(getActivity().getResources().getColor(R.color.red));
                }
            }
            nguonTien.setText("Ví VNPT Pay");
            // Null, empty or "0" fees show as free; other values are grouped with a "đ" suffix.
            if (transaction.getFee() != null && !transaction.getFee().equalsIgnoreCase("") && !transaction.getFee().equalsIgnoreCase("0")) {
                fee.setText(m_formatter.format(Long.parseLong(transaction.getFee())) + "đ");
            } else {
                fee.setText("Miễn phí");
            }
            // Only the discount amount is shown here; when it is absent, the promotion view keeps
            // its inflated text.
            if(transaction.getDiscountAmount() != null && !transaction.getDiscountAmount().equalsIgnoreCase("")) {
                promontion.setText(m_formatter.format(Long.parseLong(transaction.getDiscountAmount())) + "đ");
            }

            // Convert detail to fields
            if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
                // A negative limit keeps trailing empty fields, so positions stay fixed even when
                // the last fields are blank.
                String[] detailSplit = transaction.getDetail().split("#", -1);
                // Fields are set in order; an index past the end throws, is swallowed below, and
                // leaves every later view and the header image as inflated.
                try {
                    String serviceCode = detailSplit[0] == null ? "" : detailSplit[0];
                    String price = detailSplit[1] == null ? "" : detailSplit[1];
                    // Field 0 is looked up in ApiConstants.serviceNames for the displayed name,
                    // and field 1 is shown as the booking code.
                    serviceName.setText(ApiConstants.serviceNames.get(serviceCode));
                    bookingCode.setText(price);
                    // An empty field 7 means one way and any other value means round trip; this
                    // line needs at least 8 fields.
                    String strTicketType = detailSplit[7].equalsIgnoreCase("") ? "Một chiều" : "Khứ hồi";
                    ticketType.setText(strTicketType);
                    // Field 6 gives the ticket count: empty gives 0, a single value gives 1, and
                    // pipe-separated values give their number, e.g. "A|B|C" gives 3.
                    int numTicket = 0;
                    if (!detailSplit[6].equalsIgnoreCase("")) {
                        numTicket = detailSplit[6].contains("|") ? detailSplit[6].split("\\|", -1).length : 1;
                    }

                    ticketAmount.setText(numTicket + "");


                    // With 9 or more fields, the last one is taken as the transaction id, whatever
                    // the total count.
                    if (detailSplit.length >= 9) {
                        transactoinId.setText(detailSplit[detailSplit.length - 1] == null ? "" : detailSplit[detailSplit.length - 1]);
                    }
                    Context imageViewContext = imgHeader.getContext();
                    // The drawable id, 0 when no drawable matches the service code's icon name, is
                    // the error image Glide shows if logoUrl fails to load.
                    int ideicon = imageViewContext.getResources()
                            .getIdentifier(DeviceUtils.getServiceIcon(serviceCode), "drawable", imageViewContext.getPackageName());
                    ((RequestBuilder) Glide.with(getContext()).load(logoUrl).error(ideicon)).into(imgHeader);

                } catch (Exception e) {

                }
            }

        }
        Button conti = view.findViewById(R.id.continue_button);
        conti.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ActivityHome.class);
            // CLEAR_TASK together with NEW_TASK clears the current task before the home screen
            // starts, so back cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });

        return view;
    }


    /**
     * Set by the service configuration lookup in onCreateView and read there when loading the
     * header image; null when no configuration or no "VIMO" service was found.
     */
    public String logoUrl;
}
