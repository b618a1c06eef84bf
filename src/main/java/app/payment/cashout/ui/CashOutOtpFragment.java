/*
 * Fragment with no view of its own that forwards its arguments to ActivityCashoutOtpConfirm as
 * Intent extras during onCreate.
 */
package app.payment.cashout.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashoutOtpConfirm;

/**
 * OTP step of a cash out. The arguments ("fee", "sumAmount", "walletBankConnected" and either
 * "cashOutResponse" or "otpId") are the extras of ActivityCashoutOtpConfirm, which does the OTP
 * entry and the confirmation; this page hands them over and leaves the back stack as it was.
 */
public class CashOutOtpFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments still start the activity, only without extras.
        Intent intent = new Intent(getActivity(), ActivityCashoutOtpConfirm.class);
        if (getArguments() != null) {
            intent.putExtras(getArguments());
        }
        startActivity(intent);
        // popBackStack is asynchronous: it runs after onCreate returns and undoes the top entry of
        // the parent manager's stack.
        getParentFragmentManager().popBackStack();
    }
}
