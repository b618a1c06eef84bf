/*
 * A pager page that shows one kind of top-up history, grouped by month. onCreateView inflates the
 * layout once and keeps rootView across view recreation, and onDestroyView detaches it from its
 * old parent so it can be returned again. On the first onResume under a HistoryPagerFragment
 * parent, the page reads one of two lists from the parent's historyByType. For the top-up page
 * that is "3". For the card page it is "10", filtered to status "0" and marked as used against
 * recent cards stored as JSON in prefs. It then sorts the list newest first, buckets it under
 * "Tháng MM/yyyy" labels and hands the groups to TransactionHistoryAdapter.
 */
package app.history.topup;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;
import app.prefs.WalletPrefs;
import app.promotion.list.BottomSpacingDecoration;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.brivinia.soft.vn.smartdealer.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class HistoryListFragment extends Fragment {

    public View rootView;

    public RecyclerView historyList;
    public LinearLayoutManager layoutManager;

    public View emptyView;
    public View noInternetView;
    public View internetView;
    /**
     * True for the mobile top-up list (key "3"), false for the card purchase list (key "10"). It
     * comes from the IS_TOPUP argument and defaults to true.
     */
    public boolean topUp;
    public List<TransactionHistory> items;
    /**
     * Maps each month label to the histories of that month. It is rebuilt on each load and shares
     * its lists with the pairs given to the adapter.
     */
    public Map<String, List<TransactionHistory>> groupedByDate;
    /**
     * Set on the first resume under a pager parent, so later resumes keep what is shown instead of
     * loading again.
     */
    public boolean dataLoaded;

    public WalletPrefs preferenceHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once. Later calls return the same view, which onDestroyView
        // has already removed from its previous parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_history_uiv3_topup_t, container, false);
            topUp = getArguments().getBoolean("IS_TOPUP", true);
            historyList = (RecyclerView) rootView.findViewById(R.id.rvHistory);
            layoutManager = new LoggingLayoutManager(getContext());
            layoutManager.setAutoMeasureEnabled(true);
            historyList.setLayoutManager(layoutManager);

            BottomSpacingDecoration decor = new BottomSpacingDecoration(getContext(), R.dimen.dimen_10dp, R.dimen.dimen_8dp);
            historyList.addItemDecoration(decor);

            emptyView = rootView.findViewById(R.id.llNoHistory);
            noInternetView = rootView.findViewById(R.id.llNoInternet);
            internetView = rootView.findViewById(R.id.llInternet);
            noInternetView.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (preferenceHelper == null) {
            preferenceHelper = new WalletPrefs(getContext());
        }

        // The data comes from the parent pager, which fills historyByType in groupHistory before
        // it creates these pages.
        if (getParentFragment() != null && getParentFragment() instanceof HistoryPagerFragment
                && !dataLoaded) {

            // Set before the work, so the page never repeats it on a later resume, even when the
            // parent reported no network at this point.
            dataLoaded = true;

            if (((HistoryPagerFragment) getParentFragment()).noNetwork) {
                noInternetView.setVisibility(View.VISIBLE);
                internetView.setVisibility(View.GONE);
            } else {
                noInternetView.setVisibility(View.GONE);
                internetView.setVisibility(View.VISIBLE);

                List<TransactionHistory> result = new ArrayList<>();
                if (topUp) {
                    // Can be null if the parent has no "3" entry. The null case shows the empty
                    // view below.
                    result = ((HistoryPagerFragment) getParentFragment()).historyByType.get("3");
                } else {
                    List<TransactionHistory> allResult
                            = ((HistoryPagerFragment) getParentFragment()).historyByType.get("10");

                    // When the card list is missing or empty, result stays the empty list created
                    // above, and the empty view is shown.
                    if (allResult != null && allResult.size() > 0) {
                        List<TransactionHistory> successResult = new ArrayList<>();
                        for (TransactionHistory history : allResult) {
                            // Only entries with status "0" are kept. getTransactionStatus must be
                            // non-null here.
                            if (history.getTransactionStatus().equalsIgnoreCase("0")) {
                                successResult.add(history);
                            }
                        }

                        // Recent bought cards are stored as a JSON array of CardDetail under
                        // keyRecentBuyCard. A missing or empty value means no history gets marked.
                        String recentBuyCardString = preferenceHelper.prefs.getString("keyRecentBuyCard", null);

                        if (!TextUtils.isEmpty(recentBuyCardString)) {

                            Type type = new RecentCardListToken().getType();
                            Gson gson = new Gson();
                            ArrayList<CardDetail> currentRecentBuyCards = gson.fromJson(recentBuyCardString, type);

                            if (currentRecentBuyCards != null && !currentRecentBuyCards.isEmpty()) {
                                // Tìm những mã thẻ mua qua trong lịch sử
                                // Duyệt thẻ lịch sử
                                if (!successResult.isEmpty()) {
                                    for (TransactionHistory history : successResult) {
                                        for (CardDetail card : currentRecentBuyCards) {
                                            // A history is marked as used when its detail contains
                                            // the card's PIN and either the detail contains the
                                            // card's transaction id or the history's own id equals
                                            // it, ignoring case. For example, a card with PIN 1234
                                            // and id T9 marks a history whose detail contains both
                                            // 1234 and T9, or one whose detail contains 1234 and
                                            // whose id is t9.
                                            if (history.getDetail().contains(card.getPinCode())
                                                    && (history.getDetail().contains(card.getTransactionId())
                                                    || (!TextUtils.isEmpty(history.getTransactionId()) && history.getTransactionId().equalsIgnoreCase(card.getTransactionId())))) {
                                                // Only ever set to true here. Several cards may
                                                // match the same history.
                                                history.setUse(true);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        result = successResult;
                    }
                }

                // For the top-up page this is the parent's own list object, so the sort below
                // reorders it in the parent too.
                this.items = result;

                groupedByDate = new HashMap<>();

                if (items == null || items.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                    historyList.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    historyList.setVisibility(View.VISIBLE);

                    List<Pair<String, List<TransactionHistory>>> listForAdapter = new ArrayList<>();
                    // Sorts in place, newest first, so month groups are added to listForAdapter in
                    // descending order.
                    Collections.sort(items, new HistoryDateComparator());

                    for (TransactionHistory history : items) {
                        // getCreateDate must match this pattern. If parsing fails, key stays empty
                        // and all such entries fall into one group with an empty label.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                        String key = "";
                        try {
                            Date date = dateFormat.parse(history.getCreateDate());
                            // Builds the label from the parsed month and year, padding months
                            // below 10 with a zero: month 7 gives "Tháng 07/" followed by the
                            // year.
                            key = "Tháng "
                                    + (AppUtils.getMonth(AppUtils.toTimestamp(date)) < 10 ? "0" : "")
                                    + AppUtils.getMonth(AppUtils.toTimestamp(date))
                                    + "/"
                                    + AppUtils.getYear(AppUtils.toTimestamp(date));
                        } catch (Exception ex) {

                        }

                        List<TransactionHistory> list = groupedByDate.get(key);

                        // The first entry of a month creates its list and appends a pair to
                        // listForAdapter. Because the items are sorted, groups keep the
                        // newest-first order.
                        if (list == null) {
                            list = new ArrayList<>();
                            groupedByDate.put(key, list);
                            listForAdapter.add(new Pair<>(key, list));
                        } else {
                            list = groupedByDate.get(key);
                        }

                        list.add(history);

                        ListIterator<Pair<String, List<TransactionHistory>>> listIterator
                                = listForAdapter.listIterator();

                        while (listIterator.hasNext()) {
                            if (listIterator.next().second.isEmpty()) {
                                listIterator.remove();
                            }
                        }

                        // A new adapter is set on each pass of the loop. The one set after the
                        // last item is the one shown, and it holds every group.
                        TransactionHistoryAdapter adapter
                                = new TransactionHistoryAdapter(listForAdapter, getContext(), new FragmentHolder(HistoryListFragment.this), true, topUp);
                        historyList.setAdapter(adapter);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();

            if (parent != null) {
                parent.removeView(rootView);
            }
        }
    }
}
