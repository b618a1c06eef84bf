/*
 * Handles the choice made in PaymentDetailSheet for the owning PaymentDetailFragment. It closes
 * the sheet and records the selection and channel id in the owner's public fields. WALLET (channel
 * 1), CONNECTED with a saved bank (channel 2) and VISATOKEN (channel 3) go on to
 * PaymentDetailFragment.submitPayment. ATM and VISA instead push a card-list fragment that
 * receives the bundled transaction data. CONNECTED without a usable bank opens the bank list
 * activity. Any other type only closes the sheet.
 */
package app.topup.success;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.payment.flow.AtmBankListFragment;
import app.payment.flow.InternationalCardListFragment;
import app.payment.selection.PaymentDetailSheet;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.brivinia.soft.vn.smartdealer.R;
import androidx.fragment.app.FragmentTransaction;

public class PaymentMethodSelectedListener implements PaymentDetailSheet.PaymentSelectionListener {

    public final PaymentDetailFragment owner;

    public PaymentMethodSelectedListener(PaymentDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPaymentSelected(String paymentType, WalletBankCustom walletBank) {
        owner.paymentDetailSheet.dismiss();
        // A null bank keeps the owner's earlier walletBank, so the CONNECTED check below can still
        // pass with a previously chosen bank.
        if (walletBank != null) {
            owner.walletBank = walletBank;
        }
        // The bundle is built for every type, but only the ATM and VISA branches hand it to a new
        // fragment.
        Bundle args = new Bundle();
        args.putString("serviceType", owner.serviceType);
        args.putString("paymentType", owner.paymentType);
        args.putString("receivePhone", owner.receivePhone);
        args.putString("supplierValue", owner.supplierValue);
        args.putString("supplierName", owner.supplierName);
        args.putInt("sumAmount", (int) owner.sumAmount);
        args.putInt("fee", owner.fee);
        args.putInt("discountAmount", owner.discountAmount);
        args.putSerializable("createTransactionResponse", owner.createResponse);
        args.putSerializable("walletBankCustom", owner.walletBank);

        switch (paymentType) {
            case "WALLET":
                owner.paymentSelected = "WALLET";
                owner.channelId = 1;
                break;
            case "CONNECTED":
                // Only a bank whose id is greater than 0 counts as linked; otherwise the user is
                // sent to ListBankWalletActivity and no payment is submitted.
                if (owner.walletBank != null && owner.walletBank.getId() > 0) {
                    owner.paymentSelected = "CONNECTED";
                    owner.channelId = 2;
                } else {
                    Intent intent = new Intent(owner.getActivity(), ListBankWalletActivity.class);
                    owner.startActivity(intent);
                    return;
                }
                break;
            case "ATM":
                owner.paymentSelected = "ATM";
                owner.channelId = 2;
                // channelId and paymentSelected are added to the arguments only on the ATM and
                // VISA paths, which leave this screen.
                args.putInt("channelId", 2);
                args.putString("paymentSelected", owner.paymentSelected);
                AtmBankListFragment bankListFragment = new AtmBankListFragment();
                bankListFragment.setArguments(args);
                FragmentManager supportFragmentManager = owner.getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // Adding the transaction to the back stack lets Back return to the payment detail;
                // commitAllowingStateLoss allows the commit even after the activity has saved its
                // state.
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, bankListFragment, null);
                transaction.commitAllowingStateLoss();
                return;
            case "VISA":
                owner.paymentSelected = "VISA";
                owner.channelId = 2;
                args.putInt("channelId", 2);
                args.putString("paymentSelected", owner.paymentSelected);
                InternationalCardListFragment cardListFragment = new InternationalCardListFragment();
                cardListFragment.setArguments(args);
                FragmentManager supportFragmentManager2 = owner.getActivity().getSupportFragmentManager();
                FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
                transaction2.addToBackStack(null);
                transaction2.replace(R.id.fragment, cardListFragment, null);
                transaction2.commitAllowingStateLoss();
                return;
            // Token card payments use channel 3 and are submitted directly, without a card-list
            // screen.
            case "VISATOKEN":
                owner.paymentSelected = "VISATOKEN";
                owner.channelId = 3;
                break;
            // For an unrecognised type the sheet is already dismissed and the method returns
            // without any other effect.
            default:
                return;
        }

        // Reached only by WALLET, CONNECTED with a linked bank, and VISATOKEN, each of which has
        // just set paymentSelected and channelId on the owner.
        PaymentDetailFragment.submitPayment(owner);
    }
}
