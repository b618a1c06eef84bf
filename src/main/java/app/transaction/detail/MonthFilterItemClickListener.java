/*
 * Turns a tapped month entry into a yyyyMMddHHmmss start and end time covering that month, returns
 * them as the activity result and closes the filter screen. An entry whose month number is -1
 * opens the search-option screen instead. The list held here must be the one the adapter shows,
 * because the tapped position indexes it directly.
 */
package app.transaction.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.MonthItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivityFilter;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivitySearchOption;

import java.util.ArrayList;

import app.util2.AppUtils;

public class MonthFilterItemClickListener implements AdapterView.OnItemClickListener {

    public final TransactionHistoryActivityFilter activity;
    /**
     * Untyped list: every element is cast to MonthItem on tap, so anything else put in it fails
     * with a ClassCastException.
     */
    public final ArrayList months;

    public MonthFilterItemClickListener(TransactionHistoryActivityFilter activity, ArrayList months) {
        this.activity = activity;
        this.months = months;
    }

    @Override
    public void onItemClick(
            AdapterView<?> adapterView,
            View view,
            int position,
            long id
    ) {
        MonthItem monthItem = (MonthItem) months.get(position);
        if (monthItem.getMonthNo() != -1) {
            // Time range in yyyyMMddHHmmss covering the whole selected month
            String toTime;
            // Months below 10 get a leading zero so the month part is always two digits; for month
            // 3 of year Y the end is "Y03", then the value AppUtils.daysInMonth returns for
            // "03/Y", then "235959".
            if (monthItem.getMonthNo() < 10) {
                toTime = "" + monthItem.getYearNo() + "0" + monthItem.getMonthNo()
                        + AppUtils.daysInMonth("0" + monthItem.getMonthNo() + "/" + monthItem.getYearNo())
                        + "235959";
            } else {
                toTime = "" + monthItem.getYearNo() + monthItem.getMonthNo()
                        + AppUtils.daysInMonth(monthItem.getMonthNo() + "/" + monthItem.getYearNo())
                        + "235959";

            }
            // The start always uses day 01 at 000000, with the same zero-padding rule as the end
            // time, so for month 3 of year Y it is "Y0301000000".
            String fromTime = monthItem.getYearNo() + (monthItem.getMonthNo() < 10 ? "0" : "") + monthItem.getMonthNo() + "01000000";

            Intent intent = new Intent();

            intent.putExtra("fromTime", fromTime);
            intent.putExtra("toTime", toTime);
            intent.putExtra("monthSelected", monthItem.getMonthNo());
            intent.putExtra("optional", false);
            // The caller gets both times, the month number and "optional" set to false, and
            // finish() hands the result back to it.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();

        } else {
            Intent intent = new Intent(activity, TransactionHistoryActivitySearchOption.class);
            // Request code 1 is used; this listener does not handle what the search-option screen
            // returns.
            activity.startActivityForResult(intent, 1);
        }
    }
}
