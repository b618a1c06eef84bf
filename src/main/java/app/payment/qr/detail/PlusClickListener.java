package app.payment.qr.detail;

import android.view.View;

public class PlusClickListener implements View.OnClickListener {
    public final MoneyCounterView moneyView;

    public PlusClickListener(MoneyCounterView view) {
        super();
        this.moneyView = view;
    }

    /**
     * Increments only when a listener is bound; no upper limit is applied here.
     */
    @Override
    public void onClick(View v) {
        MoneyCounterView current;
        MoneyCounterView view = this.moneyView;
        boolean valid = view.listener != null;
        if(!valid) {
        } else {
            ++view.count;
            view.countText.setText(String.valueOf(this.moneyView.count));
            current = this.moneyView;
            // The listener receives the unit value, not the new total, with isIncrease true.
            current.listener.onValueChanged(current.value, true);
        }
    }
}
