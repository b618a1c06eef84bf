/*
 * Filters the grouped history of a TransactionHistoryAdapter by a search text and pushes the
 * result back into it. performFiltering, which Filter runs off the UI thread, walks
 * originalGroups. It keeps each entry whose title, compared case-insensitively either as typed or
 * with Vietnamese diacritics removed, or whose final amount contains the query. Matches are
 * regrouped under their original group titles in first-match order, and an empty query returns the
 * original groups as they are. publishResults then refills the adapter's filteredGroups, switches
 * the screen between its list and its empty view, and redraws.
 */
package app.history.detail;

import android.util.Pair;
import android.view.View;
import android.widget.Filter;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import app.util2.AppUtils;

public class HistoryFilter extends Filter
{
    public final TransactionHistoryAdapter owner;

    @Override
    public FilterResults performFiltering(CharSequence charSequence)
    {
        String charString = charSequence.toString();
        List filterResultsData = new ArrayList();
        if (charString.isEmpty())
        {
            // The original list itself is returned here; publishResults copies its pairs into
            // filteredGroups, so originalGroups is never cleared.
            filterResultsData = owner.originalGroups;
        } else
        {
            // Maps a group title to its result list, so matches from one group share a pair; two
            // groups with the same title are merged.
            HashMap<String, List<TransactionHistory>> groups = new HashMap<>();
            try
            {
                for (Pair<String, List<TransactionHistory>> group : owner.originalGroups)
                    for (TransactionHistory item : group.second)
                    {
                        // The amount is compared as its raw String.valueOf text with no grouping
                        // separators, so a query of 500 matches an amount of 1500000.
                        if (item.getTiltle().toLowerCase().contains(charString.toLowerCase()) || AppUtils.removeVietnameseDiacritics(item.getTiltle()).toLowerCase().contains(AppUtils.removeVietnameseDiacritics(charString).toLowerCase()) || String.valueOf(item.getFinalAmount()).contains(charString.toLowerCase()))
                        {
                            List<TransactionHistory> groupList = groups.get(group.first);
                            if (groupList == null)
                            {
                                // The pair is added on the first match in a group, so groups
                                // appear in first-match order and later matches go into the same
                                // list.
                                groups.put(group.first, groupList = new ArrayList<>());
                                filterResultsData.add(new Pair<>(group.first, groupList));
                            }
                            groupList.add(item);
                        }
                    }

                ListIterator<Pair<String, List<TransactionHistory>>> iterator = filterResultsData.listIterator();
                while (iterator.hasNext())
                {
                    Pair<String, List<TransactionHistory>> currentGroup = iterator.next();
                    if (currentGroup.second.isEmpty())
                        iterator.remove();
                }
            } catch (Exception exc)
            {}
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = filterResultsData;
        // count is the number of groups, not the number of matching entries.
        filterResults.count = filterResultsData.size();
        return filterResults;
    }

    public HistoryFilter(TransactionHistoryAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults)
    {
        // Clearing and refilling keeps the same list object that the adapter reads in
        // onBindViewHolder and getItemCount.
        owner.filteredGroups.clear();
        owner.filteredGroups.addAll((Collection) filterResults.values);
        TransactionHistoryAdapter.HistoryListener listener = owner.listener;
        int count = owner.filteredGroups.size();
        // The listener is cast to HistoryScreen to reach its owner's empty view and outer list;
        // with zero groups the empty view replaces the list.
        if (count > 0)
        {
            ((HistoryScreen) listener).owner.emptyView.setVisibility(View.GONE);
            ((HistoryScreen) listener).owner.recyclerView.setVisibility(View.VISIBLE);
        } else
        {
            ((HistoryScreen) listener).owner.emptyView.setVisibility(View.VISIBLE);
            ((HistoryScreen) listener).owner.recyclerView.setVisibility(View.GONE);
        }
        // A full refresh is needed because both the number of groups and their contents may have
        // changed.
        owner.notifyDataSetChanged();
    }
}
