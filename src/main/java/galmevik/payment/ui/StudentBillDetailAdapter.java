/*
 * RecyclerView adapter for a student bill's detail lines. Each row shows a 1-based sequence
 * number, the item name and its total, formatted with thousands grouping and a currency suffix.
 * onCreateViewHolder inflates each row, and the inner view holder caches its three text views so
 * binding only sets text.
 */
package galmevik.payment.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.StudentBillDetail;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.List;

public class StudentBillDetailAdapter extends RecyclerView.Adapter {

    public List<StudentBillDetail> items;
    /**
     * The pattern groups thousands and drops fractions. For example, 1500000 becomes 1,500,000 in
     * a locale that groups with commas.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    public StudentBillDetailAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so it shows no rows instead of throwing.
        return this.items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BillDetailViewHolder viewHolder = (BillDetailViewHolder) holder;
        StudentBillDetail price = items.get(position);

        // Position 0 is shown as 1.
        viewHolder.sttView.setText(String.valueOf(position + 1));
        viewHolder.nameView.setText(price.ten);

        StringBuilder sb = new StringBuilder();
        // tong_tien must be an integer string; a decimal, empty or out-of-range value throws
        // NumberFormatException here.
        String billAmonntString = PaymentHelper.formatNumberToString(
                this.amountFormat,
                Integer.parseInt(price.tong_tien),
                sb,
                "đ");

        viewHolder.amountView.setText(billAmonntString);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewDetails = PaymentHelper.inflateView(parent, R.layout.view_student_bill_detail_item, parent, false);
        return new StudentBillDetailAdapter.BillDetailViewHolder(viewDetails);
    }

    public class BillDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView sttView;
        public TextView nameView;
        public TextView amountView;

        public BillDetailViewHolder(View view) {
            super(view);
            this.sttView = (TextView) view.findViewById(R.id.tvStt);
            this.nameView = (TextView) view.findViewById(R.id.tvName);
            this.amountView = (TextView) view.findViewById(R.id.tvAmount);
        }
    }
}
