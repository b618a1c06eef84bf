/*
 * Shows one GridItemView per CardValue and marks a cell picked when its position is in
 * selectedPositions. Callers change that list and call notifyDataSetChanged to redraw. The value
 * list is held by reference, not copied.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Grid of data packages with their price; selectedPositions holds the picked cell.
 */
public class CardPriceAdapter extends BaseAdapter {

    public final List<CardValue> cardValues;
    public final Map states;
    public final Context context;
    public final List<Integer> selectedPositions = new ArrayList<>();

    public CardPriceAdapter(List<CardValue> cardValues, Map states, Context context) {
        this.cardValues = cardValues;
        this.states = states;
        this.context = context;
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
        GridItemView view = convertView instanceof GridItemView ? (GridItemView) convertView : new GridItemView(context);
        CardValue value = cardValues.get(position);
        // A named package shows its name. An unnamed one shows its value grouped in thousands,
        // e.g. 50000 as 50,000 with a comma separator.
        view.titleText.setText(value.getName() != null ? value.getName() : new DecimalFormat("###,###").format(value.getValue()));
        // contains is a linear scan, and a position listed twice still marks only one cell.
        view.updateState(selectedPositions.contains(position), false);
        return view;
    }
}
