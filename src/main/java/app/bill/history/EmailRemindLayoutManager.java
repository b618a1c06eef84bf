/*
 * Vertical LinearLayoutManager with items in normal order, built from a context alone for the
 * email-remind list.
 */
package app.bill.history;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class EmailRemindLayoutManager extends LinearLayoutManager {
    public EmailRemindLayoutManager(Context context) {
        // 1 is LinearLayoutManager.VERTICAL, and false keeps the items in normal order.
        super(context, 1, false);
    }
}
