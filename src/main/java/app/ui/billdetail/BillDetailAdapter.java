/*
 * Shows a list of StudentBillDetail items in a RecyclerView, one row per item with its name and
 * amount. PaymentHelper inflates each row's view. Binding parses the amount text to an int and
 * formats it with the shared formatter and a " đ" suffix.
 */
package app.ui.billdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.StudentBillDetail;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;

import java.text.DecimalFormat;
import java.util.List;

public class BillDetailAdapter extends RecyclerView.Adapter {
    public List<StudentBillDetail> details;
    /**
     * One formatter serves every row. The pattern groups digits by thousands, so 150000 becomes
     * "150,000" with an English-locale separator.
     */
    public DecimalFormat formatter = new DecimalFormat("###,###");

    public BillDetailAdapter(List details) {
        this.details = details;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return details == null ? 0 : details.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BillDetailViewHolder(PaymentHelper.inflateView(parent, R.layout.view_bill_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BillDetailViewHolder bdvh = (BillDetailViewHolder) holder;
        StudentBillDetail detail = details.get(position);
        bdvh.nameView.setText(detail.ten);
        // tong_tien must be a decimal integer string within int range; otherwise Integer.parseInt
        // throws NumberFormatException during binding.
        bdvh.amountView.setText(PaymentHelper.formatNumberToString(formatter, Integer.parseInt(detail.tong_tien), new StringBuilder(), " đ"));
    }

    public class BillDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView amountView;


        public BillDetailViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            amountView = (TextView) itemView.findViewById(R.id.tvAmount);
        }
    }
}
