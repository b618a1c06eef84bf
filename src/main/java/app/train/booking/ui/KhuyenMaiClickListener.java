/*
 * Handles a tap on a promotion row. It clears every flag in the adapter's selection array and
 * marks this row. It then stores position minus one as the chosen promotion number (row 1 stores
 * 0), notifies the listener and rebinds all rows.
 */
package app.train.booking.ui;

import android.view.View;

public class KhuyenMaiClickListener implements View.OnClickListener {
    public final KhuyenMaiAdapter owner;
    public final int position;

    public KhuyenMaiClickListener(KhuyenMaiAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < owner.selected.length; i++) {
            owner.selected[i] = false;
        }
        if (owner.selected[this.position] == false) {
            owner.selected[this.position] = true;
            owner.calcList.setKhuyenMaiNumber(position - 1);
        }
        owner.listener.onPromotionChosen();
        owner.notifyDataSetChanged();
    }
}
