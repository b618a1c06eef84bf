/*
 * Drives one wallet checkout in stages. onCreateView binds the views, copies the launching
 * intent's extras into the amount fields and loads vouchers in InitCardTask. The confirm button
 * runs startPayment, whose CreateTransactionTask asks the server for a transaction; on success
 * that task starts a DiscountDebitTask, whose result reaches PaymentTask. The amount fields are
 * shared state: the server reply overwrites fee and discount, refreshPaymentView re-renders from
 * them, and PaymentTask reads them again to fill the success record. Every error path reuses the
 * single messageDialog through showMessage, each time with a different button action.
 */
package app.payment.confirm;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import app.payment.checkout.DiscountDebitTask;
import app.payment.checkout2.OtpInputFragment;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import ui.promotion.giftcard.GiftCardItemView;
import wallet.api.TransactionService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Wallet payment confirmation, hosted by ActivityPaymentDetail. The payment data comes from the
 * activity's intent extras; the screen shows amount, fee, discount and vouchers, then creates the
 * transaction and debits the wallet. A debit that needs an OTP goes on to OtpInputFragment, any
 * other success opens the success screen with the same extras.
 */
public class PaymentConfirmFragment extends Fragment {
    public static final String TAG = PaymentConfirmFragment.class.getName();

    public View rootView;
    /**
     * Copy of the launching intent's extras. It is forwarded whole to method selection, the OTP
     * step and the success screen, so every key those screens need must already be in it.
     */
    public Bundle extras = new Bundle();
    public String paymentType = "";
    public String serviceType = "";
    public String provinceId = "";
    public String receivePhone = "";
    public String paymentOption = "WALLET";
    public int channelId = 1;
    /**
     * Order amount before discount, vouchers and fee; it comes from the int extra sumAmount.
     */
    public long totalAmount = 0;
    public long discountAmount = 0;
    /**
     * Voucher total subtracted in every pay-amount formula below; it is an int while the other
     * amounts are long.
     */
    public int giftCardAmount = 0;
    public long feeAmount = 0;
    public DecimalFormat decimalFormat = new DecimalFormat("###,###");
    /**
     * Vouchers eligible for this service, rebuilt by InitCardTask and offered in the selection
     * dialog.
     */
    public List<GiftCard> giftCards = new ArrayList<>();
    /**
     * Vouchers applied to this payment: each is rendered as a row, and their ids are sent with
     * both the transaction and the debit.
     */
    public List<GiftCard> selectedGiftCards = new ArrayList<>();
    public String deviceInfo = "";
    /**
     * Keeps "0" unless a logged-in session supplies an id; it is sent as the user in the voucher
     * request.
     */
    public String userId = "0";
    /**
     * Kept from the successful create call so PaymentTask can pass it to the next screen.
     */
    public CreateTransactionResponse createTransactionResponse;

