/*
 * Shows the wallet's transaction history as one titled section in a list with a pinned header, and
 * opens a detail screen when a row is tapped. onCreate takes the current wallet user's phone from
 * SessionManager and a first list from the "transactionDataOut" argument. On its first resume the
 * fragment takes the list from the host activity instead when the host is
 * TransactionHistoryActivity or ProfileActivity, builds the section and hands it to
 * showTransactionList. The inner adapter builds each row's text and icon from the '#'-separated
 * detail string and the type. The click listener routes the same fields to a detail fragment.
 * onCreateView must have set listView before onResume runs.
 */
package app.transaction.detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import g.u.a.a.a.a.route.BusSectionAdapter;
import app.transaction.detail.BookingTrainTransactionDetailFragment;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.transaction.detail.MyTvTransactionDetailFragment;
import app.transaction.detail2.QrCodeMytvHistoryDetailFragment;
import app.session.SessionManager;
import app.transaction.detail2.BookingTrainHistoryDetailFragment;
import app.transaction.detail2.ElectricHistoryDetailFragment;
import app.transaction.detail.FilmTransactionDetailFragment;
import app.transaction.detail2.DallenorHistoryDetailFragment;
import app.transaction.detail2.TvTransactionDetailFragment;
import app.transaction.detail2.GalmeVikTransactionDetailFragment;
import app.billpay.webview.WaterServiceTransactionDetailFragment;
import app.transaction.detail.TvServiceHistoryDetailFragment;
import app.util2.AppUtils;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.profile.ProfileActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivity;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionHistoryFragment3 extends Fragment {

    /**
     * Set once in onCreateView, from the cached root view.
     */
    public BusSectionListView listView;
    /**
     * Comes from the fragment argument in onCreate, and may be replaced by the host activity's
     * list on the first resume; null means an empty list.
     */
    public List<TransactionHistory> transactions;
    public View rootView;
    /**
     * Shared by every row: thousands grouping and no fraction digits, so a decimal amount is
     * rounded to a whole number.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Compared, ignoring case, with each transfer's sender to tell outgoing rows from incoming
     * ones; stays empty until onCreate sets it.
     */
    public String currentWalletUser = "";
    /**
     * Makes onResume build the list only once per instance, so coming back from a detail screen
     * keeps the existing adapter and scroll state.
     */
    public boolean dataLoaded = false;

    public TransactionHistoryFragment3() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the wallet fields kept in the private "SDK_VnptWallet" preferences into a local
        // map.
        SharedPreferences shared = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        Map<String, String> map = new HashMap<String, String>();
        map.put("username", shared.getString("username", null));
        map.put("userid", shared.getString("userid", null));
        map.put("email", shared.getString("email", null));
        map.put("password", shared.getString("password", null));
        map.put("walletid", shared.getString("walletid", null));
        map.put("availableBalance", shared.getString("availableBalance", null));
        map.put("token", shared.getString("token", null));
        map.put("phone", shared.getString("phone", null));
        SessionManager.getInstance(getActivity()).getUserId();
        // The session phone number is what identifies the current wallet user in transfer rows.
        currentWalletUser = SessionManager.getInstance(getActivity()).getPhone();
        SessionManager.getInstance(getActivity()).getAvailableBalance2();
        // A missing argument bundle or a value of the wrong type is caught and logged, and
        // transactions stays null.
        try {
            transactions = (List<TransactionHistory>) getArguments().getSerializable("transactionDataOut");
        }catch (Exception ex){
            Log.e("====ex",ex.getMessage());
        }
    }

    /**
     * Treats the sections as one run of flat positions, in which section i starts at the sum of
     * the sizes before it. For example, sizes [3, 2] give positions 0 to 2 for section 0 and 3 to
     * 4 for section 1. Every lookup below scans the sections in this order.
     */
    public class TransactionListAdapter extends BusSectionAdapter {

        public List<Pair<String, List<TransactionHistory>>> sections;

        public TransactionListAdapter(List<Pair<String, List<TransactionHistory>>> sections) {
            this.sections = sections;
        }

        @Override
        public void bindView(View parentView, int position, boolean visible) {
            if (visible) {
                parentView.findViewById(R.id.header).setVisibility(View.VISIBLE);
                TextView textView = (TextView) parentView.findViewById(com.telviren.idg.sdk.R.id.tv_title);
                textView.setText(getSections()[getSectionForPosition(position)]);
                ImageView imageView = (ImageView) parentView.findViewById(R.id.tvbankNoname);

            } else {
                parentView.findViewById(R.id.header).setVisibility(View.GONE);
            }
        }

        @Override
        public View createItemView(final int dataPosition, View convertView, ViewGroup parent) {
            View itemView = null;
            if (convertView == null) {
                itemView = getActivity().getLayoutInflater().inflate(R.layout.item_list_transaction, null);
            } else {
                itemView = convertView;
            }

            ImageView ivServiceLogo = (ImageView) itemView.findViewById(R.id.ivServiceLogo);
            TextView tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            TextView tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            TextView tvServiceName = (TextView) itemView.findViewById(R.id.tvServiceName);
            TextView tvAmount = (TextView) itemView.findViewById(R.id.tvAmount);
            TextView tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);

            TransactionHistory item = getItem(dataPosition);

            tvTitle.setText(item.getDescription());
            tvTime.setText(item.getCreateDate());

            try {
                boolean flagIbft = false;
                // The detail is split on '#'. For example, "3#A#B#C" gives arr[0] "3" (the service
                // code) and arr[3] "C".
                String[] arr = item.getDetail().split("#");
                // flagIbft is true only for a BANK_PAYMENT type whose service code is one of the
                // listed ones. It decides which field becomes the reference shown on the service
                // line.
                if (item.getType() != null) {
                    if (item.getType().equalsIgnoreCase("BANK_PAYMENT"))
                        switch (arr[0]) {
                            case "1":
                            case "2":
                            case "3":
                            case "7":
                            case "8":
                            case "9":
                            case "10":
                            case "14":
                            case "17":
                            case "20":
                            case "21":
                            case "22":
                            case "52":
                            case "53":
                            case "54":
                            case "55":
                            case "56":
                            case "100":
                                flagIbft = true;
                                break;
                        }
                }
                // Rows with fewer than three fields are wallet-level moves labelled from the type
                // alone. Code 53 is the exception and goes to the service branch even with two
                // fields.
                boolean isCode53 = arr.length > 0 && arr[0].equalsIgnoreCase("53");
                if (arr.length < 3 && !isCode53) {
                    // wallet-level transactions without a service detail
                    if (item.getType().indexOf("TRANSFER_IBFT") >= 0) {
                        tvServiceName.setText("");
                        // Only outgoing IBFT rows name a destination: the second '#' field of
                        // moreInfo, when present. Incoming rows keep an empty service line.
                        if (currentWalletUser.equalsIgnoreCase(item.getSendWalletUser())) {
                            String[] moreInfo = item.getMoreInfo().split("#");
                            if (moreInfo.length >= 2 && moreInfo[1] != null) {
                                tvServiceName.setText("Đến " + moreInfo[1]);
                            }
                        }
                        tvTitle.setText("Chuyển tiền 24/7");
                        ivServiceLogo.setBackground(getResources().getDrawable(R.drawable.icon_chuyentien));

                    } else if (item.getType().indexOf("TRANSFER") >= 0) {
                        // A sender equal to the current wallet user means money left this wallet,
                        // so the row names the receiver. Otherwise it names the sender.
                        if (currentWalletUser.equalsIgnoreCase(item.getSendWalletUser())) {
                            tvServiceName.setText("Đến Ví " + item.getReceiveWalletUser());
                            tvTitle.setText("Chuyển tiền từ Ví");
                        } else {
                            tvServiceName.setText("Từ Ví " + item.getSendWalletUser());
                            tvTitle.setText("Nhận tiền đến Ví");
                        }
                        ivServiceLogo.setBackground(getResources().getDrawable(R.drawable.icon_chuyentien));
                    } else if (item.getType().indexOf("CASH-IN") >= 0 || item.getType().indexOf("CASH_IN") >= 0) {
                        // The raw bank id is shown first, so it stays if no bank in
                        // ApiConstants.banks matches or if the loop throws.
                        tvServiceName.setText("Từ " + item.getBankId());
                        // replace the bank id with the bank code when it is known
                        try {
                            for (Bank bank : ApiConstants.banks) {
                                if (bank.getId() == item.getBankId()) {
                                    tvServiceName.setText("Từ " + bank.getCode());
                                    break;
                                }
                            }
                        } catch (Exception ex) {
                        }
                        tvTitle.setText("Nạp tiền vào Ví");
                        ivServiceLogo.setBackground(getResources().getDrawable(R.drawable.icon_cashin));

                    } else if (item.getType().indexOf("CASH-OUT") >= 0 || item.getType().indexOf("CASH_OUT") >= 0) {
                        // Same fallback as cash-in: the bank id stays unless a matching bank
                        // supplies its code.
                        tvServiceName.setText("Đến " + item.getBankId());
                        try {
                            for (Bank bank : ApiConstants.banks) {
                                if (bank.getId() == item.getBankId()) {
                                    tvServiceName.setText("Đến " + bank.getCode());
                                    break;
                                }
                            }
                        } catch (Exception ex) {
                        }
                        tvTitle.setText("Rút tiền từ Ví");
                        ivServiceLogo.setBackground(getResources().getDrawable(R.drawable.icon_cashout));
                    } else {
                        // Unknown wallet-level types get blank text and the generic bank icon.
                        tvServiceName.setText("");
                        tvTitle.setText("");
                        ivServiceLogo.setBackground(getResources().getDrawable(R.drawable.icon_bank_noname));
                    }
                } else {
                    // refCode defaults to the second field, and idd to the third field or empty.
                    // The branches below may overwrite both.
                    String serviceCode = arr[0];
                    String refCode = arr[1];
                    String idd = arr.length >= 3 ? arr[2] : "";
                    // text shown as the service name of the transaction
                    if (!flagIbft) {
                        if (serviceCode.equalsIgnoreCase("53")) {
                            refCode = arr[1].split("\\|")[0];
                        } else if (serviceCode.equalsIgnoreCase("55")) {
                            refCode = arr[2];
                        }
                        idd = refCode;
                    } else if (!serviceCode.equalsIgnoreCase("21") && !serviceCode.equalsIgnoreCase("100")) {
                        if (serviceCode.equalsIgnoreCase("3")
                                || serviceCode.equalsIgnoreCase("17")
                                || serviceCode.equalsIgnoreCase("10")) {
                            refCode = arr[3];
                        } else if (serviceCode.equalsIgnoreCase("9")) {
                            try {
                                refCode = arr[10];
                            } catch (Exception ex) {
                            }
                        } else if (serviceCode.equalsIgnoreCase("14")) {
                            refCode = arr[2];
                        } else if (serviceCode.equalsIgnoreCase("1") || serviceCode.equalsIgnoreCase("2")) {
                            refCode = arr[3];
                        } else if (serviceCode.equalsIgnoreCase("56") || serviceCode.equalsIgnoreCase("52")) {
                            refCode = "Qr Code";
                        } else if (serviceCode.equalsIgnoreCase("53")) {
                            refCode = arr[1].split("\\|")[0];
                        } else if (serviceCode.equalsIgnoreCase("55")) {
                            refCode = arr[2];
                        }
                        idd = refCode;
                    }

                    // Wallet-type words inside a service row pick a fixed service line. Any other
                    // type falls through to the lookup and the reference below.
                    if (item.getType().indexOf("TRANSFER_IBFT") >= 0) {
                        tvServiceName.setText("Chuyển tiền 24/7");
                    } else if (item.getType().indexOf("TRANSFER") >= 0) {
                        tvServiceName.setText("Chuyển tiền từ ví sang ví");
                    } else if (item.getType().indexOf("CASH-IN") >= 0 || item.getType().indexOf("CASH_IN") >= 0) {
                        tvServiceName.setText("Nạp tiền vào ví điện tử");
                    } else if (item.getType().indexOf("CASH-OUT") >= 0 || item.getType().indexOf("CASH_OUT") >= 0) {
                        tvServiceName.setText("Rút tiền khỏi ví điện tử");
                    } else {
                        if (!serviceCode.equalsIgnoreCase("56") && !serviceCode.equalsIgnoreCase("52")) {
                            if (ApiConstants.serviceNames.get(serviceCode) == null) {
                                tvServiceName.setText("");
                            } else {
                                tvServiceName.setText(ApiConstants.serviceNames.get(serviceCode));
                            }
                        } else {
                            tvServiceName.setText("Thanh toán Qr Code");
                        }

                        // Whatever the lookup above set, the service line ends as idd, the
                        // reference chosen earlier. A null idd blanks it.
                        if (idd == null) {
                            tvServiceName.setText("");
                        } else {
                            tvServiceName.setText(idd);
                        }
                    }

                    // title of the service
                    if (serviceCode.equalsIgnoreCase("19")) {
                        // For code 19 the third field selects between two title resources: "1"
                        // picks the person title and any other value picks the hospital one.
                        tvTitle.setText((arr[2].equalsIgnoreCase("1") ? R.string.history_title_pvi_person : R.string.history_title_pvi_hospital));
                    } else if (serviceCode.equalsIgnoreCase("56")) {
                        tvTitle.setText("Thanh toán QR Code");
                    } else {
                        try {
                            tvTitle.setText(ApiConstants.serviceNamesAlt.get(serviceCode));
                        } catch (Exception ex) {
                        }
                    }

                    Context mContext = ivServiceLogo.getContext();
                    // The icon is looked up by its drawable name in this app's package. An unknown
                    // name resolves to 0, and setBackgroundResource(0) clears the background.
                    try {
                        String serviceIcon = DeviceUtils.getServiceIcon(serviceCode);
                        ivServiceLogo.setBackgroundResource(mContext.getResources().getIdentifier(serviceIcon, "drawable", mContext.getPackageName()));
                    } catch (Exception ex) {
                    }
                }

            } catch (Exception ex) {
            }

            // The final amount is formatted when it is a whole-number string; any other value is
            // shown as given, and a null one as empty. Grouping uses the default locale's
            // separator, e.g. 1500000 becomes "1,500,000đ" in an English locale.
            String amountText = PaymentHelper.formatAmountOrRaw(amountFormat, item.getFinalAmount());
            tvAmount.setText(amountText + "đ");
            // Status "0" is success in green. "-2", "-45" and "-85" are shown as in progress, and
            // any other value as failed, and both of those are shown in red.
            if (item.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else {
                if (item.getTransactionStatus().equalsIgnoreCase("-2")
                        || item.getTransactionStatus().equalsIgnoreCase("-45")
                        || item.getTransactionStatus().equalsIgnoreCase("-85")) {
                    tvStatus.setText("Đang xử lý");
                } else {
                    tvStatus.setText("Thất bại");
                }
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }

            return itemView;
        }

        @Override
        public void updateSectionHeader(View parentView, int firstVisibleItem, int firstVisibleSection) {
            LinearLayout header = (LinearLayout) parentView;
            TextView textView = (TextView) parentView.findViewById(com.telviren.idg.sdk.R.id.tv_title);
            ImageView imageView = (ImageView) parentView.findViewById(R.id.tvbankNoname);
            textView.setText(getSections()[getSectionForPosition(firstVisibleItem)]);
        }

        @Override
        public TransactionHistory getItem(int position) {
            int count = 0;
            for (int i = 0; i < sections.size(); i++) {
                if (position >= count && position < count + sections.get(i).second.size()) {
                    return sections.get(i).second.get(position - count);
                }
                count += sections.get(i).second.size();
            }
            return null;
        }

        @Override
        public String[] getSections() {
            String[] sectionsArr = new String[sections.size()];
            for (int i = 0; i < sections.size(); i++) {
                sectionsArr[i] = sections.get(i).first;
            }
            return sectionsArr;
        }

        @Override
        public int getCount() {
            int itemCount = 0;
            for (int i = 0; i < sections.size(); i++) {
                itemCount += sections.get(i).second.size();
            }
            return itemCount;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getPositionForSection(int section) {
            if (section < 0) section = 0;
            if (section >= sections.size()) section = sections.size() - 1;
            int count = 0;
            for (int i = 0; i < sections.size(); i++) {
                if (section == i) {
                    return count;
                }
                count += sections.get(i).second.size();
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int position) {
            int count = 0;
            for (int i = 0; i < sections.size(); i++) {
                if (position >= count && position < count + sections.get(i).second.size()) {
                    return i;
                }
                count += sections.get(i).second.size();
            }
            return -1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            dataLoaded = true;
            FragmentActivity host = getActivity();
            if (host instanceof TransactionHistoryActivity) {
                transactions = ((TransactionHistoryActivity) host).pendingTransactions;
            } else if (host instanceof ProfileActivity) {
                transactions = ((ProfileActivity) host).transactions;
            }

            List<Pair<String, List<TransactionHistory>>> uiTransaction = new ArrayList<>();
            String timeStampText = "";
            // A null list gives no sections, so the list view shows no rows.
            if (transactions == null) {
                uiTransaction = new ArrayList<>();
            } else {
                //get time stamp for tittle header
                try {
                    // The header title comes from the first transaction's date in the "HH:mm:ss
                    // dd/MM/yyyy" format, with the month padded to two digits (3 becomes "03"). An
                    // empty list or a date that fails to parse leaves the title empty, but the
                    // section is still built.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                    Date dateNow = simpleDateFormat.parse(transactions.get(0).getCreateDate());

                    String month = AppUtils.getMonth(AppUtils.toTimestamp(dateNow)) < 10 ? "0" + AppUtils.getMonth(AppUtils.toTimestamp(dateNow)) : AppUtils.getMonth(AppUtils.toTimestamp(dateNow)) + "";
                    timeStampText = "Tháng " + month
                            + "/"
                            + AppUtils.getYear(AppUtils.toTimestamp(dateNow));
                } catch (Exception ex) {

                }
                // Everything goes into a single section under that one title, whatever month each
                // transaction is in.
                String[] timeStampsText = {timeStampText};
                List<List<TransactionHistory>> cachedData = new ArrayList<>();
                cachedData.add(0, transactions);
                for (int i = 0; i < timeStampsText.length; i++) {
                    uiTransaction.add(new Pair<>(timeStampsText[i], cachedData.get(i)));
                }
            }
            showTransactionList(uiTransaction);
        }
    }

    public void showTransactionList(final List<Pair<String, List<TransactionHistory>>> sections) {
        // Each call builds a new adapter and a new pinned header. The header is inflated against
        // listView for its layout parameters but not attached to it.
        final TransactionListAdapter adapter = new TransactionListAdapter(sections);
        listView.setAdapter(adapter);
        listView.setPinnedHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.item_list_transaction_header, listView, false));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Fragment fragment = null;
                Bundle bundle = new Bundle();
                // A null item comes from a position outside the adapter's rows, and the tap is
                // ignored.
                TransactionHistory data = (TransactionHistory) listView.getItemAtPosition(position);
                if (data == null) {
                    return;
                }
                // Every detail screen receives the tapped record under "transactionDetail".
                bundle.putSerializable("transactionDetail", data);
                String[] arr = data.getDetail().split("#");

                // Details containing "FenbeNoWeb" open nothing. With three or more fields, the
                // route follows the service code. For most codes a BANK_PAYMENT type picks the
                // bank-payment variant of the screen, and unlisted codes leave the fragment null
                // so the tap does nothing.
                if (arr.length >= 3 && !data.getDetail().contains("FenbeNoWeb")) {
                    // Codes 9, 53 and 55 open the same screen for either type. Codes 13, 15, 16,
                    // 19 and 20 ignore the type.
                    switch (arr[0]) {
                        case "1":
                        case "2":
                        case "7":
                        case "8":
                            if (data.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                fragment = new app.transaction.detail2.TransactionHistoryDetailFragment();
                            }else {
                                fragment = new TransactionDetailFragment2();
                            }
                            break;
                        case "3":
                        case "10":
                            if (data.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                fragment = new app.transaction.detail2.TransactionDetailFragment2();
                            }else {
                                fragment = new TransactionDetailFragment3();
                            }
                            break;
                        case "4":
                        case "5":
                        case "6":
                            if (data.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                fragment = new FilmTransactionDetailFragment();
                            }else {
                                fragment = new TransactionDetailFragment3();
                            }
                            break;
                        case "9":
                            if (data.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                fragment = new GalmeVikTransactionDetailFragment();
                            }else {
                                fragment = new GalmeVikTransactionDetailFragment();
                            }
                            break;
                        case "13":
                            fragment = new ServiceTransactionDetailFragment();
                            break;
                        case "14":
                            if (data.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                fragment = new QrCodeMytvHistoryDetailFragment();
                            }else {
                                fragment = new MyTvTransactionDetailFragment();
                            }
                            break;
                        case "15":
                            fragment = new BillPaymentTransactionDetailFragment();
                            break;
                        case "16":
                            fragment = new QrTransactionDetailFragment();
                            break;
                        case "19":
                            fragment = new PviTransactionDetailFragment();
                            break;
                        case "20":
                            fragment = new MydataTransactionDetailFragment();
                            break;
                        case "21":
                        case "100":
                            if (data.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                fragment = new TvTransactionDetailFragment();
                            }else {
                                fragment = new TvServiceHistoryDetailFragment();
                            }
                            break;
                        case "22":
                            if (data.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                fragment = new BookingTrainHistoryDetailFragment();
                            }else {
                                fragment = new BookingTrainTransactionDetailFragment();
                            }
                            break;
                        case "53":
                            if (data.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                fragment = new DallenorHistoryDetailFragment();
                            }else {
                                fragment = new DallenorHistoryDetailFragment();
                            }
                            break;
                        case "54":
                            if (data.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                fragment = new ElectricHistoryDetailFragment();
                            }else {
                                fragment = new app.electric.ui.ElectricDetailFragment();
                            }
                            break;
                        case "55":
                            if (data.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                fragment = new WaterServiceTransactionDetailFragment();
                            }else {
                                fragment = new WaterServiceTransactionDetailFragment();
                            }
                            break;
                        case "56":
                            if (data.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                fragment = new app.payment.qr.detail.ServiceTransactionDetailFragment();
                            }else {
                                fragment = new app.payment.qr.detail.TransactionDetailFragment();
                            }
                            break;
                    }
                } else if (!data.getDetail().contains("FenbeNoWeb")) {
                    if (arr.length >= 3) {
                        switch (arr[0]) {
                            case "3":
                                if (data.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new app.transaction.detail2.TransactionDetailFragment2();
                                }else {
                                    fragment = new TransactionDetailFragment3();
                                }

                                break;
                        }
                    } else {
                        // Wallet-level rows are routed by type. Cash-in and cash-out share one
                        // screen, and TRANSFER_IBFT is again tested before TRANSFER.
                        if (data.getType().indexOf("CASH-IN") >= 0 || data.getType().indexOf("CASH_IN") >= 0
                                || data.getType().indexOf("CASH-OUT") >= 0 || data.getType().indexOf("CASH_OUT") >= 0) {
                            fragment = new TransactionDetailFragment();
                        } else if (data.getType().indexOf("TRANSFER_IBFT") >= 0) {
                            fragment = new app.transfer.ui.TransactionDetailFragment();
                        } else if (data.getType().indexOf("TRANSFER") >= 0) {
                            fragment = new TransferHistoryDetailFragment();
                        }
                    }
                }
                // The detail screen replaces the content of the host's R.id.fragment container and
                // goes on the back stack, so Back returns to this list.
                if (fragment != null) {
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.fragment, fragment);
                    transaction.commit();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and kept, so when the fragment comes back from the back
        // stack it returns the same list, adapter and scroll position.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.transaction_history_fragment_list, container, false);
            listView = (BusSectionListView) rootView.findViewById(R.id.listView);
        }
        return rootView;
    }
}
