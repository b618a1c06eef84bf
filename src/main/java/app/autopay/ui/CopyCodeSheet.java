/*
 * Bottom sheet that shows the first card's PIN and serial and lets the user copy each piece, or
 * ready-made top-up strings, to the clipboard. onCreateView first attaches five copy handlers,
 * then reads the arguments, fills the labels and computes the strings those handlers copy. Because
 * each handler reads its field at tap time, the values set after wiring are the ones copied. Every
 * copy replaces the primary clip and shows a short toast.
 */
package app.autopay.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CopyCodeSheet extends BottomSheetDialogFragment {
    public List<CardDetail> cards = new ArrayList<>();
    /**
     * Serial and PIN joined by a newline; stays empty without card data.
     */
    public String copyAll = "";
    public String pinCode = "", serial = "";
    /**
     * Prepaid is always "*100*PIN#" once a card exists; postpaid depends on the supplier name and
     * stays empty for any other supplier.
     */
    public String topupSyntaxPrepaid = "", topupSyntaxPostpaid = "";
    /**
     * Read from the "supplier" argument and compared case-insensitively below.
     */
    public String supplier;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.buy_card_bottom_sheet_copy, container, false);
        ImageView ivClose = v.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the sheet even if the host has already saved its state.
                dismissAllowingStateLoss();
            }
        });

        UIV3TextView code1 = v.findViewById(R.id.code1);
        UIV3TextView serial1 = v.findViewById(R.id.serial1);
        LinearLayout llCopy1 = v.findViewById(R.id.llCopy1);

        llCopy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If the fragment is detached, getActivity() returns null and the resulting
                    // exception is caught, so the tap does nothing.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
                    // The "Copy" label is only a description of the clip; the pasted text is
                    // copyAll.
                    ClipData clip = ClipData.newPlainText("Copy", copyAll);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(), "Đã sao chép mã thẻ và số seri", Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
            }
        });

        UIV3TextView code2 = v.findViewById(R.id.code2);
        UIV3TextView serial2 = v.findViewById(R.id.serial2);
        LinearLayout llCopy2 = v.findViewById(R.id.llCopy2);

        llCopy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
                    // Copies the PIN alone, without the serial.
                    ClipData clip = ClipData.newPlainText("Copy", pinCode);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(), "Đã sao chép mã thẻ", Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
            }
        });

        LinearLayout llCopy3 = v.findViewById(R.id.llCopy3);

        llCopy3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
                    // Copies the serial alone.
                    ClipData clip = ClipData.newPlainText("Copy", serial);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(), "Đã sao chép số seri", Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
            }
        });

        UIV3TextView query1 = v.findViewById(R.id.query1);
        UIV3TextView query2 = v.findViewById(R.id.query2);
        LinearLayout llCopy4 = v.findViewById(R.id.llCopy4);

        llCopy4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
                    // For PIN 12345 this copies "*100*12345#".
                    ClipData clip = ClipData.newPlainText("Copy", topupSyntaxPrepaid);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(), "Đã sao chép cú pháp nạp thẻ trả trước", Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
            }
        });

        LinearLayout llCopy5 = v.findViewById(R.id.llCopy5);

        llCopy5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
                    // Copies an empty string when the supplier matched none of the three names.
                    ClipData clip = ClipData.newPlainText("Copy", topupSyntaxPostpaid);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(), "Đã sao chép cú pháp nạp thẻ trả sau", Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
            }
        });

        if (getArguments() != null) {
            // The list is expected under "listCards" as a Serializable; a missing key yields null
            // and leaves every field at its default.
            cards = (List<CardDetail>) getArguments().getSerializable("listCards");
            getArguments().getString("sendPhone");
            supplier = getArguments().getString("supplier");

            if (cards != null && cards.size() > 0) {
                serial1.setText(cards.get(0).getSerial());
                code1.setText(cards.get(0).getPinCode());
                // For serial S1 and PIN P1 this becomes "S1\nP1", with the serial first.
                copyAll = cards.get(0).getSerial() + "\n" + cards.get(0).getPinCode();

                // The second row repeats the same first-card values, so both rows always show
                // identical data.
                serial2.setText(cards.get(0).getSerial());
                code2.setText(cards.get(0).getPinCode());
                pinCode = cards.get(0).getPinCode();
                serial = cards.get(0).getSerial();
                topupSyntaxPrepaid = new StringBuilder("*100*").append(cards.get(0).getPinCode()).append("#").toString();
                // The first of the three names maps to "*199*PIN#" and the other two to
                // "*100*PIN#".
                if (supplier.equalsIgnoreCase("Viettel")) {
                    topupSyntaxPostpaid = new StringBuilder("*199*").append(cards.get(0).getPinCode()).append("#").toString();
                } else if (supplier.equalsIgnoreCase("Vinaphone")) {
                    topupSyntaxPostpaid = new StringBuilder("*100*").append(cards.get(0).getPinCode()).append("#").toString();
                } else if (supplier.equalsIgnoreCase("Mobifone")) {
                    topupSyntaxPostpaid = new StringBuilder("*100*").append(cards.get(0).getPinCode()).append("#").toString();
                }

                // Built separately but equal to topupSyntaxPrepaid, so the label matches what
                // llCopy4 copies.
                query1.setText(new StringBuilder("*100*").append(cards.get(0).getPinCode()).append("#").toString());
                // Shows an empty label when no supplier branch matched.
                query2.setText(topupSyntaxPostpaid);
            }
        }
        return v;
    }
}
