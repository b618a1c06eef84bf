/*
 * Payment-sheet callback. It stores the chosen bank on the PaymentDetailFragment, packs the
 * fragment's current payment state into a Bundle, then branches on the type string. The WALLET and
 * linked-bank branches set paymentSelected and channelId on the fragment and then call its static
 * createTransaction. The ATM and VISA branches push a list fragment instead. The bundle is built
 * for every type but only reaches a fragment in the ATM/VISA branch.
 */
package app.finance.service;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.payment.flow.AtmBankListFragment;
import app.payment.flow.InternationalCardListFragment;
import app.payment.selection.PaymentDetailSheet;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.brivinia.soft.vn.smartdealer.R;

/**
 * Routes a choice from the payment sheet. WALLET and a linked bank create the transaction at
 * once; ATM and VISA open a bank list that receives the current payment state as arguments.
 */
public class PaymentMethodSelectedListener implements PaymentDetailSheet.PaymentSelectionListener {
    public final PaymentDetailFragment fragment;

    public PaymentMethodSelectedListener(PaymentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaymentSelected(String type, WalletBankCustom bank) {
        // The sheet is dismissed first for every type, including unknown types, which then do
        // nothing else.
        fragment.detailBottomSheet.dismiss();
        // A null bank keeps the bank chosen earlier.
        if (bank != null) {
            fragment.selectedBank = bank;
        }
        // Built after the bank update above, so walletBankCustom already holds the new choice.
        Bundle args = new Bundle();
        args.putString("serviceType", fragment.serviceType);
        args.putString("paymentType", fragment.paymentType);
        args.putString("provinceId", fragment.provinceId);
        args.putString("supplierValue", fragment.supplierValue);
        args.putString("supplierName", fragment.supplierName);
        // The cast drops any fraction: 150000.9 becomes 150000.
        args.putInt("sumAmount", (int) fragment.sumAmount);
        args.putSerializable("walletBankCustom", fragment.selectedBank);
        args.putSerializable("inquirePartnerResponse", fragment.inquirePartnerResponse);
        args.putInt("fee", fragment.fee);
        args.putInt("discountAmount", fragment.discountAmount);
        args.putSerializable("createTransactionResponse", fragment.createTransactionResponse);
        // A switch on a String throws NullPointerException when type is null.
        switch (type) {
            case "WALLET":
                // paymentSelected and channelId are set on the fragment before createTransaction
                // is called with it.
                fragment.paymentSelected = "WALLET";
                fragment.channelId = 1;
                PaymentDetailFragment.createTransaction(fragment);
                break;
            case "CONNECTED":
                // A bank counts as linked only with an id above zero; otherwise the user picks one.
                if (fragment.selectedBank != null && fragment.selectedBank.getId() > 0) {
                    fragment.paymentSelected = "CONNECTED";
                    fragment.channelId = 2;
                    PaymentDetailFragment.createTransaction(fragment);
                } else {
                    // Without a linked bank, nothing is written to the fragment: paymentSelected
                    // and channelId keep their earlier values and the bank list activity opens.
                    fragment.startActivity(new Intent(fragment.getActivity(), ListBankWalletActivity.class));
                }
                break;
            case "ATM":
            case "VISA":
                fragment.paymentSelected = type;
                fragment.channelId = 2;
                // channelId and paymentSelected go into the bundle only for these two types.
                args.putInt("channelId", 2);
                args.putString("paymentSelected", type);
                // ATM gets AtmBankListFragment and VISA gets InternationalCardListFragment; both
                // receive the same bundle.
                androidx.fragment.app.Fragment list = "ATM".equals(type) ? new AtmBankListFragment() : new InternationalCardListFragment();
                list.setArguments(args);
                FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                // The replace is added to the back stack, so back pops the list and restores the
                // payment detail screen.
                ft.addToBackStack(null);
                ft.replace(R.id.fragment, list, null);
                // The commit goes ahead even after the activity has saved its state; the
                // transaction is then lost if the activity is restored.
                ft.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }
}
