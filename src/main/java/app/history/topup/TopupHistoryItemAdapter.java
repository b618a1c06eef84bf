/*
 * Turns a list of TransactionHistory records into RecyclerView rows: onCreateViewHolder inflates
 * one row layout and caches its views in a TransactionViewHolder, and onBindViewHolder fills them
 * from the record at the given position. Binding reformats the creation time, takes a phone key
 * from the '#'-separated detail string, formats the amount with thousands grouping, and maps the
 * status code to a label and a colour. The list is held by reference, so a caller that changes it
 * must tell the adapter through RecyclerView's notify methods.
 */
package app.history.topup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.Utility;
import app.util.PaymentHelper;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Binds top-up history rows. Each row shows the time, the phone key, the amount and a status label
 * coloured by its status code.
 */
public class TopupHistoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Obtained once from the context in the constructor and reused for every row inflation.
     */
    public LayoutInflater inflater;
    public Context context;
    public OnHistoryItemClickListener listener;
    public List<TransactionHistory> transactions;
    /**
     * One formatter is shared by every bind rather than built per row; DecimalFormat keeps mutable
     * state, so it is only used on RecyclerView's binding thread.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");


    /**
     * Declares no methods; the adapter only keeps the instance it is given.
     */
    public interface OnHistoryItemClickListener {
    }

    /**
     * No argument is checked: a null context fails at getSystemService, and a null data list fails
     * later in getItemCount.
     */
    public TopupHistoryItemAdapter(Context context, List<TransactionHistory> data, OnHistoryItemClickListener listener) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.transactions = data;
        this.listener = listener;
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.view_wallet_history_item_topup, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TransactionViewHolder.
        TransactionViewHolder transactionViewHolder = (TransactionViewHolder) holder;
        // The position is valid only while the list still matches what getItemCount last reported;
        // if the list changes without a notify call, get can throw.
        TransactionHistory historyItem = this.transactions.get(position);

        // A null date fails at contains, which is inside the try, so the catch passes the null on
        // to setText.
        String createDate = historyItem.getCreateDate();
        try {
            // Keeps the first five characters of each of the first two space-separated parts, so
            // "HH:mm:ss dd/MM/yyyy" becomes "HH:mm ngày dd/MM". A part shorter than five
            // characters throws, and the catch then shows the raw string.
            if (createDate.contains(" ")) {
                // Without a limit, split drops trailing empty parts, so "12:00:00 " yields one
                // part and times[1] throws into the catch.
                String[] times = createDate.split(" ");
                String finalTime = times[0].substring(0, 5) + " ngày " + times[1].substring(0, 5);
                transactionViewHolder.timeText.setText(finalTime);
            } else {
                transactionViewHolder.timeText.setText(createDate);
            }
        } catch (Exception e) {
            transactionViewHolder.timeText.setText(createDate);
        }

        // Limit -1 keeps trailing empty fields, so "a#b#" still gives three parts. The key is the
        // second field only when at least three parts exist; otherwise it stays empty.
        String[] detailHistory = historyItem.getDetail().split("#", -1);
        // A null detail string throws at the split above, outside any try, so binding that row
        // fails.
        String key = "";

        // Example: "x#0912345678#y" gives the key 0912345678, while "0912345678" alone is one part
        // and leaves the key empty.
        if (detailHistory != null && detailHistory.length >= 3) {
            String detailData = detailHistory[1];
            if (detailData != null) {
                key = detailData;
            }
        }
        // Every row gets the same mobile icon whatever the record holds.
        transactionViewHolder.serviceIcon.setImageResource(R.drawable.mobile);

        String vendorTypeName = "SĐT";
        // Only a ten-character key goes through phone formatting; any other key is shown as it is.
        if (key.length() == 10) {
            transactionViewHolder.serviceName.setText(PaymentHelper.newBuilderFrom(vendorTypeName + ": ").append(Utility.formatPhoneNumber(key)).toString());
        } else {
            // An empty key shows as the bare label "SĐT: ".
            transactionViewHolder.serviceName.setText(PaymentHelper.newBuilderFrom(vendorTypeName + ": ").append(key).toString());
        }

        // "###,###" groups thousands, so 1500000 prints as 1,500,000, using the default locale's
        // grouping separator. An amount that does not parse as a long is shown as given, and a
        // null one as empty.
        String amountText = PaymentHelper.formatAmountOrRaw(amountFormat, historyItem.getFinalAmount());
        // The currency suffix is appended even when amountText is empty.
        transactionViewHolder.moneyText.setText(amountText + " đ");

        // A null status throws at equalsIgnoreCase outside the try; the tests run in order and the
        // first match sets both the text and the colour.
        String status = historyItem.getTransactionStatus();
        // "1" and "0" both count as success but get different labels. "-2", "-45" and "-85" are
        // pending, and any other code is shown as failed.
        if (status.equalsIgnoreCase("1")) {
            transactionViewHolder.stateText.setText("Xử lý thành công");
            transactionViewHolder.stateText.setTextColor(this.context.getResources().getColor(R.color.green));
        } else if (historyItem.getTransactionStatus().equalsIgnoreCase("2")) {
            transactionViewHolder.stateText.setText("Xử lý thất bại");
            transactionViewHolder.stateText.setTextColor(this.context.getResources().getColor(R.color.sematic_error_600));
        } else if (historyItem.getTransactionStatus().equalsIgnoreCase("0")) {
            transactionViewHolder.stateText.setText("Thành công");
            transactionViewHolder.stateText.setTextColor(this.context.getResources().getColor(R.color.green));
        } else if (historyItem.getTransactionStatus().equalsIgnoreCase("-2")
                || historyItem.getTransactionStatus().equalsIgnoreCase("-45")
                || historyItem.getTransactionStatus().equalsIgnoreCase("-85")) {
            // Unlike the other branches, the pending label comes from a string resource.
            transactionViewHolder.stateText.setText(R.string.history_pending);
            transactionViewHolder.stateText.setTextColor(this.context.getResources().getColor(R.color.sematic_warning_600));
        } else {
            // Covers every code not listed above, including an empty string.
            transactionViewHolder.stateText.setText("Thất bại");
            transactionViewHolder.stateText.setTextColor(this.context.getResources().getColor(R.color.sematic_error_600));
        }

        // Set on every bind because holders are recycled; the tag carries this row's current
        // position for the click listener.
        transactionViewHolder.itemView.setTag(Integer.valueOf(position));
        // A new OpenDetailListener is built on every bind and given this adapter; the row it
        // concerns comes from the tag set above.
        transactionViewHolder.itemView.setOnClickListener(new OpenDetailListener(this));

    }

    @Override
    public int getItemCount() {
        // The size is read from the shared list each time, so it shows the caller's changes even
        // before the adapter is notified.
        return this.transactions.size();
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; it looks up the five row
     * views once so binding does not repeat findViewById.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        public ImageView serviceIcon;
        public UIV3TextView serviceName;
        public UIV3TextView stateText;
        public UIV3TextView moneyText;
        public UIV3TextView timeText;

        /**
         * Each id has to exist in view_wallet_history_item_topup; a missing one leaves its field
         * null, and binding then throws.
         */
        public TransactionViewHolder(View itemView) {
            super(itemView);
            this.serviceIcon = itemView.findViewById(R.id.ivService);
            this.serviceName = itemView.findViewById(R.id.tvService);
            this.stateText = itemView.findViewById(R.id.tvState);
            this.moneyText = itemView.findViewById(R.id.tvMoney);
            this.timeText = itemView.findViewById(R.id.tvTime);
        }
    }
}
