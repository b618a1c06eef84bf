/*
 * Shows the summary screen after a train ticket payment. onCreateView reads a TopupSuccess, a
 * '#'-separated history string and SearchTrain JSON from the fragment arguments, then fills the
 * amount, fee, promotion, time, transaction and booking views from them. The back arrow and the
 * continue button both restart ActivityHome in a fresh task and finish the host activity, and a
 * lucky-draw dialog is configured with a button that depends on whether the session is logged in.
 * The ResponseListener callbacks hide the host BaseActivity's progress dialog, and onSuccess
 * further checks for error code "00".
 */
package app.train.booking.ui;

import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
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

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainHistoryDetailActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.controller.BaseController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.util.PaymentHelper;
import app.session.SessionManager;


import java.text.DecimalFormat;

import me.anwarshahriar.calligrapher.Calligrapher;
import com.google.gson.Gson;

public class BookingSuccessFragment extends Fragment implements BaseController.ResponseListener {
  public Button continueButton;
  /**
   * Pattern "###,###" groups digits by three and keeps no fraction, e.g. 1234567 becomes 1,234,567
   * with an English-locale separator.
   */
  public DecimalFormat amountFormat = new DecimalFormat("###,###");
  /**
   * Empty object until onCreateView replaces it with the "topupSuccess" argument; every amount
   * view reads from it.
   */
  public TopupSuccess topupSuccess = new TopupSuccess();
  public TextView promotionText;
  public TextView feeText;
  /**
   * Booking history string split on '#'; its second field is the booking code and the whole string
   * goes to the detail screen.
   */
  public String historyDetail = "";
  public TextView ticketAmountText;
  public TextView ticketTypeText;
  /**
   * SearchTrain JSON from the "dataSeachTrain" argument key; stays empty when the argument is
   * missing.
   */
  public String dataSearchTrain = "";
  public SearchTrain searchTrain;
  public SessionManager session = SessionManager.getInstance(getActivity());
  public MessageDialog luckyDrawDialog;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = LayoutInflater.from(getActivity())
            .inflate(R.layout.booking_train_fragment_payment_success, container, false);
    Calligrapher calligrapher = new Calligrapher(getActivity());
    calligrapher.setFont(v, "OpenSans-Regular.ttf");
    // The reads share one try, so an exception in any of them, such as a null getArguments(),
    // skips the rest and only logs the message.
    try {
      topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
      getArguments().getInt("sumAmountGiftCard");
      getArguments().getString("bankCode");
      historyDetail = getArguments().getString("historyDetail");
      dataSearchTrain = getArguments().getString("dataSeachTrain");
    } catch (Exception e) {
      Log.e("====ex", e.getMessage());
    }
    try {
      getArguments().getInt("sumAmount");
    } catch (Exception e) {

    }

    // Parses only non-empty JSON; otherwise searchTrain stays null and the ticket count and type
    // views are not set.
    if (dataSearchTrain != null && !dataSearchTrain.equalsIgnoreCase("")) {
      searchTrain = new Gson().fromJson(dataSearchTrain, SearchTrain.class);
    }

