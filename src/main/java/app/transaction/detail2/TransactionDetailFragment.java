/*
 * Shows one transaction's full detail from the TransactionHistory in the "transactionDetail"
 * argument; HistoryItemClickListener opens it for service id 21. The history's detail text is
 * split on '#' and labels are filled from fixed field positions, the status code is mapped to a
 * coloured label, and the total is amount plus fee minus promotion. A missing history or empty
 * detail leaves the layout as inflated, and a failure while filling stops there with earlier
 * labels already set. The navigation bar's back button and ivBack both go back through the
 * activity's onBackPressed.
 */
package app.transaction.detail2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.ServiceCatalog;
import app.util.ServiceIcons;

import java.text.DecimalFormat;

public class TransactionDetailFragment extends Fragment {
    /**
     * Read from the arguments in onCreateView; null there when the listener could not convert the
     * record.
     */
    public TransactionHistory transaction = null;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.other_tv_service_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar navigationBar = (UIV3NavigationBar)view.findViewById(R.id.nbTitle);
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        ImageView ivBack= (ImageView)view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // getArguments() must be non-null; the listener sets a Bundle before committing, though
        // the value inside may be null.
        transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        CustomTextView tvSumAmount = (CustomTextView) view.findViewById(R.id.tvSumAmount);


        CustomTextView tvServiceName = (CustomTextView) view.findViewById(R.id.tvServiceName);
        CustomTextView tvTime = (CustomTextView) view.findViewById(R.id.tvTime);
        CustomTextView tvStatus = (CustomTextView) view.findViewById(R.id.tvStatus);
        CustomTextView tvFee = (CustomTextView) view.findViewById(R.id.tvFee);
        CustomTextView tvNguonTien = (CustomTextView) view.findViewById(R.id.tvNguonTien);
        CustomTextView tvPromontion = (CustomTextView) view.findViewById(R.id.tvPromontion);
        CustomTextView tvTransactoinId = (CustomTextView) view.findViewById(R.id.tvTransactoinId);
        CustomTextView tvPhoneNumber = (CustomTextView) view.findViewById(R.id.tvPhoneNumber);
        CustomTextView tvSupplier = (CustomTextView) view.findViewById(R.id.tvSupplier);
        CustomTextView tvAmount = (CustomTextView) view.findViewById(R.id.tvSumAmount);
        ImageView ivServiceLogo = (ImageView) view.findViewById(R.id.ivServiceLogo);


        if (transaction == null || transaction.getDetail() == null || "".equalsIgnoreCase(transaction.getDetail()))
        {
            return view;
        }

        try
        {
            // the detail holds '#'-separated fields: service id, status, asset, phone, provider,
            // money source, fee, promotion, amount and transaction id
            String delims = "[#]";
            String[] results = transaction.getDetail().split(delims, -1);
            String rawStatus = "";
            String bankId = "";
            String asset = "";
            String serviceId = "";
            String asssetProvider = "";
            String customerPhoneNumber = "";
            String fee = "";
            String amount = "";
            String promontion = "";
            String transactoinTransId = "";

            // Only details with fewer than three fields return here; indexes up to 9 are read
            // below, so a shorter detail throws at its first missing index and the catch returns
            // the view with whatever was set before.
            if (results.length < 3)
            {
                return view;
            }

            serviceId = results[0];
            rawStatus = results[1];
            asset = results[2];
            customerPhoneNumber = results[3];
            asssetProvider = results[4];
            bankId = results[5];
            // An empty fee or one that is not purely digits, such as "-5" or "1.5", becomes "0",
            // so it cannot break the sums below.
            if (!TextUtils.isEmpty(results[6]) && TextUtils.isDigitsOnly(results[6]))
            {
                fee = results[6];
            }
            else
            {
                fee = "0";
            }
            promontion = results[7];
            amount = results[8];
            transactoinTransId = results[9];
            tvSupplier.setText("FE Credit");

            tvServiceName.setText(ServiceCatalog.serviceNames.get(serviceId));

            tvPhoneNumber.setText(customerPhoneNumber);
            tvTransactoinId.setText(transactoinTransId);

            Context context = ivServiceLogo.getContext();
            // The drawable is found by the name ServiceIcons gives for the service id;
            // getIdentifier returns 0 when no drawable has that name.
            int id = context.getResources().getIdentifier(ServiceIcons.getIconName(serviceId), "drawable", context.getPackageName());
            ivServiceLogo.setImageResource(id);
            ivServiceLogo.setBackgroundResource(id);
            // Code 0 means success in green, -2 or -45 means in progress in red, and any other
            // code, including an empty field, means failure in red.
            if (rawStatus.equalsIgnoreCase("0"))
            {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            }
            else if (rawStatus.equalsIgnoreCase("-2") || rawStatus.equalsIgnoreCase("-45"))
            {
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            else
            {
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }

            // Example: amount 100000, fee 1100 and promotion 5000 give 96100, shown as 96,100đ
            // where commas group digits. An empty or non-numeric amount or promotion throws here,
            // leaving amount, time, fee, promotion and money source unset.
            String total = amountFormat.format(Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promontion)) + "đ";
            tvAmount.setText(total);
            tvTime.setText(transaction.getCreateDate());
            // Only the exact text "0" reads as free; a fee of "00" passes the digit check and
            // shows as 0đ.
            if (fee.equalsIgnoreCase("0"))
            {
                tvFee.setText("Miễn phí");
            }
            else
            {
                tvFee.setText(amountFormat.format(Long.parseLong(fee)) + "đ");
                tvFee.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            }

            tvPromontion.setText(amountFormat.format(Long.parseLong(promontion)) + "đ");
            tvSumAmount.setText(total);
            // The sixth field is shown raw as the money source.
            tvNguonTien.setText(bankId);
        }
        catch (Exception e)
        {

        }
        return view;
    }
}
