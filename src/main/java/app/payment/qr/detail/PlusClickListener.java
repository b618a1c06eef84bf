/*
 * Increments the shared count of a MoneyCounterView on click, shows the new count and notifies the
 * listener with the unit value and true. It does nothing until bind has set a listener.
 */
package app.payment.qr.detail;

import android.view.View;

public class PlusClickListener implements View.OnClickListener {
    public final MoneyCounterView moneyView;

    public PlusClickListener(MoneyCounterView view) {
        super();
        this.moneyView = view;
    }

    @Override
    public void onClick(View v) {
        boolean valid = this.moneyView.listener != null;
        if(!valid) {
        } else {
            ++this.moneyView.count;
            this.moneyView.countText.setText(String.valueOf(this.moneyView.count));
            this.moneyView.listener.onValueChanged(this.moneyView.value, true);
        }
    }
}
