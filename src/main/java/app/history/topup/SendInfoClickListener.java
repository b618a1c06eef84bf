/*
 * Opens a send-info bottom sheet for an unused card row. Its arguments hold a one-card list, the
 * sender phone and a provider display name. The fragment is reached as in the cash-now click: the
 * callback is cast to ItemListener, and that adapter's listener to FragmentHolder. Unlike that
 * click, card fields are located by field count rather than by transaction type.
 */
package app.history.topup;

import android.os.Bundle;
import android.view.View;

import app.autopay.ui.SendInfoSheet;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

import java.util.ArrayList;

public class SendInfoClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;

    public SendInfoClickListener(HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        TransactionHistory history = adapter.items.get(position);
        // Rows already marked as used open no sheet.
        if (history.isUse()) {
            return;
        }
        TransactionHistoryAdapter.HistoryEventListener listener = ((ItemListener) adapter.callback).adapter.listener;

        if (listener == null)
            return;

        String sendPhone;
        String central="";
        String serial="";
        String expireday="";
        String detailTransaction = history.getDetail();
        // The limit -1 keeps trailing empty fields. The detail needs at least three fields for
        // indexes 1 and 2.
        String[] aItemDetail = detailTransaction.split("#", -1);
        if(aItemDetail[1]==null) {
            sendPhone = "";
        }else {
            sendPhone = aItemDetail[1];
        }
        String providerCode = aItemDetail[2];
        // With seven or more fields, serial, code and expiry are fields 4 to 6. With exactly six,
        // as in "a#0912#VNP#S1#P1#E1", they are S1, P1 and E1. With fewer, the card is sent with
        // empty values.
        if(aItemDetail.length>6){
            serial = aItemDetail[4];
            central = aItemDetail[5];
            expireday = aItemDetail[6];
        }else if(aItemDetail.length>5){
            serial = aItemDetail[3];
            central = aItemDetail[4];
            expireday = aItemDetail[5];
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

        // Codes outside the three listed pairs leave the supplier empty.
        String provicerName  ="";
        if(providerCode.equalsIgnoreCase("VP") || providerCode.equalsIgnoreCase("VNP")){
            provicerName ="Vinaphone";
        }else if(providerCode.equalsIgnoreCase("MB") || providerCode.equalsIgnoreCase("MBP")){
            provicerName ="Mobifone";
        }else if(providerCode.equalsIgnoreCase("VT") || providerCode.equalsIgnoreCase("VTL")){
            provicerName ="Viettel";
        }

        bundle.putString("supplier",provicerName);
        SendInfoSheet sendInfoSheet =new SendInfoSheet();
        sendInfoSheet.setArguments(bundle);
        sendInfoSheet.show(
                ((FragmentHolder) listener).fragment.getActivity().getSupportFragmentManager(),
                "buyCardBottomSheetSendInfoFragment"
        );
    }
}
