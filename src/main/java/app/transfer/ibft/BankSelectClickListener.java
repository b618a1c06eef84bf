/*
 * Reads the tapped row's position from its tag, passes that bank from the adapter's shown list to
 * the adapter's listener, then asks the adapter to rebind all rows.
 */
package app.transfer.ibft;

import android.view.View;

public class BankSelectClickListener implements View.OnClickListener {
    public final BankSelectAdapter adapter;

    public BankSelectClickListener(BankSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        adapter.listener.onBankSelected(adapter.displayedBanks.get(position));
        String code = adapter.displayedBanks.get(position).code;
        adapter.notifyDataSetChanged();
    }
}
