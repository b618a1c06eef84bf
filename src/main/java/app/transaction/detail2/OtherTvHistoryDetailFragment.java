/*
 * Fills the detail screen for a TV-service transaction from two sources. Amounts, status, fee and
 * discount come straight from the TransactionHistory getters. Phone number, source of funds,
 * transaction id, service name and icon come from the '#'-separated detail string. The
 * getter-based fields are set first, outside any try, and the detail parsing runs last inside its
 * own catch, so a bad detail string leaves those first values in place.
 */
package app.transaction.detail2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.config.ApiConstants;
import app.config.DeviceUtils;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

public class OtherTvHistoryDetailFragment extends Fragment {
    /**
     * Set from the arguments on each view creation and read only within onCreateView.
     */
    public TransactionHistory transaction = null;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.other_tv_service_transaction_history_detail_fragment, container, false);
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
        // Reads the Serializable stored under transactionDetail; a null result skips all filling
        // and returns the bare layout.
        transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        TextView tvSumAmount = (CustomTextView) mView.findViewById(R.id.tvSumAmount);
        TextView tvServiceName = (CustomTextView) mView.findViewById(R.id.tvServiceName);
        TextView tvTime = (CustomTextView) mView.findViewById(R.id.tvTime);
        TextView tvStatus = (CustomTextView) mView.findViewById(R.id.tvStatus);
        TextView tvFee = (CustomTextView) mView.findViewById(R.id.tvFee);
        TextView tvNguonTien = (CustomTextView) mView.findViewById(R.id.tvNguonTien);
        TextView tvPromontion = (CustomTextView) mView.findViewById(R.id.tvPromontion);
        TextView tvTransactoinId = (CustomTextView) mView.findViewById(R.id.tvTransactoinId);
        TextView tvPhoneNumber = (CustomTextView) mView.findViewById(R.id.tvPhoneNumber);
        TextView tvSupplier = (CustomTextView) mView.findViewById(R.id.tvSupplier);
        TextView tvSumAmount2 = (CustomTextView) mView.findViewById(R.id.tvSumAmount);
        final ImageView ivServiceLogo = (ImageView) mView.findViewById(R.id.ivServiceLogo);

        if(transaction != null) {
            // A missing or empty final amount shows 0đ; otherwise the amount is grouped, e.g.
            // 250000 becomes 250,000đ in an English locale.
            if (transaction.getFinalAmount() == null || transaction.getFinalAmount().equalsIgnoreCase("")) {
                tvSumAmount.setText("0đ");
            } else {
                tvSumAmount.setText(amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ");
            }
            tvTime.setText(transaction.getCreateDate());
            // Status mapping: '0' is success in green, '-2' or '-45' is in progress, and anything
            // else is failed; both non-success states use red.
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
            // A missing, empty or '0' fee shows the free label; any other value must parse as a
            // long.
            if (transaction.getFee() == null || transaction.getFee().equalsIgnoreCase("") || transaction.getFee().equalsIgnoreCase("0")) {
                tvFee.setText("Miễn phí");
            } else {
                tvFee.setText(amountFormat.format(Long.parseLong(transaction.getFee())) + "đ");
            }
            // When no discount is recorded, the promotion label keeps its layout text.
            if (transaction.getDiscountAmount() != null && !transaction.getDiscountAmount().equalsIgnoreCase("")) {
                tvPromontion.setText(amountFormat.format(Long.parseLong(transaction.getDiscountAmount())) + "đ");
            }
            if (transaction.getFinalAmount() != null && !transaction.getFinalAmount().equalsIgnoreCase("")) {
                tvSumAmount2.setText(amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ");
            }
            // Without a detail string, the values set above are all the screen shows.
            if(transaction.getDetail() == null || "".equalsIgnoreCase(transaction.getDetail())) {
                return mView;
            }
            try {
                // The -1 limit keeps trailing empty fields, so indexes stay aligned with the
                // detail layout even when the last fields are blank.
                String arr[] = transaction.getDetail().split("#", -1);
                // detail fields: [0] service code, [1] phone number, [4] source of funds, [8] transaction id
                if (arr.length >= 4) {
                    String serviceCode = arr[0];
                    String phoneNumber = arr[1];
                    String nguonTien = arr[4];
                    tvNguonTien.setText(nguonTien);
                    tvTransactoinId.setText(arr[8]);
                    // The service and supplier labels both show the name looked up by the same
                    // service code.
                    tvServiceName.setText(ApiConstants.serviceNames.get(serviceCode));
                    tvPhoneNumber.setText(phoneNumber);
                    tvSupplier.setText(ApiConstants.serviceNames.get(serviceCode));

                    Context context = ivServiceLogo.getContext();
                    // The icon is resolved by name. DeviceUtils maps the service code to a
                    // drawable name, and getIdentifier turns that name into a resource id in this
                    // package, returning 0 when no drawable has that name.
                    int id = context.getResources().getIdentifier(DeviceUtils.getServiceIcon(serviceCode), "drawable", context.getPackageName());
                    // The same drawable is set as both image and background.
                    ivServiceLogo.setImageResource(id);
                    ivServiceLogo.setBackgroundResource(id);


                }
            } catch (Exception e) {
            }
        }
        return  mView;
    }
}
