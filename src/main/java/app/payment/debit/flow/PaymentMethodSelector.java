/*
 * Handles the choice made in the payment detail sheet for a PaymentDetailFragment. Each selection
 * first closes the sheet, records the bank if one came with it, and packs the fragment's order
 * data into a Bundle. WALLET, and CONNECTED with a linked bank, set paymentSelected and channelId
 * on the fragment and call createTransaction. ATM and VISA push a card list fragment that receives
 * the Bundle, and CONNECTED without a linked bank opens the bank list screen instead. Any other
 * type stops once the bank is recorded.
 */
package app.payment.debit.flow;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.payment.flow.AtmBankListFragment;
import app.payment.flow.InternationalCardListFragment;
import app.payment.selection.PaymentDetailSheet;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.brivinia.soft.vn.smartdealer.R;
import androidx.fragment.app.FragmentTransaction;

public class PaymentMethodSelector implements PaymentDetailSheet.PaymentSelectionListener {
    
    public final PaymentDetailFragment fragment;

    public PaymentMethodSelector(PaymentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaymentSelected(String type, WalletBankCustom bank) {
        fragment.paymentSheet.dismiss();

        // A null bank keeps the bank chosen earlier, so the Bundle and the CONNECTED check use the
        // last known one.
        if (bank != null) {
            fragment.walletBankCustom = bank;
        }

        // Prepare arguments that might be needed for result or next fragment
        Bundle args = new Bundle();
        args.putString("serviceType", fragment.serviceType);
        args.putString("paymentType", fragment.paymentType);
        args.putString("supplierValue", fragment.supplierValue);
        args.putString("supplierName", fragment.supplierName);
        // Narrowed to int for the Bundle, so the next fragment must read "sumAmount" with getInt.
        args.putInt("sumAmount", (int) fragment.sumAmount);
        args.putSerializable("walletBankCustom", fragment.walletBankCustom);
        args.putSerializable("inquirePartnerResponse", fragment.inquirePartnerResponse);
        args.putInt("fee", fragment.feeAmount);
        args.putInt("discountAmount", fragment.discountAmount);
        args.putSerializable("createTransactionResponse", fragment.createTransactionResponse);

        // type must be non-null, because switching on a null String throws a NullPointerException.
        switch (type) {
            case "WALLET":
                fragment.paymentSelected = "WALLET";
                // Wallet payments use channel 1, while connected bank, ATM and VISA use channel 2.
                fragment.channelId = 1;
                PaymentDetailFragment.createTransaction(fragment);
                break;

            case "CONNECTED":
                // An id above 0 counts as a linked bank; otherwise the user is sent to
                // ListBankWalletActivity and no transaction is created.
                if (fragment.walletBankCustom != null && fragment.walletBankCustom.getId() > 0) {
                    fragment.paymentSelected = "CONNECTED";
                    fragment.channelId = 2;
                    PaymentDetailFragment.createTransaction(fragment);
                } else {
                    Intent i = new Intent(fragment.getActivity(), ListBankWalletActivity.class);
                    fragment.startActivity(i);
                }
                break;

            case "ATM":
                fragment.paymentSelected = "ATM";
                fragment.channelId = 2;
                // Only the ATM and VISA branches hand the Bundle on, so the channel and the choice
                // are added here for the list fragment.
                args.putInt("channelId", fragment.channelId);
                args.putString("paymentSelected", fragment.paymentSelected);
                
                Fragment listBankFragment = new AtmBankListFragment();
                listBankFragment.setArguments(args);
                FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                // The back stack entry lets back return to the detail screen.
                ft.addToBackStack(null);
                ft.replace(R.id.fragment, listBankFragment, null);
                // Allowing state loss keeps the commit from throwing if the activity has already
                // saved its state, but the change may then be lost on restore.
                ft.commitAllowingStateLoss();
                break;

            case "VISA":
                fragment.paymentSelected = "VISA";
                fragment.channelId = 2;
                args.putInt("channelId", fragment.channelId);
                args.putString("paymentSelected", fragment.paymentSelected);

                Fragment listBankFragment4 = new InternationalCardListFragment();
                listBankFragment4.setArguments(args);
                FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, listBankFragment4, null);
                transaction.commitAllowingStateLoss();
                break;
        }
    }
}