    public TextView serviceNameView;
    public TextView amountView;
    public TextView feeView;
    public TextView discountView;
    public TextView totalView;
    public TextView selectGiftView;
    public LinearLayout giftCardContainer;
    public RelativeLayout noticeLayout;
    public UIV3Button confirmButton;
    public LoadingDialog loadingDialog;
    /**
     * One dialog shared by all error paths; showMessage swaps its text and button action before
     * each show.
     */
    public MessageDialog messageDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_payment_confirm_uiv3, container, false);
        loadingDialog = new LoadingDialog(getActivity());
        messageDialog = new MessageDialog(getActivity());
        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        rootView.findViewById(R.id.ivBack).setOnClickListener(v -> getActivity().onBackPressed());
        serviceNameView = (TextView) rootView.findViewById(R.id.tvServiceName);
        amountView = (TextView) rootView.findViewById(R.id.tvAmount);
        feeView = (TextView) rootView.findViewById(R.id.tvFee);
        discountView = (TextView) rootView.findViewById(R.id.tvDiscount);
        totalView = (TextView) rootView.findViewById(R.id.tvTotal);
        selectGiftView = (TextView) rootView.findViewById(R.id.tvSelectGift);
        giftCardContainer = (LinearLayout) rootView.findViewById(R.id.llGiftCards);
        noticeLayout = (RelativeLayout) rootView.findViewById(R.id.rlNotice);
        confirmButton = (UIV3Button) rootView.findViewById(R.id.btnConfirm);
        // Opens the voucher picker over the eligible list; the choice comes back through
        // PaymentPageCallback.
        selectGiftView.setOnClickListener(v -> {
            GiftCardSelectDialog dialog = new GiftCardSelectDialog();
            Bundle bundle = new Bundle();
            // Copied into an ArrayList because putSerializable needs a Serializable type, and the
            // field is only declared as List.
            bundle.putSerializable("voucher", new ArrayList<>(giftCards));
            dialog.setArguments(bundle);
            dialog.listener = new PaymentPageCallback(this);
            dialog.show(getActivity().getSupportFragmentManager(), "voucher");
        });
        confirmButton.setOnClickListener(v -> startPayment());
        SessionManager session = SessionManager.getInstance(getActivity());
        if (session.isLoggedIn()) {
            userId = "" + session.getUserId();
        }
        deviceInfo = Utility.getUuid(getActivity());
        // Must follow the findViewById calls above, because readPaymentExtras ends in
        // refreshPaymentView, which writes into those views.
        readPaymentExtras(getActivity().getIntent());
        // Runs in the background; until it finishes giftCards is empty, so the select link stays
        // hidden.
        new InitCardTask().execute();
        return rootView;
    }

    /**
     * Takes the payment data from the intent; the activity calls this again for a new intent.
     */
    public void readPaymentExtras(Intent intent) {
        // Without extras nothing is read, and the previous values stay in force (the defaults on
        // the first call).
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        // A new Bundle is built from the extras, so this fragment holds its own mapping separate
        // from the intent's bundle.
        extras = new Bundle(intent.getExtras());
        paymentType = extras.getString("paymentType", "");
        serviceType = extras.getString("serviceType", "");
        provinceId = extras.getString("provinceId", "");
        receivePhone = extras.getString("receivePhone", "");
        paymentOption = extras.getString("paymentSelected", "WALLET");
        channelId = extras.getInt("channelId", 1);
        // Read as an int and widened to long; a missing key gives 0.
        totalAmount = extras.getInt("sumAmount", 0);
        refreshPaymentView();
    }

    public void refreshPaymentView() {
        // Shows serviceName, falling back to bankName and then to an empty string.
        serviceNameView.setText(extras.getString("serviceName", extras.getString("bankName", "")));
        amountView.setText(PaymentHelper.formatNumberToString(decimalFormat, totalAmount, new StringBuilder(), " đ"));
        // A zero or negative fee shows a fixed text instead of an amount.
        feeView.setText(feeAmount > 0 ? PaymentHelper.formatNumberToString(decimalFormat, feeAmount, new StringBuilder(), " đ") : "Miễn phí");
        discountView.setText(PaymentHelper.formatNumberToString(decimalFormat, discountAmount, new StringBuilder(), " đ"));
        // Example: amount 100,000, discount 10,000, vouchers 5,000 and fee 2,000 give 87,000. A
        // negative result, such as 20,000 against 30,000 of vouchers, is shown as 0.
        long payAmount = totalAmount - discountAmount - giftCardAmount + feeAmount;
        setPaymentAmountText(PaymentHelper.formatNumberToString(decimalFormat, payAmount >= 0 ? payAmount : 0, new StringBuilder(), " đ"));
        // Re-rendered on every refresh so the voucher rows and the link follow the current lists.
        refreshVoucherList();
    }

    public void setPaymentAmountText(String text) {
        totalView.setText(text);
        // The button repeats the same formatted total after a fixed prefix, so the total view and
        // the button always show one value.
        confirmButton.setText("Thanh toán " + text);
    }

    /**
     * One row per applied voucher; removing a row goes through GiftCardRemoveHandler.
     */
    public void refreshVoucherList() {
        // Cleared first so that repeated refreshes rebuild the rows instead of appending
        // duplicates.
        giftCardContainer.removeAllViews();
        for (GiftCard card : selectedGiftCards) {
            GiftCardItemView item = new GiftCardItemView(getContext());
            item.giftCard = card;
            item.title.setText(card.getTitle());
            item.value.setText(PaymentHelper.formatNumberToString(item.formatter, card.getValue(), new StringBuilder(), " đ"));
            item.removeListener = new GiftCardRemoveHandler();
            giftCardContainer.addView(item);
        }
        // The select link is hidden when no eligible voucher was loaded, which includes after a
        // failed load.
        selectGiftView.setVisibility(giftCards.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the method selection screen with this payment's data, to pay from another source.
     */
    public static void startPaymentMethodSelection(PaymentConfirmFragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), ActivityPaymentMethodSelection.class);
        intent.putExtras(fragment.extras);
        fragment.startActivity(intent);
    }

    public void startPayment() {
        String giftCardIds = "";
        for (GiftCard card : selectedGiftCards) {
            // Joins ids with semicolons: ids 12 and 34 give "12;34", and no selection leaves an
            // empty string.
            giftCardIds = giftCardIds.isEmpty() ? String.valueOf(card.getId()) : giftCardIds + ";" + card.getId();
        }
        // billCode falls back to receivePhone. channelId is passed as the first argument and again
        // as a string further on, and deviceInfo is passed twice.
        CreateTransactionRequest request = new CreateTransactionRequest(String.valueOf(channelId), "VND",
                extras.getString("billCode", receivePhone), String.valueOf(totalAmount), paymentType,
                extras.getString("bankName", ""), serviceType, provinceId, channelId + "",
                extras.getString("historyDetail", ""), deviceInfo, giftCardIds, deviceInfo);
        // The id string is passed to the task as well, so the later debit uses exactly the
        // vouchers chosen at this moment.
        new CreateTransactionTask(request, giftCardIds).execute();
    }

    public void showMessage(String message, ActionCallback action) {
        messageDialog.setMessage(message);
        // The listener is replaced on each call, so only the action given with the latest message
        // runs.
        messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, action));
        messageDialog.show();
    }

    public static String messageFor(String errorCode) {
        // A null code skips the lookup in ApiConstants.mainMessages.
        String message = errorCode == null ? null : ApiConstants.mainMessages.get(errorCode);
        // Codes with no entry, or with an empty one, get the fixed fallback text.
        return TextUtils.isEmpty(message) ? "Hệ thống đang bận, vui lòng thử lại!" : message;
    }

    /**
     * Receives the remove click of a voucher row: GiftCardRemoveListener does the arithmetic.
     */
    public class GiftCardRemoveHandler implements GiftCardItemView.OnGiftCardRemoveListener {
        /**
         * Public handle to the enclosing fragment for whoever holds this handler.
         */
        public final PaymentConfirmFragment fragment = PaymentConfirmFragment.this;
    }

    /**
     * Loads the user's active vouchers for this service. Without a session the screen cannot pay,
     * so the activity is closed.
     */
    public class InitCardTask extends AsyncTask<String, Void, ListVoucherResponse> {
        /**
         * Same outer-fragment handle as in the other inner classes; FinishActivityAction receives
         * this task and can reach the fragment through it.
         */
        public final PaymentConfirmFragment fragment = PaymentConfirmFragment.this;

        @Override
        public ListVoucherResponse doInBackground(String... params) {
            try {
                // userId is read when the task runs, so it reflects the session check made before
                // execute().
                return new Gson().fromJson(AppUtils.fetchVoucher(new GetVoucherRequest(userId, "00", "", "", "", "", "")), ListVoucherResponse.class);
            } catch (Exception e) {
                // Any network or parse failure becomes null, which onPostExecute treats as an
                // empty voucher list.
                return null;
            }
        }

        @Override
        public void onPostExecute(ListVoucherResponse response) {
            // Codes 111 and 112 stop here: the message's button gets a FinishActivityAction, and
            // no vouchers are loaded.
            if (response != null && response.getErrorCode() != null
                    && (response.getErrorCode().equals("111") || response.getErrorCode().equals("112"))) {
                showMessage(messageFor(response.getErrorCode()), new FinishActivityAction(this));
                return;
            }
            // Only the eligible list is rebuilt; selectedGiftCards is left as it was.
            giftCards.clear();
            if (response != null && response.getData() != null && response.getData().getMyVoucherDetail() != null) {
                for (MyVoucherDetail c : response.getData().getMyVoucherDetail()) {
                    // A voucher qualifies when DeviceUtils.isVoucherApplicable accepts its service
                    // code for this service and province, and its status is ACTIVE in any letter
                    // case.
                    if (DeviceUtils.isVoucherApplicable(c.getServiceCode(), serviceType, provinceId) && "ACTIVE".equalsIgnoreCase(c.getStatus())) {
                        giftCards.add(new GiftCard(c.getId(), "", c.getTitle(), 1, c.getCreateDate(), c.getExpiredDate(), c.getVoucherValueFixed(), c.getTitle(), c.getDescription(), c.getVoucherValuePercent(), c.getVoucherValueMax()));
                    }
                }
            }
            refreshVoucherList();
        }
    }

    /**
     * Creates the transaction, then debits the wallet with the selected vouchers.
     */
    public class CreateTransactionTask extends AsyncTask<String, Void, CreateTransactionResponse> {
        public final PaymentConfirmFragment fragment = PaymentConfirmFragment.this;
        public final CreateTransactionRequest request;
        public final String giftCardIds;

        public CreateTransactionTask(CreateTransactionRequest request, String giftCardIds) {
            this.request = request;
            this.giftCardIds = giftCardIds;
        }

        @Override
        public void onPreExecute() {
            // Paired with the dismiss at the start of onPostExecute, so the loading dialog covers
            // the whole request.
            loadingDialog.show();
        }

        @Override
        public CreateTransactionResponse doInBackground(String... params) {
            return TransactionService.createTransaction(request);
        }

        @Override
        public void onPostExecute(CreateTransactionResponse response) {
            loadingDialog.dismiss();
            // A missing reply, or a reply with no code, is shown with the fallback text.
            if (response == null || response.getErrorCode() == null) {
                showMessage(messageFor(null), new CreateTransactionBackCallback(this));
                return;
            }
            // Only code "00" continues to the debit; every other code ends here with a dialog.
            if (response.getErrorCode().equals("00")) {
                createTransactionResponse = response;
                // An empty fee or discount keeps the value already held, which starts at 0.
                if (!TextUtils.isEmpty(response.getFee())) {
                    feeAmount = Long.parseLong(response.getFee());
                }
                if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                    discountAmount = Long.parseLong(response.getDiscountAmount());
                }
                // Refreshed before the debit so the screen shows the server's fee and discount
                // while the debit runs.
                refreshPaymentView();
                // The debit refers to the server's merchant order id and reuses the voucher ids
                // captured in startPayment, not the current selection.
                CoreAppDebitRequest debitRequest = new CoreAppDebitRequest("" + response.getMerchantOrderId(), "", giftCardIds, deviceInfo, "");
                new DiscountDebitTask(debitRequest, getActivity(), new PaymentTask()).execute();
            } else if (Utility.isBalanceInsufficient(getActivity(), totalAmount - discountAmount - giftCardAmount + feeAmount)) {
                // Not enough balance: offer another source of funds.
                messageDialog.setMessage(getString(R.string.insufficient_balance));
                // Set by hand rather than through showMessage, because this button takes a click
                // listener, not an ActionCallback.
                messageDialog.positiveButton.setOnClickListener(new ParentActionClickListener(this));
                messageDialog.show();
            } else {
                // Reached for a non-"00" code when isBalanceInsufficient returns false. That check
                // uses the same formula as refreshPaymentView, but without the clamp at 0.
                messageDialog.setMessage(messageFor(response.getErrorCode()));
                messageDialog.positiveButton.setOnClickListener(new ActivityBackClickListener(this));
                messageDialog.show();
            }
        }
    }

    /**
     * Result of the wallet debit.
     */
    public class PaymentTask implements DiscountDebitTask.DiscountCallback {
        public final PaymentConfirmFragment fragment = PaymentConfirmFragment.this;

        @Override
        public void onSuccess(CreateTransactionResponse response) {
            try {
                // The debit reply carries its details as JSON in data; a null or malformed value
                // ends in the catch below.
                DebitObject debitObject = new Gson().fromJson(response.getData(), DebitObject.class);
                // Clamped at 0 like the displayed total, so the success record never holds a
                // negative amount.
                long payAmount = Math.max(0, totalAmount - discountAmount - giftCardAmount + feeAmount);
                // The discount is narrowed to int here, and the fee appears as digits only when it
                // is positive.
                TopupSuccess topupSuccess = new TopupSuccess(payAmount, "Ví điện tử", feeAmount > 0 ? "" + feeAmount : "Miễn phí",
                        (int) discountAmount, debitObject.getTransactionId(), AppUtils.formatDateTime(System.currentTimeMillis()),
                        receivePhone, "", totalAmount, 1);
                topupSuccess.setVoucherValue(giftCardAmount);
                // Built from a copy of extras, so the result keys are not written into the
                // fragment's own extras.
                Bundle bundle = new Bundle(extras);
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putInt("sumAmountGiftCard", giftCardAmount);
                bundle.putSerializable("createTransactionResponse", createTransactionResponse);
                // With a non-empty otpId the flow continues in OtpInputFragment, which receives
                // the whole bundle plus that id; the success screen is not opened from here.
                if (!TextUtils.isEmpty(debitObject.getOtpId())) {
                    bundle.putString("otpId", debitObject.getOtpId());
                    Fragment otp = new OtpInputFragment();
                    otp.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Added to the back stack, so going back from the OTP step returns to this
                    // confirmation screen.
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.fragment, otp, null);
                    transaction.commit();
                    return;
                }
                // run() is called directly, so the success screen starts on this callback's thread
                // with no delay.
                new TransactionTask(bundle).run();
            } catch (Exception e) {
                // Logged at debug level only; the user sees the fallback text.
                PaymentLogger.log(TAG, Log.DEBUG, "exception = " + e.getMessage());
                showMessage(messageFor(null), new PaymentExceptionBackCallback(this));
            }
        }

        @Override
        public void onFailure(CreateTransactionResponse response) {
            // Code 05 gets its own back action; any other code, or a null reply, gets
            // PaymentFailureBackCallback.
            if (response != null && "05".equals(response.getErrorCode())) {
                showMessage(messageFor(response.getErrorCode()), new PaymentAlertBackCallback(this));
            } else {
                showMessage(messageFor(response == null ? null : response.getErrorCode()), new PaymentFailureBackCallback(this));
            }
        }

        @Override
        public void onError(String errorCode) {
            // Receives a bare error code rather than a reply, and that code goes straight to
            // messageFor.
            showMessage(messageFor(errorCode), new PaymentErrorBackCallback(this));
        }
    }

    /**
     * Opens the success screen for a completed debit on a cleared task.
     */
    public class TransactionTask implements Runnable {
        public final PaymentConfirmFragment fragment = PaymentConfirmFragment.this;
        public final Bundle result;

        public TransactionTask(Bundle result) {
            this.result = result;
        }

        @Override
        public void run() {
            // A fragment that is no longer attached has no activity to start from, so the result
            // is dropped.
            if (getActivity() == null) {
                return;
            }
            try {
                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                intent.putExtras(result);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so going
                // back from the success screen does not return to the payment screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } catch (Exception e) {
                // Any failure to start the screen shows the fallback text with its own back
                // action.
                showMessage(messageFor(null), new TransactionFailureBackCallback(this));
            }
        }
    }
}
