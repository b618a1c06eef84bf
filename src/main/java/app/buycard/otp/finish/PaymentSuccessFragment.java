/*
 * Shows the receipt screen after buying cards. onCreate asks SessionManager to load its stored
 * state, then onCreateView inflates the layout and reads the TopupSuccess and card list from the
 * fragment arguments. It fills the text views, formatting amounts with thousands grouping. Tapping
 * the view-cards text hands the same card list to PrepaidCardSheet, and both the back arrow and
 * the continue button launch home. A MessageDialog is also prepared with a promotion message whose
 * button opens PromotionActivity for a logged-in user and runs a NoOpCallback otherwise.
 */
package app.buycard.otp.finish;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import app.session.SessionManager;
import app.util2.AppUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.anwarshahriar.calligrapher.Calligrapher;

public class PaymentSuccessFragment extends Fragment {

  /**
   * The pattern groups thousands with the default locale's separator and has no fraction digits,
   * so 100000 formats as "100,000" under an English locale.
   */
  public DecimalFormat amountFormat;
  public TextView sumAmountView;
  public TextView sourceView;
  public TextView feeView;
  public TextView promotionView;
  public TextView transactionIdView;
  public TextView timeView;
  public TextView phoneView;
  public TextView supplierView;
  public TextView denominationView;
  public Button continueButton;
  public TopupSuccess topupSuccess;
  public List<CardDetail> cardList;

  /**
   * Gives topupSuccess and cardList non-null defaults; the argument reads in onCreateView replace
   * them, and getSerializable yields null when a key is absent.
   */
  public PaymentSuccessFragment() {
    amountFormat = new DecimalFormat("###,###");
    topupSuccess = new TopupSuccess();
    cardList = new ArrayList<>();
  }

  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = LayoutInflater.from(getActivity()).inflate(
        R.layout.buycard_fragment_payment_success,
        container,
        false
    );
    new Calligrapher(getActivity()).setFont(root, "OpenSans-Regular.ttf");
    // One try block covers all the argument reads, so a null getArguments() or a failed cast logs
    // the exception and skips every read after it, leaving the earlier assignments in place.
    try {
      topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
      cardList = (List<CardDetail>) getArguments().getSerializable("listCards");
      int sumAmountGiftCard = getArguments().getInt("sumAmountGiftCard");
      String bankCode = getArguments().getString("bankCode");
    } catch (Exception ex) {
      Log.e("====ex", ex.getMessage());
    }

    int sumAmount;

    try {
      sumAmount = getArguments().getInt("sumAmount");
    } catch (Exception ex) {

    }

