// Stands for PopTabView (com.ccj.poptabview, not served): a row of filter tabs; a tap opens a single-choice list and the pick is reported.
package com.ccj.poptabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ccj.poptabview.bean.FilterTabBean;
import com.ccj.poptabview.listener.OnPopTabSetListener;

import java.util.ArrayList;
import java.util.List;

public class PopTabView extends LinearLayout {
    private OnPopTabSetListener listener;

    public PopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public PopTabView setOnPopTabSetListener(OnPopTabSetListener listener) {
        this.listener = listener;
        return this;
    }

    /** Adds a tab titled {@code title} whose list offers {@code data}, one pick at a time. */
    public PopTabView addFilterItem(String title, List<FilterTabBean> data, int filterType, int singleOrMultiply) {
        // filterType and singleOrMultiply are never read in this stub, so every tab opens a plain
        // single-choice list; the library uses them to pick the kind of filter and whether several
        // choices may be ticked.
        final int index = getChildCount();
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setText(title);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        List<String> names = new ArrayList<>();
        for (FilterTabBean bean : data) {
            names.add(bean.getTabName());
        }
        tab.setOnClickListener(v -> {
            ListView list = new ListView(getContext());
            list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
            PopupWindow popup = new PopupWindow(list, getWidth(), LayoutParams.WRAP_CONTENT, true);
            list.setOnItemClickListener((parent, view, position, id) -> {
                FilterTabBean bean = data.get(position);
                tab.setText(bean.getTabName());
                popup.dismiss();
                if (listener != null) {
                    listener.onPopTabSet(index, title, bean.getTabId(), bean.getTabName());
                }
            });
            popup.showAsDropDown(this);
        });
        return this;
    }
}
