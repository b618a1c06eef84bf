/*
 * Lists bill detail lines, each as a title and an amount with thousands grouping followed by the "
 * đ" suffix. Rows are inflated through PaymentHelper.inflateView, and a null item list shows as
 * empty.
 */
package g.u.a.a.a.i.c.billdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillSupDetail;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.List;

public class BillDetailAdapter extends RecyclerView.Adapter {
    /**
     * Pattern "###,###" groups digits in threes with no decimals, using the default locale's
     * grouping symbol; for example, 1234567 becomes 1,234,567 where that symbol is a comma.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public List<BillSupDetail> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = PaymentHelper.inflateView(parent, R.layout.view_bill_detail_item, parent, false);
        return new BillDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BillDetailViewHolder detailHolder = (BillDetailViewHolder) holder;
        BillSupDetail data = items.get(position);
        detailHolder.titleView.setText(data.getTitle());
        TextView textView = detailHolder.amountView;
        // The amount string goes through Integer.parseInt, so it must be a plain whole number in
        // int range; text such as "1,000" or an empty value throws NumberFormatException while
        // binding.
        textView.setText(PaymentHelper.formatNumberToString(this.amountFormat, Integer.parseInt(data.getAmount()), new StringBuilder(), " \u0111"));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView shows no rows.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public class BillDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView amountView;
        public TextView titleView;

        public BillDetailViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tvName);
            amountView = itemView.findViewById(R.id.tvAmount);
        }
    }

    /**
     * Stores the raw list by reference without checking it; its elements must be BillSupDetail, or
     * reading them in onBindViewHolder fails with ClassCastException.
     */
    public BillDetailAdapter(List items) {
        this.items = items;
    }
}
