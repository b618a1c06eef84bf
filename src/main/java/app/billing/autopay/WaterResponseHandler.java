/*
 * Callback for a bank-config request made from the water inquiry screen. A failure becomes a
 * one-button error dialog. A success decodes the returned JSON into water details and opens a
 * support sheet for the company the fragment has selected. The only state it shares with the
 * fragment is selectedCompany, which it fills with the returned locations before showing the
 * sheet.
 */
package app.billing.autopay;

import android.os.Bundle;
import android.text.TextUtils;

import app.config.ApiConstants;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.wallet.network.ConfigBankCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterInforResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class WaterResponseHandler implements ConfigBankCallback {
    public final WaterInquireFragment fragment;

    public WaterResponseHandler(WaterInquireFragment f) {
        this.fragment = f;
    }

    /**
     * Errors reported only as a string are ignored, and no dialog is shown.
     */
    @Override
    public void onError(String e) {
    }

    @Override
    public void onFailure(ConfigBankResponseNew e) {
        // Fallback text, kept when no better message is found or when reading the response throws.
        String message = "Hệ thống đang bận, vui lòng thử lại!";
        try {
            // A text mapped to the error code wins. Otherwise a non-empty code shows the server's
            // own description, and an empty code keeps the fallback. A null response throws here
            // and reaches the catch with the fallback.
            if (!TextUtils.isEmpty(ApiConstants.mainMessages.get(e.getErrorCode()))) {
                message = ApiConstants.mainMessages.get(e.getErrorCode());
            } else if (!TextUtils.isEmpty(e.getErrorCode())) {
                message = e.getErrorDescription();
            }
            OneButtonDialog errorDialog = new OneButtonDialog(this.fragment.getContext());
            errorDialog.setTitle("Thông Báo");
            errorDialog.setMessage(message);
            errorDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
            errorDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            errorDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(errorDialog, new NoOpErrorClickListener()));
            errorDialog.show();
        } catch (Exception e2) {
            OneButtonDialog errorDialog2 = new OneButtonDialog(this.fragment.getContext());
            errorDialog2.setTitle("Thông Báo");
            errorDialog2.setMessage(message);
            errorDialog2.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
            errorDialog2.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            errorDialog2.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(errorDialog2, new NoOpClickListener()));
            errorDialog2.show();
        }
    }

    @Override
    public void onSuccess(ConfigBankResponseNew e) {
        try {
            if (e != null) {
                if (e.getData() != null) {
                    List<WaterCompany> items = new ArrayList<>();
                    WaterInforResponse response = new Gson().fromJson(e.getData(), WaterInforResponse.class);
                    // Writes into the fragment's selected company so the sheet below receives the
                    // new locations. If no company is selected this throws, and the empty catch
                    // shows nothing.
                    this.fragment.selectedCompany.setLocations(response.getLocation());
                    WaterCompany company = this.fragment.selectedCompany;
                    WaterSupportSheet dialog = new WaterSupportSheet();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("company", company);
                    dialog.setArguments(bundle);
                    dialog.show(this.fragment.getActivity().getSupportFragmentManager(), "WATER");
                }
            }
        } catch (Exception e2) {
        }
    }
}
