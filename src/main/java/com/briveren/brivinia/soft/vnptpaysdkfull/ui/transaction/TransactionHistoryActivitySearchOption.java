/*
 * Two DatePickers supply the range. The search button's lambda builds the result intent and
 * finishes, and format turns each picker into the eight-digit date part.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.Locale;

/**
 * Free date range for the history: returns fromTime (00:00:00 of the first day) and toTime
 * (23:59:59 of the last day) in yyyyMMddHHmmss, monthSelected -1 and optional true.
 */
public class TransactionHistoryActivitySearchOption extends BaseActivity {
    public DatePicker fromDate;
    public DatePicker toDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history_search_option);
        fromDate = findViewById(R.id.dpFromDate);
        toDate = findViewById(R.id.dpToDate);
        findViewById(R.id.btnSearch).setOnClickListener(v -> {
            Intent intent = new Intent();
            // Appending the time suffix makes each value 14 digits long, so both ends share one
            // fixed width.
            intent.putExtra("fromTime", format(fromDate) + "000000");
            intent.putExtra("toTime", format(toDate) + "235959");
            intent.putExtra("monthSelected", -1);
            intent.putExtra("optional", true);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    public static String format(DatePicker picker) {
        // getMonth is zero-based, so month index 0 with day 5 gives MM 01 and dd 05; Locale.US
        // keeps the digits ASCII whatever the device locale.
        return String.format(Locale.US, "%04d%02d%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }
}
