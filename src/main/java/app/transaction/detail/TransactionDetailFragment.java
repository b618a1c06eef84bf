/*
 * Shows the details of a wallet transaction (transfer, cash-in or cash-out) passed in the
 * arguments under "transactionDetail". onCreateView inflates the layout once and caches it in
 * rootView, fills amount, status, fee and transaction id, and picks the service title, icon and
 * labels from substrings of the transaction type. The bank name comes from the shared
 * ApiConstants.banks list. When that list is empty, BankLoadTask fetches banks off the main
 * thread, refills the shared list and sets the name. A continue button is set up but hidden; its
 * click either reopens the matching cash-in or cash-out flow or offers a login dialog to a guest.
 */
package app.transaction.detail;

import app.dialog.TwoButtonMessageDialog.DialogCancelListener;
import app.dialog.TwoButtonMessageDialog.DialogConfirmListener;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashout.CashOutActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.dialog.LoadingDialog;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TransactionDetailFragment extends Fragment {

    public static final String TAG = PrudentialActivity.class.getName();
    /**
     * Fetched in onCreateView and read by the continue button to tell logged-in users from guests.
     */
    public SessionManager session;
    /**
     * Kept as fields so that BankLoadTask can set the bank code after the list arrives.
     */
    public CustomTextView bankNameView, sourceView;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public Button continueButton;
    public TransactionHistory transaction = null;
    /**
     * Text for the continue button, set only for cash-in and cash-out types and empty otherwise.
     */
    public String actionLabel = "";
    /**
     * Cached so that a later onCreateView reuses the filled view instead of inflating it again.
     */
    public View rootView;

    /**
     * Loads the bank list in the background. The result replaces the shared ApiConstants.banks
     * cache and sets bankNameView to the code of the bank whose id matches the transaction.
     */
    public class BankLoadTask extends AsyncTask<String, Void, List<Bank>> {
        /**
         * Built when the task is constructed, so the task must be created while the fragment has
         * an activity.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        @Override
        public List<Bank> doInBackground(String... params) {
            // Only error code "00" counts as success. Any other code, or an exception such as a
            // null result, yields null.
            ListBank b = PaymentHelper.loadBankList(-99L);
            List<Bank> listBank = null;
            try {
                if (b.getErrorCode().equalsIgnoreCase("00"))
                    listBank = b.getListBank();
            } catch (Exception e) {

            }
            return listBank;
        }

        @Override
        public void onPostExecute(List<Bank> listBank) {
            // A null or empty list leaves the previous shared cache and the blank bank name
            // untouched.
            loadingDialog.dismiss();
            if (listBank != null && listBank.size() > 0) {
                // The shared list is replaced by a fresh one. Unlike the lookup in onCreateView
                // this loop has no break, so every bank is copied and the last matching id sets
                // the label.
                ApiConstants.banks = new ArrayList<Bank>();
                for (Bank bank : listBank) {
                    if (bank.getId() == transaction.getBankId())
                        bankNameView.setText(bank.getCode());
                    ApiConstants.banks.add(bank);
                }
            }
        }

        @Override
        public void onPreExecute() {
            // Paired with dismiss in onPostExecute and onCancelled, so the dialog closes whether
            // the task finishes or is cancelled.
            loadingDialog.show();
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Runs on every call, even when the cached rootView is reused.
        session = SessionManager.getInstance(getActivity());
        // Everything below runs only on the first call; later calls return the existing view with
        // its text and listeners as they are.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.cashin_history_detail_fragment, container, false);

            UIV3NavigationBar mainBar = rootView.findViewById(R.id.nbTitle);
            mainBar.setTittle("Chi Tiết Giao Dịch");
            mainBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            ImageView imgBack = (ImageView) rootView.findViewById(R.id.ivBack);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            // A missing argument bundle or a wrong-typed value is ignored and leaves transaction
            // null, which skips all the filling below.
            try {
                transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception ex) {
            }

            TextView tvSumAmount = (CustomTextView) rootView.findViewById(R.id.tvSumAmount);
            TextView tvServiceName = (CustomTextView) rootView.findViewById(R.id.tvServiceName);
            TextView tvTime = (CustomTextView) rootView.findViewById(R.id.tvTime);
            TextView tvStatus = (CustomTextView) rootView.findViewById(R.id.tvStatus);
            TextView tvFee = (CustomTextView) rootView.findViewById(R.id.tvFee);
            bankNameView = (CustomTextView) rootView.findViewById(R.id.tvNguonTien);
            sourceView = (CustomTextView) rootView.findViewById(R.id.tvNguon);
            TextView tvTransactoinId = (CustomTextView) rootView.findViewById(R.id.tvTransactoinId);
            ImageView ivServiceLogo = (ImageView) rootView.findViewById(R.id.ivServiceLogo);

            if (transaction != null) {
                tvSumAmount.setText(amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ");

                tvTime.setText(transaction.getCreateDate());
                // Same mapping as the ticket screen: "0" is success in green, "-2" or "-45" is
                // processing, and anything else is failure.
                if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                    tvStatus.setText("Thành công");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                } else if (transaction.getTransactionStatus().equalsIgnoreCase("-2")
                        || transaction.getTransactionStatus().equalsIgnoreCase("-45")) {
                    tvStatus.setText("Đang xử lý");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                } else {
                    tvStatus.setText("Thất bại");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                }

                // Types are matched by substring in this order, so any type containing TRANSFER is
                // shown as a wallet-to-wallet transfer before the cash checks. Hyphen and
                // underscore spellings are both accepted. Only cash-in and cash-out set the icon,
                // the action label ("top up more" or "withdraw more") and the source caption.
                if (transaction.getType().indexOf("TRANSFER") >= 0)
                    tvServiceName.setText("Chuyển tiền từ ví sang ví");
                else if (transaction.getType().indexOf("CASH-IN") >= 0 || transaction.getType().indexOf("CASH_IN") >= 0) {
                    tvServiceName.setText("Nạp tiền vào Ví");
                    ivServiceLogo.setBackground(getActivity().getDrawable(R.drawable.icon_cashin));

                    actionLabel = "Nạp thêm";
                    sourceView.setText("Nguồn nạp");
                } else if (transaction.getType().indexOf("CASH-OUT") >= 0 || transaction.getType().indexOf("CASH_OUT") >= 0) {
                    tvServiceName.setText("Rút tiền từ Ví");
                    ivServiceLogo.setBackground(getActivity().getDrawable(R.drawable.icon_cashout));
                    actionLabel = "Rút thêm";
                    sourceView.setText("Rút về");
                }
                try {
                    // The fee is formatted first, then replaced by a green "Miễn phí" when it is
                    // exactly "0". A null or non-numeric fee throws before either step, and the
                    // view keeps its layout text.
                    tvFee.setText(amountFormat.format(Long.parseLong(transaction.getFee())) + "đ");
                    if (transaction.getFee().equalsIgnoreCase("0")) {
                        tvFee.setText("Miễn phí");
                        tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                    }
                } catch (Exception ex) {
                }
                try {
                    tvTransactoinId.setText(transaction.getTransactionId());
                } catch (Exception ex) {
                }

                // Cleared first, so a bank id of 0, or no matching bank in the cache, shows an
                // empty source.
                bankNameView.setText("");
                if (transaction.getBankId() != 0) {
                    try {
                        // On a cache hit the loop stops at the first bank with the same id. A null
                        // or empty cache starts BankLoadTask, which fills both the cache and this
                        // label when it finishes.
                        if (ApiConstants.banks != null && ApiConstants.banks.size() > 0) {
                            for (Bank bank : ApiConstants.banks) {
                                if (bank.getId() == transaction.getBankId()) {
                                    bankNameView.setText(bank.getCode());
                                    break;
                                }
                            }
                        } else {
                            new BankLoadTask().execute();
                        }
                    } catch (Exception ex) {
                        Log.d(TAG, "onCreateView: " + ex.getMessage());
                    }
                }
            }
            continueButton = (Button) rootView.findViewById(R.id.continue_button);
            // Hidden at creation; its label is actionLabel as set above, so it is empty for
            // transfers and other types.
            continueButton.setVisibility(View.GONE);
            continueButton.setText(actionLabel);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A logged-in user is sent to the cash-in or cash-out screen that matches the
                    // type, started with FLAG_ACTIVITY_NEW_TASK, and the host activity is then
                    // finished; any other type does nothing.
                    if (session.isLoggedIn()) {
                        Intent activity = null;
                        if (transaction.getType().indexOf("CASH-IN") >= 0 || transaction.getType().indexOf("CASH_IN") >= 0) {
                            activity = new Intent(getActivity(), CashInActivity.class);
                        } else if (transaction.getType().indexOf("CASH-OUT") >= 0 || transaction.getType().indexOf("CASH_OUT") >= 0) {
                            activity = new Intent(getActivity(), CashOutActivity.class);
                        } else
                            return;
                        activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(activity);
                        getActivity().finish();
                    } else {
                        // A guest gets a two-button dialog. The negative button ("Bỏ qua", skip)
                        // goes through DialogConfirmListener with the no-op DialogAcceptCallback.
                        // The positive button goes through DialogCancelListener with a callback
                        // that opens WelcomeActivity with loginForView set to true.
                        final TwoButtonMessageDialog dialogAffair = new TwoButtonMessageDialog(getContext());
                        dialogAffair.setTitle(getString(R.string.phone_ban_dialog_title));
                        dialogAffair.setMessage("Bạn cần đăng nhập/đăng ký ví để sử dụng dịch vụ này.");

                        if (dialogAffair.negativeButton != null) {
                            dialogAffair.negativeButton.setText("Bỏ qua");
                        }
                        dialogAffair.setPositiveButtonText(getString(R.string.bus_exceed_choose_accept));
                        dialogAffair.negativeButton.setOnClickListener(new DialogConfirmListener(dialogAffair, new DialogAcceptCallback()));
                        dialogAffair.positiveButton.setOnClickListener(new DialogCancelListener(dialogAffair, new ActionCallback() {
                            @Override
                            public void onAccept() {
                                Intent getOpt = new Intent(getActivity(), WelcomeActivity.class);
                                getOpt.putExtra("loginForView", true);
                                startActivity(getOpt);
                            }
                        }));

                        dialogAffair.show();
                    }
                }
            });
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        SessionManager.getInstance(getActivity()).getUserId();
        SessionManager.getInstance(getActivity()).getPhone();
        SessionManager.getInstance(getActivity()).getAvailableBalance2();
    }
}
