/*
 * Opens a cash-now bottom sheet for one card purchase row in the history list. The row index comes
 * from the clicked view's tag. The row's '#'-separated detail string is split into sender phone,
 * provider code and card fields, which are packed into a Bundle with a one-card list, the phone
 * and a provider display name. The sheet is shown through the activity of the fragment reached by
 * casting the adapter callback to ItemListener and that adapter's listener to FragmentHolder.
 */
package app.history.topup;

import android.os.Bundle;
import android.view.View;

import app.autopay.ui.CashNowSheet;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

import java.util.ArrayList;

public class CashNowClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;

    public CashNowClickListener(HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the row position stored by HistoryAdapter.onBindViewHolder, so the cast
        // unboxes an Integer.
        int position = (int) v.getTag();
        TransactionHistory history = adapter.items.get(position);
        // Rows whose used flag is set open no sheet.
        if (history.isUse()) {
            return;
        }

        TransactionHistoryAdapter.HistoryEventListener listener = ((ItemListener) adapter.callback).adapter.listener;

        if (listener == null)
            return;

        String type = history.getType();
        String sendPhone;
        String central = "";
        String serial = "";
        String expireday = "";
        String detailTransaction = history.getDetail();
        // The limit -1 keeps trailing empty fields, so "a#0912#VT##" gives five elements, not
        // three. The detail must hold at least three fields, or index 1 or 2 is out of range.
        String[] aItemDetail = detailTransaction.split("#", -1);
        if (aItemDetail[1] == null) {
            sendPhone = "";
        } else {
            sendPhone = aItemDetail[1];
        }

        String providerCode = aItemDetail[2];
        // Bank payments have one field fewer before the card data. For BANK_PAYMENT
        // "x#0912#VT#S1#P1", length 5 gives serial S1, card code P1 and an empty expiry. Other
        // types read fields 4, 5 and 6.
        if (type.equalsIgnoreCase("BANK_PAYMENT")) {
            if (aItemDetail.length >= 5) {
                serial = aItemDetail[3];
                central = aItemDetail[4];
                if (aItemDetail.length > 5)
                    expireday = aItemDetail[5];
            }
        } else {
            if (aItemDetail.length >= 6) {
                serial = aItemDetail[4];
                central = aItemDetail[5];
                if (aItemDetail.length > 6)
                    expireday = aItemDetail[6];
            }
        }

        Bundle bundle = new Bundle();
        ArrayList<CardDetail> cardList = new ArrayList<>();
        CardDetail cardDetail = new CardDetail();
        cardDetail.setPinCode(central);
        cardDetail.setSerial(serial);
        cardDetail.setExpiredDate(expireday);
        cardList.add(cardDetail);
        bundle.putSerializable("listCards", cardList);
        bundle.putString("sendPhone", sendPhone);

        // Only the three listed code pairs map to a name, matched case-insensitively; any other
        // code sends an empty supplier.
        String provicerName = "";
        if (providerCode.equalsIgnoreCase("VP") || providerCode.equalsIgnoreCase("VNP")) {
            provicerName = "Vinaphone";
        } else if (providerCode.equalsIgnoreCase("MB") || providerCode.equalsIgnoreCase("MBP")) {
            provicerName = "Mobifone";
        } else if (providerCode.equalsIgnoreCase("VT") || providerCode.equalsIgnoreCase("VTL")) {
            provicerName = "Viettel";
        }
        bundle.putString("supplier", provicerName);

        CashNowSheet buyCardBottomSheetCashNowFragment = new CashNowSheet();
        buyCardBottomSheetCashNowFragment.setArguments(bundle);
        buyCardBottomSheetCashNowFragment.show(
                ((FragmentHolder) listener).fragment.getActivity().getSupportFragmentManager(),
                "buyCardBottomSheetCashNowFragment"
        );
    }
}
