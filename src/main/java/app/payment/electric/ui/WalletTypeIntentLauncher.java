/*
 * Either callback adds a type extra to the stored intent and starts it from the host fragment for
 * a result. The walletType string, matched ignoring case, picks the extra key and request code:
 * CASHIN uses 9, CASHOUT 10 and TRANSFER 11. Any other value returns without starting anything.
 * Both callbacks share these codes, so the result handler sees one code per flow whichever option
 * fired.
 */
package app.payment.electric.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.transfer.ibft.TransferActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;

public class WalletTypeIntentLauncher implements TransferActionCallback {
    public final FragmentHomeUIV3 hostFragment;
    public final String walletType;
    /**
     * Each call changes this same intent object, so extras from an earlier call remain on it; a
     * later call on the same key overwrites the value.
     */
    public final Intent intent;

    public WalletTypeIntentLauncher(
            FragmentHomeUIV3 fragment,
            String walletType,
            Intent intent
    ) {
        this.hostFragment = fragment;
        this.walletType = walletType;
        this.intent = intent;
    }

    @Override
    public void onTransferToWallet() {
        Fragment target;
        Intent data;
        int requestCode;
        // Example: walletType "cashin" matches here, adds CASHIN_TYPE=WALLET and launches with
        // request code 9.
        if (this.walletType.equalsIgnoreCase("CASHIN")) {
            this.intent.putExtra("CASHIN_TYPE", "WALLET");
            target = this.hostFragment;
            data = this.intent;
            requestCode = 9;
        } else if (this.walletType.equalsIgnoreCase("CASHOUT")) {
            this.intent.putExtra("CASH_OUT_TYPE", "WALLET");
            target = this.hostFragment;
            data = this.intent;
            requestCode = 10;
        } else if (!this.walletType.equalsIgnoreCase("TRANSFER")) {
            return;
        } else {
            data = this.intent;
            // Transfer sends the account type as an int: this wallet path sends 1, and
            // onTransferToAccount sends 5.
            data.putExtra("sendWalletAccountType", 1);
            target = this.hostFragment;
            requestCode = 11;
        }
        // All three branches share this launch; the result returns to the host fragment with the
        // chosen request code.
        target.startActivityForResult(data, requestCode);
    }

    /**
     * Mirrors onTransferToWallet with MOBILEMONEY values and transfer type 5. Request codes stay the
     * same, so both choices return under one code per flow.
     */
    @Override
    public void onTransferToAccount() {
        Fragment target;
        Intent data;
        int requestCode;
        if (this.walletType.equalsIgnoreCase("CASHIN")) {
            this.intent.putExtra("CASHIN_TYPE", "MOBILEMONEY");
            target = this.hostFragment;
            data = this.intent;
            requestCode = 9;
        } else if (this.walletType.equalsIgnoreCase("CASHOUT")) {
            this.intent.putExtra("CASH_OUT_TYPE", "MOBILEMONEY");
            target = this.hostFragment;
            data = this.intent;
            requestCode = 10;
        } else if (!this.walletType.equalsIgnoreCase("TRANSFER")) {
            return;
        } else {
            data = this.intent;
            data.putExtra("sendWalletAccountType", 5);
            target = this.hostFragment;
            requestCode = 11;
        }
        target.startActivityForResult(data, requestCode);
    }
}
