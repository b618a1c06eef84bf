/*
 * Reads the tapped row's position from its tag, reports that bank through the adapter's listener,
 * then stores its code as selectedCode and rebinds every row so the highlight moves to it.
 */
package app.transfer.ibft;

import android.view.View;

public class BankSearchClickListener implements View.OnClickListener {
    public final BankSearchAdapter adapter;

    public BankSearchClickListener(BankSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        adapter.listener.onBankSelected(adapter.displayedBanks.get(position));
        adapter.selectedCode = adapter.displayedBanks.get(position).code;
        adapter.notifyDataSetChanged();
    }
}
