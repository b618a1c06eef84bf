/*
 * Shows the details of one electricity-bill transaction from the '#'-separated detail string of
 * the TransactionHistory passed under "transactionDetail". The positions are 0 service key, 1
 * status, 2 the value shown as account id, 4 customer name, 5 a JSON list of bill periods, 6 money
 * source, 7 fee, 8 promotion, 9 amount and 10 an optional transaction id. onCreateView builds and
 * fills the view once and caches it in rootView. For each bill period parsed from field 5 it calls
 * addBillDetailRow, which appends a label and amount row to the llDetail container. Continue goes
 * home through AppUtils.launchHome.
 */
package app.transaction.detail2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.List;

public class ElectricHistoryDetailFragment extends Fragment {

    /**
     * Cached after the first inflation; later onCreateView calls return it untouched, so parsing
     * and bill rows happen only once per fragment instance.
     */
    public View rootView;
    /**
     * Target of addBillDetailRow; it is assigned before any rows are added, and adding a row
     * before that point would fail.
     */
    public LinearLayout detailContainer;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Stays null when the arguments are missing or hold another type, which leaves every detail
     * view unfilled.
     */
    public TransactionHistory transaction = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and reused afterwards
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.transaction_history_detail_fragment_electric, container, false);
            UIV3NavigationBar navigationBar = rootView.findViewById(R.id.nbTitle);
            navigationBar.setTittle("Chi Tiết Giao Dịch");
            navigationBar.btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            ((ImageView) rootView.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            try {
                // The try absorbs a null arguments bundle or a failed cast, leaving transaction
                // null.
                transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception ex) {
            }

            TextView tvSumAmount = (TextView) rootView.findViewById(R.id.tvSumAmount);
            TextView tvServiceName = (TextView) rootView.findViewById(R.id.tvServiceName);
            TextView tvTime = (TextView) rootView.findViewById(R.id.tvTime);
            TextView tvStatus = (TextView) rootView.findViewById(R.id.tvStatus);
            TextView tvFee = (TextView) rootView.findViewById(R.id.tvFee);
            TextView tvNguonTien = (TextView) rootView.findViewById(R.id.tvNguonTien);
            TextView tvPromontion = (TextView) rootView.findViewById(R.id.tvPromontion);
            TextView tvTransactoinId = rootView.findViewById(R.id.tvTransactoinId);

            TextView tvAccountID = (TextView) rootView.findViewById(R.id.tvAccountId);
            ImageView ivServiceLogo = (ImageView) rootView.findViewById(R.id.ivServiceLogo);
            TextView tvCustomerName = (TextView) rootView.findViewById(R.id.customerName);
            detailContainer = (LinearLayout) rootView.findViewById(R.id.llDetail);

            if (transaction != null) {
                if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
                    try {
                        String temp[] = transaction.getDetail().split("#", -1);
                        // The reads below go up to index 9, so a detail with fewer than ten fields
                        // throws on access and the outer catch leaves the views unfilled.
                        if (temp.length >= 3) {
                            String service_key = temp[0];
                            String status = temp[1];
                            String amount = temp[2];
                            String source = temp[6];
                            String promontion = temp[8];
                            // The transaction id is optional: an empty string when field 10 is
                            // absent.
                            String transactionId = temp.length >= 11 ? temp[10] : "";

                            String fee = temp[7];
                            String sum_amount = temp[9];

                            // A fee that is not a number counts as no fee
                            try {
                                // Used only as a numeric check; for example a fee of "abc" or ""
                                // becomes "0".
                                Long.valueOf(fee);
                            } catch (Exception e) {
                                fee = "0";
                            }

                            String serviceName = ApiConstants.serviceNames.get(service_key);
                            tvServiceName.setText(serviceName);

                            // Field 2 is shown in the account-id view.
                            tvAccountID.setText(amount);
                            tvTransactoinId.setText(transactionId);

                            Context ctx = ivServiceLogo.getContext();
                            int resId = ctx.getResources().getIdentifier(DeviceUtils.getServiceIcon(service_key), "drawable", ctx.getPackageName());
                            ivServiceLogo.setImageResource(resId);
                            ivServiceLogo.setBackgroundResource(resId);
                            // The logo is assigned both as image and as background, but is then
                            // hidden, so it takes no space.
                            ivServiceLogo.setVisibility(View.GONE);
                            if (status.equalsIgnoreCase("0")) {
                                tvStatus.setText("Thành công");
                                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                            } else if (status.equalsIgnoreCase("-2") || status.equalsIgnoreCase("-45") || status.equalsIgnoreCase("-85")) {
                                tvStatus.setText("Đang xử lý");
                                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                            } else {
                                tvStatus.setText("Thất bại");
                                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                            }

                            // Total = amount + fee − promotion; for example 500000 + 2000 − 10000
                            // = 492000, shown as "492,000đ". A non-numeric amount or promotion
                            // throws here after the status is set, so the time, fee and bill rows
                            // stay unfilled.
                            long numberL = Long.parseLong(sum_amount) + Long.parseLong(fee) - Long.parseLong(promontion);
                            String numberS = amountFormat.format(numberL) + "đ";
                            tvSumAmount.setText(numberS);

                            tvTime.setText(transaction.getCreateDate());

                            // Because of the earlier check, fee is numeric here, and a value of
                            // "0" shows as free ("Miễn phí").
                            if (TextUtils.isEmpty(fee) || fee.equalsIgnoreCase("0")) {
                                tvFee.setText("Miễn phí");
                            } else {
                                tvFee.setText(amountFormat.format(Long.parseLong(fee)) + "đ");
                            }
                            tvPromontion.setText(amountFormat.format(Long.parseLong(promontion)) + "đ");
                            tvNguonTien.setText(source);
                            String dataDetail = temp[5];
                            tvCustomerName.setText(temp[4]);
                            // The bill periods are stored as a JSON list
                            Gson gson2 = new Gson();
                            // The TypeToken subclass keeps the element type, so Gson builds
                            // BillDetail objects; malformed JSON throws and lands in the catch
                            // below, and an empty or absent list adds no rows.
                            List<BillDetail> listBill = gson2.fromJson(dataDetail, new BillDetailListType().getType());
                            if (listBill != null && listBill.size() > 0) {
                                for (BillDetail itemBill : listBill) {
                                    addBillDetailRow(itemBill);
                                }
                            }
                        }
                    } catch (Exception ignore) {
                    }
                }
            }
            Button btContinue = rootView.findViewById(R.id.continue_button);
            btContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.launchHome(getActivity());
                }
            });
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Appends one horizontal row to detailContainer, with the period label on the left half and
     * the right-aligned amount on the right half, each at weight 0.5. The fragment must be
     * attached, because getContext and getResources are used.
     */
    public final void addBillDetailRow(BillDetail bill) {
        // Converts 6 dp to pixels for the amount's right padding; at a density of 2.0 that is 12
        // px.
        int textPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6,
                getResources().getDisplayMetrics()
        );

        LinearLayout layout = new LinearLayout(getContext());
        // The row height is a raw 100 pixels, not dp, so its physical size varies with screen
        // density.
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100, 1.0f));
        layout.setOrientation(LinearLayout.HORIZONTAL);

        CustomTextView tvPeroid = new CustomTextView(getContext(), null);
        // A period of "Others" is labelled as the electricity service fee ("Phí dịch vụ điện");
        // any other value is prefixed with "Tháng ".
        tvPeroid.setText(bill.getPeriodMonth().equalsIgnoreCase("Others") ? "Phí dịch vụ điện" : "Tháng " + bill.getPeriodMonth());
        tvPeroid.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
        LinearLayout.LayoutParams tvPeroidParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
        tvPeroid.setPadding(0, 0, 0, 0);
        tvPeroid.setLayoutParams(tvPeroidParams);
        tvPeroid.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        layout.addView(tvPeroid);

        CustomTextView tvPeroidAmount = new CustomTextView(getContext(), null);
        // Integer.parseInt needs a plain integer no larger than 2,147,483,647; otherwise it throws
        // back into the caller's try, and no further rows are added.
        tvPeroidAmount.setText(PaymentHelper.formatNumberToString(amountFormat, Integer.parseInt(bill.getPeriodAmount()), new StringBuilder(), "đ"));
        tvPeroidAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
        LinearLayout.LayoutParams tvPeroidAmountParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
        tvPeroidAmount.setPadding(0, 0, textPadding, 0);
        tvPeroidAmount.setLayoutParams(tvPeroidAmountParams);
        tvPeroidAmount.setGravity(Gravity.END);
        tvPeroidAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        layout.addView(tvPeroidAmount);

        detailContainer.addView(layout);
    }


    /**
     * Subclassed so that the generic type List<BillDetail> is kept at runtime and can be handed to
     * Gson.
     */
    public static class BillDetailListType extends TypeToken<List<BillDetail>> {
    }

}
