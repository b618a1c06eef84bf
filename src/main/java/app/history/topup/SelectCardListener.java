/*
 * Toggles a row's used flag and mirrors the change into a JSON list of recent cards kept in
 * preferences under "keyRecentBuyCard". A CardDetail is built from the record's '#'-separated
 * detail. It is appended when the row becomes used, and when the row is unticked the first stored
 * entry with the same pin code and transaction id is removed. The preference is written only when
 * the fragment holder is reachable; the flag flip and row refresh happen either way.
 */
package app.history.topup;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SelectCardListener implements View.OnClickListener {
    public final HistoryAdapter adapter;

    public SelectCardListener(HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        boolean isUse = adapter.items.get(position).isUse();
        // The flag is flipped first, so the later isUse() checks see the new state.
        adapter.items.get(position).setUse(!isUse);
        HistoryAdapter.Callback callback = adapter.callback;

        TransactionHistory history = adapter.items.get(position);
        TransactionHistoryAdapter.HistoryEventListener listener = ((ItemListener) callback).adapter.listener;
        if (listener != null) {
            FragmentHolder holder = (FragmentHolder) listener;
            String recentCardsJson = holder.fragment.preferenceHelper.prefs.getString("keyRecentBuyCard", null);
            String[] aItemDetail = history.getDetail().split("#", -1);
            boolean isBankPayment = history.getType().equalsIgnoreCase("BANK_PAYMENT");
            String pinCode = "";
            String transactionId;
            // Bank payments use the record's own transaction id. Other types take field 3 when it
            // exists, or an empty id.
            if (isBankPayment) {
                transactionId = history.getTransactionId();
            } else if (aItemDetail.length > 3) {
                transactionId = aItemDetail[3];
            } else {
                transactionId = "";
            }
            String serial;
            String expireday;
            // Positions here depend on field count, not type. "a#b#VT#T1#S1#P1#E1" has seven
            // fields, giving serial S1, pin P1 and expiry E1. Exactly six fields shift each one
            // left by one, and fewer leave all three empty.
            if (aItemDetail.length > 6) {
                serial = aItemDetail[4];
                pinCode = aItemDetail[5];
                expireday = aItemDetail[6];
            } else if (aItemDetail.length > 5) {
                serial = aItemDetail[3];
                pinCode = aItemDetail[4];
                expireday = aItemDetail[5];
            } else {
                expireday = "";
                serial = "";
            }
            CardDetail cardDetail = new CardDetail();
            cardDetail.setPinCode(pinCode);
            cardDetail.setSerial(serial);
            cardDetail.setExpiredDate(expireday);
            cardDetail.setTransactionId(transactionId);
            ArrayList<CardDetail> cardList = new ArrayList<>();
            if (!TextUtils.isEmpty(recentCardsJson)) {
                Type type = new RecentCardsType().getType();
                // RecentCardsType supplies the generic type that Gson needs to rebuild the stored
                // list.
                ArrayList<CardDetail> recentCards = new Gson().fromJson(recentCardsJson, type);
                if (history.isUse()) {
                    // Selecting appends without checking for an equal entry already in the list.
                    recentCards.add(cardDetail);
                } else if (recentCards.size() > 0) {
                    // find the stored card matching this transaction
                    int index = -1;
                    for (int i = 0; i < recentCards.size(); i++) {
                        // Matching ignores case. Stored entries need non-null pin code and
                        // transaction id for these calls.
                        if (recentCards.get(i).getPinCode().equalsIgnoreCase(pinCode)
                                && recentCards.get(i).getTransactionId().equalsIgnoreCase(transactionId)) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0) {
                        recentCards.remove(index);
                    }
                }
                // The list is rewritten after any change: an append, a removal, or none when no
                // entry matched.
                holder.fragment.preferenceHelper.saveRecentBuyCard(new Gson().toJson(recentCards));
            } else if (history.isUse()) {
                cardList.add(cardDetail);
                holder.fragment.preferenceHelper.saveRecentBuyCard(new Gson().toJson(cardList));
            }
        }
        // The rebind updates the checkbox icon and use views from the toggled flag.
        adapter.notifyItemChanged(position);
    }
}
