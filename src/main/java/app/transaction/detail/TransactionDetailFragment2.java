/*
 * Binds a TransactionHistory, read from the arguments under "transactionDetail", into the same
 * layout and with the same steps as ServiceTransactionDetailFragment, building a new view on every
 * onCreateView call. Amounts are parsed to long and shown with thousands grouping plus "đ". The
 * status code chooses the text and colour, and the promotion falls back to the discount. The
 * '#'-separated detail string, split with trailing empty parts kept, gives service, phone,
 * supplier and transaction id, and a fifth part overrides the id.
 */
package app.transaction.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.util.PaymentHelper;

public class TransactionDetailFragment2 extends Fragment {
    /**
     * Replaced on each onCreateView; a missing argument leaves it null, and then every field keeps
     * its layout text.
     */
    public TransactionHistory transaction =  null;
    /**
     * Pattern "###,###" groups by thousands in the default locale, e.g. 9000000 becomes
     * "9,000,000" in an English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.other_tv_service_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar nbTitle = view.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        nbTitle.backImage.setOnClickListener((v) -> {
            getActivity().onBackPressed();
        });

        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener((v) -> {
            getActivity().onBackPressed();
        });

        // Requires non-null arguments, since nothing catches a failure here.
        transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        TextView tvSumAmount = (CustomTextView) view.findViewById(R.id.tvSumAmount);
        TextView tvServiceName = (CustomTextView) view.findViewById(R.id.tvServiceName);
        TextView tvTime = (CustomTextView) view.findViewById(R.id.tvTime);
        TextView tvStatus = (CustomTextView) view.findViewById(R.id.tvStatus);
        TextView tvFee  = (CustomTextView) view.findViewById(R.id.tvFee);
        TextView tvNguonTien = (CustomTextView) view.findViewById(R.id.tvNguonTien);
        TextView tvPromontion = (CustomTextView) view.findViewById(R.id.tvPromontion);

        TextView tvTransactoinId = (CustomTextView) view.findViewById(R.id.tvTransactoinId);
        TextView tvPhoneNumber = (CustomTextView) view.findViewById(R.id.tvPhoneNumber);
        TextView tvSupplier = (CustomTextView) view.findViewById(R.id.tvSupplier);
        // Has the same id as tvSumAmount, so this is the same view; its later write sets identical
        // text.
        TextView tvSumAmount2 = (CustomTextView) view.findViewById(R.id.tvSumAmount);
        ImageView ivServiceLogo = view.findViewById(R.id.ivServiceLogo);



        if(transaction!=null){
            // A null or "" finalAmount shows "0đ"; otherwise the value must parse as a long.
            tvSumAmount.setText((transaction.getFinalAmount() !=null &&
                    !transaction.getFinalAmount().equalsIgnoreCase("")?amountFormat.format(Long.parseLong(transaction.getFinalAmount()))+"đ":"0đ"));

            tvTime.setText(transaction.getCreateDate());
            // "0" shows success in green; "-2" or "-45" shows processing, and any other code shows
            // failure, both in red. A null status would throw.
            if(transaction.getTransactionStatus().equalsIgnoreCase("0")){
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            }else{
                if(transaction.getTransactionStatus().equalsIgnoreCase("-2") ||
                        transaction.getTransactionStatus().equalsIgnoreCase("-45")){
                    tvStatus.setText("Đang xử lý");
                }else {
                    tvStatus.setText("Thất bại");
                }
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            tvNguonTien.setText("Ví VNPT Pay");

            // Null, "" and "0" all show "Miễn phí"; any other fee is parsed and formatted, e.g.
            // "3000" gives "3,000đ".
            tvFee.setText(transaction.getFee() != null && !transaction.getFee().equalsIgnoreCase("") && !transaction.getFee().equalsIgnoreCase("0")?amountFormat.format(Long.parseLong(transaction.getFee()))+"đ":"Miễn phí");

            // The discount is used only if the promotion amount is absent, unparsable or 0; e.g.
            // promotion "0" with discount "10000" shows 10000.
            long promontionAmount = 0;
            if(transaction.getPromotionAmount()!=null && !transaction.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    promontionAmount = Long.parseLong(transaction.getPromotionAmount());
                }catch (Exception e){}
            }
            if(promontionAmount== 0){
                if(transaction.getDiscountAmount()!=null && !transaction.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promontionAmount = Long.parseLong(transaction.getDiscountAmount());
                    }catch (Exception e){

                    }
                }
            }

            tvPromontion.setText(PaymentHelper.formatNumberToString(amountFormat,promontionAmount,new StringBuilder(),"đ"));


            if(transaction.getFinalAmount() !=null &&
                    !transaction.getFinalAmount().equalsIgnoreCase("")){
                tvSumAmount2.setText(amountFormat.format(Long.parseLong(transaction.getFinalAmount()))+"đ");
            }

            // Detail is '#'-separated: service code, phone number, ..., transaction id
            if(transaction.getDetail()!=null && !"".equalsIgnoreCase(transaction.getDetail())){
                try {
                    // Trailing empty parts are kept because of the -1 limit, so "7#0912#Y##"
                    // yields five parts, the last being "".
                    String[] strSplit = transaction.getDetail().split("#",-1);
                    // At least four parts are needed before any detail field is filled.
                    if(strSplit.length>=4){
                        String serviceCode = strSplit[0];
                        String so_dien_thoai = strSplit[1];
                        String nha_cung_cap = strSplit[2];
                        // This id is overwritten by part 4 when a fifth part exists, even an empty
                        // one; e.g. "7#0912#Y#A#" ends with an empty id.
                        tvTransactoinId.setText(strSplit[3]);

                        tvServiceName.setText(ApiConstants.serviceNames.get(serviceCode));
                        tvPhoneNumber.setText(so_dien_thoai);
                        tvSupplier.setText(nha_cung_cap);

                        Context ctx = ivServiceLogo.getContext();
                        // The drawable is found by the name DeviceUtils.getServiceIcon returns; 0
                        // means no drawable has that name.
                        int logoFileId = ctx.getResources().getIdentifier(DeviceUtils.getServiceIcon(serviceCode) , "drawable", ctx.getPackageName());
                        ivServiceLogo.setImageResource(logoFileId);
                        ivServiceLogo.setBackgroundResource(logoFileId);
                        if(strSplit.length>=5){
                            tvTransactoinId.setText(strSplit[4]);
                        }

                    }
                }catch (Exception e){

                }
            }

        }

        return view;
    }
}
