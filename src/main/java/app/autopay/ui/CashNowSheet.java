/*
 * Bottom sheet that offers two dialer shortcuts for the first card in a passed list. onCreateView
 * wires the close and dial taps first, then reads the arguments and builds the two dial strings
 * from the card's PIN, choosing the second prefix by supplier name. The tap handlers read the
 * fields only when tapped, so they use the values filled in later in the same method.
 */
package app.autopay.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CashNowSheet extends BottomSheetDialogFragment {

    /**
     * Replaced by the "listCards" argument; only element 0 is ever used.
     */
    public List<CardDetail> cards = new ArrayList<>();
    /**
     * Both codes stay empty when there are no arguments or no cards, and secondDialCode also stays
     * empty for an unrecognised supplier.
     */
    public String firstDialCode = "", secondDialCode = "", supplier;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it sits in onCreate rather
        // than onCreateView.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.buy_card_bottom_sheet_cash_now, container, false);
        ImageView ivClose = v.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss lets the sheet close even after the host has saved its
                // state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });

        UIV3TextView cash1 = v.findViewById(R.id.cash1);
        UIV3TextView cash2 = v.findViewById(R.id.cash2);

        cash1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    // Uri.encode keeps '*' but turns '#' into "%23", so PIN 12345 gives
                    // "tel:*100*12345%23"; a raw '#' would start a URI fragment and cut the code
                    // short.
                    String uri = "tel:" + Uri.encode(firstDialCode);
                    callIntent.setData(Uri.parse(uri));
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call; any failure, such as no dialer app, is swallowed.
                    startActivity(callIntent);
                } catch (Exception ignored) {
                }
            }
        });

        cash2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    String uri = "tel:" + Uri.encode(secondDialCode);
                    callIntent.setData(Uri.parse(uri));
                    startActivity(callIntent);
                } catch (Exception ignored) {
                }
            }
        });

        if (getArguments() != null) {
            // Unchecked cast of the serialized list; a null result skips all code building below.
            cards = (List<CardDetail>) getArguments().getSerializable("listCards");
            getArguments().getString("sendPhone");
            supplier = getArguments().getString("supplier");

            if (cards != null && cards.size() > 0) {
                firstDialCode = new StringBuilder("*100*").append(cards.get(0).getPinCode()).append("#").toString();
                // Matching ignores case; for these three names the second code is "*199*PIN#" for
                // the first and "*100*PIN#" for the other two.
                if (supplier.equalsIgnoreCase("Viettel")) {
                    secondDialCode = new StringBuilder("*199*").append(cards.get(0).getPinCode()).append("#").toString();
                } else if (supplier.equalsIgnoreCase("Vinaphone")) {
                    secondDialCode = new StringBuilder("*100*").append(cards.get(0).getPinCode()).append("#").toString();
                } else if (supplier.equalsIgnoreCase("Mobifone")) {
                    secondDialCode = new StringBuilder("*100*").append(cards.get(0).getPinCode()).append("#").toString();
                }
            }
        }
        return v;
    }
}
