/*
 * Long-press handler that reports every long press as not handled, leaving the list's default
 * behaviour in place.
 */
package app.autopay.ui;

import android.view.View;
import android.widget.AdapterView;

public class EmptyItemLongClickListener implements AdapterView.OnItemLongClickListener {
    @Override // android.widget.AdapterView.OnItemLongClickListener
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
}
