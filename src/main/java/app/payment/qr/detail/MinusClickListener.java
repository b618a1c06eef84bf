/*
 * Decrements the shared count of a MoneyCounterView on click, refreshes its text and reports the
 * unit value with false to the listener. Clicks are ignored when the count is already 0 or no
 * listener is bound, so the count never goes below 0.
 */
package app.payment.qr.detail;

import android.view.View;

public class MinusClickListener implements View.OnClickListener {
    public final MoneyCounterView moneyView;

    public MinusClickListener(MoneyCounterView view) {
        super();
        this.moneyView = view;
    }

    @Override
    public void onClick(View v) {
        int newCount;
        int count = this.moneyView.count;
        boolean valid = count > 0;
        if(!valid) {
        } else if(this.moneyView.listener == null) {
        }
        else {
            newCount = count - 1;
            this.moneyView.count = newCount;
            this.moneyView.countText.setText(String.valueOf(newCount));
            this.moneyView.listener.onValueChanged(this.moneyView.value, false);
        }
    }
}
