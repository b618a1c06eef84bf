/*
 * Keeps its own copy of the card values and redraws the grid through notifyDataSetChanged when
 * updateCards swaps the contents. Each cell is a SuggestGridItemView, reused when the grid hands
 * one back.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of suggested amounts; each cell shows one card value.
 */
public class CardListAdapter extends BaseAdapter {

    public final Context context;
    public final List<CardValue> cardValues;

    public CardListAdapter(List<CardValue> cardValues, Context context) {
        this.context = context;
        // Because the list is copied, later edits to the caller's list are not shown until
        // updateCards. A null list throws NullPointerException here.
        this.cardValues = new ArrayList<>(cardValues);
    }

    /** Shows the given values in place of the current ones. */
    public void updateCards(List<CardValue> values) {
        // Copying before clearing lets a caller pass cardValues itself; clearing first would empty
        // the source and leave no cells.
        List<CardValue> copy = new ArrayList<>(values);
        cardValues.clear();
        cardValues.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cardValues.size();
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
        SuggestGridItemView view = convertView instanceof SuggestGridItemView
                ? (SuggestGridItemView) convertView : new SuggestGridItemView(context);
        CardValue value = cardValues.get(position);
        // Only the value varies between cells; the other bind arguments are always 0, false and
        // false.
        view.bind(value.getValue(), 0, false, false);
        return view;
    }
}
