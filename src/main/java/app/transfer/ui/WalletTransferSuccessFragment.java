/*
 * Inflates the receipt layout, reads fixed argument keys and writes each into its row through
 * setRow, which hides rows with no text. Missing arguments are treated as an empty bundle, so
 * every string row hides and the amount shows 0. The home button launches the home screen and then
 * finishes the host activity, so pressing back does not return to the receipt.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

import app.util2.AppUtils;

/**
 * Receipt of a wallet-to-wallet transfer: amount ("sumAmount"), sender and receiver accounts,
 * content and the balance left ("remainBalance"). The button returns to the home screen.
 */
public class WalletTransferSuccessFragment extends Fragment {
    public View rootView;
    /**
     * Groups by thousands with no decimals. For example, 1500000 shows as 1,500,000, with the
     * separator taken from the default locale.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wallet_transfer_success, container, false);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // sumAmount is read as an int; a missing key gives 0, shown as "0 đ".
        setRow(R.id.tvAmount, moneyFormat.format(args.getInt("sumAmount")) + " đ");
        setRow(R.id.tvSendAccount, args.getString("sendAccount"));
        setRow(R.id.tvReceiveAccount, args.getString("receiveAccount"));
        setRow(R.id.tvContent, args.getString("content"));
        setRow(R.id.tvRemainBalance, args.getString("remainBalance"));
        rootView.findViewById(R.id.btnHome).setOnClickListener(v -> {
            AppUtils.launchHome(requireContext());
            requireActivity().finish();
        });
        return rootView;
    }

    /** Shows the text, or hides the row's view when there is none. */
    public void setRow(int id, String text) {
        // rootView must already be set by onCreateView, which is why subclasses call this only
        // after super.onCreateView.
        TextView view = rootView.findViewById(id);
        view.setText(text == null ? "" : text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
