/*
 * Dropdown field built from a title, a tappable value text, an underline and a highlight marker.
 * Tapping the value hands this view to SpinnerDropdownListener. The popup list is backed by
 * DropdownAdapter over the shared items list, and SpinnerItemClickListener receives this view for
 * selections. Callers fill the list through updateItems and read or write the shown value with
 * getText and setText.
 */
package com.brivinia.soft.vn.smartdealer.common.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.decoration.DropdownAdapter;
import app.ui.decoration.SpacingItemDecoration;
import app.ui.decoration.SpinnerDropdownListener;
import app.ui.decoration.SpinnerItemClickListener;
import app.ui.widgets.StyleableIds;

import java.util.ArrayList;

public class CustomSpinner extends ConstraintLayout {

    /**
     * Final, so the adapter built in createPopup and this field always refer to the same list;
     * updateItems changes it in place.
     */
    public final ArrayList<EntityArrayAdapter> items = new ArrayList<>();
    public TextView valueView, hintView;
    public View view;
    public String title;
    public String hint;
    public PopupWindow popup;
    public Context context;
    public DropdownAdapter adapter;
    public boolean highLightVisible;
    public TextView highLightView;
    public SpinnerClickListener onSpinnerClickListener;

    public CustomSpinner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Must be set before createPopup, which gets its inflater through this context.
        this.context = context;
        View viewMain = LayoutInflater.from(context).inflate(R.layout.custom_layout_spinner, this);

        TextView titleView = viewMain.findViewById(R.id.tvTitleSpinner);
        view = viewMain.findViewById(R.id.view);

        valueView = viewMain.findViewById(R.id.tvSpinner);
        createPopup();

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.CUSTOM_SPINNER);
            title = typedArray.getString(2);
            hint = typedArray.getString(0);
            // With attrs the highlight defaults to visible. Without attrs the field keeps false,
            // so the marker starts invisible.
            highLightVisible = typedArray.getBoolean(1, true);
            typedArray.recycle();
        }

        highLightView = viewMain.findViewById(R.id.highLight);

        if(highLightVisible){
            highLightView.setVisibility(VISIBLE);
        }else {
            highLightView.setVisibility(INVISIBLE);
        }

        titleView.setText(title);
        valueView.setHint(hint);

        // Fixes the value text height at 25dp, converted to pixels.
        valueView.getLayoutParams().height = SpacingItemDecoration.dpToPx(25f);

        valueView.setOnClickListener(new SpinnerDropdownListener(this, viewMain));
    }

    public ArrayList<EntityArrayAdapter> getData() {
        return this.items;
    }

    public String getText() {
        if (valueView != null)
            return valueView.getText().toString().trim();
        else
            return "";
    }


    /**
     * Rebuilds the popup and adapter first, then copies the new items into the shared list and
     * notifies the fresh adapter. Passing this.items itself as the argument clears it before the
     * copy, which leaves the list empty.
     */
    public void updateItems(ArrayList<EntityArrayAdapter> items) {
        createPopup();
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Each call replaces popup and adapter. If an exception occurs it is printed and swallowed,
     * and the previous popup and adapter stay in place, or stay null on the first call.
     */
    public final void createPopup() {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.layout_drop_down_popup, null);
            popup = new PopupWindow(popupView);

            popup.setFocusable(true);
            popup.setOutsideTouchable(true);

            ListView listView = popupView.findViewById(R.id.listView);
            adapter = new DropdownAdapter(context, items);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new SpinnerItemClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setColorLine(int backgroundObject) {
        view.setBackgroundResource(backgroundObject);
    }

    public void setHighLight(boolean show) {
        if(show){
            highLightView.setVisibility(VISIBLE);
        }else {
            highLightView.setVisibility(INVISIBLE);
        }
        requestLayout();
    }

    public void setOnSpinnerClickListener(SpinnerClickListener onSpinnerClickListener) {
        this.onSpinnerClickListener = onSpinnerClickListener;
    }

    public void setText(String content) {
        if (this.valueView != null) {
            // Empty input and the literal text "null" both clear the value.
            if (TextUtils.isEmpty(content) || content.equals("null")) {
                content = "";
            }
            valueView.setText(content);
        }
    }

    public interface SpinnerClickListener {
        void onItemSelected(EntityArrayAdapter entityArrayAdapter);
    }
}
