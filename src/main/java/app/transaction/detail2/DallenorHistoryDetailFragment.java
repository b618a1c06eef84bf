/*
 * Builds a read-only detail view of one Dallenor transaction and offers two ways out of it.
 * onCreateView first wires navigation. It then reads the cached service configuration JSON from
 * shared preferences to pick the Dallenor web address and logo. Only after that does it parse the
 * transaction's '#'-separated detail string into the labels. The url, imgUrl and billCode fields
 * are shared with the click listeners, which read them when tapped, so they see values assigned
 * later in onCreateView. A parsing failure leaves the view partly filled rather than stopping the
 * screen.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.config.ApiConstants;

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

import java.text.DecimalFormat;
import com.google.gson.Gson;
import com.bumptech.glide.Glide;

/**
 * Shows one Dallenor transaction from the "transactionDetail" argument, with links to its detail
 * screen and back into the Dallenor flow.
 */
public class DallenorHistoryDetailFragment extends Fragment {
    public static final int DEFAULT_POSITION = 0;
    public TransactionHistory transaction = null;
    /**
     * Groups thousands with the default locale's separator and prints no decimals, so 1500000
     * formats as 1,500,000 in an English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * First bill code from the detail string; it is set during parsing and read by the detail
     * row's click listener.
     */
    public String billCode;
    /**
     * Web address from the Dallenor service config. It stays null when no matching entry is cached
     * or its config fails to parse, and it is passed unchanged to DallenorActivity.
     */
    public String url;
    /**
     * Logo address from the same config entry, loaded into the service logo once the detail is
     * parsed.
     */
    public String imgUrl;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dallenor_local_history_detail_fragment, container, false);
        UIV3NavigationBar nbTitle = (UIV3NavigationBar) mView.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        // Both the navigation bar's back button and ivBack hand off to the host activity's back
        // handling, so this fragment holds no back-stack logic of its own.
        nbTitle.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        ImageView ivBack = mView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        TextView tvSumAmount = (CustomTextView) mView.findViewById(R.id.tvSumAmount);
        TextView tvServiceName = (CustomTextView) mView.findViewById(R.id.tvServiceName);
        TextView tvTime = (CustomTextView) mView.findViewById(R.id.tvTime);
        TextView tvStatus = (CustomTextView) mView.findViewById(R.id.tvStatus);
        TextView tvFee = (CustomTextView) mView.findViewById(R.id.tvFee);
        TextView tvNguonTien = (CustomTextView) mView.findViewById(R.id.tvNguonTien);
        TextView tvPromontion = (CustomTextView) mView.findViewById(R.id.tvPromontion);
        TextView tvTransactoinId = (CustomTextView) mView.findViewById(R.id.tvTransactoinId);
        TextView tvSupplier = (CustomTextView) mView.findViewById(R.id.tvSupplier);
        TextView bookingCode = (CustomTextView) mView.findViewById(R.id.tvBookingCode);
        final ImageView ivServiceLogo = (ImageView) mView.findViewById(R.id.ivServiceLogo);

        View linearLayout = mView.findViewById(R.id.llDetail);

        // billCode is read when the row is tapped, not now. The row therefore opens
        // DallenorActivityDetail with whatever the parsing below stored, or null if parsing
        // stopped before that point.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), DallenorActivityDetail.class);
                i.putExtra("BILLCODE", billCode);
                startActivity(i);
            }
        });
        ConfigServiceResponse configService = new ConfigServiceResponse();
        SharedPreferences shareSDK = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editSDK = shareSDK.edit();


        Gson gson = new Gson();
        // The config is stored as JSON under configService. When the key is missing, Gson returns
        // null for the null string and the whole lookup is skipped.
        String configService_ = shareSDK.getString("configService", null);
        configService = gson.fromJson(configService_, ConfigServiceResponse.class);
        if (configService != null) {
            if (configService.getListServiceGroup() != null && configService.getListServiceGroup().size() > 0) {
                for (ServiceGroup serviceGroup : configService.getListServiceGroup()) {
                    if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                            // Service codes compare case-insensitively, so dallenor or Dallenor
                            // also match.
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("DALLENOR")) {
                                try {
                                    if (serviceConfig.getConfig() != null) {
                                        DallenorInstance dallenorInstance = new DallenorInstance();

                                        gson = new Gson();
                                        // The config field holds a nested JSON string that is
                                        // decoded a second time into DallenorInstance. A malformed
                                        // one throws into the empty catch and leaves url and
                                        // imgUrl as they were.
                                        dallenorInstance = gson.fromJson(serviceConfig.getConfig(), DallenorInstance.class);

                                        url = dallenorInstance.url;
                                        imgUrl = serviceConfig.getImgUrl();
                                    }
                                } catch (Exception e) {

                                }
                                // This only leaves the inner loop. A matching entry in a later
                                // group overwrites url and imgUrl, so the last group with an DALLENOR
                                // entry wins.
                                break;
                            }
                        }
                    }
                }
            }
        }
        Button btnContinue =  mView.findViewById(R.id.continue_button);


        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // NEW_TASK is set on the intent, and URL carries whatever the config lookup
                    // found, which may be null.
                    Intent i = new Intent(getActivity(), DallenorActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("URL", url);
                    startActivity(i);
                    // Closing the host means going back from DallenorActivity does not return to this
                    // screen.
                    getActivity().finish();

            }
        });

        try {
            // A missing arguments bundle or a value of another type throws here and falls to the
            // outer catch, which returns the bare layout.
            transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");

            if (transaction != null) {
                // A missing or empty detail returns the layout with only navigation and listeners
                // in place.
                if(transaction.getDetail() == null || "".equalsIgnoreCase(transaction.getDetail())) {
                    return mView;
                }
                // The -1 limit keeps trailing empty fields, so 'A#B#0#Src##' yields six elements
                // ending in two empty strings instead of four.
                String arr[] = transaction.getDetail().split("#", -1);
                // detail: serviceCode#billCode|...#status#source#fee#promotion#amount#transactionId
                if(arr.length < 3) {
                    return mView;
                }
                try {
                    String billCode = arr[1];
                    // Only the part before the first '|' is kept, so 'HD123|x|y' becomes 'HD123'.
                    // It is stored before any other field is read, so the detail row still has it
                    // if a later step throws.
                    String[] billCodeList = billCode.split("\\|");
                    billCode = billCodeList[0];

                    this.billCode = billCode;

                    String serviceCode = arr[0];
                    String amount = arr[6];
                    String status = arr[2];
                    String sourceName = arr[3];
                    String fee = arr[4];
                    // An empty fee becomes '0'. This keeps the parse below from failing and also
                    // selects the free label.
                    if ((fee == null || "".equalsIgnoreCase(fee))) {
                        fee = "0";
                    }
                    String promtion = arr[5];
                    String transactionId = arr[7];


                    tvServiceName.setText(ApiConstants.serviceNames.get(serviceCode));
                    bookingCode.setText(billCode);
                    tvSupplier.setText("Dallenor");
                    tvTransactoinId.setText(transactionId);
                    // imgUrl was filled by the config loop above, which is why that loop runs
                    // before this parsing.
                    Glide.with(getContext()).load(imgUrl).into(ivServiceLogo);
                    int color = 0;
                    // Status codes map as follows: '0' is success in green, '-2' and '-45' are in
                    // progress, and anything else is failure; both non-success states use red.
                    if (status.equalsIgnoreCase("0")) {
                        tvStatus.setText("Thành công");
                        color = getActivity().getResources().getColor(R.color.green);
                    } else if (status.equalsIgnoreCase("-2") || status.equalsIgnoreCase("-45")) {
                        tvStatus.setText("Đang xử lý");
                        color = getActivity().getResources().getColor(R.color.red);
                    } else {
                        tvStatus.setText("Thất bại");
                        color = getActivity().getResources().getColor(R.color.red);
                    }
                    tvStatus.setTextColor(color);
                    // The total shown is amount plus fee minus promotion, e.g. 100000 + 2000 -
                    // 5000 = 97000, shown as 97,000đ. A non-numeric value throws into the inner
                    // catch, so labels set above stay filled and those below stay empty.
                    long amountDisplay = Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promtion);
                    tvSumAmount.setText(amountFormat.format(amountDisplay) + "đ");
                    tvTime.setText(transaction.getCreateDate());
                    // Only the exact text '0' counts as free; a fee written as '00' is formatted
                    // as 0đ instead.
                    if (fee.equalsIgnoreCase("0")) {
                        tvFee.setText("Miễn phí");
                        tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                    } else {
                        tvFee.setTextColor(getActivity().getResources().getColor(com.telviren.idg.sdk.R.color.colorPrimary));
                        tvFee.setText(amountFormat.format(Long.parseLong(fee)) + "đ");
                    }
                    tvPromontion.setText(amountFormat.format(Long.parseLong(promtion)) + "đ");
                    tvNguonTien.setText(sourceName);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            return mView;
        }
        return mView;
    }

}
