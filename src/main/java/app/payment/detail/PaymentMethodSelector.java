/*
 * Reacts to a choice in the payment sheet by reading and updating fields on the owning
 * PaymentDetailFragment. Wallet and linked-bank choices set paymentSelected and channelId and
 * start a transaction through requestCreateTransaction. Card choices pass the current amounts,
 * response objects and channel to a card list fragment through a Bundle. If no linked bank is
 * stored yet, the bank linking activity opens instead. All state is shared through the outer
 * fragment's public fields, so those fields must be filled before a selection arrives.
 */
package app.payment.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.payment.flow.AtmBankListFragment;
import app.payment.flow.InternationalCardListFragment;
import app.payment.selection.PaymentDetailSheet;

public class PaymentMethodSelector implements PaymentDetailSheet.PaymentSelectionListener {
    public final PaymentDetailFragment outer;

    public PaymentMethodSelector(PaymentDetailFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onPaymentSelected(String s, WalletBankCustom walletBankCustom) {
        // The sheet is dismissed first, so it closes even when the code below opens nothing.
        outer.paymentDetailSheet.dismiss();
        // A null bank keeps whatever bank was stored before, so a later CONNECTED choice can still
        // use it.
        if (walletBankCustom != null) {
            outer.walletBankCustom = walletBankCustom;
        }
        // The bundle is filled from the fragment's state before the switch, so it holds the values
        // from before this call. Only the VISA and ATM branches use it.
        Bundle bundle = new Bundle();
        bundle.putString("serviceType", outer.serviceType);
        bundle.putString("paymentType", outer.paymentType);
        bundle.putString("provinceId", outer.provinceId);
        // The int cast drops any fraction, so a sumAmount of 150000.9 is stored as 150000.
        bundle.putInt("sumAmount", (int) outer.sumAmount);
        bundle.putInt("fee", outer.fee);
        bundle.putInt("discountAmount", outer.discountAmount);
        bundle.putSerializable("createTransactionResponse", outer.createTransactionResponse);
        bundle.putSerializable("walletBankCustom", outer.walletBankCustom);
        bundle.putSerializable("urlRedirectResponse", outer.urlRedirectResponse);
        // Any other value only dismisses the sheet. A null s throws NullPointerException here,
        // because Java switches on a String call hashCode.
        switch (s) {
            case "WALLET":
                outer.paymentSelected = "WALLET";
                // Channel ids used here: WALLET 1, CONNECTED and ATM 2, VISA 3.
                outer.channelId = 1;
                PaymentDetailFragment.requestCreateTransaction(outer);
                break;
            case "CONNECTED":
                // A bank counts as linked only when its id is positive. Otherwise the user is sent
                // to link one, and paymentSelected and channelId stay unchanged.
                if (outer.walletBankCustom != null && outer.walletBankCustom.getId() > 0) {
                    outer.paymentSelected = "CONNECTED";
                    outer.channelId = 2;
                    PaymentDetailFragment.requestCreateTransaction(outer);
                } else {
                    Intent intent = new Intent(outer.getActivity(), ListBankWalletActivity.class);
                    outer.startActivity(intent);
                }
                break;
            case "VISA":
                outer.paymentSelected = "VISA";
                outer.channelId = 3;
                // channelId and paymentSelected are added here rather than above, because they
                // depend on the branch taken.
                bundle.putInt("channelId", 3);
                bundle.putString("paymentSelected", outer.paymentSelected);
                Fragment fragment = new InternationalCardListFragment();
                fragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = outer.getActivity().getSupportFragmentManager().beginTransaction();
                // Adding the replacement to the back stack means a back press returns to the
                // detail screen instead of leaving the activity.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.fragment, fragment);
                fragmentTransaction.commit();
                break;
            case "ATM":
                outer.paymentSelected = "ATM";
                outer.channelId = 2;
                bundle.putInt("channelId", 2);
                bundle.putString("paymentSelected", outer.paymentSelected);
                // Same steps as the VISA branch, with channel 2 and the ATM bank list as the
                // target.
                fragment = new AtmBankListFragment();
                fragment.setArguments(bundle);
                fragmentTransaction = outer.getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.fragment, fragment);
                fragmentTransaction.commit();
                break;
        }
    }
}
