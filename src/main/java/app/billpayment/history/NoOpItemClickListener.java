/*
 * Item-click listener that ignores every selection; used as the fragment's drop-down default
 * listener.
 */
package app.billpayment.history;

import android.view.View;
import android.widget.AdapterView;

public class NoOpItemClickListener implements AdapterView.OnItemClickListener
{
    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
    }
}
