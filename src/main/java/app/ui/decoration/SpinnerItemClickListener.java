/*
 * Handles a tap on a row of a CustomSpinner's dropdown. It reports the chosen item, shows its name
 * in the value view and moves the adapter's selected flag to the new row. It then redraws the list
 * and closes the popup.
 */
package app.ui.decoration;

import android.view.View;
import android.widget.AdapterView;

import com.brivinia.soft.vn.smartdealer.common.customviews.CustomSpinner;

public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final CustomSpinner spinner;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        spinner.onSpinnerClickListener.onItemSelected(spinner.items.get(position));
        spinner.valueView.setText(spinner.items.get(position).getName());
        DropdownAdapter adapter = spinner.adapter;
        int selected = adapter.selectedIndex;
        // The previous flag is cleared first so only one row stays highlighted; -1 means nothing
        // was selected before.
        if (selected > -1) {
            adapter.items.get(selected).setSelect(false);
        }
        adapter.items.get(position).setSelect(true);
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        spinner.popup.dismiss();
    }

    public SpinnerItemClickListener(CustomSpinner spinner) {
        this.spinner = spinner;
    }
}
