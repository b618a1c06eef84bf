/*
 * CardListAdapter under another name for the wallet screens. updateValues forwards to updateCards,
 * which copies the new values before swapping them in and redrawing.
 */
package app.adapter;

import android.content.Context;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;

import java.util.List;

/**
 * The suggested-amount grid of the wallet screens.
 */
public class CardValueListAdapter extends CardListAdapter {

    public CardValueListAdapter(List<CardValue> cardValues, Context context) {
        super(cardValues, context);
    }

    public void updateValues(List<CardValue> values) {
        updateCards(values);
    }
}
