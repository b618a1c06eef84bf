/*
 * Shows transaction history as a vertical list of titled groups, each row holding its own nested
 * RecyclerView of entries. The adapter reads a list of (title, entries) pairs. Each bind writes
 * the group title and hands that group's entries to a fresh WalletHistoryAdapter, whose click
 * callback is an InnerGroupListener tied to this adapter. The nested list is sized to its content
 * and does not scroll on its own, so the outer list does all the scrolling.
 */
package app.history.detail;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;

import app.promotion.list.BottomSpacingDecoration;
import app.util.PaymentHelper;
import app.wallet.history.WalletHistoryAdapter;

public class GroupAdapter extends RecyclerView.Adapter
{
    public GroupListener listener;

    /**
     * Each pair is one row: first is the header text and second is the entries for that row's
     * nested list. The list is stored as passed in, not copied.
     */
    public List<Pair<String, List<TransactionHistory>>> groups;

    public Context context;

    /**
     * Declares no methods; the adapter only stores it.
     */
    public interface GroupListener
    {}

    public GroupAdapter(List<Pair<String, List<TransactionHistory>>> groups, Context context, GroupListener listener)
    {
        this.groups = groups;
        this.context = context;
        this.listener = listener;
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder
    {
        public RecyclerView recyclerView;

        public UIV3TextView titleView;

        public GroupViewHolder(View view)
        {
            super(view);
            titleView = view.findViewById(R.id.text_all_service_header);
            recyclerView = view.findViewById(R.id.recycler_all_service);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Every row uses the same layout, so viewType is not consulted.
        GroupViewHolder viewHolder = new GroupViewHolder(PaymentHelper.inflateView(parent, R.layout.layout_all_history_uiv3_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        GroupViewHolder viewHolder = (GroupViewHolder) holder;
        Pair<String, List<TransactionHistory>> group = groups.get(position);

        List<TransactionHistory> historyList = group.second;
        String title = group.first;

        viewHolder.titleView.setText(title);

        // A new inner adapter is made on every bind, so nothing from the group a recycled holder
        // showed before carries over.
        WalletHistoryAdapter adapter = new WalletHistoryAdapter(context, historyList, new InnerGroupListener(this));

        // The inner list is set up only on the first bind of a holder
        if (viewHolder.recyclerView.getItemDecorationCount() == 0)
        {
            // Only the first bind of a holder adds the layout manager and spacing decoration.
            // Later binds of that holder only swap the adapter.
            RecyclerView.LayoutManager linearLayoutManager = new ChildLayoutManager(context);
            // Auto-measure lets the nested list take its content's height inside the outer row.
            linearLayoutManager.setAutoMeasureEnabled(true);
            BottomSpacingDecoration bottomSpacingDecoration = new BottomSpacingDecoration(context, R.dimen.dimen_10dp, R.dimen.dimen_6dp);
            viewHolder.recyclerView.addItemDecoration(bottomSpacingDecoration);
            viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
            // With nested scrolling off, the inner list does not scroll separately and simply
            // grows to fit its entries.
            viewHolder.recyclerView.setNestedScrollingEnabled(false);
        }
        viewHolder.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount()
    {
        // Counts groups, not entries: three groups of ten entries each give 3 rows.
        return groups.size();
    }
}