    ImageView leftButton = root.findViewById(R.id.ivBack);
    leftButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        AppUtils.launchHome(getContext());
      }
    });

    sumAmountView = root.findViewById(R.id.tvSumAmount);
    sourceView = root.findViewById(R.id.tvNguonTien);
    feeView = root.findViewById(R.id.tvFee);
    promotionView = root.findViewById(R.id.tvPromontion);
    transactionIdView = root.findViewById(R.id.tvTransactoinId);
    timeView = root.findViewById(R.id.tvTime);
    phoneView = root.findViewById(R.id.tvPhoneNumber);
    supplierView = root.findViewById(R.id.tvSupplier);
    denominationView = root.findViewById(R.id.tvMenhGia);

    // The listener reads cardList when tapped, so the sheet receives whatever onCreateView
    // assigned, including null.
    TextView tvViewCards = root.findViewById(R.id.tvViewCards);
    tvViewCards.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Bundle arg = new Bundle();
        arg.putSerializable("listCards", (Serializable) cardList);
        PrepaidCardSheet bottomSheetDialogFragment = new PrepaidCardSheet();
        bottomSheetDialogFragment.setArguments(arg);
        bottomSheetDialogFragment.show(PaymentSuccessFragment.this.getActivity().getSupportFragmentManager(), "buyCardPrepaidBottomSheetFragment");
      }
    });
    // A failure here, such as a null topupSuccess, is swallowed; if the first setText throws,
    // tvDeal is never filled.
    try {
      ((TextView) root.findViewById(R.id.tvMoney)).setText(amountFormat.format(topupSuccess.getMenhgia()) + "đ");
      ((TextView) root.findViewById(R.id.tvDeal)).setText(amountFormat.format(topupSuccess.getPromotion()) + "đ");
    } catch (Exception ex) {

    }

    // With no receipt in the arguments, every view below keeps its layout text.
    if (topupSuccess != null) {
      // The total uses an upper-case "Đ" suffix, while the other amounts use a lower-case "đ".
      sumAmountView.setText(new StringBuilder().append(amountFormat.format(topupSuccess.getSumAmount())).append("Đ").toString());
      sourceView.setText(topupSuccess.getNguonTien());
      feeView.setText(topupSuccess.getFee());

      try {
    // Only a fee equal to "0", ignoring case, passes; for example "0" becomes "Miễn phí" in green,
    // while "1000" stays as set above.
    if (topupSuccess.getFee() != null && !topupSuccess.getFee().equalsIgnoreCase("") && topupSuccess.getFee().equalsIgnoreCase("0")) {
      feeView.setText("Miễn phí");
      feeView.setTextColor(getActivity().getResources().getColor(R.color.green));

    }
      } catch (Exception ex) {

      }

      phoneView.setText(topupSuccess.getPhoneNumber());

      // The time stays empty when it is null or does not match the parse pattern, because the
      // exception is swallowed.
      String date = "";

      try {
        SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dataTopupTime = sdfTime.parse(topupSuccess.getTime());
        if (dataTopupTime != null) {
          // Rewrites the year-month-day form as day/month/year and keeps the time of day
          // unchanged.
          date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(dataTopupTime);
        }
      } catch (Exception e) {
      }

      timeView.setText(date);

      // Any exception here leaves the promotion view with its layout text.
      try {
        int voucherValue = topupSuccess.getVoucherValue();
        promotionView.setText(amountFormat.format(voucherValue) + "đ");
      } catch (Exception ex) {

      }

      transactionIdView.setText(topupSuccess.getTransactionId());
      supplierView.setText(topupSuccess.getSupplier());
      denominationView.setText(new StringBuilder().append(amountFormat.format(topupSuccess.getMenhgia())).append("đ").toString());
    }

    continueButton = root.findViewById(R.id.continue_button);
    continueButton.setClickable(true);
    continueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        AppUtils.launchHome(getContext());
      }
    });


    // A new dialog is built on each onCreateView, replacing any earlier one in the field.
    dialog = new MessageDialog(getActivity());
    dialog.setTitle(getString(R.string.lucky_draw_poup_title));
    dialog.setIcon(getResources().getDrawable(R.drawable.promotion2));

    // The login state decides both the message and what the positive button does.
    if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
      dialog.setMessage(getString(R.string.lucky_draw_poup_body_logged_in));
      dialog.setButtonText(getString(R.string.view_detail));
      // The positive button's listener is given the dialog itself along with the callback to run.
      dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
        @Override
        public void onAction() {
          Intent i = new Intent(getActivity(), PromotionActivity.class);
          startActivity(i);
        }
      }));
    } else {
      dialog.setMessage(getString(R.string.lucky_draw_poup_body));
      dialog.setButtonText(getString(R.string.dialog_ok_button));
      dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpCallback()));
    }

    return root;
  }


  /**
   * Holds the most recently prepared promotion dialog.
   */
  public MessageDialog dialog;

  /**
   * Calls these load methods before onCreateView runs, since that method queries isLoggedIn on the
   * same SessionManager instance.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SessionManager.getInstance(getActivity()).loadUser();
    SessionManager.getInstance(getActivity()).loadAccount();
    SessionManager.getInstance(getActivity()).loadSettings();
    SessionManager.getInstance(getActivity()).loadToken();
    SessionManager.getInstance(getActivity()).loadConfig();
  }

}
