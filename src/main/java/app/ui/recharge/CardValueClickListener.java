/*
 * Click handler bound to one card value. It reads adapter.listener at tap time and passes that
 * value to it, so the listener must be non-null when the user taps.
 */
package app.ui.recharge;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;

public class CardValueClickListener implements View.OnClickListener {
    public final CardValueAdapter adapter;
    public final CardValue value;

    @Override
    public void onClick(View v) {
        adapter.listener.onCardValueSelected(value);
    }

    public CardValueClickListener(CardValueAdapter adapter, CardValue value) {
        this.adapter = adapter;
        this.value = value;
    }
}
