package app.ui.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brivinia.soft.vn.smartdealer.R;

/**
 * A fixed view that only inflates the history detail layout into itself.
 */
public class HistoryDetailView extends LinearLayout {
    public HistoryDetailView(Context context) {
        super(context);

        LayoutInflater.from(getContext()).inflate(R.layout.view_layout_detail_history, this);
    }
}
