/*
 * Adapts two callback shapes, each taking a position and an item, onto the parent's single-item
 * click listener; the same items list is handed to the parent and later searched for the position.
 */
package app.home.reminder;

import android.content.Context;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;

import java.util.List;

/**
 * The remind list of the bill screens; a row click reaches the listener with the row's item and
 * its position.
 */
public class ReminderAdapter extends RemindListAdapter {

    public interface IReminderManager {
        void viewDetail(int position, RemindItem item);
    }

    public interface RemindItemSelectListener {
        void action(int position, RemindItem item);
    }

    public ReminderAdapter(Context context, List<RemindItem> items) {
        super(context, items);
    }

    public ReminderAdapter(Context context, List<RemindItem> items, ItemClickListener listener, boolean hideAmount) {
        super(context, items, listener, hideAmount);
    }

    /**
     * The position comes from indexOf at click time, so of equal items the first one's index is
     * reported, and an item no longer in the list gives -1.
     */
    public ReminderAdapter(Context context, final List<RemindItem> items, final IReminderManager manager, boolean hideAmount) {
        super(context, items, item -> manager.viewDetail(items.indexOf(item), item), hideAmount);
    }

    /**
     * Same lookup as above; a null listener throws only once a row is clicked.
     */
    public ReminderAdapter(Context context, final List<RemindItem> items, final RemindItemSelectListener listener, boolean hideAmount) {
        super(context, items, item -> listener.action(items.indexOf(item), item), hideAmount);
    }
}
