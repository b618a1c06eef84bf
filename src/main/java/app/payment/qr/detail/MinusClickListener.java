package app.payment.qr.detail;

import android.view.View;

public class MinusClickListener implements View.OnClickListener {
    public final MoneyCounterView moneyView;

    public MinusClickListener(MoneyCounterView view) {
        super();
        this.moneyView = view;
    }

    /**
     * Decrements only while count is above 0 and a listener is bound, so count never goes below 0
     * here.
     */
    @Override
    public void onClick(View v) {
        MoneyCounterView current;
        int newCount;
        MoneyCounterView view = this.moneyView;
        int count = view.count;
        boolean valid = count > 0;
        if(!valid) {
        } else if(view.listener == null) {
        }
        else {
            newCount = count - 1;
            view.count = newCount;
            view.countText.setText(String.valueOf(newCount));
            current = this.moneyView;
            // The listener receives the unit value, not count times value, with isIncrease false.
            current.listener.onValueChanged(current.value, false);
        }
    }
}
