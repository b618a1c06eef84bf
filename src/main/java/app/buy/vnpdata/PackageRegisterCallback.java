/*
 * Handles the outcome of one GetCommonCallback request for the tapped package. onSuccess parses
 * dataOutput with Gson, requires a product price, turns the price into an int and swaps the
 * confirm fragment into R.id.frame. A missing price and onFailure both end in showMessage, and
 * onError shows nothing.
 */
package app.buy.vnpdata;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.wallet.network.GetCommonCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetAndCheckPackageResponseData;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;

/**
 * Reply to the CHECK_PACKAGE request sent from a package row. An eligible phone (a product price in
 * the reply) goes on to the confirm screen with that price; otherwise a dialog tells why.
 */
public class PackageRegisterCallback implements GetCommonCallback {
    public static final String NOT_ELIGIBLE = "Thuê bao không đủ điều kiện đăng ký gói cước này. Vui lòng chọn gói cước khác";

    public final PackagePeriodTabFragment.PackageDetailAdapterListener listener;

    public PackageRegisterCallback(PackagePeriodTabFragment.PackageDetailAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(GetCommonResponse response) {
        // An empty dataOutput is not parsed and counts as a reply with no product.
        GetAndCheckPackageResponseData data = TextUtils.isEmpty(response.getDataOutput()) ? null
                : new Gson().fromJson(response.getDataOutput(), GetAndCheckPackageResponseData.class);
        if (data == null || data.getResult() == null || data.getResult().getProduct() == null
                || TextUtils.isEmpty(data.getResult().getProduct().getPrice())) {
            showMessage(NOT_ELIGIBLE);
            return;
        }
        // Commas and dots are thousands separators; a price that does not parse stays 0.
        int price = 0;
        try {
            // Example: "70,000" and "70.000" both become 70000, while text such as "70k" throws,
            // is ignored, and leaves the price at 0.
            price = Integer.valueOf(data.getResult().getProduct().getPrice().trim().replace(",", "").replace(".", ""));
        } catch (Exception ignored) {
        }
        PackagePeriodTabFragment fragment = listener.fragment;
        // getActivity() is used unchecked, so the tab must still be attached when the reply
        // arrives.
        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        // Back then pops the confirm screen and returns to the package list.
        transaction.addToBackStack(null);
        transaction.replace(R.id.frame, BuyDataConfirmFragment.newInstance(fragment.detail, fragment.phone, price), null);
        // Allowing state loss lets the commit go through even if the activity's state was already
        // saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onFailure(GetCommonResponse response) {
        // A null response or an empty error description falls back to NOT_ELIGIBLE.
        showMessage(response != null && !TextUtils.isEmpty(response.getErrorDescription()) ? response.getErrorDescription() : NOT_ELIGIBLE);
    }

    @Override
    public void onError(String errorCode) {
    }

    /**
     * Creates a new one-button dialog on each call. Its button goes through
     * OneButtonDialog.PositiveClickListener, which wraps DismissClickListener.
     */
    public void showMessage(String message) {
        OneButtonDialog dialog = new OneButtonDialog(listener.fragment.getContext());
        dialog.setTitle("Thông Báo");
        dialog.setMessage(message);
        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
        dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
        View.OnClickListener close = new DismissClickListener();
        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, close));
        dialog.show();
    }
}
