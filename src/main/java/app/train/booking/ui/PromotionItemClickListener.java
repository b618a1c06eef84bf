/*
 * Makes the tapped row the only selected one in the adapter, passes its position minus one to
 * setKhuyenMaiNumber, notifies the adapter's listener and redraws the list.
 */
package app.train.booking.ui;

import android.view.View;

public class PromotionItemClickListener implements View.OnClickListener {
    public final KhuyenMaiAdapter adapter;
    public final int position;

    public PromotionItemClickListener(KhuyenMaiAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < this.adapter.selected.length; i++) {
            this.adapter.selected[i] = false;
        }
        this.adapter.selected[this.position] = true;
        // Position 0 passes -1; position 3 passes 2.
        this.adapter.calcList.setKhuyenMaiNumber(this.position - 1);
        this.adapter.listener.onPromotionChosen();
        this.adapter.notifyDataSetChanged();
    }
}
