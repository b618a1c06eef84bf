/*
 * A CardValueGridAdapter that always passes highlight true and no starting pick, so no cell is
 * picked until a screen adds a position.
 */
package app.adapter;

import android.content.Context;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;

import java.util.List;
import java.util.Map;

/**
 * The price grid of the autopay wallet screen.
 */
public class CardPickerAdapter extends CardValueGridAdapter {

    public CardPickerAdapter(List<CardValue> cardValues, Map values, Context context) {
        super(cardValues, values, context, true);
    }
}
