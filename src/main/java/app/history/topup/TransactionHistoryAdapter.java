/*
 * Shows transaction history grouped by date. Each outer row is one (date, transactions) pair,
 * drawn as a header above an inner RecyclerView that lists that group's transactions. The isTopup
 * flag chooses the inner adapter, the layout manager and the header label, and the header shows
 * the total of the counted outgoing amounts. The full data stays in groups while filteredGroups is
 * what gets displayed. getFilter rebuilds filteredGroups by matching titles or amounts, then
 * switches the host fragment between its empty view and its list, which requires the listener to
 * be a FragmentHolder.
 */
package app.history.topup;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import app.promotion.list.BottomSpacingDecoration;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3HistoryTitleItemTopup;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.HistoryHeaderHolder> implements Filterable {
    public Context context;
    public HistoryEventListener listener;
    /**
     * The full grouping. This class only reads it, using it as the source each time the filter
     * runs.
     */
    public List<Pair<String, List<TransactionHistory>>> groups;
    /**
     * The displayed subset. Positions in getItemCount and onBindViewHolder index this list, and
     * publishResults clears and refills it.
     */
    public List<Pair<String, List<TransactionHistory>>> filteredGroups;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * When this is false, every group header is hidden, including its date, label and total.
     */
    public boolean showFooter;
    /**
     * When true, bind uses TopupHistoryItemAdapter, NestedVerticalLayoutManager and the label
     * 'Nạp:'. When false, it uses HistoryAdapter, VerticalLayoutManager and 'Chi:'.
     */
    public boolean isTopup;

    public TransactionHistoryAdapter(List<Pair<String, List<TransactionHistory>>> groups,
                                     Context context,
                                     HistoryEventListener listener,
                                     boolean showFooter,
                                     boolean isTopup) {
        this.groups = groups;
        // A separate list, so that clearing it in publishResults leaves the caller's groups list
        // untouched.
        filteredGroups = new ArrayList<Pair<String, List<TransactionHistory>>>();
        filteredGroups.addAll(groups);
        this.context = context;
        this.listener = listener;
        this.showFooter = showFooter;
        this.isTopup = isTopup;
    }


    @Override
    public int getItemCount() {
        return filteredGroups.size();
    }

    @Override
    public HistoryHeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryHeaderHolder(
                PaymentHelper.inflateView(
                        parent,
                        R.layout.layout_all_history_topup_uiv3_item_new,
                        parent,
                        false
                )
        );
    }

    @Override
    public void onBindViewHolder(HistoryHeaderHolder holder, int position) {
        Pair<String, List<TransactionHistory>> group = filteredGroups.get(position);
        List<TransactionHistory> histories = group.second;
        String date = group.first;
        RecyclerView.Adapter layoutAdapter;
        RecyclerView.LayoutManager layoutManager;
        if (this.isTopup) {
            // A new inner adapter is made on every bind, because a recycled holder may now show a
            // different date group.
            layoutAdapter = new TopupHistoryItemAdapter(
                    context,
                    histories,
                    new SendItemListener(this)
            );
            // The layout manager, spacing decoration and nested-scroll setting are applied only
            // the first time a holder's RecyclerView is bound. Adding the decoration on every bind
            // would stack the spacing on the same RecyclerView.
            if (holder.recyclerView.getLayoutManager() == null) {
                layoutManager = new NestedVerticalLayoutManager(context);
                layoutManager.setAutoMeasureEnabled(true);
                BottomSpacingDecoration decoration = new BottomSpacingDecoration(this.context, R.dimen.dimen_10dp, R.dimen.dimen_6dp);
                holder.recyclerView.addItemDecoration(decoration);
                holder.recyclerView.setLayoutManager(layoutManager);
                holder.recyclerView.setNestedScrollingEnabled(false);
            }
        } else {
            layoutAdapter = new HistoryAdapter(
                    context,
                    histories,
                    new ItemListener(this)
            );
            // Same one-time setup as the top-up branch. A recycled holder keeps its existing
            // manager and its single decoration.
            if (holder.recyclerView.getLayoutManager() == null) {
                layoutManager = new VerticalLayoutManager(context);
                layoutManager.setAutoMeasureEnabled(true);
                BottomSpacingDecoration decoration = new BottomSpacingDecoration(this.context, R.dimen.dimen_10dp, R.dimen.dimen_6dp);
                holder.recyclerView.addItemDecoration(decoration);
                holder.recyclerView.setLayoutManager(layoutManager);
                holder.recyclerView.setNestedScrollingEnabled(false);
            }
        }

        // Replacing the adapter swaps out whatever rows a recycled holder showed before for this
        // group's transactions.
        holder.recyclerView.setAdapter(layoutAdapter);
        // Recomputed from this group's list on every bind, so nothing is cached between binds.
        long totalPay = 0;
        // sum the outgoing transactions whose status is counted
        for (TransactionHistory history :
                histories) {
            // Counts a sent history whose status is one of the five listed codes. A BANK_PAYMENT
            // is counted only with status '0'. Example: a send with status '1' and type
            // BANK_PAYMENT is skipped, while a send with status '-2' and a null type is added. A
            // null status would throw here.
            if (history.getSendMoney() == true && (
                    history.getTransactionStatus().equalsIgnoreCase("0") ||
                            history.getTransactionStatus().equalsIgnoreCase("1") ||
                            history.getTransactionStatus().equalsIgnoreCase("-2") ||
                            history.getTransactionStatus().equalsIgnoreCase("-45") ||
                            history.getTransactionStatus().equalsIgnoreCase("-85")
            ) &&
                    (
                            history.getType() == null ||
                                    !history.getType().equalsIgnoreCase("BANK_PAYMENT") || history.getTransactionStatus().equalsIgnoreCase("0")
                    )
            ) {
                // The helper takes the running total and returns the new total, which replaces
                // totalPay.
                totalPay = PaymentHelper.addFinalAmount(history, totalPay);
            }
        }
        // Both branches hide the filter area, set the date as the title and show the total with a
        // '-' prefix and ' đ' suffix. Only the label text differs.
        if (isTopup == true) {
            holder.header.filterLayout.setVisibility(View.GONE);
            holder.header.titleView.setText(date);
            holder.header.moneyOutView.setText(PaymentHelper.formatNumberToString(amountFormat, totalPay, PaymentHelper.newBuilderFrom("-"), " đ"));
            holder.header.moneyTitleView.setText("Nạp:");
        } else {
            holder.header.filterLayout.setVisibility(View.GONE);
            holder.header.titleView.setText(date);
            holder.header.moneyOutView.setText(PaymentHelper.formatNumberToString(amountFormat, totalPay, PaymentHelper.newBuilderFrom("-"), " đ"));
            holder.header.moneyTitleView.setText("Chi:");
        }


        if (showFooter) {
            holder.header.setVisibility(View.VISIBLE);
        } else {
            holder.header.setVisibility(View.GONE);
        }

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {

                // charSequence must not be null. An empty query restores the full grouping.
                String search = charSequence.toString();

                FilterResults results = new FilterResults();
                if (search.isEmpty()) {
                    // Hands over the groups list itself rather than a copy. publishResults then
                    // copies its elements into filteredGroups.
                    results.values = groups;
                    results.count = groups.size();
                } else {
                    // This local list shadows the field, so the list being displayed is never
                    // touched while filtering runs off the main thread.
                    List<Pair<String, List<TransactionHistory>>> filteredGroups = new ArrayList<Pair<String, List<TransactionHistory>>>();
                    // Maps each date key to its output list, so matches from groups with the same
                    // date end up in one pair. Output groups keep the order in which their first
                    // match was found.
                    Map<String, List<TransactionHistory>> datesMap = new HashMap<>();
                    try {
                        for (Pair<String, List<TransactionHistory>> group : groups) {
                            for (TransactionHistory history : group.second) {
                                // A history matches if the query appears in its title ignoring
                                // case, or in the title once diacritics are removed from both, or
                                // in the string form of its final amount. Example: query '500'
                                // matches an amount of 15000. Any exception, such as from a null
                                // title, ends the scan, and the matches collected so far are still
                                // returned.
                                if (history.getTiltle().toLowerCase().contains(search.toLowerCase()) ||
                                        AppUtils.removeVietnameseDiacritics(history.getTiltle()).toLowerCase().contains(AppUtils.removeVietnameseDiacritics(search).toLowerCase()) ||
                                        String.valueOf(history.getFinalAmount()).contains(search.toLowerCase())) {
                                    List<TransactionHistory> dateList;
                                    if (datesMap.get(group.first) == null) {
                                        dateList = new ArrayList<>();
                                        datesMap.put(group.first, dateList);
                                        filteredGroups.add(new Pair<>(group.first, dateList));
                                    } else {
                                        dateList = datesMap.get(group.first);
                                    }
                                    dateList.add(history);
                                }
                            }
                        }

                        // Lặp qua các mục
                        ListIterator<Pair<String, List<TransactionHistory>>> iterator = filteredGroups.listIterator();
                        while (iterator.hasNext()) {
                            Pair<String, List<TransactionHistory>> item = iterator.next();
                            if (item.second.isEmpty()) { // Kiểm tra điều kiện
                                iterator.remove();
                            }
                        }
                    } catch (Exception ignored) {

                    }
                    results.values = filteredGroups;
                    results.count = filteredGroups.size();
                }
                return results;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Refills the same list object in place, so getItemCount and binding keep reading
                // the field they already use.
                filteredGroups.clear();
                filteredGroups.addAll((List<Pair<String, List<TransactionHistory>>>) filterResults.values);
                // The listener given to the constructor must be a FragmentHolder, or this
                // cast throws ClassCastException.
                FragmentHolder filterCallback = (FragmentHolder) listener;
                // Shows the list when at least one group remains. Otherwise it shows the
                // fragment's empty view.
                if (filteredGroups.size() > 0) {
                    filterCallback.fragment.emptyView.setVisibility(View.GONE);
                    filterCallback.fragment.historyList.setVisibility(View.VISIBLE);
                } else {
                    filterCallback.fragment.emptyView.setVisibility(View.VISIBLE);
                    filterCallback.fragment.historyList.setVisibility(View.GONE);
                }
                // A full refresh, because both the number of groups and their contents may have
                // changed.
                notifyDataSetChanged();
            }
        };
    }

    public interface HistoryEventListener {
    }

    /**
     * header holds the title, total label, amount and filter area set during bind. recyclerView
     * holds the group's inner list.
     */
    public class HistoryHeaderHolder extends RecyclerView.ViewHolder {
        public UIV3HistoryTitleItemTopup header;
        public RecyclerView recyclerView;

        public HistoryHeaderHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.text_all_service_header);
            recyclerView = itemView.findViewById(R.id.recycler_all_service);
        }
    }

}
