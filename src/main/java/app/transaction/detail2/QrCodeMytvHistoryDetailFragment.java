/*
 * Renders the detail screen for a MyTV QR-code payment from a TransactionHistory passed in the
 * fragment arguments. It first fills total, time and status from the transaction's own fields. It
 * then parses the '#'-separated detail string and, when that succeeds far enough, overwrites
 * status and total with values derived from the detail. All of the detail parsing sits in one try
 * with an empty catch, so a failure keeps whatever was set before it. The Continue button is wired
 * after the parsing regardless of its outcome and returns to the home activity.
 */
package app.transaction.detail2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import app.config.DeviceUtils;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

public class QrCodeMytvHistoryDetailFragment extends Fragment {
    /**
     * Groups thousands using the default locale and prints no decimals.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.qr_code_mytv_local_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar nbTitle = (UIV3NavigationBar) mView.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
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
        // Kept local because nothing outside onCreateView reads the transaction.
        TransactionHistory transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        TextView tvSumAmount = (CustomTextView) mView.findViewById(R.id.tvSumAmount);
        TextView tvServiceName = (CustomTextView) mView.findViewById(R.id.tvServiceName);
        TextView tvTime = (CustomTextView) mView.findViewById(R.id.tvTime);
        TextView tvStatus = (CustomTextView) mView.findViewById(R.id.tvStatus);
        TextView tvFee = (CustomTextView) mView.findViewById(R.id.tvFee);
        TextView tvNguonTien = (CustomTextView) mView.findViewById(R.id.tvNguonTien);
        TextView tvPromontion = (CustomTextView) mView.findViewById(R.id.tvPromontion);
        TextView tvTransactoinId = (CustomTextView) mView.findViewById(R.id.tvTransactoinId);
        TextView tvSupplier = (CustomTextView) mView.findViewById(R.id.tvSupplier);
        TextView customerCodeTv = (CustomTextView) mView.findViewById(R.id.tvCustomerCode);
        final ImageView ivServiceLogo = (ImageView) mView.findViewById(R.id.ivServiceLogo);
        TextView tvProvince = (CustomTextView) mView.findViewById(R.id.tvProvince);
        TextView tvPack = (CustomTextView) mView.findViewById(R.id.tvPack);
        TextView tvMonth = (CustomTextView) mView.findViewById(R.id.tvMonth);
        TextView tvPackName =  (CustomTextView) mView.findViewById(R.id.tvPackName);
        if(transaction != null) {
            // This total is provisional. If the detail string parses through its amount fields, it
            // is replaced below by amount plus fee minus promotion.
            if (transaction.getFinalAmount() == null || transaction.getFinalAmount().equalsIgnoreCase("")) {
                tvSumAmount.setText("0đ");
            } else {
                tvSumAmount.setText(amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ");
            }
            tvTime.setText(transaction.getCreateDate());
            // The status from the transaction field is also provisional and is replaced by the
            // status inside the detail string when parsing gets that far.
            if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if(transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45")){
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else{
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            try {
                // A null detail string throws here, and the catch leaves the provisional values.
                // The -1 limit keeps trailing empty fields, so the later indexes stay aligned.
                String arr[] = transaction.getDetail().split("#", -1);
                if (arr.length >= 3) {
                    String serviceCode = arr[0];
                    String supplier = arr[1];
                    String customerCode = arr[2];
                    String province = arr[3];
                    String pack = arr[4];
                    String month = arr[5];
                    String packName = arr[7];
                    String status = arr[9];
                    String sourceName = arr[10];
                    if(supplier == null) {
                        supplier = "";
                    }
                    if(customerCode == null) {
                        customerCode = "";
                    }
                    if(province == null) {
                        province = "";
                    }
                    if(pack == null) {
                        pack = "";
                    }
                    if(month == null) {
                        month = "";
                    }
                    if(packName == null) {
                        packName = "";
                    }
                    String promtion = arr[12];
                    String amount =  arr[13];
                    String transactionId = "";
                    // The transaction id is optional: a detail with exactly 14 fields leaves it
                    // empty.
                    if(arr.length >= 15) {
                        transactionId = arr[14];
                    }
                    String fee = arr[11];
                    // The fee is validated by parsing it. Empty or non-numeric text such as 'N/A'
                    // falls back to '0', which later shows the free label.
                    try {
                        Long.valueOf(fee);
                    } catch (Exception e) {
                        fee = "0";
                    }
                    tvServiceName.setText(ApiConstants.serviceNames.get(serviceCode));
                    tvSupplier.setText(supplier);
                    tvTransactoinId.setText(transactionId);
                    customerCodeTv.setText(customerCode);
                    tvProvince.setText(province);
                    tvPack .setText(pack);
                    tvPackName.setText(packName);
                    tvMonth.setText(month);
                    tvTransactoinId.setText(transactionId);
                    Context context = ivServiceLogo.getContext();
                    // DeviceUtils gives a drawable name for the service code, and getIdentifier
                    // resolves it in this package, returning 0 if nothing matches.
                    int id = context.getResources().getIdentifier(DeviceUtils.getServiceIcon(serviceCode), "drawable", context.getPackageName());
                    ivServiceLogo.setImageResource(id);
                    ivServiceLogo.setBackgroundResource(id);
                    ivServiceLogo.setVisibility(View.GONE);

                    int color = 0;
                    // The detail's status wins over the transaction's own status, using the same
                    // mapping: '0' is success in green, '-2' or '-45' is in progress, and anything
                    // else is failed in red.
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

                    // Total is amount plus fee minus promotion; with amount 200000, fee 0 and
                    // promotion 20000, the label shows 180,000đ in an English locale. An empty or
                    // non-numeric amount or promotion throws into the catch, leaving the
                    // provisional total and the remaining labels unset.
                    long amountDisplay = Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promtion);

                    tvSumAmount.setText(amountFormat.format(amountDisplay) + "đ");
                    tvTime.setText(transaction.getCreateDate());
                    // Only the text '0' selects the free label; an equal value written
                    // differently, like '00', is formatted as 0đ.
                    if (TextUtils.isEmpty(fee) || fee.equalsIgnoreCase("0")) {
                        tvFee.setText("Miễn phí");
                    } else {
                        tvFee.setText(amountFormat.format(Long.parseLong(fee)) + "đ");
                    }
                    tvPromontion.setText(amountFormat.format(Long.parseLong(promtion)) + "đ");
                    tvNguonTien.setText(sourceName);

                    // 0:serviceCode
                    // 1:supplier
                    //2:customerCode
                    // 3:province
                    //4:type (pack)
                    //5:month
                    //7: packName
                    // 9: status (transactionStatus)
                    //10: nguonTien (sourceName)
                    // 11:fee
                    // 12: promotion
                    // 13: amount
                    //14: transactionId
                }
            } catch (Exception e) {
            }
        }
        // Wired after the parsing, so Continue works even when the detail could not be read.
        Button button = mView.findViewById(R.id.continue_button);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityHome.class);
                // CLEAR_TOP removes activities above an existing ActivityHome in its task.
                // Finishing the host means going back from home does not return to this screen.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                getActivity().finish();
            }
        });
        return  mView;
    }
}
