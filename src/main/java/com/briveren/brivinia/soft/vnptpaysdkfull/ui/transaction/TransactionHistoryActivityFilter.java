/*
 * Builds seven rows whose list index is their position: six calendar months counted back from now,
 * then the custom row with month -1. months and titles are filled in the same order, so
 * MonthFilterItemClickListener and the check loop see matching positions.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.MonthItem;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.JsonObject;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

import app.transaction.detail.MonthFilterItemClickListener;

/**
 * History filter: the current and the five previous months, then "Tùy chọn" (month -1), which
 * opens the free date range screen. The chosen range (fromTime, toTime, monthSelected, optional)
 * is returned as the result.
 */
public class TransactionHistoryActivityFilter extends BaseActivity {
    public ArrayList<MonthItem> months = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history_filter);
        ArrayList<String> titles = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            // Calendar.MONTH is zero-based, hence the +1; starting in February the rows read 2, 1,
            // 12, 11, 10 and 9, with the year dropping by one once the add below crosses January.
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            months.add(monthItem(month, year));
            // Months are padded to two digits, so month 3 shows as "Tháng 03/" followed by the
            // year.
            titles.add("Tháng " + (month < 10 ? "0" : "") + month + "/" + year);
            calendar.add(Calendar.MONTH, -1);
        }
        // After six steps back the calendar sits one month before the oldest listed month, and the
        // custom row takes that month's year.
        months.add(monthItem(-1, calendar.get(Calendar.YEAR)));
        titles.add("Tùy chọn");
        ListView monthList = findViewById(R.id.lvMonth);
        monthList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, titles));
        monthList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The default 0 matches no row's month number, so without the extra nothing is checked; a
        // value of -1 checks the custom row.
        int selected = getIntent().getIntExtra("monthSelected", 0);
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).getMonthNo() == selected) {
                monthList.setItemChecked(i, true);
            }
        }
        monthList.setOnItemClickListener(new MonthFilterItemClickListener(this, months));
    }

    /**
     * Builds the MonthItem by deserializing a JSON object with monthNo as a number and yearNo as a
     * string, so no MonthItem constructor or setter is used.
     */
    public static MonthItem monthItem(int month, int year) {
        JsonObject json = new JsonObject();
        json.addProperty("monthNo", month);
        json.addProperty("yearNo", String.valueOf(year));
        return new Gson().fromJson(json, MonthItem.class);
    }

    /** The free range chosen on the search-option screen is passed on as this screen's result. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is forwarded; a cancelled search leaves this
        // screen open for another choice.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
