/*
 * Shows the wallet's transaction history as a sectioned list with a pinned header, and opens a
 * detail screen for the tapped row. onCreate reads a serialized list from the arguments and the
 * signed-in phone from the session. On its first run only, onResume takes the host activity's
 * filtered list when the host is one of the two known activities, wraps the list in one
 * month-labelled section and passes it to showSections. showSections installs the inner
 * TransactionAdapter, which maps flat list positions to sections and fills each row from the
 * '#'-separated detail string, the type and the status. A click listener picks a detail fragment
 * from the service code and type and swaps it into the activity's container, so onCreateView must
 * already have set listView before onResume runs.
 */
package app.transaction.detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import g.u.a.a.a.a.route.BusSectionAdapter;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.electric.ui.ElectricDetailFragment;
import app.session.SessionManager;
import app.transaction.detail2.BookingTrainHistoryDetailFragment;
import app.transaction.detail2.ElectricHistoryDetailFragment;
import app.transaction.detail2.OtherTvHistoryDetailFragment;
import app.transaction.detail2.QrCodeMytvHistoryDetailFragment;
import app.transaction.detail2.TransactionDetailFragment2;
import app.transaction.detail2.TransactionHistoryDetailFragment;
import app.transaction.detail2.TvTransactionDetailFragment;
import app.transaction.detail2.GalmeVikTransactionDetailFragment;
import app.billpay.webview.WaterServiceTransactionDetailFragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.profile.ProfileActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.util.PaymentHelper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionHistoryFragment extends Fragment {

    /**
     * Cached so that onCreateView inflates the layout only once and returns the same view each
     * time the fragment's view is recreated, for example after Back from a detail screen, which
     * keeps listView and its adapter attached.
     */
    public View rootView;
    /**
     * One formatter is shared by every row that createItemView binds.
     */
    public DecimalFormat mDecimalFormat = new DecimalFormat("###,###");
    /**
     * Filled first from the arguments in onCreate, then overwritten in onResume by the host
     * activity's filtered list; when it is null, an empty list is shown.
     */
    public List<TransactionHistory> listTransaction;
    public BusSectionListView listView;
    /**
     * Set in onCreate from the session's phone, then compared, ignoring case, with a row's sender
     * wallet user to decide whether a transfer went out or came in.
     */
    public String currentUser = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences settings = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = settings.edit();
        Map<String, String> map = new HashMap<String, String>();
        map.put("username", settings.getString("username", null));
        map.put("userid", settings.getString("userid", null));
        map.put("email", settings.getString("email", null));
        map.put("password", settings.getString("password", null));
        map.put("walletid", settings.getString("walletid", null));
        map.put("availableBalance", settings.getString("availableBalance", null));
        map.put("token", settings.getString("token", null));
        map.put("phone", settings.getString("phone", null));

        String currentUserId = SessionManager.getInstance(getActivity()).getUserId();
        // Read once at creation, so every row bound later compares against this value.
        currentUser = SessionManager.getInstance(getActivity()).getPhone();
        String currentBalance = SessionManager.getInstance(getActivity()).getAvailableBalance2();
        try {
            // When the arguments are missing or the value is not a list, the exception is caught
            // and logged, and listTransaction keeps its earlier value (null on first creation).
            listTransaction = (List<TransactionHistory>) getArguments().getSerializable("transactionDataAll");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }
    }

    /**
     * Guards onResume so the list is built and the adapter installed only once per fragment
     * instance; the cached rootView keeps that adapter across later resumes.
     */
    public boolean dataLoaded = false;

    @Override
    public void onResume() {
        super.onResume();

        if (!dataLoaded) {
            // Set before the work starts, so a failure further down still stops the next resume
            // from rebuilding.
            dataLoaded = true;

            FragmentActivity activity = getActivity();
            List<TransactionHistory> arrTransactionTemp = new ArrayList<>();
            // The host activity's filtered list replaces the argument list only for these two
            // hosts. Any other host keeps the list from onCreate. A null filtered list leads to an
            // empty display.
            if (activity instanceof TransactionHistoryActivity) {
                arrTransactionTemp = ((TransactionHistoryActivity) activity).filteredTransactions;
                listTransaction = arrTransactionTemp;
            } else if (activity instanceof ProfileActivity) {
                arrTransactionTemp = ((ProfileActivity) activity).filteredTransactions;
                listTransaction = arrTransactionTemp;
            }
            List<Pair<String, List<TransactionHistory>>> data = new ArrayList<>();
            // With no list there are no sections, so the adapter's count is 0 and only the pinned
            // header is installed.
            if (listTransaction == null) {
                data = new ArrayList<>();
            } else {
                // Stays empty when the list is empty (get(0) throws and is caught) or when the
                // date does not parse; the single section then has a blank title.
                String monthInYear = "";

                // Dates are parsed with the time first and the date second. Only the month and
                // year feed the header.
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                Date date = null;
                try {
                    // Only the first transaction's date labels the section, and every transaction
                    // in the list is placed under that one header.
                    date = formatter.parse(listTransaction.get(0).getCreateDate());
                    // Months below 10 are zero-padded: month 7 gives "Tháng 07/" followed by the
                    // year, and month 11 gives "Tháng 11/" followed by the year.
                    if (AppUtils.getMonth(AppUtils.toTimestamp(date)) < 10) {
                        monthInYear = "Tháng 0" + AppUtils.getMonth(AppUtils.toTimestamp(date)) + "/" + AppUtils.getYear(AppUtils.toTimestamp(date));
                    } else {
                        monthInYear = "Tháng " + AppUtils.getMonth(AppUtils.toTimestamp(date)) + "/" + AppUtils.getYear(AppUtils.toTimestamp(date));
                    }
                } catch (Exception exe) {
                }

                // The loop runs exactly once, pairing the single header with the whole list to
                // make one section.
                String titleTab[] = new String[]{monthInYear};
                List<List<TransactionHistory>> item = new ArrayList<>();
                item.add(0, listTransaction);
                for (int i = 0; i < 1; i++) {
                    data.add(new Pair<>(titleTab[i], item.get(i)));
                }
            }
            // Called even when data is empty, so the adapter, pinned header and click listener are
            // always installed.
            showSections(data);
        }
    }

    /**
     * Needs listView to be non-null, so it must run after onCreateView. Each call creates a new
     * adapter over the given sections.
     */
    public void showSections(List<Pair<String, List<TransactionHistory>>> data) {
        TransactionAdapter transactionAdapter = new TransactionAdapter(data);
        listView.setAdapter(transactionAdapter);
        // The pinned header is inflated with listView as parent only for its layout parameters; it
        // is not attached, because the list view places it itself.
        listView.setPinnedHeaderView(LayoutInflater.from(
                getContext()).inflate(
                R.layout.item_list_transaction_header, listView, false));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Goes through the adapter's getItem, which returns null for a position outside
                // every section, so such a tap does nothing.
                Object obj = listView.getItemAtPosition(position);
                if (obj != null) {
                    Fragment fragment = null;
                    // The tapped transaction travels to whichever detail fragment is chosen, under
                    // the key "transactionDetail".
                    bundle.putSerializable("transactionDetail", (TransactionHistory) obj);
                    String detal = ((TransactionHistory) obj).getDetail();
                    // A limit of -1 keeps trailing empty fields, so "1#a#" splits into three parts
                    // ("1", "a", "") instead of two, and that count decides the routing below.
                    String[] part = detal.split("#", -1);
                    // Only details with at least three '#' fields that do not contain "FenbeNoWeb"
                    // are routed by the service code in the first field. A code not listed below
                    // leaves fragment null, so tapping that row does nothing.
                    if (part.length >= 3 && !((TransactionHistory) obj).getDetail().contains("FenbeNoWeb")) {
                        String newString = part[0];
                        // For most codes, a type equal to BANK_PAYMENT (ignoring case) picks one
                        // fragment and any other type picks the alternative. For codes 14, 22 and
                        // 53 both branches create the same class, and codes 13, 15, 16 and 19 do
                        // not look at the type.
                        switch (newString) {
                            case "1":
                            case "2":
                            case "7":
                            case "8":
                                if (((TransactionHistory) obj).getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    // The unqualified names come from this package or from the
                                    // imports; the fully qualified names pick same-named classes
                                    // from other packages.
                                    fragment = new TransactionHistoryDetailFragment();
                                } else {
                                    fragment = new BillPaymentTransactionDetailFragment();
                                }
                                break;
                            case "3":
                                if (((TransactionHistory) obj).getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new TransactionDetailFragment2();
                                } else {
                                    fragment = new TransactionDetailFragment3();
                                }
                                break;
                            case "4":
                            case "5":
                            case "6":
                                if (((TransactionHistory) obj).getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new OtherTvHistoryDetailFragment();
                                } else {
                                    fragment = new TvServiceHistoryDetailFragment();
                                }
                                break;
                            case "9":
                                if (((TransactionHistory) obj).getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new TvTransactionDetailFragment();
                                } else {
                                    fragment = new TvServiceHistoryDetailFragment();
                                }
                                break;
                            case "10":
                                if (((TransactionHistory) obj).getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new TransactionDetailFragment2();
                                } else {
                                    fragment = new TransactionDetailFragment3();
                                }
                                break;
                            case "13":
                                fragment = new FilmTransactionDetailFragment();
                                break;
                            case "14":
                                if (((TransactionHistory) obj).getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new WaterServiceTransactionDetailFragment();
                                } else {
                                    fragment = new WaterServiceTransactionDetailFragment();
                                }
                                break;
                            case "15":
                                fragment = new QrTransactionDetailFragment();
                                break;
                            case "16":
                                fragment = new MydataTransactionDetailFragment();
                                break;
                            case "17":
                                if (((TransactionHistory) obj).getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new app.transaction.detail2.VnTripLocalHistoryDetailFragment();
                                } else {
                                    fragment = new VnTripHistoryDetailFragment();
                                }
                                break;
                            case "19":
                                fragment = new PviTransactionDetailFragment();
                                break;
                            case "20":
                                if (((TransactionHistory) obj).getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new app.transaction.detail2.TransactionDetailFragment();
                                } else {
                                    fragment = new ServiceTransactionDetailFragment();
                                }
                                break;
                            case "21":
                                if (((TransactionHistory) obj).getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new ElectricHistoryDetailFragment();
                                } else {
                                    fragment = new ElectricDetailFragment();
                                }
                                break;
                            case "22":
                                if (((TransactionHistory) obj).getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new GalmeVikTransactionDetailFragment();
                                } else {
                                    fragment = new GalmeVikTransactionDetailFragment();
                                }
                                break;
                            case "53":
                                if (((TransactionHistory) obj).getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new app.transaction.detail2.TransactionDetailFragment();
                                } else {
                                    fragment = new app.transaction.detail2.TransactionDetailFragment();
                                }
                                break;
                            case "54":
                                if (((TransactionHistory) obj).getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new BookingTrainHistoryDetailFragment();
                                } else {
                                    fragment = new BookingTrainTransactionDetailFragment();
                                }
                                break;
                            case "55":
                                if (((TransactionHistory) obj).getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new QrCodeMytvHistoryDetailFragment();
                                } else {
                                    fragment = new MyTvTransactionDetailFragment();
                                }
                                break;
                            case "100":
                                if (((TransactionHistory) obj).getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new ElectricHistoryDetailFragment();
                                } else {
                                    fragment = new ElectricDetailFragment();
                                }
                                break;
                            case "56":
                                // Only code 56 checks the type for null first, so a null type
                                // sends this code to the non-bank fragment.
                                if (((TransactionHistory) obj).getType() != null && ((TransactionHistory) obj).getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new app.payment.qr.detail.TransactionDetailFragment();
                                } else {
                                    fragment = new app.payment.qr.detail.ServiceTransactionDetailFragment();
                                }
                                break;
                        }
                    } else {
                        if (!((TransactionHistory) obj).getDetail().contains("FenbeNoWeb")) {
                            if (part.length >= 3) {
                                switch (part[0]) {
                                    case "3":
                                        if (((TransactionHistory) obj).getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                            fragment = new TransactionDetailFragment2();
                                        } else {
                                            fragment = new TransactionDetailFragment3();
                                        }
                                        break;
                                }
                            } else {
                                // With fewer than three fields, the row is routed by substrings of
                                // its type. The specific checks come before the plain "TRANSFER"
                                // test because that test also matches TRANSFER_IBFT and the
                                // TRANSFER_FROM_ types. For example, type "TRANSFER_IBFT" opens
                                // app.transfer.ui.TransactionDetailFragment rather than
                                // TransferHistoryDetailFragment.
                                if (((TransactionHistory) obj).getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                                    fragment = new TransferHistoryDetailFragment();
                                } else if (((TransactionHistory) obj).getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                                    fragment = new TransferHistoryDetailFragment();
                                } else if (((TransactionHistory) obj).getType().indexOf("CASH-IN") >= 0 || ((TransactionHistory) obj).getType().indexOf("CASH_IN") >= 0) {
                                    fragment = new TransactionDetailFragment();
                                } else if (((TransactionHistory) obj).getType().indexOf("CASH-OUT") >= 0 || ((TransactionHistory) obj).getType().indexOf("CASH_OUT") >= 0) {
                                    fragment = new TransactionDetailFragment();
                                } else if (((TransactionHistory) obj).getType().indexOf("TRANSFER_IBFT") >= 0) {
                                    fragment = new app.transfer.ui.TransactionDetailFragment();
                                } else if (((TransactionHistory) obj).getType().indexOf("TRANSFER") >= 0) {
                                    fragment = new TransferHistoryDetailFragment();
                                }

                            }

                        }
                    }

                    // When no branch matched, fragment is still null and the tap is ignored.
                    if(fragment!=null)
                    {

                        fragment.setArguments(bundle);
                        // The detail fragment replaces the content of R.id.fragment and the
                        // transaction is added to the back stack, so Back returns to this list.
                        // The cached rootView and the dataLoaded flag let the list come back
                        // without being rebuilt.
                        FragmentManager fragManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragTransaction = fragManager.beginTransaction();
                        fragTransaction.addToBackStack(null);
                        fragTransaction.replace(R.id.fragment, fragment);
                        fragTransaction.commit();

                    }

                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the same view, so listView is looked
        // up once and keeps pointing at the list inside rootView.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.transaction_history_fragment_list, container, false);


            listView = (BusSectionListView) rootView.findViewById(R.id.listView);


        }
        return rootView;

    }

    /**
     * Adapts a list of (header, transactions) pairs. Flat positions run through the sections in
     * order, and each lookup below walks the sections, adding up their sizes.
     */
    public class TransactionAdapter extends BusSectionAdapter {

        public List<Pair<String, List<TransactionHistory>>> data;

        public TransactionAdapter(@NonNull List<Pair<String, List<TransactionHistory>>> data) {
            // The list is stored as given, so changes made to it outside the adapter show up in
            // the counts.
            this.data = data;
        }


        /**
         * Every row has a header block; it is shown only on rows the base adapter marks as the
         * first of a section, and gets that section's title.
         */
        @Override
        public void bindView(View view, int position, boolean isSectionHeader) {
            if (isSectionHeader) {
                view.findViewById(R.id.header).setVisibility(View.VISIBLE);
                // The position is mapped to its section index, which then selects the title from
                // getSections.
                String headerString = getSections()[getSectionForPosition(position)];
                TextView textView = (TextView) view.findViewById(com.telviren.idg.sdk.R.id.tv_title);
                textView.setText(headerString);

                ImageView img = (ImageView) view.findViewById(R.id.tvbankNoname);

            } else {
                view.findViewById(R.id.header).setVisibility(View.GONE);
            }
        }

        @Override
        public View createItemView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused as is; a new one is inflated without a parent.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_list_transaction, null);
            }
            TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            TextView tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            TextView tvServiceName = (TextView) convertView.findViewById(R.id.tvServiceName);
            TextView tvAmount = (TextView) convertView.findViewById(R.id.tvAmount);
            TextView tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            ImageView ivServiceLogo = (ImageView) convertView.findViewById(R.id.ivServiceLogo);
            TransactionHistory item = getItem(position);
            // The title is cleared first so a recycled view does not keep the previous row's title
            // when no branch below sets one.
            tvTitle.setText("");
            tvTime.setText(item.getCreateDate());


            // Everything up to the amount sits in one try. Any exception, such as a null detail or
            // type or a missing field, stops filling at that point and leaves the row as it is,
            // while the amount and status below are still set.
            try {
                // True only for a BANK_PAYMENT type whose service code is in the list; it selects
                // the wider set of field rules below.
                boolean hasForeach = false;
                String detal = item.getDetail();
                String[] part = detal.split("#", -1);
                if (item.getType() != null && item.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                    switch (part[0]) {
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
                            hasForeach = true;
                            break;
                        default:
                            hasForeach = false;
                            break;
                    }
                }

                // Code 53 is shown as a service row even when it has fewer than three fields.
                boolean isCode53 = part.length > 0 && part[0].equalsIgnoreCase("53");
                if (part.length >= 3 || isCode53) {
                    String serviceCode = "";
                    String detailName = "";
                    String moreInfoName = "";
                    String moreInfoName2 = "";

                    if ((part.length > 0)) {
                        // Field layout: part[0] is the service code, part[1] the detail name and
                        // part[2] the extra info when present.
                        serviceCode = part[0];
                        detailName = part[1];
                        if (part.length >= 3) {
                            moreInfoName = part[2];
                        }
                        if (part.length == 4) {
                            moreInfoName2 = part[3];
                        }
                    }

                    // Pick the detail field shown under the service name for each service code
                    if (hasForeach) {
                        // For example, a BANK_PAYMENT row "10#A#B#C" shows "C" (part[3]), while
                        // "21#A#B" shows "B" (part[2]).
                        if (serviceCode.equalsIgnoreCase("21") || serviceCode.equalsIgnoreCase("100")) {
                            moreInfoName = part[2];
                        } else if (serviceCode.equalsIgnoreCase("13")) {
                            // Code 13 reads the fifteenth field. With fewer fields, the index
                            // error is caught and the detail name is used, so "13#A#B" shows "A".
                            try {
                                moreInfoName = part[14];
                            } catch (Exception err) {
                                moreInfoName = detailName;
                            }
                        } else if (serviceCode.equalsIgnoreCase("10")) {
                            moreInfoName = part[3];
                        } else if (serviceCode.equalsIgnoreCase("17")) {
                            moreInfoName = part[3];
                        } else if (serviceCode.equalsIgnoreCase("3")) {
                            moreInfoName = part[3];
                        } else if (serviceCode.equalsIgnoreCase("9")) {
                            try {
                                // Code 9 falls back the same way when there is no eleventh field.
                                moreInfoName = part[10];
                            } catch (Exception err) {
                                moreInfoName = detailName;
                            }
                        } else if (serviceCode.equalsIgnoreCase("14")) {
                            moreInfoName = part[2];
                        } else if (serviceCode.equalsIgnoreCase("1") || serviceCode.equalsIgnoreCase("2")) {
                            moreInfoName = part[3];
                        } else if (serviceCode.equalsIgnoreCase("56") || serviceCode.equalsIgnoreCase("52")) {
                            moreInfoName = "Qr Code";
                        } else if (serviceCode.equalsIgnoreCase("53")) {
                            // Only the text before the first '|' of the second field is kept, so
                            // "53#X|Y" gives "X".
                            String[] parts = part[1].split("\\|");
                            moreInfoName = parts[0];
                        } else if (serviceCode.equalsIgnoreCase("55")) {
                            moreInfoName = part[2];
                        } else {
                            moreInfoName = detailName;
                        }
                    } else if (serviceCode.equalsIgnoreCase("13")) {
                        try {
                            moreInfoName = part[14];
                        } catch (Exception err) {
                            moreInfoName = detailName;
                        }
                    } else if (serviceCode.equalsIgnoreCase("53")) {
                        String[] parts = part[1].split("\\|");
                        moreInfoName = parts[0];
                    } else if (serviceCode.equalsIgnoreCase("55")) {
                        moreInfoName = part[2];
                    } else {
                        moreInfoName = detailName;
                    }

                    //Lấy tên dịch vụ
                    if (item.getType().indexOf("TRANSFER_IBFT") >= 0) {
                        tvServiceName.setText("Chuyển tiền 24/7");
                    } else if (item.getType().indexOf("TRANSFER") >= 0) {
                        tvServiceName.setText("Chuyển tiền từ Ví");
                    } else if (item.getType().indexOf("CASH-IN") >= 0 || item.getType().indexOf("CASH_IN") >= 0) {
                        tvServiceName.setText("Nạp tiền vào Ví");
                    } else if (item.getType().indexOf("CASH-OUT") >= 0 || item.getType().indexOf("CASH_OUT") >= 0) {
                        tvServiceName.setText("Rút tiền từ Ví");
                    } else {
                        if (serviceCode.equalsIgnoreCase("56") || serviceCode.equalsIgnoreCase("52")) {
                            tvServiceName.setText("Thanh toán Qr Code");
                        } else {
                            // A code with no entry in the map gives null here, which TextView
                            // shows as empty.
                            tvServiceName.setText(ApiConstants.serviceNames.get(serviceCode));
                        }

                        try {
                            // This overwrites the text set just above, so in this branch the row's
                            // service name is moreInfoName.
                            tvServiceName.setText(moreInfoName);
                        } catch (Exception err) {

                        }
                    }

                    // Code 19 picks one of two title resources: part[2] equal to "1" picks the
                    // first, any other value the second. part[2] always exists here because code
                    // 19 only gets this far with at least three fields.
                    if (serviceCode.equalsIgnoreCase("19")) {
                        tvTitle.setText(part[2].equalsIgnoreCase("1") ? R.string.history_title_pvi_person : R.string.history_title_pvi_hospital);
                    } else if (serviceCode.equalsIgnoreCase("56")) {
                        tvTitle.setText("Thanh toán QR Code");
                    } else {
                        try {
                            // The title comes from the second name map; a code with no entry gives
                            // null and an empty title.
                            tvTitle.setText(ApiConstants.serviceNamesAlt.get(serviceCode));
                        } catch (Exception err) {
                        }
                    }
                    try {
                        Context ctx = ivServiceLogo.getContext();
                        // The icon is found by resource name at run time. getIdentifier returns 0
                        // when no drawable has that name, and setBackgroundResource(0) clears the
                        // background.
                        int cusIconBackgroundResId = ctx.getResources().getIdentifier(DeviceUtils.getServiceIcon(serviceCode), "drawable", ctx.getPackageName());
                        ivServiceLogo.setBackgroundResource(cusIconBackgroundResId);

                    } catch (Exception err) {
                    }
                } else {
                    // Rows with fewer than three fields (other than code 53) are labelled by type
                    // alone. Each branch sets the title, the counterpart text and a fixed icon.
                    if (item.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                        tvTitle.setText("Nhận tiền đến ví");
                        ivServiceLogo.setBackground(getResources().getDrawable(R.drawable.icon_cashin));
                        String description = item.getDescription();
                        if (!TextUtils.isEmpty(description) && description.contains("#")) {
                            // The text before the first '#' names the sender, so "ORG#ref" shows
                            // "Từ ORG". Without a '#', the service name is left unchanged.
                            String[] descriptionSplit = description.split("#");
                            if (descriptionSplit.length >= 1) {
                                String transactionFrom = descriptionSplit[0];
                                tvServiceName.setText("Từ " + transactionFrom);
                            }
                        }
                    } else if (item.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                        String description = item.getDescription();
                        if (!TextUtils.isEmpty(description) && description.contains("#")) {
                            String[] descriptionSplit = description.split("#");
                            // Here two pieces are required. "ORG#" yields only one, because split
                            // without a limit drops trailing empty fields, so no sender is shown.
                            if (descriptionSplit.length >= 2) {
                                String orgCode = descriptionSplit[0];
                                tvServiceName.setText("Từ " + orgCode);
                            }
                        }
                        tvTitle.setText("Hoàn tiền vào Ví");
                        ivServiceLogo.setBackground(getResources().getDrawable(R.drawable.icon_cashin));

                    } else if (item.getType().indexOf("TRANSFER_IBFT") >= 0) {
                        // The IBFT row names the recipient only when the signed-in phone matches
                        // the sender, compared without case.
                        tvServiceName.setText("");
                        if (currentUser.equalsIgnoreCase(item.getSendWalletUser())) {
                            // The second '#' field of the extra info is the recipient, so "x#Name"
                            // shows "Đến Name".
                            String[] dataArray = item.getMoreInfo().split("#");
                            if (dataArray.length >= 2 && dataArray[1] != null) {
                                tvServiceName.setText("Đến " + dataArray[1]);
                            }
                        }
                        tvTitle.setText("Chuyển tiền 24/7");
                        ivServiceLogo.setBackground(getResources().getDrawable(R.drawable.icon_chuyentien));
                    } else if (item.getType().indexOf("TRANSFER") >= 0) {
                        // When the signed-in phone is the sender, the row shows the receiving
                        // wallet; otherwise it shows the sending wallet. The title follows the
                        // same test.
                        if (currentUser.equalsIgnoreCase(item.getSendWalletUser())) {
                            tvServiceName.setText("Đến Ví " + item.getReceiveWalletUser());
                        } else {
                            tvServiceName.setText("Từ Ví " + item.getSendWalletUser());
                        }
                        tvTitle.setText(currentUser.equalsIgnoreCase(item.getSendWalletUser()) ? "Chuyển tiền từ Ví" : "Nhận tiền đến Ví");
                        ivServiceLogo.setBackground(getResources().getDrawable(R.drawable.icon_chuyentien));
                    } else if (item.getType().indexOf("CASH-IN") >= 0 || item.getType().indexOf("CASH_IN") >= 0) {
                        // The raw bank id is shown first and is replaced by the bank's code when
                        // ApiConstants.banks has a bank with a matching id.
                        tvServiceName.setText("Từ " + item.getBankId());
                        try {
                            for (Bank bank : ApiConstants.banks) {
                                if (bank.getId() == item.getBankId()) {
                                    tvServiceName.setText("Từ " + bank.getCode());
                                    break;
                                }
                            }
                        } catch (Exception err) {
                        }
                        tvTitle.setText("Nạp tiền vào Ví");
                        ivServiceLogo.setBackground(getResources().getDrawable(R.drawable.icon_cashin));
                    } else if (item.getType().indexOf("CASH-OUT") >= 0 || item.getType().indexOf("CASH_OUT") >= 0) {
                        tvServiceName.setText("Đến " + item.getBankId());
                        try {
                            for (Bank bank : ApiConstants.banks) {
                                if (bank.getId() == item.getBankId()) {
                                    tvServiceName.setText("Đến " + bank.getCode());
                                    break;
                                }
                            }
                        } catch (Exception err) {
                        }
                        tvTitle.setText("Rút tiền từ Ví");
                        ivServiceLogo.setBackground(getResources().getDrawable(R.drawable.icon_cashout));
                    } else {
                        // A type matching none of the checks gets cleared texts and the generic
                        // bank icon.
                        tvServiceName.setText("");
                        tvTitle.setText("");
                        ivServiceLogo.setBackground(getResources().getDrawable(R.drawable.icon_bank_noname));
                    }
                }
            } catch (Exception exe) {
            }


            // The final amount is formatted when it is an integer string; any other value is shown
            // as given, and a null one as empty. The "###,###" pattern groups digits in threes, so
            // 1500000 becomes "1,500,000đ", with the separator taken from the default locale.
            String amountText = PaymentHelper.formatAmountOrRaw(mDecimalFormat, item.getFinalAmount());
            // The currency suffix is appended to whatever text the helper returns, including an
            // empty one.
            tvAmount.setText(amountText + "đ");
            // Status "0" shows the success label in green. "-2", "-45" and "-85" show the
            // in-progress label and every other value shows the failure label, both in red.
            if (item.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else {

                tvStatus.setText(item.getTransactionStatus().equalsIgnoreCase("-2") || item.getTransactionStatus().equalsIgnoreCase("-45") || item.getTransactionStatus().equalsIgnoreCase("-85") ? "Đang xử lý" : "Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }


            return convertView;
        }

        @Override
        public void updateSectionHeader(View view, int position, int alpha) {
            LinearLayout layout = (LinearLayout) view;
            String headerString = getSections()[getSectionForPosition(position)];
            TextView textView = (TextView) view.findViewById(com.telviren.idg.sdk.R.id.tv_title);
            ImageView img = (ImageView) view.findViewById(R.id.tvbankNoname);
            textView.setText(headerString);
        }

        @Override
        public TransactionHistory getItem(int position) {
            // Walks the sections with a running start offset. With section sizes 3 and 2, position
            // 4 lies in section 1 at offset 4 - 3 = 1. Positions past the last item return null.
            int sectionNumber = 0;
            int prevItem = 0;
            while (sectionNumber < data.size()) {
                if (position >= prevItem && position < prevItem + data.get(sectionNumber).second.size()) {
                    return data.get(sectionNumber).second.get(position - prevItem);
                }
                prevItem += data.get(sectionNumber).second.size();
                sectionNumber++;
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Each position serves as its own id, so ids are stable only while the data stays
            // unchanged.
            return position;
        }

        @Override
        public int getCount() {
            // The total is the sum of the section sizes, headers not counted separately; with
            // sizes 3 and 2 it is 5.
            int count = 0;
            for (int i = 0; i < data.size(); i++) {
                count += data.get(i).second.size();
            }
            return count;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Uses the same walk as getItem, returning the section index instead of the item; for
            // a position past the end it returns -1.
            int sectionNumber = 0;
            int prevItem = 0;
            while (sectionNumber < data.size()) {
                if (position >= prevItem && position < prevItem + data.get(sectionNumber).second.size()) {
                    return sectionNumber;
                }
                prevItem += data.get(sectionNumber).second.size();
                sectionNumber++;
            }
            return -1;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // The index is clamped into the valid range first. With sizes 3 and 2, section 1
            // starts at position 3 and section 5 is treated as 1. When data is empty the clamp
            // gives -1, the loop does not run, and 0 is returned.
            if (sectionIndex < 0) {
                sectionIndex = 0;
            }
            if (sectionIndex >= data.size()) {
                sectionIndex = data.size() - 1;
            }
            int itemPosition = 0;
            for (int sectionNumber = 0; sectionNumber < data.size(); sectionNumber++) {
                if (sectionIndex == sectionNumber) {
                    return itemPosition;
                }
                itemPosition += data.get(sectionNumber).second.size();
            }
            return 0;
        }

        @Override
        public String[] getSections() {
            // The titles are returned in section order, so an index from getSectionForPosition
            // selects the matching header.
            String[] sections = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                sections[i] = data.get(i).first;
            }
            return sections;
        }
    }
}
