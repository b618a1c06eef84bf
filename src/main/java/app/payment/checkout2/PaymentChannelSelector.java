package app.payment.checkout2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.payment.flow.BankListFragment3;
import app.payment.flow.BankListFragment4;
import app.payment.selection.PaymentDetailSheet;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class PaymentChannelSelector implements PaymentDetailSheet.PaymentSelectionListener {
    /**
     * Payment selection bridge back into PaymentFragment.
     */
    public final PaymentFragment fragment;

    @Override
    public void onPaymentSelected(String channel, WalletBankCustom selectedBank) {
        PaymentFragment f = fragment;
        f.adapterListener.dismiss();
        if (selectedBank != null) {
            f.bankCustom = selectedBank;
        }
        Bundle bundle = new Bundle();
        bundle.putString("serviceType", f.serviceType);
        bundle.putString("paymentType", f.paymentType);
        bundle.putString("receivePhone", f.receivePhone);
        bundle.putString("supplierValue", f.supplierValue);
        bundle.putString("supplierName", f.supplierName);
        bundle.putInt("sumAmount", (int) f.sumAmount);
        bundle.putInt("fee", f.fee);
        bundle.putInt("discountAmount", f.discountAmount);
        bundle.putSerializable("createTransactionResponse", f.transactionResponse);
        bundle.putSerializable("walletBankCustom", f.bankCustom);
        bundle.putString("provinceId", f.provinceId);
        bundle.putSerializable("checkQrRequest", f.qrRequest);
        bundle.putSerializable("qrContent", f.qrContent);
        bundle.putSerializable("billingInquireResponse", f.billingInquireResponse);
        bundle.putSerializable("inquirePartnerResponse", f.inquirePartnerResponse);
        bundle.putSerializable("inquirePartnerWaterResponse", f.electricResponse);
        if (f.paymentType.equalsIgnoreCase("WATER")) {
            bundle.putSerializable("waterCompany", f.waterCompany);
            bundle.putSerializable("customerId", f.electricResponse.getPaymentCode());
            bundle.putSerializable("inquirePrtnerWaterResponse", f.electricResponse);
        } else if (f.paymentType.equalsIgnoreCase("ELECTRIC") || f.paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
            bundle.putSerializable("customerId", f.electricResponse.getPaymentCode());
            bundle.putSerializable("inquirePartnerElectricResponse", f.electricResponse);
        }
        if (f.paymentType.equalsIgnoreCase("MYTV")) {
            bundle.putSerializable("mytvnetIntent", f.myTvNetIntent);
        }
        if (f.paymentType.equalsIgnoreCase("BILLVNPT")) {
            bundle.putSerializable("inquireResponse", f.inquireResponse);
        }
        if (!TextUtils.isEmpty(f.paymentType) && f.paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
            bundle.putSerializable("checkQrCodeResponse", f.checkQrCodeResponse);
        }
        if (f.paymentType.equalsIgnoreCase("GALMEVIK")) {
            bundle.putSerializable("student", f.student);
            bundle.putSerializable("historyDetail", f.historyDetail);
            bundle.putSerializable("billingInquireResponse", f.billingInquireResponse);
        }
        if (f.paymentType.equalsIgnoreCase("DALLENOR")) {
            bundle.putSerializable("dallenor", f.dallenorData);
        }
        if (f.paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            bundle.putSerializable("inquirePartnerElectricResponse", f.electricResponse);
        }
        if (f.paymentType.equalsIgnoreCase("VIMO")) {
            bundle.putSerializable("historyDetail", f.historyDetail);
            bundle.putSerializable("dataSeachTrain", f.trainSearchData);
        }
        switch (channel) {
            case "CONNECTED":
                if (f.bankCustom == null || f.bankCustom.getId() <= 0L) {
                    Intent intent2 = new Intent(f.getActivity(), ListBankWalletActivity.class);
                    f.startActivity(intent2);
                    return;
                }
                f.paymentSelected = "CONNECTED";
                f.quantity = 2;
                break;
            case "WALLET":
                f.paymentSelected = "WALLET";
                f.quantity = 1;
                break;
            case "ATM":
                f.paymentSelected = "ATM";
                f.quantity = 2;
                bundle.putInt("channelId", 2);
                bundle.putString("paymentSelected", f.paymentSelected);
                BankListFragment3 nextFragment = new BankListFragment3();
                nextFragment.setArguments(bundle);

                FragmentManager fragmentManager = f.getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, nextFragment, null);
                transaction.commitAllowingStateLoss();
                return;
            case "VISA":
                f.paymentSelected = "VISA";
                f.quantity = 2;
                bundle.putInt("channelId", 2);
                bundle.putString("paymentSelected", f.paymentSelected);
                BankListFragment4 nextFragment2 = new BankListFragment4();
                nextFragment2.setArguments(bundle);

                FragmentManager fragmentManager2 = f.getActivity().getSupportFragmentManager();
                FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
                transaction2.addToBackStack(null);
                transaction2.replace(R.id.fragment, nextFragment2, null);
                transaction2.commitAllowingStateLoss();
                return;
            case "VISATOKEN":
                f.paymentSelected = "VISATOKEN";
                f.quantity = 3;
                break;
            default:
                return;
        }
        PaymentFragment.submitTransaction(f);
    }

    public PaymentChannelSelector(PaymentFragment fragment) {
        this.fragment = fragment;
    }
}
