package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivinia.soft.vn.model.entities.commission.CommissionHistoryItem;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

/**
 * Commission history list (commission screen and one member's history), one row per item.
 */
public class CommissionHistoryAdapter extends BaseQuickAdapter<CommissionHistoryItem, BaseViewHolder> {

    public CommissionHistoryAdapter(ArrayList<CommissionHistoryItem> data) {
        super(R.layout.item_commission_history, data);
    }

    /**
     * Replaces the rows; a null list empties the list.
     */
    public void setItems(ArrayList<CommissionHistoryItem> items) {
        setList(items);
    }

    public void addItems(ArrayList<CommissionHistoryItem> items) {
        addData(items);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionHistoryItem item) {
        // CommissionHistoryItem declares no fields: no code in the app reads any, so the row's
        // columns (tvOrder, tvOrderValue, tvCommission, tvDate, tvStatusPayment) stay empty.
    }
}
