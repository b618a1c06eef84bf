/*
 * Bottom sheet that shows the first card's supplier, PIN, serial and top-up strings and hands them
 * to an SMS app addressed to a given phone. onCreateView wires three send handlers, then reads the
 * arguments and fills the labels and message texts those handlers use. The handlers read the
 * fields only when tapped, so they pick up values set after wiring. The supplier name also chooses
 * the postpaid syntax and the title above it.
 */
package app.autopay.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SendInfoSheet extends BottomSheetDialogFragment {

    public List<CardDetail> cards = new ArrayList<>();
    public String smsBody = "";
    public String topupSyntaxPrepaid = "", topupSyntaxPostpaid = "";
    /**
     * sendPhone comes from the "sendPhone" argument and becomes the SMS recipient.
     */
    public String supplier, sendPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.buy_card_bottom_sheet_send_info, container, false);
        ImageView ivClose = v.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the sheet even if the host has already saved its state.
                dismissAllowingStateLoss();
            }
        });

        UIV3TextView supplierTv = v.findViewById(R.id.supplier);
        UIV3TextView code1 = v.findViewById(R.id.code1);
        UIV3TextView serial1 = v.findViewById(R.id.serial1);
        UIV3TextView query = v.findViewById(R.id.query);

        LinearLayout llCopy1 = v.findViewById(R.id.llCopy1);

        llCopy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_SENDTO with an "smsto:" URI opens a messaging app addressed to
                    // sendPhone; nothing is sent until the user confirms there.
                    Uri uri = Uri.parse("smsto:" + sendPhone);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    // "sms_body" is the extra that messaging apps read to prefill the text; any
                    // failure, such as no SMS app, is swallowed.
                    intent.putExtra("sms_body", smsBody);
                    startActivity(intent);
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
                    Uri uri = Uri.parse("smsto:" + sendPhone);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    // Sends only the prepaid syntax, for PIN 12345 "*100*12345#".
                    intent.putExtra("sms_body", topupSyntaxPrepaid);
                    startActivity(intent);
                } catch (Exception ignored) {
                }
            }
        });

        LinearLayout llCopy5 = v.findViewById(R.id.llCopy5);

        llCopy5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse("smsto:" + sendPhone);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    // Sends an empty body when the supplier matched none of the three names.
                    intent.putExtra("sms_body", topupSyntaxPostpaid);
                    startActivity(intent);
                } catch (Exception ignored) {
                }
            }
        });

        UIV3TextView title1 = v.findViewById(R.id.title1);
        UIV3TextView title2 = v.findViewById(R.id.title2);

        if (getArguments() != null) {
            // An absent list leaves every label and message text at its default.
            cards = (List<CardDetail>) getArguments().getSerializable("listCards");
            sendPhone = getArguments().getString("sendPhone");
            supplier = getArguments().getString("supplier");

            if (cards != null && cards.size() > 0) {
                supplierTv.setText(supplier);
                serial1.setText(cards.get(0).getSerial());
                code1.setText(cards.get(0).getPinCode());

                // Built before smsBody because the message embeds it as its last line.
                topupSyntaxPrepaid = "*100*" + cards.get(0).getPinCode() + "#";
                query.setText(topupSyntaxPrepaid);

                // Four newline-separated lines: supplier, PIN, serial and prepaid syntax, each
                // after a fixed label.
                smsBody = "Nhà mạng: " + supplier + "\n" +
                        "Mã thẻ: " + cards.get(0).getPinCode() + "\n" +
                        "Số serial: " + cards.get(0).getSerial() + "\n" +
                        "Cú pháp nạp: " + topupSyntaxPrepaid;

                // Matching ignores case; the first name uses the "*199*" prefix and the other two
                // "*100*", each with its own title text, and any other name leaves title2
                // untouched.
                if (supplier.equalsIgnoreCase("Viettel")) {
                    topupSyntaxPostpaid = new StringBuilder("*199*").append(cards.get(0).getPinCode()).append("#").toString();
                    title2.setText("Cú pháp nạp thẻ trả sau");
                } else if (supplier.equalsIgnoreCase("Vinaphone")) {
                    topupSyntaxPostpaid = new StringBuilder("*100*").append(cards.get(0).getPinCode()).append("#").toString();
                    title2.setText("Cú pháp nạp thẻ trả sau (EZPay)");
                } else if (supplier.equalsIgnoreCase("Mobifone")) {
                    topupSyntaxPostpaid = new StringBuilder("*100*").append(cards.get(0).getPinCode()).append("#").toString();
                    title2.setText("Cú pháp nạp thẻ trả sau (Fastpay)");
                }

                // Same value as topupSyntaxPrepaid, so query and query1 show identical text.
                query1.setText(new StringBuilder("*100*").append(cards.get(0).getPinCode()).append("#").toString());
                query2.setText(topupSyntaxPostpaid);
            }
        }
        return v;
    }
}
