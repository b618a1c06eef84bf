/*
 * Handles the user's choice of payment channel from the detail sheet by closing the sheet,
 * recording the chosen bank and copying the owning PaymentFragment's checkout state into a Bundle.
 * It then either navigates to a card-list fragment or marks the channel and submits the
 * transaction. All state is read from and written to public fields of that fragment, so they must
 * be filled before a selection arrives. ATM and VISA hand the bundle to another fragment;
 * CONNECTED without a usable bank opens the bank-list activity; WALLET, CONNECTED with a bank and
 * VISATOKEN set paymentSelected and quantity, then call PaymentFragment.submitTransaction.
 */
package app.payment.checkout2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.payment.flow.AtmBankListFragment;
import app.payment.flow.InternationalCardListFragment;
import app.payment.selection.PaymentDetailSheet;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class PaymentChannelSelector implements PaymentDetailSheet.PaymentSelectionListener {
    /**
     * Payment selection bridge back into PaymentFragment.
     */
    public final PaymentFragment fragment;

    /**
     * The channel must be non-null, because switching on a null String throws
     * NullPointerException; paymentType must be non-null too, since the type checks call
     * equalsIgnoreCase on it.
     */
    @Override
    public void onPaymentSelected(String channel, WalletBankCustom selectedBank) {
        // The sheet is closed first, so it is dismissed even when the channel turns out to be
        // unknown and nothing else happens.
        fragment.adapterListener.dismiss();
        // A null bank keeps whatever bankCustom the fragment already holds, so an earlier pick
        // survives a selection made without a bank.
        if (selectedBank != null) {
            fragment.bankCustom = selectedBank;
        }
        // The full checkout state is copied into the bundle for every channel, but only the ATM
        // and VISA branches pass it on; the other branches leave it unused.
        Bundle bundle = new Bundle();
        bundle.putString("serviceType", fragment.serviceType);
        bundle.putString("paymentType", fragment.paymentType);
        bundle.putString("receivePhone", fragment.receivePhone);
        bundle.putString("supplierValue", fragment.supplierValue);
        bundle.putString("supplierName", fragment.supplierName);
        bundle.putInt("sumAmount", (int) fragment.sumAmount);
        bundle.putInt("fee", fragment.fee);
        bundle.putInt("discountAmount", fragment.discountAmount);
        bundle.putSerializable("createTransactionResponse", fragment.transactionResponse);
        bundle.putSerializable("walletBankCustom", fragment.bankCustom);
        bundle.putString("provinceId", fragment.provinceId);
        bundle.putSerializable("checkQrRequest", fragment.qrRequest);
        bundle.putSerializable("qrContent", fragment.qrContent);
        bundle.putSerializable("billingInquireResponse", fragment.billingInquireResponse);
        bundle.putSerializable("inquirePartnerResponse", fragment.inquirePartnerResponse);
        bundle.putSerializable("inquirePartnerWaterResponse", fragment.electricResponse);
        // Extras are added according to the payment type; the WATER and ELECTRIC branches call
        // getPaymentCode on electricResponse, so it must be set for those types.
        if (fragment.paymentType.equalsIgnoreCase("WATER")) {
            bundle.putSerializable("waterCompany", fragment.waterCompany);
            bundle.putSerializable("customerId", fragment.electricResponse.getPaymentCode());
            bundle.putSerializable("inquirePrtnerWaterResponse", fragment.electricResponse);
        } else if (fragment.paymentType.equalsIgnoreCase("ELECTRIC") || fragment.paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
            bundle.putSerializable("customerId", fragment.electricResponse.getPaymentCode());
            bundle.putSerializable("inquirePartnerElectricResponse", fragment.electricResponse);
        }
        if (fragment.paymentType.equalsIgnoreCase("MYTV")) {
            bundle.putSerializable("mytvnetIntent", fragment.myTvNetIntent);
        }
        if (fragment.paymentType.equalsIgnoreCase("BILLVNPT")) {
            bundle.putSerializable("inquireResponse", fragment.inquireResponse);
        }
        if (!TextUtils.isEmpty(fragment.paymentType) && fragment.paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
            bundle.putSerializable("checkQrCodeResponse", fragment.checkQrCodeResponse);
        }
        if (fragment.paymentType.equalsIgnoreCase("GALMEVIK")) {
            bundle.putSerializable("student", fragment.student);
            bundle.putSerializable("historyDetail", fragment.historyDetail);
            // This stores the same value already put under billingInquireResponse above, so that
            // key's content is unchanged.
            bundle.putSerializable("billingInquireResponse", fragment.billingInquireResponse);
        }
        if (fragment.paymentType.equalsIgnoreCase("DALLENOR")) {
            bundle.putSerializable("dallenor", fragment.dallenorData);
        }
        if (fragment.paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            bundle.putSerializable("inquirePartnerElectricResponse", fragment.electricResponse);
        }
        if (fragment.paymentType.equalsIgnoreCase("VIMO")) {
            bundle.putSerializable("historyDetail", fragment.historyDetail);
            bundle.putSerializable("dataSeachTrain", fragment.trainSearchData);
        }
        // Each branch sets paymentSelected and quantity (WALLET 1, CONNECTED, ATM and VISA 2,
        // VISATOKEN 3); only the branches that break fall through to submitTransaction.
        switch (channel) {
            case "CONNECTED":
                // A bank id of zero or below counts as no linked bank, so the bank-list activity
                // is started and the method returns without changing paymentSelected or
                // submitting.
                if (fragment.bankCustom == null || fragment.bankCustom.getId() <= 0L) {
                    Intent intent = new Intent(fragment.getActivity(), ListBankWalletActivity.class);
                    fragment.startActivity(intent);
                    return;
                }
                fragment.paymentSelected = "CONNECTED";
                fragment.quantity = 2;
                break;
            case "WALLET":
                fragment.paymentSelected = "WALLET";
                fragment.quantity = 1;
                break;
            case "ATM":
                fragment.paymentSelected = "ATM";
                fragment.quantity = 2;
                // channelId 2 and paymentSelected go into the bundle only here and in VISA, the
                // two branches that hand the bundle to another fragment.
                bundle.putInt("channelId", 2);
                bundle.putString("paymentSelected", fragment.paymentSelected);
                AtmBankListFragment nextFragment = new AtmBankListFragment();
                nextFragment.setArguments(bundle);

                FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Adding to the back stack lets back navigation return to this screen;
                // commitAllowingStateLoss permits the commit after the activity saved its state,
                // with the risk that the change is lost on restore.
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, nextFragment, null);
                transaction.commitAllowingStateLoss();
                return;
            case "VISA":
                fragment.paymentSelected = "VISA";
                fragment.quantity = 2;
                bundle.putInt("channelId", 2);
                bundle.putString("paymentSelected", fragment.paymentSelected);
                InternationalCardListFragment visaListFragment = new InternationalCardListFragment();
                visaListFragment.setArguments(bundle);

                FragmentManager visaFragmentManager = fragment.getActivity().getSupportFragmentManager();
                FragmentTransaction visaTransaction = visaFragmentManager.beginTransaction();
                visaTransaction.addToBackStack(null);
                visaTransaction.replace(R.id.fragment, visaListFragment, null);
                visaTransaction.commitAllowingStateLoss();
                return;
            case "VISATOKEN":
                fragment.paymentSelected = "VISATOKEN";
                fragment.quantity = 3;
                break;
            // An unrecognized channel is ignored, after the sheet has already been dismissed and
            // any new bank stored.
            default:
                return;
        }
        // Reached only from WALLET, VISATOKEN and CONNECTED with a valid bank, after their
        // paymentSelected and quantity have been set.
        PaymentFragment.submitTransaction(fragment);
    }

    /**
     * Keeps the fragment whose public fields both supply and receive the selection state.
     */
    public PaymentChannelSelector(PaymentFragment fragment) {
        this.fragment = fragment;
    }
}
