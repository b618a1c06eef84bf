/*
 * Routes the payment method chosen in PaymentDetailSheet for a PaymentDetailFragment. It first
 * closes the sheet and stores any newly linked wallet. Then it either sets paymentSelected and
 * channelId on the fragment and calls PaymentDetailFragment.startPayment, or pushes a card list
 * fragment that carries the fragment's order state in a Bundle. Wallet payment uses channel 1,
 * while the linked, ATM and international card routes use channel 2.
 */
package app.film.booking;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.payment.flow.AtmBankListFragment;
import app.payment.flow.InternationalCardListFragment;
import app.payment.selection.PaymentDetailSheet;

public class PaymentSelectionHandler implements PaymentDetailSheet.PaymentSelectionListener {
    public final PaymentDetailFragment paymentFragment;

    public PaymentSelectionHandler(PaymentDetailFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void onPaymentSelected(String paymentSelect, WalletBankCustom walletBankCustom) {
        paymentFragment.paymentDetailSheet.dismiss();
        // A null wallet keeps whatever walletBank the fragment already held.
        if (walletBankCustom != null) {
            //Đối tác đã liên kết
            paymentFragment.walletBank = walletBankCustom;
        }
        // Copies the fragment's service, supplier, amount, wallet and order fields for the next
        // screen, with sumAmount narrowed to int.
        Bundle bundle = new Bundle();
        bundle.putString("serviceType", paymentFragment.serviceType);
        bundle.putString("paymentType", paymentFragment.paymentType);
        bundle.putString("provinceId", paymentFragment.provinceId);
        bundle.putString("supplierValue", paymentFragment.supplierValue);
        bundle.putString("supplierName", paymentFragment.supplierName);
        bundle.putInt("sumAmount", (int)paymentFragment.sumAmount);
        bundle.putSerializable("walletBankCustom", paymentFragment.walletBank);
        bundle.putSerializable("createOrderFilmInput", paymentFragment.filmOrderInput);
        bundle.putSerializable("createOrderFilmRequest",paymentFragment.filmOrderRequest );
        bundle.putSerializable("walletBankCustom", paymentFragment.walletBank);
        switch (paymentSelect) {
            case "CONNECTED":
                // Without a linked wallet that has a positive id, the wallet list screen opens
                // instead of the payment. In that case paymentSelected and channelId are left as
                // they were.
                if (paymentFragment.walletBank == null || paymentFragment.walletBank.getId() <= 0) {
                    Intent intent = new Intent(paymentFragment.getActivity(), ListBankWalletActivity.class);
                    paymentFragment.startActivity(intent);
                } else {
                    paymentFragment.paymentSelected = "CONNECTED";
                    paymentFragment.channelId = 2;
                    PaymentDetailFragment.startPayment(paymentFragment);
                }
                break;
            case "ATM":
                bundle.putInt("channelId", 2);
                paymentFragment.paymentSelected = "ATM";
                paymentFragment.channelId = 2;
                bundle.putString("paymentSelected", paymentFragment.paymentSelected);
                bundle.putSerializable("createOrderFilmInput", paymentFragment.filmOrderInput);
                // Replaces the shared container with the ATM bank list and adds the change to the
                // back stack, so Back returns to the payment detail.
                AtmBankListFragment fragmentNew3 = new AtmBankListFragment();
                fragmentNew3.setArguments(bundle);
                FragmentManager fragmentManager1 = paymentFragment.getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
                fragmentTransaction1.addToBackStack(null);
                fragmentTransaction1.replace(R.id.fragment, fragmentNew3, null);
                fragmentTransaction1.commit();
                break;
            case "VISA":
                paymentFragment.paymentSelected = "VISA";
                paymentFragment.channelId = 2;
                bundle.putInt("channelId", 2);
                bundle.putString("paymentSelected", paymentFragment.paymentSelected);
                bundle.putSerializable("createOrderFilmInput", paymentFragment.filmOrderInput);
                // Follows the same flow as ATM, but opens the international card list.
                InternationalCardListFragment fragmentNew4 = new InternationalCardListFragment();
                fragmentNew4.setArguments(bundle);
                FragmentManager fragmentManager2 = paymentFragment.getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
                fragmentTransaction2.addToBackStack(null);
                fragmentTransaction2.replace(R.id.fragment, fragmentNew4, null);
                fragmentTransaction2.commit();
                break;
            case "WALLET":
                paymentFragment.paymentSelected = "WALLET";
                paymentFragment.channelId = 1;
                PaymentDetailFragment.startPayment(paymentFragment);
                break;
            // Any other value only closes the sheet.
            default:
                break;
        }
    }
}
