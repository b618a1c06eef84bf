/*
 * Reacts to the payment method picked in the flight payment fragment's detail sheet. It closes the
 * sheet, keeps any newly picked wallet bank on the host, and copies the host's order, fee and
 * amount state into a bundle. Wallet payments, and linked-bank payments with a valid bank, start a
 * transaction on the host directly. ATM and VISA choices push a list fragment that carries the
 * bundle. A linked-bank choice without a valid bank opens the bank wallet list instead.
 */
package app.payment.flight;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.brivinia.soft.vn.smartdealer.R;
import app.payment.selection.PaymentDetailSheet;
import app.payment.flow.AtmBankListFragment;
import app.payment.flow.InternationalCardListFragment;

public class PaymentBankSelectionHandler implements PaymentDetailSheet.PaymentSelectionListener {

    @Override
    public void onPaymentSelected(String service, WalletBankCustom walletBank) {

        this.host.paymentDetailSheet.dismiss();

        // A null bank leaves the host's earlier choice in place, so the bundle and the CONNECTED
        // check below still see that choice.
        if (walletBank != null) {
            this.host.walletBankCustom = walletBank;
        }

        // The bundle is filled for every service, but only the ATM and VISA branches hand it to a
        // fragment.
        Bundle bundle = new Bundle();
        bundle.putString("serviceType", this.host.serviceType);
        bundle.putString("paymentType", this.host.paymentType);
        bundle.putString("supplierValue", this.host.supplierValue);
        bundle.putString("supplierName", this.host.supplierName);
        // The long total is narrowed to int, matching a getInt on the reading side. A total above
        // 2147483647 wraps to a negative number.
        bundle.putInt("sumAmount", (int) this.host.sumAmount);
        bundle.putBoolean("paidByCookingCode", this.host.paidByCookingCode);
        bundle.putSerializable("walletBankCustom", this.host.walletBankCustom);
        bundle.putSerializable("inquirePartnerResponse", this.host.inquirePartnerResponse);
        bundle.putInt("fee", this.host.feeAmount);
        bundle.putInt("discountAmount", this.host.discountAmount);
        bundle.putSerializable("createTransactionResponse", this.host.createTransactionResponse);
        bundle.putSerializable("createOrderResponse", this.host.createOrderResponse);

        switch (service) {
            // Wallet uses channel 1, and every other branch that sets a channel uses 2. Both host
            // fields are set before createTransaction is called with the host.
            case "WALLET":
                this.host.paymentSelected = "WALLET";
                this.host.channelId = 1;
                FlightPaymentFragment.createTransaction(this.host);
                break;
            case "ATM":
                this.host.paymentSelected = "ATM";
                this.host.channelId = 2;

                // Only the ATM branch adds the trip dates, the order and search requests, and both
                // flight objects.
                bundle.putInt("channelId", 2);
                bundle.putString("paymentSelected", this.host.paymentSelected);

                bundle.putString("departTime", this.host.departTime);
                bundle.putString("returnTime", this.host.returnTime);
                bundle.putSerializable("createOrderRequest", this.host.createOrderRequest);
                bundle.putSerializable("searchFlyRequest", this.host.searchFlyRequest);
                bundle.putSerializable("outboundObject", this.host.outboundObject);
                bundle.putSerializable("inboundObject", this.host.inboundObject);
                bundle.putSerializable("inquirePartnerResponse", this.host.inquirePartnerResponse);

                AtmBankListFragment atmBankListFragment = new AtmBankListFragment();
                atmBankListFragment.setArguments(bundle);
                FragmentManager fragmentManager = host.getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The back stack entry lets back return to this payment screen. replace swaps out
                // whatever fragment fills the R.id.fragment container.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.fragment, atmBankListFragment);
                fragmentTransaction.commit();
                break;
            case "VISA":
                this.host.paymentSelected = "VISA";
                this.host.channelId = 2;

                bundle.putInt("channelId", 2);
                bundle.putString("paymentSelected", this.host.paymentSelected);
                bundle.putSerializable("inquirePartnerResponse", this.host.inquirePartnerResponse);

                InternationalCardListFragment cardListFragment = new InternationalCardListFragment();
                cardListFragment.setArguments(bundle);
                FragmentManager fragmentManager1 = host.getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
                fragmentTransaction1.addToBackStack(null);
                fragmentTransaction1.replace(R.id.fragment, cardListFragment);
                fragmentTransaction1.commit();
                break;
            case "CONNECTED":
                // A linked bank counts as valid only when it is present and has a positive id.
                // Otherwise the bank wallet list opens and no payment method is recorded.
                if (this.host.walletBankCustom == null || this.host.walletBankCustom.getId() <= 0L) {
                    Intent intent = new Intent(this.host.getActivity(), ListBankWalletActivity.class);

                    this.host.startActivity(intent);
                } else {
                    this.host.paymentSelected = "CONNECTED";
                    this.host.channelId = 2;
                    FlightPaymentFragment.createTransaction(this.host);
                }
                break;
            // An unknown service name does nothing beyond closing the sheet and storing the bank.
            default:
                break;
        }
    }

    public PaymentBankSelectionHandler(FlightPaymentFragment hostIn) {
        host = hostIn;
    }

    /**
     * Fragment whose state feeds the bundle, and whose paymentSelected, channelId and
     * walletBankCustom fields are written here.
     */
    public final FlightPaymentFragment host;
}
