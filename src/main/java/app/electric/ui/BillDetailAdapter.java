/*
 * Shows a list of bill line items in a RecyclerView, one row per item with its 1-based number,
 * title and formatted amount. onCreateViewHolder inflates the row layout and wraps it in
 * BillDetailViewHolder, which looks up its three TextViews once. onBindViewHolder then fills those
 * views from the item at that position.
 */
package app.electric.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillSupDetail;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.List;

import app.util.PaymentHelper;

public class BillDetailAdapter extends RecyclerView.Adapter {

    /**
     * Raw list from the constructor; null is allowed and gives zero rows.
     */
    public List<BillSupDetail> items;

    /**
     * Groups digits by thousands with the default locale's separator, so 1234567 gives 1,234,567
     * in an English locale.
     */
    public DecimalFormat df;

    public BillDetailAdapter(List items) {
        this.items = items;
        this.df = new DecimalFormat("###,###");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BillDetailViewHolder(PaymentHelper.inflateView(parent, R.layout.view_evn_bill_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BillDetailViewHolder viewHolder = (BillDetailViewHolder) holder;
        BillSupDetail billSupDetail = items.get(position);

        // The row number is position plus one, so the first item shows 1.
        viewHolder.tvStt.setText(String.valueOf(position + 1));
        viewHolder.tvName.setText(billSupDetail.getTitle());
        // The amount string must parse as an int; a value such as "12.5" or an empty string throws
        // NumberFormatException during binding.
        viewHolder.tvAmount.setText(PaymentHelper.formatNumberToString(df, Integer.parseInt(billSupDetail.getAmount()),
                new StringBuilder(), "đ"));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class BillDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView tvStt;
        public TextView tvName;
        public TextView tvAmount;

        public BillDetailViewHolder(View itemView) {
            super(itemView);

            tvStt = (TextView) itemView.findViewById(R.id.tvStt);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvAmount = (TextView) itemView.findViewById(R.id.tvAmount);
        }
    }
}
