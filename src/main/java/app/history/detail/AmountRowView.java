/*
 * Turns a list of chart items into rows. Each row shows the same icon, the item's date as its
 * title and its amount with a sign. The direction flag is fixed in the constructor and sets both
 * the amount color and whether amounts get a plus or minus prefix. Rows are inflated from one
 * layout and filled by position from the held list.
 */
package app.history.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionChartItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.List;

public class AmountRowView extends RecyclerView.Adapter<AmountRowView.ChartItemHolder> {
    /**
     * The adapter keeps this list by reference and reads it directly in getItemCount and binding,
     * so later changes to it appear only after a notify call.
     */
    public List<TransactionChartItem> items;
    public int iconRes;
    public boolean isIncoming;
    public int textColor;
    /**
     * Groups digits in thousands and shows no decimals, so 1234567 is written as 1,234,567. The
     * separator comes from the default locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public LayoutInflater inflater;

    public AmountRowView(Context context, List<TransactionChartItem> items, boolean isIncoming, int iconRes) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.iconRes = iconRes;
        this.isIncoming = isIncoming;
        // The color is resolved once here and reused on every bind: primary_500 for incoming
        // items, sematic_error_500 otherwise.
        this.textColor = ContextCompat.getColor(context, isIncoming ? R.color.primary_500 : R.color.sematic_error_500);
    }

    public class ChartItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public UIV3TextView title;
        public UIV3TextView money;

        public ChartItemHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.ivType);
            this.title = (UIV3TextView) itemView.findViewById(R.id.tvTitle);
            this.money = (UIV3TextView) itemView.findViewById(R.id.tvMoney);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ChartItemHolder viewHolder, int i) {
        TransactionChartItem item = items.get(i);
        viewHolder.icon.setImageResource(iconRes);
        viewHolder.title.setText(item.date);
        viewHolder.money.setTextColor(textColor);
        // The two branches differ only in the sign prefix passed to the helper, '+' or '-'. Both
        // use the same format and the 'đ' suffix.
        if (isIncoming) {
            viewHolder.money.setText(PaymentHelper.formatNumberToString(amountFormat, item.money, new StringBuilder("+"), "đ"));
        } else {
            viewHolder.money.setText(PaymentHelper.formatNumberToString(amountFormat, item.money, new StringBuilder("-"), "đ"));
        }
    }

    @Override
    public ChartItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the row's layout params are resolved.
        return new ChartItemHolder(inflater.inflate(R.layout.view_chart_item, parent, false));
    }
}
