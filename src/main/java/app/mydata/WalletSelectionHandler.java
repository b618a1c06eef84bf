package app.mydata;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.payment.flow.AtmBankListFragment;
import app.payment.flow.InternationalCardListFragment;
import app.payment.selection.PaymentDetailSheet;
import androidx.fragment.app.FragmentTransaction;

/**
 * Reacts to the user's choice in a PaymentDetailFragment's payment method sheet. Wallet and
 * linked-bank choices set the fragment's selected method and channel, then submit through
 * PaymentDetailFragment.submitTransaction. ATM and international card choices instead open a card
 * list fragment that carries the order details. Results are written into the fragment's public
 * fields, which submitTransaction and later steps read.
 */
public class WalletSelectionHandler implements PaymentDetailSheet.PaymentSelectionListener {

    public final PaymentDetailFragment paymentFragment;

    public WalletSelectionHandler(PaymentDetailFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void onPaymentSelected(String walletValue, WalletBankCustom bankInfo) {
        // The sheet closes first, allowing state loss, so handling the choice does not fail if the
        // fragment's state was already saved.
        paymentFragment.paymentDetailSheet.dismissAllowingStateLoss();
        // A null bank keeps the previously chosen linked bank, which the CONNECTED case then
        // checks.
        if(bankInfo !=null) {
            paymentFragment.walletBankCustom = bankInfo;
        }
        Bundle bundle = new Bundle();
        bundle.putString("serviceType",paymentFragment.serviceType);
        bundle.putString("paymentType",paymentFragment.paymentType);
        bundle.putString("receivePhone",paymentFragment.receivePhone);
        bundle.putString("supplierValue",paymentFragment.supplierValue);
        bundle.putString("supplierName",paymentFragment.supplierName);
        // The cast narrows sumAmount to int for the next fragment's arguments.
        bundle.putInt("sumAmount",(int) paymentFragment.sumAmount);
        // Any value other than the four cases has no effect beyond closing the sheet and possibly
        // storing the bank.
        switch (walletValue) {
            case "WALLET":
                paymentFragment.paymentSelected = "WALLET";
                // The wallet uses channel 1; the linked bank, ATM and card choices all use channel
                // 2.
                paymentFragment.channelId = 1;
                PaymentDetailFragment.submitTransaction(paymentFragment);
                break;
            case "CONNECTED":
                // Without a linked bank whose id is positive, the bank list screen opens and
                // nothing is submitted; for example, an id of 0 takes this path.
                if (paymentFragment.walletBankCustom == null || paymentFragment.walletBankCustom.getId()<=0) {
                    Intent intent = new Intent(paymentFragment.getActivity(), ListBankWalletActivity.class);
                    paymentFragment.startActivity(intent);
                    return;
                }
                paymentFragment.paymentSelected = "CONNECTED";
                paymentFragment.channelId = 2;
                PaymentDetailFragment.submitTransaction(paymentFragment);
                break;
            case "ATM":
                paymentFragment.paymentSelected = "ATM";
                paymentFragment.channelId = 2;
                // Only the card paths add channelId and paymentSelected to the bundle, since they
                // continue in another fragment rather than submitting here.
                bundle.putInt("channelId", paymentFragment.channelId);
                bundle.putString("paymentSelected", paymentFragment.paymentSelected);
                Fragment atmFragment = new AtmBankListFragment();
                atmFragment.setArguments(bundle);
                FragmentManager atmManager = paymentFragment.getActivity().getSupportFragmentManager();
                FragmentTransaction atmTransaction = atmManager.beginTransaction();
                // Back-stacking the replacement lets back restore what the container showed
                // before; committing with state loss avoids a crash after state is saved.
                atmTransaction.addToBackStack(null);
                atmTransaction.replace(R.id.fragment, atmFragment, null);
                atmTransaction.commitAllowingStateLoss();
                break;
            case "VISA":
                paymentFragment.paymentSelected = "VISA";
                paymentFragment.channelId = 2;
                bundle.putInt("channelId", paymentFragment.channelId);
                bundle.putString("paymentSelected", paymentFragment.paymentSelected);
                Fragment visaFragment = new InternationalCardListFragment();
                visaFragment.setArguments(bundle);
                FragmentManager visaManager = paymentFragment.getActivity().getSupportFragmentManager();
                FragmentTransaction visaTransaction = visaManager.beginTransaction();
                visaTransaction.addToBackStack(null);
                visaTransaction.replace(R.id.fragment, visaFragment, null);
                visaTransaction.commitAllowingStateLoss();
                break;
        }
    }
}
