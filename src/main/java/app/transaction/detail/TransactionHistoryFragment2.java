/*
 * Shows transaction history as rows under one month header and opens a detail screen when a row is
 * tapped. onCreate reads session values and the "transactionDataIn" argument. On its first run
 * only, onResume replaces that list with the host activity's list when the host is
 * TransactionHistoryActivity or ProfileActivity, wraps it in a single (title, rows) section and
 * passes it to showTransactions. That method installs TransactionListAdapter on the list view
 * built in onCreateView, so onCreateView must already have run. The adapter maps flat positions
 * across sections and picks labels and icons from each row's detail and type strings, and the
 * click handler chooses a detail fragment from the same fields.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import g.u.a.a.a.a.route.BusSectionAdapter;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.session.SessionManager;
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

public class TransactionHistoryFragment2 extends Fragment {

    /**
     * Created once in onCreateView and kept with rootView, so the adapter set in showTransactions
     * stays attached across view recreation.
     */
    public BusSectionListView listView;
    /**
     * Groups digits by thousands with no decimals, used for each row's amount.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * Cached so later onCreateView calls return the same view tree instead of inflating a new one.
     */
    public View rootView;

    /**
     * Set from the fragment arguments in onCreate, then overwritten in onResume when the host
     * activity has its own list; may stay null, which yields an empty list.
     */
    public List<TransactionHistory> transactions;

    /**
     * Phone from the session, compared with each transfer's sender to decide whether the row is
     * shown as sent or received.
     */
    public String currentUsername = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads eight login fields from a private preferences file into a local map; each value is
        // null when its key is absent.
        SharedPreferences mPrefs = this.getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();

        HashMap<String, Object> dataLogin = new HashMap<>();
        dataLogin.put("username", mPrefs.getString("username", null));
        dataLogin.put("userid", mPrefs.getString("userid", null));
        dataLogin.put("email", mPrefs.getString("email", null));
        dataLogin.put("password", mPrefs.getString("password", null));
        dataLogin.put("walletid", mPrefs.getString("walletid", null));
        dataLogin.put("availableBalance", mPrefs.getString("availableBalance", null));
        dataLogin.put("token", mPrefs.getString("token", null));
        dataLogin.put("phone", mPrefs.getString("phone", null));

        String userid = SessionManager.getInstance(getActivity()).getUserId();
        // Only this session value is kept in a field; it feeds the transfer direction test in
        // createItemView.
        currentUsername = SessionManager.getInstance(getActivity()).getPhone();
        String availableBalance = SessionManager.getInstance(getActivity()).getAvailableBalance2();
        try {
            // Unchecked cast; a missing arguments bundle or a value of another type throws here,
            // the exception is logged and transactions stays as it was.
            transactions = (List<TransactionHistory>) getArguments().getSerializable("transactionDataIn");
        } catch (Exception ex) {
            Log.e("====ex",ex.getMessage());
        }
    }


    /**
     * Guards onResume so the sections and adapter are built once per fragment instance, not again
     * each time it resumes, such as after a pushed detail fragment is popped.
     */
    public boolean dataLoaded = false;

    @Override
    public void onResume() {
        super.onResume();


        if (!dataLoaded) {
            dataLoaded = true;
            FragmentActivity activity = getActivity();
            // The host activity's list wins over the argument list; for any other host the
            // argument list is kept.
            if (activity instanceof TransactionHistoryActivity) {
                transactions = ((TransactionHistoryActivity) activity).transactions;
            }else
            if (activity instanceof ProfileActivity) {
                transactions = ((ProfileActivity) activity).transactions;
            }

            List<Pair<String, List<TransactionHistory>>> listData = new ArrayList<>();

            if (transactions == null) {
                // A null list becomes no sections, so the adapter reports a count of zero and
                // shows no rows.
                listData = new ArrayList<>();
            } else {
                String[] sections = new String[2];
                // Both arrays hold two slots, but the loops below run once and fill only index 0.
                List<TransactionHistory>[] items = new List[2];

                String headerTitle = "";
                // Any failure here, including an empty list where get(0) throws or a date string
                // not matching the pattern, leaves headerTitle empty.
                try {
                    // The pattern expects time first, then day, month and year, separated as
                    // shown.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                    Date date = sdf.parse(transactions.get(0).getCreateDate());
                    // A month value below 10 gets a leading zero, so 3 becomes "03" while 11 stays
                    // "11"; the title is "Tháng " followed by month, slash and year.
                    headerTitle = "Tháng " + (AppUtils.getMonth(AppUtils.toTimestamp(date))<10 ? "0" + AppUtils.getMonth(AppUtils.toTimestamp(date)) : AppUtils.getMonth(AppUtils.toTimestamp(date))) +"/" + AppUtils.getYear(AppUtils.toTimestamp(date));


                } catch (Exception ex) {

                }

                // The whole list becomes a single section titled with the first transaction's
                // month, even when later rows fall in other months.
                for (int i = 0; i < 1; i++) {
                    items[i] = transactions;
                    sections[i] = headerTitle;
                }
                for (int i = 0; i < 1; i++) {
                    Pair<String, List<TransactionHistory>> section = new Pair<>(sections[i], items[i]);
                    listData.add(section);
                }
            }


            // Called even with an empty section list so the adapter and click handler are still
            // installed.
            showTransactions(listData);


        }


    }


    /**
     * Replaces the list's adapter, sets the pinned header inflated from
     * item_list_transaction_header and installs the row click handler; listView must already
     * exist.
     */
    public void showTransactions(List<Pair<String, List<TransactionHistory>>> sections) {

        TransactionListAdapter adapter = new TransactionListAdapter(sections);
        listView.setAdapter(adapter);
        listView.setPinnedHeaderView(LayoutInflater.from(getContext()).inflate(
                R.layout.item_list_transaction_header, listView, false));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                TransactionHistory transactionHistory = null;
                Bundle bundle = new Bundle();
                // The list asks the adapter, whose getItem returns null for positions that fall in
                // no section; the null check then makes the tap do nothing.
                transactionHistory = (TransactionHistory) listView.getItemAtPosition(position);
                if (transactionHistory != null) {
                    Fragment fragment = null;
                    bundle.putSerializable("transactionDetail", transactionHistory);
                    // With three or more "#"-separated parts, the first part is a service code
                    // that picks the fragment; "3#a#b" opens TransactionDetailFragment3, "4", "5"
                    // or "6" open TransactionDetailFragment2, and an unlisted code such as "11"
                    // leaves fragment null so nothing opens.
                    String[] cardInfor = transactionHistory.getDetail().split("#");

                    if (cardInfor.length >= 3) {
                        switch (cardInfor[0]) {
                            case "1":
                                fragment = new BillPaymentTransactionDetailFragment();
                                break;

                            case "2":
                                fragment = new BillPaymentTransactionDetailFragment();
                                break;

                            case "3":
                                fragment = new TransactionDetailFragment3();
                                break;

                            case "5":
                            case "6":
                            case "4":
                                fragment = new TransactionDetailFragment2();
                                break;

                            case "7":
                                fragment = new BillPaymentTransactionDetailFragment();
                                break;
                            case "8":
                                fragment = new BillPaymentTransactionDetailFragment();
                                break;
                            case "9":
                                fragment = new TvServiceHistoryDetailFragment();
                                break;
                            case "10":
                                fragment = new TransactionDetailFragment3();

                                break;
                            case "13":
                                fragment = new FilmTransactionDetailFragment();
                                break;
                            case "16":
                                fragment = new MydataTransactionDetailFragment();
                                break;
                            default:
                                break;
                        }

                    } else {
                        // Without enough detail parts the type string decides; the two
                        // TRANSFER_FROM_ checks must come before the plain "TRANSFER" test, which
                        // also matches them, and the cash checks run before it too.
                        if (transactionHistory.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                            fragment = new TransferHistoryDetailFragment();
                        }
                        else if (transactionHistory.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                            fragment = new TransferHistoryDetailFragment();
                        }
                        else if (transactionHistory.getType().indexOf("CASH-IN") >= 0||transactionHistory.getType().indexOf("CASH_IN") >= 0||transactionHistory.getType().indexOf("CASH-OUT") >= 0||transactionHistory.getType().indexOf("CASH_OUT") >= 0) {
                            fragment = new TransactionDetailFragment();
                        }
                        else if (transactionHistory.getType().indexOf("TRANSFER") >= 0) {
                            fragment = new TransferHistoryDetailFragment();
                        }
                    }

                    // The chosen fragment receives the row under "transactionDetail" and replaces
                    // the R.id.fragment container; adding to the back stack lets Back return to
                    // this list.
                    if (fragment != null) {
                        fragment.setArguments(bundle);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment, fragment, null);
                        fragmentTransaction.commit();
                    }
                }


            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false so the container attaches it; later calls reuse the
        // cached rootView and listView.
        if (rootView == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.transaction_history_fragment_list, container, false);
            listView = view.findViewById(R.id.listView);
            rootView = view;
        }
        return rootView;
    }

    /**
     * Adapter over ordered (title, rows) pairs; a flat position counts rows of earlier sections
     * first. With section sizes 3 and 2, position 4 is section 1, row 1.
     */
    public class TransactionListAdapter extends BusSectionAdapter {

        public List<Pair<String, List<TransactionHistory>>> sections;

        public TransactionListAdapter(List<Pair<String, List<TransactionHistory>>> sections) {
            this.sections = sections;

        }

        @Override
        public TransactionHistory getItem(int position) {
            // Walks sections adding their sizes until position falls inside one; positions below
            // zero or at or past the total return null.
            int size = 0;
            for (int i = 0; i < sections.size(); i++) {
                if (position >= size && position < size + sections.get(i).second.size()) {
                    return sections.get(i).second.get(position - size);
                }
                size += sections.get(i).second.size();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View createItemView(int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView == null) {
                view = getActivity().getLayoutInflater().inflate(
                        R.layout.item_list_transaction, null);
            } else {
                view = convertView;
            }

            // Find View that shows data
            TextView titleTextView = (TextView) view.findViewById(
                    R.id.tvTitle);
            TextView timeTextView = (TextView) view.findViewById(
                    R.id.tvTime);
            TextView nameTextView = (TextView) view.findViewById(
                    R.id.tvServiceName);
            TextView amountTextView = (TextView) view.findViewById(
                    R.id.tvAmount);
            TextView statusView = (TextView) view.findViewById(R.id.tvStatus);
            ImageView icon = (ImageView) view.findViewById(R.id.ivServiceLogo);
            TransactionHistory aT = getItem(position);
            titleTextView.setText(aT.getDescription());


            timeTextView.setText(aT.getCreateDate());

            try {
                // The threshold here is four parts, while the click handler needs three, so a
                // three-part detail is labelled by its type below yet still opens the service
                // detail screen.
                String[] cardInfor = aT.getDetail().split("#");
                if (cardInfor.length >= 4) {
                    String serviceType = cardInfor[0];
                    String cardType = cardInfor[1];
                    String cardName = cardInfor[2];
                    String cardPrice = cardInfor[3];
                    // Type labels take precedence over the service name table; "TRANSFER" also
                    // covers the TRANSFER_FROM_ types, and only other types use serviceNames keyed
                    // by the first detail part.
                    nameTextView.setText(aT.getType().indexOf("TRANSFER") >= 0 ? "Chuyển tiền từ ví sang ví" : (aT.getType().indexOf("CASH-IN") >= 0 || aT.getType().indexOf("CASH_IN") >= 0 ? "Nạp tiền vào ví điện tử" :(aT.getType().indexOf("CASH-OUT") >= 0 || aT.getType().indexOf("CASH_OUT") >= 0 ? "Rút tiền khỏi ví điện tử" : ApiConstants.serviceNames.get(serviceType))));
                    Context context = icon.getContext();
                    // The icon is looked up by the name DeviceUtils gives for the service code; a
                    // name with no matching drawable gives identifier 0.
                    int id = context.getResources().getIdentifier(
                        DeviceUtils.getServiceIcon(serviceType), "drawable",
                        context.getPackageName());
                    icon.setBackgroundResource(id);
                }else
                if (aT.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                    titleTextView.setText("Nhận tiền đến ví");
                    icon.setBackground(getResources().getDrawable(R.drawable.icon_cashin));
                    String description = aT.getDescription();
                    // The sender is the text before the first "#"; "Org#note" shows "Từ Org".
                    // Without a "#" the name text is left as it was.
                    if(!TextUtils.isEmpty(description)&&description.contains("#")){
                        String[] arrString = description.split("#");
                        if(arrString.length >= 1){
                            nameTextView.setText("Từ "+arrString[0]);
                        }
                    }
                }
                else
                if (aT.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                    titleTextView.setText("Hoàn tiền vào Ví");
                    icon.setBackground(getResources().getDrawable(R.drawable.icon_cashin));
                    String description = aT.getDescription();
                    if(!TextUtils.isEmpty(description)&&description.contains("#")){
                        String[] arrString = description.split("#");
                        // Needs at least two parts after splitting, and split drops trailing empty
                        // strings, so "Shop#ref" shows "Từ Shop" while "Shop#" leaves the name
                        // text as it was.
                        if(arrString.length >= 2){
                            nameTextView.setText("Từ "+arrString[0]);
                        }
                    }
                }                else {
                    if (aT.getType().indexOf("TRANSFER") >= 0) {
                        // The session phone is compared case-insensitively with the sender; on a
                        // match the row reads as sent, naming the receiver, otherwise as received,
                        // naming the sender.
                        nameTextView.setText(currentUsername.equalsIgnoreCase(aT.getSendWalletUser()) ? "Đến Ví " + aT.getReceiveWalletUser() : "Từ Ví " + aT.getSendWalletUser());
                        titleTextView.setText(currentUsername.equalsIgnoreCase(aT.getSendWalletUser()) ? "Chuyển tiền từ Ví" : "Nhận tiền đến Ví");
                        icon.setBackground(getResources().getDrawable(R.drawable.icon_chuyentien));
                    }else
                    if (aT.getType().indexOf("CASH-IN") >= 0||aT.getType().indexOf("CASH_IN") >= 0) {
                        // Shows the bank id first and replaces it with the matching bank's code
                        // when ApiConstants.banks has one; an exception during the scan keeps the
                        // id text.
                        nameTextView.setText("Từ " + aT.getBankId());
                        try {
                            for (Bank b : ApiConstants.banks) {
                                if (b.getId() == aT.getBankId()) {
                                    nameTextView.setText("Từ " + b.getCode());
                                    break;
                                }
                            }
                        } catch (Exception ex) {

                        }
                        titleTextView.setText("Nạp tiền vào Ví");
                        icon.setBackground(getResources().getDrawable(R.drawable.icon_cashin));
                    }else
                    if (aT.getType().indexOf("CASH-OUT") >= 0||aT.getType().indexOf("CASH_OUT") >= 0) {
                        // Same bank lookup as the cash-in branch, prefixed "Đến" for the
                        // destination.
                        nameTextView.setText("Đến " + aT.getBankId());
                        try {
                            for (Bank b : ApiConstants.banks) {
                                if (b.getId() == aT.getBankId()) {
                                    nameTextView.setText("Đến " + b.getCode());
                                    break;
                                }
                            }
                        } catch (Exception ex) {

                        }
                        titleTextView.setText("Rút tiền từ Ví");
                        icon.setBackground(getResources().getDrawable(R.drawable.icon_cashout));
                    }

                    else {
                        // Types matching none of the checks clear name and title and use the
                        // generic bank icon.
                        nameTextView.setText("");
                        titleTextView.setText("");
                        icon.setBackground(getResources().getDrawable(R.drawable.icon_bank_noname));
                    }
                }
            } catch (Exception ex) {

            }


            // finalAmount is formatted when it is an integer string; any other value is shown as
            // given, and a null one as empty. "150000" shows as "150,000đ" in an English locale.
            String amountText = PaymentHelper.formatAmountOrRaw(amountFormat, aT.getFinalAmount());
            // The currency sign "đ" is appended directly after the formatted or raw amount.
            amountTextView.setText(amountText + "đ");
            // Status "0" shows the success label in green; "-2" or "-45" shows the processing
            // label and any other value the failed label, both in red.
            if (aT.getTransactionStatus().equalsIgnoreCase("0")) {
                statusView.setText("Thành công");
                statusView.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else {
                statusView.setText(aT.getTransactionStatus().equalsIgnoreCase("-2") ||aT.getTransactionStatus().equalsIgnoreCase("-45")? "Đang xử lý" : "Thất bại");
                statusView.setTextColor(getActivity().getResources().getColor(R.color.red));
            }

            return view;
        }


        @Override
        public void bindView(View view, int position, boolean pinned) {
            // Only the pinned header view shows the header block, with the title of the section
            // holding position; ordinary rows hide it.
            if (pinned) {
                view.findViewById(R.id.header).setVisibility(View.VISIBLE);
                TextView textView = (TextView) view.findViewById(com.telviren.idg.sdk.R.id.tv_title);
                String titulo = getSections()[getSectionForPosition(position)];

                textView.setText(titulo);
                ImageView tvbankNoname = (ImageView) view.findViewById(R.id.tvbankNoname);
            } else {
                view.findViewById(R.id.header).setVisibility(View.GONE);
            }
        }


        @Override
        public void updateSectionHeader(View view, int position, int alpha) {
            // Sets the floating header's title to the section containing position, using the same
            // lookup as bindView.
            LinearLayout header = (LinearLayout) view;
            TextView textView = (TextView) view.findViewById(com.telviren.idg.sdk.R.id.tv_title);
            ImageView tvbankNoname = (ImageView) view.findViewById(R.id.tvbankNoname);

            String titulo = getSections()[getSectionForPosition(position)];
            textView.setText(titulo);
        }

        @Override
        public int getCount() {
            // Sum of all section sizes; with the single section built in onResume this is the
            // transaction count, and zero when there are no sections.
            int count = 0;
            for (int i = 0; i < sections.size(); i++) {
                count += sections.get(i).second.size();
            }
            return count;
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

        @Override
        public int getPositionForSection(int section) {
            // Clamps the requested section into range and returns the flat index of its first row;
            // with sizes 3 and 2, section 5 clamps to 1 and returns 3.
            if (section < 0) section = 0;
            if (section >= sections.size()) section = sections.size() - 1;
            int count = 0;
            for (int i = 0; i < sections.size(); i++) {
                if (section == i) {
                    return count;
                }
                count += sections.get(i).second.size();
            }
            // Reached only when there are no sections, where clamping yields -1 and the loop never
            // runs.
            return 0;
        }

        @Override
        public String[] getSections() {
            // A new array each call, one title per section in list order, indexed by the values
            // getSectionForPosition returns.
            String[] sectionStrings = new String[sections.size()];
            for (int i = 0; i < sections.size(); i++) {
                sectionStrings[i] = sections.get(i).first;
            }
            return sectionStrings;
        }
    }


}
