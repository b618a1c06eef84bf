/*
 * A bottom sheet that shows the first card in its "listCards" argument: the serial, the PIN, the
 * expiry date, and a string built as "*100*", then the PIN, then "#". The expiry view is hidden
 * when the date is empty. Each of the three copy icons puts its view's current text on the
 * clipboard and shows a toast with that text. With no arguments or an empty list, the views keep
 * their layout text.
 */
package app.buycard.otp.finish;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class PrepaidCardSheet extends BottomSheetDialogFragment {
  public CustomTextView expireDateView;
  public CustomTextView topupQueryView;
  public CustomTextView serialView;
  public CustomTextView cardNumberView;

  public List<CardDetail> cards = new ArrayList<>();

  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View root = inflater.inflate(R.layout.prepaid_card_bottom_sheet, container, false);

    expireDateView = root.findViewById(R.id.expireDate);
    cardNumberView = root.findViewById(R.id.cardNumber);
    serialView = root.findViewById(R.id.serialNumber);
    topupQueryView = root.findViewById(R.id.topupQuery);

    // Copies whatever the PIN view shows at tap time. Any exception, such as a null activity, is
    // swallowed, and then no toast appears.
    ImageView copyCardNumber = root.findViewById(R.id.copyCardNumber);
    copyCardNumber.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        try {
          ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
          ClipData clip = ClipData.newPlainText("Copy", cardNumberView.getText());
          clipboard.setPrimaryClip(clip);

          Toast.makeText(getActivity(), "Đã sao chép: " + cardNumberView.getText(), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {

        }
      }
    });

    // Works like the PIN copy, but copies the serial view's text.
    ImageView copySerialNumber = root.findViewById(R.id.copySerialNumber);
    copySerialNumber.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        try {
          ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
          ClipData clip = ClipData.newPlainText("Copy", serialView.getText());
          clipboard.setPrimaryClip(clip);

          Toast.makeText(getActivity(), "Đã sao chép: " + serialView.getText(), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {

        }
      }
    });

    // Works like the PIN copy, but copies the built query string.
    ImageView copyTopupQuery = root.findViewById(R.id.copyTopupQuery);
    copyTopupQuery.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        try {
          ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
          ClipData clip = ClipData.newPlainText("Copy", topupQueryView.getText());
          clipboard.setPrimaryClip(clip);

          Toast.makeText(getActivity(), "Đã sao chép: " + topupQueryView.getText(), Toast.LENGTH_SHORT).show();

        } catch (Exception ex) {

        }
      }
    });

    if (getArguments() != null) {
      cards = (List<CardDetail>) getArguments().getSerializable("listCards");
      // Only index 0 is shown; in a list of three cards, the second and third are not displayed.
      if (cards != null && cards.size() > 0) {
        serialView.setText(cards.get(0).getSerial());
        cardNumberView.setText(cards.get(0).getPinCode());
        // The view is hidden when the date is null or empty, and still receives the text below,
        // which does not make it visible again.
        if(TextUtils.isEmpty(cards.get(0).getExpiredDate())) {
          expireDateView.setVisibility(View.GONE);
        }
        expireDateView.setText(cards.get(0).getExpiredDate());
        // For a PIN of "123456", this builds "*100*123456#".
        String content = new StringBuilder("*100*")
          .append(cards.get(0).getPinCode())
          .append("#")
          .toString();
        topupQueryView.setText(content);
      }
    }
    return root;
  }
}
