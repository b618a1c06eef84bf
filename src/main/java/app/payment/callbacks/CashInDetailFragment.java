/*
 * Builds its view in code rather than from a layout, reading "sumAmount" and "walletBankConnected"
 * once in onCreateView. The confirm button runs CashInTask, which shows the loading dialog, builds
 * the request off the main thread from those two fields and the session wallet id, then hides the
 * dialog and either opens the OTP step or shows a MessageDialog.
 */
package app.payment.callbacks;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.ApiConstants;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.session.SessionManager;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.CashInRequest;
import com.brivinia.soft.vn.smartdealer.R;
import wallet.api.CashInClient;

import java.text.DecimalFormat;

/**
 * Cash-in confirmation: shows the amount and the linked bank CashInFragment hands over. Confirming
 * sends the cash-in request; on "00" the OTP step (OtpInputFragment) gets the same arguments plus
 * the reply as "cashInResponse", otherwise the reply's message is shown.
 */
public class CashInDetailFragment extends Fragment {
    /**
     * Set in onCreateView and read later by CashInTask for both request amounts.
     */
    public int sumAmount;
    public WalletBankCustom bankConnected;
    /**
     * Created with each new view and shared with CashInTask, which shows it before the call and
     * hides it after.
     */
    public LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments act as an empty Bundle, giving an amount of 0 and a null bank.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        sumAmount = args.getInt("sumAmount");
        bankConnected = (WalletBankCustom) args.getSerializable("walletBankConnected");
        loadingDialog = new LoadingDialog(getActivity());

        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        TextView amountView = new TextView(getContext());
        // Example: 1500000 shows as "1,500,000 đ" where the default locale groups with a comma.
        amountView.setText("Số tiền: " + new DecimalFormat("###,###").format(sumAmount) + " đ");
        view.addView(amountView);
        TextView bankView = new TextView(getContext());
        // With no bank the label is empty rather than showing "null null".
        bankView.setText(bankConnected == null ? "" : bankConnected.getCode() + " " + bankConnected.getCardNumber());
        view.addView(bankView);
        Button confirmButton = new Button(getContext());
        confirmButton.setText("Xác nhận");
        // Each tap creates and executes a fresh CashInTask.
        confirmButton.setOnClickListener(v -> new CashInTask().execute());
        view.addView(confirmButton);
        return view;
    }

    /**
     * Runs the cash-in call on a background thread; onPreExecute and onPostExecute run on the main
     * thread and pair the dialog's show and hide.
     */
    public class CashInTask extends AsyncTask<Void, Void, CashIn> {
        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public CashIn doInBackground(Void... params) {
            CashInRequest request = new CashInRequest();
            // Amount and amount-with-fee both get the plain sum, so this request adds no fee of
            // its own.
            request.setAmount(String.valueOf(sumAmount));
            request.setAmountWithFee(String.valueOf(sumAmount));
            request.setCurencyCode("VND");
            request.setDeposit("0");
            request.setCode("CWR");
            request.setPmtType("1");
            request.setMerchantId("1102");
            request.setDescription("Nap tien vao vi");
            // The wallet id comes from the session, not from the fragment arguments.
            request.setWalletId(SessionManager.getInstance(getActivity()).getWalletId());
            // Without a bank, the account, bank and card fields are left unset on the request.
            if (bankConnected != null) {
                request.setAccountId(bankConnected.getCardNumber());
                // A null active id is sent as an empty string.
                request.setActiveId(bankConnected.getActiveId() == null ? "" : bankConnected.getActiveId());
                request.setBankId(bankConnected.getId());
                request.setBankName(bankConnected.getCode());
                request.setCardName(bankConnected.getAccountName());
            }
            // The client's result, which may be null, goes straight to onPostExecute.
            return new CashInClient().cashIn(request);
        }

        @Override
        public void onPostExecute(CashIn result) {
            // The dialog is hidden before the attachment check, so it never stays on screen after
            // a detached finish.
            loadingDialog.hideLoading();
            // A fragment that detached while the request ran has no activity to navigate in or
            // show a dialog on.
            if (getActivity() == null) return;
            if (result != null && "00".equals(result.getErrorCode())) {
                // The original arguments are copied, so the OTP step also receives
                // "walletBankConnected" and any other key that was passed in.
                Bundle args = new Bundle(getArguments() != null ? getArguments() : new Bundle());
                args.putLong("sumAmount", sumAmount);
                args.putSerializable("cashInResponse", result);
                Fragment otpFragment = new OtpInputFragment();
                otpFragment.setArguments(args);
                // addToBackStack lets Back return from the OTP step to this confirmation page.
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                        .replace(R.id.fragment, otpFragment).commit();
                return;
            }
            // A null result, a null code, and a code with no mapped text all end in the busy
            // message below.
            String message = result == null || result.getErrorCode() == null ? null : ApiConstants.mainMessages.get(result.getErrorCode());
            MessageDialog dialog = new MessageDialog(getActivity());
            dialog.setTitle("Thông Báo");
            dialog.setMessage(message == null ? "Hệ thống đang bận, vui lòng thử lại sau." : message);
            dialog.show();
        }
    }
}
