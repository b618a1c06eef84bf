/*
 * Marks one bill row of the step-two fragment as checked when the row is clicked. The row is
 * looked up by the index stored at construction.
 */
package app.galmevik.inquire;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;

import app.ui.billing.StudentBillView;

public class BillItemClickListener implements View.OnClickListener {

    public final BillItemSelectionCallback owner;
    public final int index;

    public BillItemClickListener(BillItemSelectionCallback owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The index must fall within listBill, which exists only after step two builds its rows.
        // The click only sets checked; the confirm step recomputes the amount from these flags.
        final StudentBillView clickedItem = owner.fragment.listBill.get(index);

        clickedItem.checked = true;
        clickedItem.pickImage.setImageBitmap(null);
        clickedItem.pickImage.setBackgroundResource(R.drawable.ic_history_checked);
    }
}
