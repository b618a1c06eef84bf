/*
 * Handles the user's pick from the payment selection sheet by writing the choice into the public
 * fields of the QrPaymentDetailFragment it was built with. It then either creates the transaction
 * at once or opens the next screen. The sheet is closed first and any newly passed wallet or bank
 * account is kept. The fragment's payment data is then packed into a Bundle, which only the ATM
 * and VISA branches hand to the fragments they open. CONNECTED and WALLET set paymentSelected and
 * channelId before calling createSelectedMethodTransaction, so those fields must be set before
 * that call.
 */
package app.payment.qr.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.payment.flow.AtmBankListFragment;
import app.payment.flow.InternationalCardListFragment;
import app.payment.selection.PaymentDetailSheet.PaymentSelectionListener;

/**
 * Callback khi người dùng chọn phương thức thanh toán.
 */
public class PaymentMethodCallback implements PaymentSelectionListener {
    /**
     * All state read and written lives on this fragment; the callback keeps none of its own.
     */
    public final QrPaymentDetailFragment fragment;

    public PaymentMethodCallback(QrPaymentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaymentSelected(String paymentCode, WalletBankCustom walletBankCustom) {
        // Dismissing while allowing state loss avoids an IllegalStateException when the host has
        // already saved its state.
        fragment.bottomSheet.dismissAllowingStateLoss();

        // A null account keeps the one stored earlier, so a later pick without an account reuses
        // the previous one.
        if (walletBankCustom != null) {
            fragment.walletBankCustom = walletBankCustom;
        }

        Bundle bundle = new Bundle();
        bundle.putString("serviceType", fragment.serviceType);
        bundle.putString("paymentType", fragment.paymentType);
        bundle.putString("provinceId", fragment.provinceId);
        // The supplier fields are always sent as empty strings from here.
        bundle.putString("supplierValue", "");
        bundle.putString("supplierName", "");
        // The amount is cast to int before it goes into the bundle.
        bundle.putInt("sumAmount", (int) fragment.sumAmount);
        bundle.putSerializable("walletBankCustom", fragment.walletBankCustom);
        bundle.putSerializable("checkQrCodeResponse", fragment.checkQrResponse);
        bundle.putSerializable("customerId", fragment.customerId);
        bundle.putSerializable("qrContent", fragment.qrContent);
        bundle.putInt("fee", fragment.fee);
        bundle.putInt("discountAmount", fragment.discountAmount);
        bundle.putSerializable("createTransactionResponse", fragment.createTransactionResponse);

        // Codes match case-sensitively; a code other than the four handled leaves the sheet
        // dismissed and does nothing else.
        if (paymentCode.equals("CONNECTED")) {
            // Kiểm tra đã có tài khoản liên kết chưa
            if (fragment.walletBankCustom != null && fragment.walletBankCustom.getId() > 0) {
                fragment.paymentSelected = "CONNECTED";
                fragment.channelId = 2;
                QrPaymentDetailFragment.createSelectedMethodTransaction(fragment);
            } else {
                Intent intent = new Intent(fragment.getActivity(), ListBankWalletActivity.class);
                fragment.startActivity(intent);
            }

        } else if (paymentCode.equals("WALLET")) {
            fragment.paymentSelected = "WALLET";
            fragment.channelId = 1;
            QrPaymentDetailFragment.createSelectedMethodTransaction(fragment);

        } else if (paymentCode.equals("ATM")) {
            fragment.paymentSelected = "ATM";
            fragment.channelId = 2;
            // channelId and paymentSelected are added to the bundle only in the ATM and VISA
            // branches.
            bundle.putInt("channelId", fragment.channelId);
            bundle.putString("paymentSelected", fragment.paymentSelected);
            AtmBankListFragment detail = new AtmBankListFragment();
            detail.setArguments(bundle);
            FragmentTransaction transaction =
                    fragment.getActivity().getSupportFragmentManager().beginTransaction();
            // Adding to the back stack lets the back button return to the detail screen after the
            // replace.
            transaction.addToBackStack(null);
            transaction.replace(R.id.fragment, detail);
            transaction.commit();

        } else if (paymentCode.equals("VISA")) {
            fragment.paymentSelected = "VISA";
            fragment.channelId = 3;
            bundle.putInt("channelId", fragment.channelId);
            bundle.putString("paymentSelected", fragment.paymentSelected);
            InternationalCardListFragment detail = new InternationalCardListFragment();
            detail.setArguments(bundle);
            FragmentTransaction transaction =
                    fragment.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.replace(R.id.fragment, detail);
            transaction.commit();
        }
    }
}
