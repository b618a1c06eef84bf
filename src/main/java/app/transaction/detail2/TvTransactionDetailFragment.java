/*
 * Shows the detail of a package renewal transaction. The summary values (final amount, fee,
 * discount, status and time) come from TransactionHistory's own getters, while package name,
 * extension days, package amount, account, money source and transaction id come from the
 * "#"-delimited detail string. A new view is inflated and filled on every onCreateView call, with
 * nothing cached between calls. The continue button always opens the same TV service detail screen
 * whatever the transaction.
 */
package app.transaction.detail2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.config.DeviceUtils;

import java.text.DecimalFormat;

public class TvTransactionDetailFragment extends Fragment {

    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated fresh on each call; no view is kept in a field.
        View rootView = inflater.inflate(R.layout.tv_service_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar nbTitle = rootView.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        nbTitle.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        rootView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        TransactionHistory transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        CustomTextView tvSumAmount = rootView.findViewById(R.id.tvSumAmount);
        CustomTextView tvServiceName = rootView.findViewById(R.id.tvServiceName);
        CustomTextView tvTime = rootView.findViewById(R.id.tvTime);
        CustomTextView tvStatus = rootView.findViewById(R.id.tvStatus);
        CustomTextView tvFee = rootView.findViewById(R.id.tvFee);
        CustomTextView tvNguonTien = rootView.findViewById(R.id.tvNguonTien);
        CustomTextView tvPromontion = rootView.findViewById(R.id.tvPromontion);
        CustomTextView tvTransactoinId = rootView.findViewById(R.id.tvTransactoinId);
        CustomTextView tvAccountId = rootView.findViewById(R.id.tvAccountId);
        CustomTextView tvSupplier = rootView.findViewById(R.id.tvSupplier);
        CustomTextView tvPackageName = rootView.findViewById(R.id.tvPackageName);
        CustomTextView tvExpireDate = rootView.findViewById(R.id.tvExpireDate);
        CustomTextView tvAmountPackage = rootView.findViewById(R.id.tvAmountPackage);
        ImageView ivServiceLogo = rootView.findViewById(R.id.ivServiceLogo);

        if (transaction != null) {
            // Final amount is grouped and suffixed with đ when present and non-empty, otherwise
            // shown as 0đ.
            tvSumAmount.setText(transaction.getFinalAmount() != null &&
                    !transaction.getFinalAmount().equalsIgnoreCase("") ?
                    amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ" : "0đ");
            tvTime.setText(transaction.getCreateDate());
            // Status "0" shows Success in green; "-2" or "-45" shows Processing and any other code
            // Failed, both in red.
            if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else {

                if (transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45")) {
                    tvStatus.setText("Đang xử lý");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                } else {
                    tvStatus.setText("Thất bại");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                }
            }
            // Money source starts blank and is only filled if the detail string reaches index 13.
            tvNguonTien.setText("");
            // A null, empty or "0" fee shows the Vietnamese label for free; e.g. "2000" shows as
            // 2,000đ.
            tvFee.setText(transaction.getFee() != null && !transaction.getFee().equalsIgnoreCase("")
                    && !transaction.getFee().equalsIgnoreCase("0") ? amountFormat.format(Long.parseLong(transaction.getFee())) + "đ" : "Miễn phí");
            // Without a discount amount the promotion view keeps its layout default.
            if (transaction.getDiscountAmount() != null && !transaction.getDiscountAmount().equalsIgnoreCase("")) {
                tvPromontion.setText(amountFormat.format(Long.parseLong(transaction.getDiscountAmount())) + "đ");
            }

            if (transaction.getDetail() != null && !("".equalsIgnoreCase(transaction.getDetail()))) {
                try {
                    // The -1 limit keeps trailing blank fields so the positional indexes stay
                    // aligned.
                    String[] str = transaction.getDetail().split("#", -1);

                    if (str.length >= 7) {
                        // Positional layout: 0 service code, 1 account id, 2 unused, 3 package
                        // name, 4 package amount, 8 extension days, 13 money source, 17
                        // transaction id.
                        String serviceCode = str[0];//Service code
                        String accountId = str[1];//Account id
                        String detail2 = str[2];
                        String tranId = "";
                        // Money source and transaction id are optional: a string with 14 to 17
                        // entries sets the source but leaves tranId empty, and a shorter one sets
                        // neither.
                        try{
                            String accountBalance = str[13];
                            tvNguonTien.setText(accountBalance);
                            tranId = str[17];
                        }catch (Exception e){

                        }
                        String packageName = str[3];//Gói cước
                        String extendDate = str[8];//Số ngày được gia hạn
                        String amount_package = str[4];//Số tiền gia hạn


                        tvPackageName.setText(packageName);
                        // Extension days get the Vietnamese word for days appended, e.g. "30"
                        // shows as "30 ngày"; the package amount below is shown as stored with đ,
                        // without digit grouping.
                        tvExpireDate.setText(extendDate+" ngày");
                        tvTransactoinId.setText(tranId);
                        tvAmountPackage.setText(amount_package+"đ");

                        tvServiceName.setText(ApiConstants.serviceNames.get(serviceCode));//Dịch vụ thanh toán
                        tvAccountId.setText(accountId);
                        // Supplier reuses the service name looked up from the same code.
                        tvSupplier.setText(ApiConstants.serviceNames.get(serviceCode));
                        Context context = ivServiceLogo.getContext();
                        // getIdentifier returns 0 when no drawable has the name given by
                        // DeviceUtils.getServiceIcon.
                        int id = context.getResources().getIdentifier(DeviceUtils.getServiceIcon(serviceCode), "drawable", context.getPackageName());
                        ivServiceLogo.setImageResource(id);
                        ivServiceLogo.setBackgroundResource(id);
                    }

                } catch (Exception e) {

                }
            }
        }
        Button button = (Button) rootView.findViewById(R.id.continue_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens TvServiceDetailActivity with a fixed TvServiceItem built from a drawable
                // and a title, in a new task, then finishes the host activity; the shown
                // transaction plays no part.
                Intent intent = new Intent(getActivity(), TvServiceDetailActivity.class);
                intent.putExtra("tvServiceItem", new TvServiceItem(R.drawable.mytv, "Truyền hình MyTV Net"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });
        return rootView;
    }
}
