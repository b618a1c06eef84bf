/*
 * Receives the configuration response for a water company lookup and reports back through
 * WaterInquireFragment. On success it parses the response data with Gson into WaterInforResponse.
 * It copies the locations onto the fragment's waterCompany and opens a CompanyInfoSheet that
 * carries that company in its arguments. On failure it picks a message and shows a one-button
 * dialog. onError has no effect. Every path reads its context, activity and company from the
 * fragment passed to the constructor.
 */
package app.autopay.recent;

import android.os.Bundle;
import android.text.TextUtils;

import app.config.ApiConstants;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.wallet.network.ConfigBankCallback;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterInforResponse;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

public class WaterConfigCallback implements ConfigBankCallback {
    public final WaterInquireFragment fragment;

    public WaterConfigCallback(WaterInquireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ConfigBankResponseNew response) {
        // Default text, kept when neither the mapped message nor the server description applies;
        // the catch branch also shows whatever value this variable holds by then.
        String message = "Hệ thống đang bận, vui lòng thử lại!";
        try {
            // The mapped text in ApiConstants.mainMessages for the error code comes first. Without
            // a mapping, the server's errorDescription is used, but only when the code itself is
            // non-empty. For example, an unmapped code with description "X" shows "X", and an
            // empty code keeps the default.
            if (TextUtils.isEmpty(ApiConstants.mainMessages.get(response.getErrorCode()))) {
                if (!TextUtils.isEmpty(response.getErrorCode())) {
                    message = response.getErrorDescription();
                }
            } else {
                message = ApiConstants.mainMessages.get(response.getErrorCode());
            }
            OneButtonDialog buttonDialog = new OneButtonDialog(this.fragment.getContext());
            buttonDialog.setDialogTitle("Thông Báo");
            buttonDialog.setDialogMessage(message);
            buttonDialog.positiveButton.setText(LocalizedText.toDisplay("Bỏ qua"));
            buttonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            EmptyClickListener emptyClickListener = new EmptyClickListener();
            // The button's own action is wrapped together with the no-op listener, so pressing it
            // does nothing beyond what PositiveClickListener does.
            buttonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(buttonDialog, emptyClickListener));
            buttonDialog.showDialog();
        } catch (Exception e) {
            OneButtonDialog buttonDialog2 = new OneButtonDialog(this.fragment.getContext());
            buttonDialog2.setDialogTitle("Thông Báo");
            buttonDialog2.setDialogMessage(message);
            buttonDialog2.positiveButton.setText(LocalizedText.toDisplay("Bỏ qua"));
            buttonDialog2.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            EmptyClickListenerAlt emptyClickListenerAlt = new EmptyClickListenerAlt();
            buttonDialog2.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(buttonDialog2, emptyClickListenerAlt));
            buttonDialog2.showDialog();
        }
    }

    @Override
    public void onSuccess(ConfigBankResponseNew response) {
        try {
            // A null response or null data shows nothing. A parse error, a null inforResponse or a
            // detached fragment throws, and the empty catch swallows it, so no sheet appears
            // either.
            if (response != null && response.getData() != null) {
                new ArrayList<>();
                WaterInforResponse inforResponse = new Gson().fromJson(response.getData(), WaterInforResponse.class);
                // The locations must be set before the company is serialized into the bundle, so
                // that the sheet receives them.
                this.fragment.waterCompany.setLocations(inforResponse.getLocation());
                CompanyInfoSheet sheet = new CompanyInfoSheet();
                Bundle bundle = new Bundle();
                bundle.putSerializable("company", this.fragment.waterCompany);
                sheet.setArguments(bundle);
                // The sheet reads the company from the "company" argument and is shown under the
                // tag "WATER".
                sheet.show(this.fragment.getActivity().getSupportFragmentManager(), "WATER");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Transport errors are ignored, so the user sees no feedback on this path.
     */
    @Override
    public void onError(String error) {
    }
}
