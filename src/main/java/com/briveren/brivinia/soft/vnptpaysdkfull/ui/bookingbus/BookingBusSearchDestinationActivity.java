/*
 * Lets the user pick a bus departure or arrival place from a local SQLite table, filtering the
 * list as they type. loadDestinations queries rows whose name or unaccented name contains the
 * search text, splits them into cities (is_city 1) and other places, and rebuilds the shared
 * sections list. The inner adapter reads that list directly and flattens its sections into one run
 * of positions. Tapping a row returns the chosen DestinationObject and the "type" extra to the
 * caller with RESULT_OK and closes the screen. The sections list and the adapter must both exist
 * before the first loadDestinations call, because that method clears the list and notifies the
 * adapter.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingbus;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import g.u.a.a.a.a.route.BusSectionAdapter;
import app.bus.db.BusDestinationDbHelper;
import app.common.ui.PaymentLogger;

import com.briveren.brivinia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bus.DestinationObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.winset.WinsetSearch;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own item click listener, so list taps arrive in onItemClick below.
 */
public class BookingBusSearchDestinationActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Used as the log tag for the PaymentLogger.debug calls in the text watcher.
     */
    public static final String CLASS_NAME = BookingBusSearchDestinationActivity.class.getName();
    /**
     * Sections of the list, each a header name with its items
     */
    public List<Pair<String, List<DestinationObject>>> sections;
    public BusSectionAdapter adapter;
    public BusSectionListView listView;
    /**
     * Holds the "type" extra from the launching intent, "FROM" or "TO", and is sent back unchanged
     * in the result.
     */
    public String destinationType;
    public WinsetSearch searchView;
    public AutoCompleteTextView searchText;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default value until the launching intent's extra is read further down.
        destinationType = "";
        setContentView(R.layout.booking_bus_search_destination_activity);


        /**
         ** Configure back button from header
         */
        ImageView backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Sections shown in the list
        sections = new ArrayList<Pair<String, List<DestinationObject>>>();
        // Get title
        this.titleView = findViewById(R.id.tvTitle);
        // Get ListView object and set adapter to it
        listView = findViewById(R.id.listView);
        // Created before any query runs, because loadDestinations ends by calling
        // notifyDataSetChanged on it.
        adapter = new DestinationAdapter();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);

        searchView = findViewById(R.id.custom_search);
        searchView.setHintText("Tìm kiếm");
        searchText = searchView.getTextView();

        // Sets the search field's input type to the no-suggestions flag.
        searchText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // Opens the destination database once before the first query; the handle is not kept, and
        // loadDestinations gets it again from the helper.
        BusDestinationDbHelper.getInstance(this).getReadableDatabase();

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reruns the query after every edit with the trimmed text; typing "ha " queries
                // with the pattern "%ha%".
                loadDestinations(searchText.getText().toString().trim());
                PaymentLogger.debug(CLASS_NAME, Log.DEBUG, "editable = " + editable.toString());
                PaymentLogger.debug(CLASS_NAME, Log.DEBUG, "searchTextview= " + searchText.getText().toString());
                PaymentLogger.debug(CLASS_NAME, Log.DEBUG, "searchTextview trimmed= " + searchText.getText().toString().trim());
            }
        });

        // An empty filter gives the pattern "%%", which matches every row with a non-null name, so
        // the full list shows before the user types.
        loadDestinations("");
        if (getIntent() != null) {
            destinationType = getIntent().getExtras().getString("type");
        }
        try {
            // The comparison ignores case, so "from" or "From" also selects the departure title.
            if (destinationType.equalsIgnoreCase("FROM")) {
                titleView.setText("Chọn điểm đi");
            } else if (destinationType.equalsIgnoreCase("TO")) {
                titleView.setText("Chọn điểm đến");
            }


        } catch (Exception e) {

        }


    }

    /**
     * Rebuilds the sections for a search string, splitting matching rows into cities and other
     * places, then refreshes the list.
     */
    public final void loadDestinations(String destinationName) {

        BusDestinationDbHelper mDatabaseHelper = BusDestinationDbHelper.getInstance(this);
        SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();

        // The old sections are dropped first so results from the previous query never mix with the
        // new ones.
        sections.clear();
        List<List<DestinationObject>> latestAdapterSectionItems = new ArrayList<>();
        List<DestinationObject> cities = new ArrayList<>();
        List<DestinationObject> distincts = new ArrayList<>();

        // The name column is matched against the argument and name_no_sign against the field's
        // current untrimmed text; rows come back in ascending _id order.
        Cursor cursor = db.query(
                "BusDestination",   // The table to query
                new String[]{"_id", "id_city", "name", "is_city"},             // The array of columns to return (pass null to get all)
                "name LIKE ? OR name_no_sign LIKE ?",              // The columns for the WHERE clause
                new String[]{"%" + destinationName + "%", "%" + searchText.getText().toString() + "%"},          // The values for the WHERE clause
                null,           // don't group the rows
                null,            // don't filter by row groups
                "_id ASC",               // The sort order
                null
        );
        if (cursor.moveToFirst()) {
            do {
                // Column indexes are looked up by name, so the lookup relies on each column being
                // in the projection above.
                long cityId = cursor.getLong(cursor.getColumnIndex("id_city"));
                String cityName = cursor.getString(cursor.getColumnIndex("name"));
                int isCity = cursor.getInt(cursor.getColumnIndex("is_city"));
                // Only is_city equal to 1 goes into the city section; any other value goes into
                // the second list.
                if (isCity == 1) {
                    cities.add(new DestinationObject(cityId, cityName, true));
                } else {
                    distincts.add(new DestinationObject(cityId, cityName, false));
                }
            } while (cursor.moveToNext());
        }
        // Closed once all rows have been read, before the cursor's data is used in the sections.
        cursor.close();

        // There are at most two sections, so two header slots are enough.
        String[] adapterSectionHeaderItems = new String[2];
        int sizeList = 0;
        // Cities and other places give two sections with cities first; cities alone give one
        // section; no cities give one section of the other places, even when it is empty, so a
        // query matching nothing leaves one header with zero items and getCount returns 0.
        if (cities.size() > 0) {
            sizeList++;
            latestAdapterSectionItems.add(0, cities);
            if (distincts.size() > 0) {
                sizeList++;
                latestAdapterSectionItems.add(1, distincts);
                // Section header names
                adapterSectionHeaderItems[0] = "Tỉnh - Thành Phố";
                adapterSectionHeaderItems[1] = "Quận - Huyện";
            } else {
                adapterSectionHeaderItems[0] = "Tỉnh - Thành Phố";
            }
        } else {
            sizeList++;
            adapterSectionHeaderItems[0] = "Quận - Huyện";
            latestAdapterSectionItems.add(0, distincts);
        }

        //add sections for show in list view
        for (int i = 0; i < sizeList; i++) {
            // Pairs each header name with the item list at the same index.
            sections.add(new Pair<String, List<DestinationObject>>(adapterSectionHeaderItems[i], latestAdapterSectionItems.get(i)));
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Adapter over the sections, implementing the {@link BusSectionAdapter} methods
     */
    public class DestinationAdapter extends BusSectionAdapter {

        /**
         * Walks the sections, adding each size to a running offset; with sections of sizes 2 and
         * 5, position 4 falls in the second section at index 4 - 2 = 2. A position past the last
         * item returns null.
         */
        @Override
        public DestinationObject getItem(int position) {
            int offset = 0;
            for (int section = 0; section < sections.size(); section++) {
                if (position >= offset && position < offset + sections.get(section).second.size()) {
                    return sections.get(section).second.get(position - offset);
                }
                offset += sections.get(section).second.size();
            }
            return null;
        }


        @Override
        public long getItemId(int position) {
            // The item id is just the flat position.
            return position;
        }

        /**
         * Must override this method
         *
         * @return the header names of all sections
         */
        @Override
        public String[] getSections() {
            // Header names in section order; bindView and updateSectionHeader index into this with
            // getSectionForPosition.
            String[] sectionsStr = new String[sections.size()];
            for (int i = 0; i < sections.size(); i++) {
                sectionsStr[i] = sections.get(i).first;
            }
            return sectionsStr;
        }

        /**
         * Must override this method
         */
        @Override
        public int getCount() {
            // Total rows is the sum of all section sizes, so sections of 2 and 5 items give 7.
            if (sections == null) {
                return 0;
            }
            int count = 0;
            for (int i = 0; i < sections.size(); i++) {
                count += sections.get(i).second.size();
            }
            return count;
        }

        @Override
        public int getPositionForSection(int sec) {
            // Clamps the section index into range, then returns that section's first flat
            // position; with sizes 2 and 5, a request for section 5 clamps to 1 and returns 2.
            // With no sections the loop never runs and 0 is returned.
            if (sec < 0) sec = 0;
            if (sec >= sections.size()) sec = sections.size() - 1;
            int offset = 0;
            for (int i = 0; i < sections.size(); i++) {
                if (sec == i) {
                    return offset;
                }
                offset += sections.get(i).second.size();
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int pos) {
            // Same offset walk as getItem, but returns the section index; a position outside every
            // section gives -1.
            int offset = 0;
            for (int section = 0; section < sections.size(); section++) {
                if (pos >= offset && pos < offset + sections.get(section).second.size()) {
                    return section;
                }
                offset += sections.get(section).second.size();
            }
            return -1;
        }

        @Override
        public void bindView(View v, int position, boolean mBoundHeaderView) {
            // The header text view in a row is shown only when the caller flags the row as
            // carrying the header, and is hidden otherwise.
            if (mBoundHeaderView) {
                ((TextView) v.findViewById(R.id.header)).setVisibility(View.VISIBLE);
                ((TextView) v.findViewById(R.id.header)).setText(getSections()[getSectionForPosition(position)]);
            } else {
                ((TextView) v.findViewById(R.id.header)).setVisibility(View.GONE);
            }
        }


        @Override
        public View createItemView(int position, View convertView, ViewGroup parent) {
            View v;
            // An existing row view is reused when given; only a missing one is inflated.
            if (null == convertView)
                v = getLayoutInflater().inflate(R.layout.item_destination, null);
            else
                v = convertView;
            ((TextView) v.findViewById(R.id.contentTextview)).setText(getItem(position).getName());
            return v;
        }

        @Override
        public void updateSectionHeader(final View v, final int position, final int adapterItemPosition) {

            ((TextView) v).setText(getSections()[getSectionForPosition(position)]);
            // The setTextAppearance overload without a Context only exists from API 23 (M), so
            // older devices use the Context form.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                ((TextView) v).setTextAppearance(getApplicationContext(), R.style.TextAppearance_BusSectionTitle);
            else
                ((TextView) v).setTextAppearance(R.style.TextAppearance_BusSectionTitle);

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped DestinationObject is cast to Parcelable for the extra, so this cast holds
        // only if the model class implements Parcelable.
        DestinationObject destinationObject = (DestinationObject) listView.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra("destinationObject", (Parcelable) destinationObject);
        // The type goes back with the place so the caller's onActivityResult knows whether to fill
        // the departure field or the arrival field.
        intent.putExtra("type", destinationType);

        // The result is set before finish so the caller receives it.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
