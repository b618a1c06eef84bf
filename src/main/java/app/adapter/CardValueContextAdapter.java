/*
 * Adds nothing to CardListAdapter: it copies the values and shows each in a SuggestGridItemView in
 * the same way.
 */
package app.adapter;

import android.content.Context;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;

import java.util.List;

/**
 * The suggested-amount grid of the card transfer screen.
 */
public class CardValueContextAdapter extends CardListAdapter {

    public CardValueContextAdapter(List<CardValue> cardValues, Context context) {
        super(cardValues, context);
    }
}