    ImageView btnBack = (ImageView) v.findViewById(R.id.ivBack);
    btnBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getContext(), ActivityHome.class);
        // NEW_TASK plus CLEAR_TASK removes every activity in the task before ActivityHome starts,
        // so Back cannot return to the payment screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
      }
    });
    TextView tvSumAmount = (TextView) v.findViewById(R.id.tvSumAmount);
    tvSumAmount.setText(PaymentHelper.formatNumberToString(amountFormat, topupSuccess.getSumAmount(), new StringBuilder(), "đ"));
    TextView tvMoney = (TextView) v.findViewById(R.id.tvMoney);
    tvMoney.setText(PaymentHelper.formatNumberToString(amountFormat, topupSuccess.getMenhgia(), new StringBuilder(), "đ"));
    TextView tvNguonTien = (TextView) v.findViewById(R.id.tvNguonTien);
    tvNguonTien.setText(topupSuccess.getNguonTien());
    feeText = (TextView) v.findViewById(R.id.tvFee);
    feeText.setText(topupSuccess.getFee());
    try {
      // Only a fee equal to "0", ignoring case, becomes the green "Miễn phí" label; other values,
      // including null, stay as set above.
      if (topupSuccess.getFee() != null && !topupSuccess.getFee().equalsIgnoreCase("") && topupSuccess.getFee().equalsIgnoreCase("0")) {
        feeText.setText("Miễn phí");
        feeText.setTextColor(getActivity().getResources().getColor(R.color.green));
      }
    } catch (Exception e) {

    }

    promotionText = (TextView) v.findViewById(R.id.tvPromontion);
    promotionText.setText(PaymentHelper.formatNumberToString(amountFormat, topupSuccess.getVoucherValue(), new StringBuilder(), "đ"));
    TextView tvDeal = (TextView) v.findViewById(R.id.tvDeal);
    tvDeal.setText(PaymentHelper.formatNumberToString(amountFormat, topupSuccess.getPromotion(), new StringBuilder(), "đ"));
    TextView tvTime = (TextView) v.findViewById(R.id.tvTime);
    tvTime.setText(topupSuccess.getTime());
    TextView tvTransId = (TextView) v.findViewById(R.id.tvTransactoinId);
    tvTransId.setText(topupSuccess.getTransactionId());
    String[] params = null;
    try {
      // Splits only when '#' is present, e.g. "X#B123" gives params[1] = "B123"; with no '#'
      // params stays null and the block is skipped, and a single field like "X#" throws inside the
      // try, which swallows it.
      if (historyDetail.contains("#")) {
        params = historyDetail.split("#");
      }
      if (params != null && params.length > 0) {
        TextView tvBookingCode = (TextView) v.findViewById(R.id.tvBookingCode);
        tvBookingCode.setText(params[1] + "");

        ticketAmountText = (TextView) v.findViewById(R.id.tvTicketAmount);
        ticketTypeText = (TextView) v.findViewById(R.id.tvTicketType);

        TextView viewDetail = (TextView) v.findViewById(R.id.tvViewDetail);
        viewDetail.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent(getActivity(), BookingTrainHistoryDetailActivity.class);
            intent.putExtra("HISTORY_DETAIL", historyDetail);
            startActivity(intent);
          }
        });

        // Count and the one-way or round-trip label are filled only when search JSON was supplied.
        if (searchTrain != null) {
          ticketAmountText.setText(searchTrain.getNumberPassenger() + "");
          ticketTypeText.setText(searchTrain.isOneWay() ? "Một chiều" : "Khứ hồi");
        }
      }
    } catch (Exception e) {

    }

    continueButton = (Button) v.findViewById(R.id.continue_button);
    continueButton.setClickable(true);
    continueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getContext(), ActivityHome.class);
        // Same cleared-task return to ActivityHome as the back arrow.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
      }
    });

    luckyDrawDialog = new MessageDialog(getActivity());
    luckyDrawDialog.setTitle(getString(R.string.lucky_draw_poup_title));
    // Title and icon are shared; the message, button text and button action are chosen by login
    // state below.
    luckyDrawDialog.setIcon(getResources().getDrawable(R.drawable.promotion2));

    // Logged-in users get a view-detail button that opens PromotionActivity; others get the OK
    // label with DismissAction, whose onAction() does nothing.
    if (session.isLoggedIn()) {
      luckyDrawDialog.setMessage(getString(R.string.lucky_draw_poup_body_logged_in));
      luckyDrawDialog.setButtonText(getString(R.string.view_detail));
      luckyDrawDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(luckyDrawDialog, new ActionCallback() {
        @Override
        public void onAction() {
          Intent intent = new Intent(getActivity(), PromotionActivity.class);
          startActivity(intent);
        }
      }));
    } else {
      luckyDrawDialog.setMessage(getString(R.string.lucky_draw_poup_body));
      luckyDrawDialog.setButtonText(getString(R.string.dialog_ok_button));
      luckyDrawDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(luckyDrawDialog, new DismissAction()));
    }

    return v;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    session.getUsername();
    session.getUserId();
    session.getEmail();
    session.getPhone();
    session.getAvailableBalance2();
  }

  @Override
  public void onSuccess(int requestId, ApiPath apiPath, ApiResponse response) {
    ((BaseActivity) getActivity()).showProgressDialog(false);
    if (response != null) {
      String code = response.errorCode;
      // Further handling happens only for error code "00"; a null response or any other code just
      // leaves the progress dialog hidden.
      if (code != null && code.equals("00")) {
        // the comparison result is not used
        apiPath.equals(Endpoint.getListLuckyDraw);
      }
    }
  }

  /**
   * Errors only hide the progress dialog; the type and error body are not used.
   */
  @Override
  public void onError(int requestId, BaseController.ErrorType type, ApiResponse error) {
    ((BaseActivity) getActivity()).showProgressDialog(false);
  }
}
