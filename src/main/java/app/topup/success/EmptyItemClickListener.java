/*
 * Implements an item-click listener whose callback does nothing, so selecting an item triggers no
 * extra action.
 */
package app.topup.success;

import android.view.View;
import android.widget.AdapterView;

public class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long row) {
    }
}
