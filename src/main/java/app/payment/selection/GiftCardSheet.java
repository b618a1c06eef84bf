/*
 * Bottom sheet that lists gift cards in a vertical RecyclerView and reports the one the user taps.
 * newInstance stores the card list and the callback in static fields, and onCreateView reads those
 * fields. newInstance must therefore run before the sheet is shown, and a later call replaces the
 * list and callback for every instance. The adapter receives a GiftCardSheetListener, which
 * forwards the chosen card and closes the sheet.
 */
package app.payment.selection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.brivinia.soft.vn.smartdealer.R;

import app.adapter.GiftCardAdapter;

import java.text.DecimalFormat;
import java.util.List;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class GiftCardSheet extends BottomSheetDialogFragment {
    public RecyclerView recyclerView;
    /**
     * Static, so every instance shares the listener and list; both stay null until newInstance
     * runs.
     */
    public static GiftCardSelectListener selectListener;
    public static List<GiftCard> giftCards;
    private DecimalFormat formatter = new DecimalFormat("###,###");

    public static GiftCardSheet newInstance(List<GiftCard> giftCard, GiftCardSelectListener listener) {
        giftCards = giftCard;
        selectListener = listener;
        return new GiftCardSheet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gift_card_bottom_sheet_selection, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        // The list's own size does not depend on how many cards the adapter holds.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        GiftCardAdapter adapter = new GiftCardAdapter(getActivity(), giftCards, new GiftCardSheetListener(this));
        recyclerView.setAdapter(adapter);
        return view;
    }

    public interface GiftCardSelectListener {
        void onGiftCardSelected(GiftCard giftCard);
    }
}
