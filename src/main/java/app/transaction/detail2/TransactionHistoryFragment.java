/*
 * Lists the locally stored transactions, highest _id first, and opens a detail screen on tap.
 * onCreateView reads the rows of the TransactionHistory table into TransactionRecord objects, puts
 * them all into one section titled with the month of the first record, and hands that section list
 * to HistoryAdapter. The adapter maps flat list positions onto sections for the pinned-header
 * BusSectionListView and draws each row from the record's '#'-separated purchaseDetail. Taps go to
 * HistoryItemClickListener, which reads the tapped record back through listView, set here only
 * once the view is created.
 */
package app.transaction.detail2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;
import com.brivinia.soft.vn.smartdealer.R;

import g.u.a.a.a.a.route.BusSectionAdapter;
import app.database.TransactionDbHelper;
import app.database.TransactionRecord;
import app.util.ServiceCatalog;
import app.util.ServiceIcons;
import app.util2.AppUtils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TransactionHistoryFragment extends Fragment {

    /**
     * Holds the rows read in onCreateView; empty when the query fails before the first row.
     */
    public List<TransactionRecord> records;
    public BusSectionListView listView;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reads the stored wallet session values from the "SDK_VnptWallet" preferences into a map
        // under the same keys; a key never stored gives null.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        HashMap<String, String> params = new HashMap<>();
        params.put("username", sharedPreferences.getString("username", null));
        params.put("userid", sharedPreferences.getString("userid", null));
        params.put("email", sharedPreferences.getString("email", null));
        params.put("password", sharedPreferences.getString("password", null));
        params.put("walletid", sharedPreferences.getString("walletid", null));
        params.put("availableBalance", sharedPreferences.getString("availableBalance", null));
        params.put("token", sharedPreferences.getString("token", null));
        params.put("phone", sharedPreferences.getString("phone", null));
        String userName = params.get("username");
        String userId = params.get("userid");
        String userMail = params.get("email");
        String userPhone = params.get("phone");
        String walletBalance = params.get("availableBalance");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.local_transaction_history_fragment_main, container, false);
        ImageView ivBack= (ImageView)view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        records = new ArrayList<TransactionRecord>();
        TransactionDbHelper dbHelper = new TransactionDbHelper(getContext());
        List<TransactionRecord> transactionList = new ArrayList<>();
        try
        {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Rows with the highest _id come first, and the first of them, records.get(0),
            // supplies the section month.
            String favQuery = "SELECT  * FROM TransactionHistory ORDER BY _id DESC";
            Cursor cursor = db.rawQuery(favQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    TransactionRecord transactionRecord = new TransactionRecord();
                    // the _id column is only checked to be numeric, it is not kept
                    Integer.parseInt(cursor.getString(0));
                    // Column 1 is the '#'-separated purchase detail and column 2 the time text, by
                    // the table's column order under SELECT *.
                    transactionRecord.purchaseDetail = cursor.getString(1);
                    transactionRecord.transactionTime = cursor.getString(2);
                    transactionList.add(transactionRecord);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        }
        Log.e("dev_user", "===========: " + transactionList);
        // Any exception ends the reading but keeps rows already added, so a row with a non-numeric
        // _id cuts the list off there.
        records = transactionList;


        List<Pair<String, List<TransactionRecord>>> custSections;
        String sectionHeader;
        if (records == null) {
            custSections = new ArrayList<Pair<String, List<TransactionRecord>>>();
        } else {
            List<List<TransactionRecord>> sectionData;
            String[] sections;

            // all records form one section, headed by the month of the newest record
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // An empty list or a time not shaped yyyy-MM-dd HH:mm:ss makes get(0) or parse throw,
            // giving an empty header.
            try {
                Date dateString = df.parse(records.get(0).transactionTime);
                // Months below 10 get a leading zero, so month 3 of year Y reads "Tháng 03/Y" and
                // month 11 reads "Tháng 11/Y".
                if (AppUtils.getMonth(AppUtils.toTimestamp(dateString)) < 10)
                {
                    sectionHeader = "Tháng 0" + AppUtils.getMonth(AppUtils.toTimestamp(dateString)) + "/" + AppUtils.getYear(AppUtils.toTimestamp(dateString));
                }
                else
                {
                    sectionHeader = "Tháng " + AppUtils.getMonth(AppUtils.toTimestamp(dateString)) + "/" + AppUtils.getYear(AppUtils.toTimestamp(dateString));
                }
            }
            catch (Exception e)
            {
                sectionHeader = "";
            }
            int count = 0;

            custSections = new ArrayList<Pair<String, List<TransactionRecord>>>();
            sectionData = new ArrayList<List<TransactionRecord>>();
            sections = new String[2];

            sectionData.add(0, records);

            sections[count] = sectionHeader;

            // The loop runs once, pairing the header with the whole record list, so the adapter
            // gets a single section.
            for (int i = 0; i < 1; i++) {
                custSections.add(new Pair<String, List<TransactionRecord>>(sections[i], sectionData.get(i)));
            }
        }
        listView = (BusSectionListView) view.findViewById(R.id.listView);
        HistoryAdapter arrayAdapter = new HistoryAdapter(custSections);
        listView.setAdapter(arrayAdapter);
        LayoutInflater headerInflater = LayoutInflater.from(getContext());
        // Inflated against listView without attaching; HistoryAdapter.updateSectionHeader sets its
        // title.
        View customSectionHeaderView = headerInflater.inflate(R.layout.item_list_transaction_header, listView, false);
        listView.setPinnedHeaderView(customSectionHeaderView);
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
        return view;
    }

    /**
     * Flattens (header, records) pairs into one run of positions: section 0 takes 0 to n0-1,
     * section 1 the next n1, and so on. Each lookup walks the sections adding their sizes; headers
     * take no positions of their own.
     */
    public class HistoryAdapter extends BusSectionAdapter {

        public List<Pair<String, List<TransactionRecord>>> sections;
        public HistoryAdapter(List<Pair<String, List<TransactionRecord>>> sections) {
            this.sections = sections;
        }
        @Override
        public void bindView(View v, int position, boolean showAsHeader) {
            // Rows flagged as a section start show their inline header with that section's title;
            // other rows hide it.
            if (showAsHeader) {
                v.findViewById(R.id.header).setVisibility(View.VISIBLE);
                TextView label = (TextView) v.findViewById(com.telviren.idg.sdk.R.id.tv_title);
                label.setText(getSections()[getSectionForPosition(position)]);
                ImageView tvbankNoname = (ImageView) v.findViewById(R.id.tvbankNoname);
            } else {
                v.findViewById(R.id.header).setVisibility(View.GONE);
            }
        }


        @Override
        public View createItemView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // A recycled convertView may still show another record, so each label is set below or
            // cleared in the short-detail branch.
            if (v == null) {
                v = getActivity().getLayoutInflater().inflate(R.layout.item_list_transaction, null);
            }

            TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
            TextView tvTime = (TextView) v.findViewById(R.id.tvTime);
            TextView tvServiceName = (TextView) v.findViewById(R.id.tvServiceName);
            TextView tvAmount = (TextView) v.findViewById(R.id.tvAmount);
            TextView tvStatus = (TextView) v.findViewById(R.id.tvStatus);
            ImageView ivServiceLogo = (ImageView) v.findViewById(R.id.ivServiceLogo);

            TransactionRecord record = getItem(position);
            String transactionDetail = "";
            transactionDetail = record.purchaseDetail;
            try
            {
                String delims = "[#]";
                // The -1 limit keeps trailing empty fields in place, e.g. "5#0#Title##" gives five
                // fields with indexes 3 and 4 empty.
                String[] results = transactionDetail.split(delims, -1);
                String time = "";

                if (results.length >= 3)
                {
                    String serviceId = results[0];
                    String rawStatus = results[1];
                    tvTitle.setText(results[2]);
                    // Index 8 exists only for nine or more fields; a null amount makes parseLong
                    // throw NumberFormatException and reach the fallback. Example: "1500000" shows
                    // as 1,500,000đ where commas group, and "1.5" as 1.5đ.
                    String amount = results.length > 8 ? results[8] : null;

                    tvServiceName.setText(ServiceCatalog.serviceNames.get(serviceId));
                    Context context = ivServiceLogo.getContext();
                    // getIdentifier returns 0 when no drawable has the name ServiceIcons gives,
                    // and a background resource of 0 clears the background.
                    int id = context.getResources().getIdentifier(ServiceIcons.getIconName(serviceId), "drawable", context.getPackageName());
                    ivServiceLogo.setBackgroundResource(id);
                    // An amount that is not a whole number is shown as given, and a missing one as empty.
                    String amountText;
                    try {
                        amountText = amountFormat.format(Long.parseLong(amount)) + "đ";
                    } catch (NumberFormatException e) {
                        amountText = amount == null ? "" : amount + "đ";
                    }
                    tvAmount.setText(amountText);
                    // Same mapping as the detail screen: 0 is success in green, -2 or -45 is in
                    // progress in red, anything else is failed in red.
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
                }
                else
                {
                    // Clearing every label and showing the generic bank icon keeps a recycled row
                    // from showing the previous record.
                    tvServiceName.setText("");
                    tvTitle.setText("");
                    tvAmount.setText("");
                    tvStatus.setText("");
                    Drawable drawable  = getResources().getDrawable(R.drawable.icon_bank_noname);
                    ivServiceLogo.setBackground(drawable);
                }

                // Shown as the AppUtils date then time; a null parse result leaves the label
                // blank.
                Date timestamp = AppUtils.parseDashDateTime(record.transactionTime);
                if (timestamp != null) {
                    time = AppUtils.formatDate(timestamp) + " " + AppUtils.formatTime(timestamp, 1);
                }
                tvTime.setText(time);
            }
            catch (Exception e)
            {
            }

            // An exception part-way leaves the rest of the row as it was, which may be a recycled
            // record's values.
            return v;
        }

        @Override
        public TransactionRecord getItem(int position) {
            // Keeps the running start offset of each section: with sizes 3 and 2, position 4 is
            // past the first (total 3) and maps to item 1 of the second. Positions beyond the last
            // section give null.
            int total = 0;
            for (int i = 0; i < sections.size(); i++) {
                if (position >= total && position < total + (sections.get(i).second.size()))
                    return sections.get(i).second.get(position - total);
                else
                    total += sections.get(i).second.size();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            // Sum of all section sizes; with the single section built above this is the record
            // count.
            int total = 0;
            for (int i = 0; i < sections.size(); i++) {
                total += sections.get(i).second.size();
            }
            return total;
        }

        @Override
        public String[] getSections() {
            String[] sectionsString = new String[sections.size()];
            for (int i = 0; i < sections.size(); i++) {
                sectionsString[i] = sections.get(i).first;
            }
            return sectionsString;
        }

        @Override
        public int getPositionForSection(int section) {
            // Out-of-range numbers are clamped first, so -1 means section 0 and too large means
            // the last. The result is the section's first position, e.g. 3 for section 1 when
            // section 0 holds three records; with no sections the loop is skipped and 0 comes
            // back.
            if (section < 0) section = 0;
            if (section >= sections.size()) section = sections.size() - 1;
            int total = 0;
            for (int i = 0; i < sections.size(); i++) {
                if (section == i) {
                    return total;
                } else {
                    total += sections.get(i).second.size();
                }
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Reverse of getPositionForSection; a position past every section gives -1.
            int total = 0;
            for (int i = 0; i < sections.size(); i++) {
                if (position >= total && position < total + (sections.get(i).second.size()))
                    return i;
                else
                    total += sections.get(i).second.size();
            }
            return -1;
        }

        @Override
        public void updateSectionHeader(View headerListContainer, int adapterPosition, int selectedSectionPosition) {
            // Titles the pinned header with the section holding adapterPosition; the container is
            // cast to LinearLayout, so the header layout's root must be one.
            LinearLayout headerItem = (LinearLayout) headerListContainer;
            TextView title = (TextView) headerListContainer.findViewById(com.telviren.idg.sdk.R.id.tv_title);
            ImageView tvbankNoname = (ImageView) headerListContainer.findViewById(R.id.tvbankNoname);
            title.setText(getSections()[getSectionForPosition(adapterPosition)]);
        }
    }
}
