/*
 * Binds CommissionHistoryItem rows into item_commission_history. setItems replaces the data and
 * addItems appends further rows. A missing text field shows as an empty string, and the two money
 * fields go through amount, which formats them and appends a currency label.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivinia.soft.vn.model.entities.commission.CommissionHistoryItem;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;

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
        // Appends after the existing rows without clearing them, for example when a further page
        // arrives.
        addData(items);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionHistoryItem item) {
        helper.setText(R.id.tvOrder, item.getOrder_id() != null ? item.getOrder_id() : "");
        helper.setText(R.id.tvOrderValue, amount(item.getOrder_value()));
        helper.setText(R.id.tvCommission, amount(item.getCommission()));
        helper.setText(R.id.tvDate, item.getCreated_at() != null ? item.getCreated_at() : "");
        helper.setText(R.id.tvStatusPayment, item.getStatus_payment() != null ? item.getStatus_payment() : "");
    }

    /**
     * A present value is formatted by AppUtils.formatAmount and followed by text_vnd. A null value
     * shows text_normal_vnd on its own, with no number formatted.
     */
    private String amount(String value) {
        return value != null ? AppUtils.formatAmount(value) + getContext().getString(R.string.text_vnd) : getContext().getString(R.string.text_normal_vnd);
    }
}
