/*
 * Row click handler for the string list: it stores the clicked index and item in the adapter, then
 * redraws every row so the check icon moves to that row.
 */
package app.airline.ticket.list;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {

    public final StringListAdapter adapter;
    public final int position;

    public PositionClickListener(StringListAdapter adapter,  int position){

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.selectedPosition = this.position;
        this.adapter.selectedItem = this.adapter.items.get(this.adapter.selectedPosition);
        this.adapter.notifyDataSetChanged();
    }
}
