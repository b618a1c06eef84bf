/*
 * Handles the choice made in the payment detail sheet. It closes the sheet, stores any bank passed
 * in on the owning bus payment fragment, and copies the fragment's booking and pricing fields into
 * a Bundle. The chosen title then sets paymentSelected and channelId on that fragment. The method
 * either calls the fragment's static submitPayment or passes the Bundle to a bank list fragment
 * that replaces the R.id.fragment container and is added to the back stack.
 */
package app.booking.payment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.payment.flow.AtmBankListFragment;
import app.payment.flow.InternationalCardListFragment;
import app.payment.selection.PaymentDetailSheet;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.brivinia.soft.vn.smartdealer.R;

/**
 * Routes the method picked in the detail sheet. WALLET and a linked CONNECTED bank go straight to
 * submitPayment, ATM and VISA open a bank list, and unknown titles do nothing.
 */
public class PaymentMethodListener implements PaymentDetailSheet.PaymentSelectionListener {
    public final BusPaymentDetailFragment owner;

    public PaymentMethodListener(BusPaymentDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPaymentSelected(String title, WalletBankCustom walletBankCustom) {
        // The sheet is dismissed before any branching, so it is closed on every path, including
        // the early returns.
        owner.paymentDetailSheet.dismiss();
        // A null argument keeps the bank stored earlier, so choosing WALLET or ATM without a bank
        // does not clear a previous link.
        if (walletBankCustom != null) {
            owner.walletBankCustom = walletBankCustom;
        }
        Bundle bundle = new Bundle();
        bundle.putString("serviceType", owner.serviceType);
        bundle.putString("paymentType", owner.paymentType);
        bundle.putString("supplierValue", owner.supplierValue);
        bundle.putString("supplierName", owner.supplierName);
        // sumAmount is narrowed to int for the bundle; TopupResultCallback puts the unconverted
        // field into its own intent.
        bundle.putInt("sumAmount", (int) owner.sumAmount);
        bundle.putSerializable("walletBankCustom", owner.walletBankCustom);
        bundle.putSerializable("inquirePartnerResponse", owner.inquirePartnerResponse);
        bundle.putInt("fee", owner.fee);
        bundle.putInt("discountAmount", owner.discountAmount);
        bundle.putSerializable("createTransactionResponse", owner.createTransactionResponse);
        bundle.putSerializable("busTransactionDetail", owner.busTransactionDetail);
        // Titles must match exactly and case-sensitively, and a null title makes the string switch
        // throw NullPointerException.
        switch (title) {
            case "WALLET":
                owner.paymentSelected = "WALLET";
                // Channel 1 is set only here; CONNECTED, ATM and VISA all use 2.
                owner.channelId = 1;
                break;
            case "CONNECTED":
                // No linked bank yet: let the user pick one first
                if (owner.walletBankCustom == null || owner.walletBankCustom.getId() <= 0) {
                    Intent intent = new Intent(owner.getActivity(), ListBankWalletActivity.class);
                    owner.startActivity(intent);
                    // Returning here leaves paymentSelected and channelId as they were and calls
                    // nothing else on the owner.
                    return;
                }
                // Reached only when the stored bank is non-null and has a positive id.
                owner.paymentSelected = "CONNECTED";
                owner.channelId = 2;
                break;
            case "ATM":
                owner.paymentSelected = "ATM";
                owner.channelId = 2;
                // Only the ATM and VISA branches add these two keys, because only they hand the
                // bundle to another fragment.
                bundle.putInt("channelId", owner.channelId);
                bundle.putString("paymentSelected", owner.paymentSelected);
                Fragment atmFragment = new AtmBankListFragment();
                atmFragment.setArguments(bundle);
                FragmentManager atmFragmentManager = owner.getActivity().getSupportFragmentManager();
                FragmentTransaction atmTransaction = atmFragmentManager.beginTransaction();
                // Adding to the back stack lets Back pop this replace and restore what
                // R.id.fragment held before.
                atmTransaction.addToBackStack(null);
                atmTransaction.replace(R.id.fragment, atmFragment, null);
                atmTransaction.commit();
                // Returning here skips submitPayment for ATM.
                return;
            case "VISA":
                owner.paymentSelected = "VISA";
                owner.channelId = 2;
                bundle.putInt("channelId", owner.channelId);
                bundle.putString("paymentSelected", owner.paymentSelected);
                Fragment visaFragment = new InternationalCardListFragment();
                visaFragment.setArguments(bundle);
                FragmentManager visaFragmentManager = owner.getActivity().getSupportFragmentManager();
                FragmentTransaction visaTransaction = visaFragmentManager.beginTransaction();
                visaTransaction.addToBackStack(null);
                visaTransaction.replace(R.id.fragment, visaFragment, null);
                visaTransaction.commit();
                return;
            // An unknown title changes no selection fields, though a non-null bank argument has
            // already been stored above.
            default:
                return;
        }
        // Reached only for WALLET and for CONNECTED with a linked bank, after both selection
        // fields have been set on the owner.
        BusPaymentDetailFragment.submitPayment(owner);
    }
}
