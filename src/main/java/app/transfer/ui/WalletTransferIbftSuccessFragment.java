/*
 * Extends the wallet receipt: the parent builds and fills the view first, and then only the
 * receiver row is replaced. The check response is read from the serializable argument "response".
 * When the response or its data is missing, the receiver row keeps the parent's "receiveAccount"
 * value.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;

import com.brivinia.soft.vn.smartdealer.R;

/**
 * Receipt of a transfer to a bank account or card (IBFT): the wallet receipt, with the receiver's
 * name and bank from the check response ("response") as the receiver.
 */
public class WalletTransferIbftSuccessFragment extends WalletTransferSuccessFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        CheckActiveFundTransferIbftResponse response = getArguments() == null ? null
                : (CheckActiveFundTransferIbftResponse) getArguments().getSerializable("response");
        if (response != null && response.data != null) {
            // This runs after super.onCreateView because setRow needs the rootView it sets. For
            // example, name A and bank B show as "A - B".
            setRow(R.id.tvReceiveAccount, response.data.receiveFullName + " - " + response.data.receiveBankName);
        }
        return view;
    }
}
