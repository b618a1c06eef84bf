/*
 * Backs a price grid with PriceGridItemView cells. Each cell is given its value, its discount
 * value, its picked state and the adapter-wide highlight flag. The list is held by reference and
 * can be replaced through the non-final cardValues field before notifyDataSetChanged.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Grid of prices to pick from. selectedPositions holds the picked cells; the screens replace its
 * entry on each tap and call notifyDataSetChanged.
 */
public class CardValueGridAdapter extends BaseAdapter {

    public List<CardValue> cardValues;
    public final Map values;
    public final Context context;
    /**
     * The same flag goes to every cell; CardPickerAdapter fixes it to true.
     */
    public final boolean highlight;
    public final List<Integer> selectedPositions = new ArrayList<>();

    public CardValueGridAdapter(List<CardValue> cardValues, Map values, Context context, boolean highlight) {
        this.cardValues = cardValues;
        this.values = values;
        this.context = context;
        this.highlight = highlight;
    }

    /** selected is the cell picked at the start. */
    public CardValueGridAdapter(List<CardValue> cardValues, Map values, Context context, boolean highlight, int selected) {
        this(cardValues, values, context, highlight);
        // There is no range check. With five values, selected 2 picks the third cell, while 7 or
        // -1 matches no position and nothing shows as picked.
        selectedPositions.add(selected);
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return cardValues != null ? cardValues.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return cardValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PriceGridItemView view = convertView instanceof PriceGridItemView
                ? (PriceGridItemView) convertView : new PriceGridItemView(context);
        CardValue value = cardValues.get(position);
        view.bind(value.getValue(), value.getDiscountValue(), selectedPositions.contains(position), false, highlight);
        return view;
    }
}
