/*
 * Array adapter for autocomplete suggestions that restyles each default row's text with the Roboto
 * Regular asset font at 14sp.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AutocompleteAdapter extends ArrayAdapter<String> {
    /**
     * The row layout id must contain a TextView with id android.R.id.text1, because getView looks
     * that view up and styles it.
     */
    public AutocompleteAdapter(Context context, int i, List list) {
        super(context, i, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView = super.getView(i, view, viewGroup);
        TextView textView = (TextView) itemView.findViewById(android.R.id.text1);
        // The font is loaded from assets on every bind, including for rows recycled through the
        // view argument.
        textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size follows the user's font scale.
        textView.setTextSize(2, 14.0f);
        return itemView;
    }
}
