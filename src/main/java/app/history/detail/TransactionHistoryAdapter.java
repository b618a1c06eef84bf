/*
 * Shows transaction history as titled groups, each with its own nested list of entries and a
 * header with the group's incoming and outgoing totals. The full list of (title, entries) pairs
 * lives in originalGroups. The rows shown come from filteredGroups, a copy that HistoryFilter
 * rewrites when the adapter is filtered. Each bind fills the nested list with a new
 * HistoryAdapter, then sums the group's entries by direction and status to set the header's plus
 * and minus amounts. showHeaders decides whether that header is visible at all.
 */
package app.history.detail;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3HistoryTitleItem;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.promotion.list.BottomSpacingDecoration;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.wallet.history.HistoryAdapter;

public class TransactionHistoryAdapter extends RecyclerView.Adapter implements Filterable
{
    public HistoryListener listener;

    /**
     * Full, unfiltered groups, kept as passed in; HistoryFilter reads them as the search source.
     */
    public List<Pair<String, List<TransactionHistory>>> originalGroups;

    /**
     * The rows actually shown. It starts as a shallow copy of originalGroups and is cleared and
     * refilled by HistoryFilter.publishResults.
     */
    public List<Pair<String, List<TransactionHistory>>> filteredGroups;

    /**
     * Groups thousands with the default locale's separator and shows no fraction, e.g. 1500000
     * becomes 1,500,000 in an English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    public Context context;

    /**
     * When false, each group's header, totals included, is hidden, while its entries still show.
     */
    public boolean showHeaders;

    /**
     * Has no methods; HistoryFilter casts it to HistoryScreen to reach the empty view and the
     * outer list.
     */
    public interface HistoryListener
    {}

    public TransactionHistoryAdapter(List<Pair<String, List<TransactionHistory>>> originals, Context context, HistoryListener listener, boolean showHeaders)
    {
        this.originalGroups = originals;
        this.filteredGroups = new ArrayList<>();
        // Copying lets filtering clear filteredGroups without emptying originalGroups.
        this.filteredGroups.addAll(originals);
        this.context = context;
        this.listener = listener;
        this.showHeaders = showHeaders;
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder
    {
        public RecyclerView recyclerView;

        public UIV3HistoryTitleItem titleItem;

        public HistoryViewHolder(View view)
        {
            super(view);
            titleItem = view.findViewById(R.id.text_all_service_header);
            recyclerView = view.findViewById(R.id.recycler_all_service);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // All rows share one layout, so viewType is not used.
        HistoryViewHolder viewHolder = new HistoryViewHolder(PaymentHelper.inflateView(parent, R.layout.layout_all_history_uiv3_item_new, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        Pair<String, List<TransactionHistory>> group = filteredGroups.get(position);

        List<TransactionHistory> historyList = group.second;
        String title = group.first;

        // A fresh inner adapter is made on each bind, so a recycled holder never shows its
        // previous group's entries.
        HistoryAdapter adapter = new HistoryAdapter(context, historyList, new InnerRecordListener(this));

        // The inner list is set up only on the first bind of a row view
        if (viewHolder.recyclerView.getItemDecorationCount() == 0)
        {
            // Auto-measure with nested scrolling off lets the inner list take its full height
            // inside the outer row instead of scrolling.
            RecyclerView.LayoutManager linearLayoutManager = new VerticalLayoutManager(context);
            linearLayoutManager.setAutoMeasureEnabled(true);
            BottomSpacingDecoration bottomSpacingDecoration = new BottomSpacingDecoration(context, R.dimen.dimen_10dp, R.dimen.dimen_6dp);
            viewHolder.recyclerView.addItemDecoration(bottomSpacingDecoration);
            viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
            viewHolder.recyclerView.setNestedScrollingEnabled(false);
        }

        viewHolder.recyclerView.setAdapter(adapter);
        // Totals of received and sent amounts for the counted statuses
        long receiveAmount = 0;
        long sendAmount = 0;
        // Both totals restart at zero on each bind, so a recycled holder never keeps another
        // group's sums.
        for (TransactionHistory item : historyList)
        {
            // Outgoing entries count only for the six statuses listed below, and incoming entries
            // only for statuses 0 and 1.
            if (item.getSendMoney())
            {
                if (item.getTransactionStatus().equalsIgnoreCase("0") || item.getTransactionStatus().equalsIgnoreCase("1") || item.getTransactionStatus().equalsIgnoreCase("-2") || item.getTransactionStatus().equalsIgnoreCase("-45") || item.getTransactionStatus().equalsIgnoreCase("-65") || item.getTransactionStatus().equalsIgnoreCase("-85"))
                {
                    // Starts true and is cleared in two cases: a transfer from the logged-in phone
                    // to itself, and a BANK_PAYMENT whose status is not 0.
                    boolean falgSelfTransfer = true;
                    // Example: a type containing TRANSFER whose sender and receiver both equal the
                    // session phone, ignoring case, is left out of sendAmount.
                    if (item.getType() != null && item.getType().indexOf("TRANSFER") >= 0 && SessionManager.getInstance(context).getPhone().equalsIgnoreCase(item.getSendWalletUser()) && item.getSendWalletUser().equalsIgnoreCase(item.getReceiveWalletUser()))
                        falgSelfTransfer = false;

                    // Example: a BANK_PAYMENT in status 1 adds nothing to sendAmount, while one in
                    // status 0 is counted.
                    if (item.getType() != null && item.getType().equalsIgnoreCase("BANK_PAYMENT"))
                    {
                        falgSelfTransfer = false;
                        if (item.getTransactionStatus().equalsIgnoreCase("0"))
                            falgSelfTransfer = true;
                    }

                    // addFinalAmount receives the running total and returns the new one, which
                    // replaces sendAmount.
                    if (falgSelfTransfer)
                        sendAmount = PaymentHelper.addFinalAmount(item, sendAmount);
                }
            } else
            {
                if (item.getTransactionStatus().equalsIgnoreCase("0") || item.getTransactionStatus().equalsIgnoreCase("1"))
                    receiveAmount = PaymentHelper.addFinalAmount(item, receiveAmount);
            }
        }
        // Both strings are built from amountFormat with a + prefix for income and a - prefix for
        // outcome, each followed by the đ suffix.
        String income = PaymentHelper.formatNumberToString(amountFormat, receiveAmount, PaymentHelper.newBuilderFrom("+"), " đ");

        String outcome = PaymentHelper.formatNumberToString(amountFormat, sendAmount, PaymentHelper.newBuilderFrom("-"), " đ");

        UIV3HistoryTitleItem header = viewHolder.titleItem;
        // The group header hides its filter controls; only the title and the two totals show.
        header.filterLayout.setVisibility(View.GONE);
        header.titleView.setText(title);
        header.moneyInView.setText(income);
        header.moneyOutView.setText(outcome);

        // Visibility is set both ways on every bind, so a recycled holder never keeps a stale
        // header state.
        if (showHeaders)
            viewHolder.titleItem.setVisibility(View.VISIBLE);
        else viewHolder.titleItem.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount()
    {
        // Counts filtered groups, so the number of rows follows the current search.
        return filteredGroups.size();
    }

    @Override
    public Filter getFilter()
    {
        // A new filter on each call; each one reads originalGroups afresh, so no filter state is
        // shared between calls.
        return new HistoryFilter(this);
    }
}
