/*
 * A config callback for UIV3VsmtActivity that loads the water company list. On success it parses
 * the response's JSON data into ServiceDetailNew records and rebuilds the shared
 * AppConfig.waterCompaniesAlt from the entries with status 1. On failure, or when parsing throws,
 * it shows a notice dialog. Both onSuccess and onFailure attach the activity's fragment, while
 * onError does nothing.
 */
package app.autopay.recent;
import app.text.LocalizedText;

import android.widget.TextView;

import app.enums.AppConfig;
import app.ui.dialog.OneButtonDialog;
import app.wallet.network.ConfigBankCallback;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetailNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vsmt.UIV3VsmtActivity;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;

public class WaterCompanyCallback implements ConfigBankCallback {

    private final UIV3VsmtActivity activity;

    public WaterCompanyCallback(UIV3VsmtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ConfigBankResponseNew config) {
        // The fragment is attached even though the company list could not be fetched, and the
        // dialog is shown over it afterwards.
        UIV3VsmtActivity.attachFragment(activity);
        OneButtonDialog customDialog2 = new OneButtonDialog(activity);
        customDialog2.setTitle("Thông Báo");
        TextView messageView = customDialog2.messageView;
        // messageView may be null, so the message is set only when that view exists.
        if (messageView != null) {
            messageView.setText("Hiện tại chưa lấy được thông tin gói cước!");
        }
        customDialog2.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
        customDialog2.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(customDialog2, new DismissListener()));
        customDialog2.show();
    }
    @Override
    public void onSuccess(ConfigBankResponseNew config) {
        try {
            // A null response or null data skips parsing, leaves waterCompaniesAlt unchanged and
            // goes straight to attaching the fragment.
            if (!(config == null || config.getData() == null)) {
                String webData = config.getData();
                if (!(webData == null || webData == null)) {
                    new ArrayList<>();
                    // Gson maps the JSON array into a list through ServiceListTypeToken. Malformed
                    // JSON throws and lands in the catch block.
                    List<ServiceDetailNew> serviceDataList = (List) new Gson().fromJson(webData, new ServiceListTypeToken().getType());
                    // The shared list is cleared only after a non-empty result has parsed, so a
                    // null or empty result keeps the previous companies.
                    if (!(serviceDataList == null || serviceDataList.size() <= 0)) {
                        AppConfig.waterCompaniesAlt.clear();
                        for (ServiceDetailNew serviceDetail : serviceDataList) {
                            // Status "1" entries become WaterCompany objects with their region and
                            // locations copied over. A null status throws into the catch block,
                            // possibly after the list was cleared and partly refilled.
                            if (serviceDetail.getStatus().equalsIgnoreCase("1")) {
                                WaterCompany waterCompanyObj = new WaterCompany(serviceDetail.getCode(), serviceDetail.getName(), serviceDetail.getIdName(), serviceDetail.getLogo(), serviceDetail.getBill(), serviceDetail.getType(), serviceDetail.getCode_name());
                                waterCompanyObj.setRegion(serviceDetail.getRegion());
                                waterCompanyObj.setLocations(serviceDetail.getLocation());
                                AppConfig.waterCompaniesAlt.add(waterCompanyObj);
                            } else if (!serviceDetail.getStatus().equalsIgnoreCase("0")) {
                                serviceDetail.getStatus().equalsIgnoreCase("3");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during parsing shows the same notice as onFailure, but with
            // ErrorDismissListener as the button's inner action.
            OneButtonDialog customDialog2 = new OneButtonDialog(activity);
            customDialog2.setTitle("Thông Báo");
            TextView messageView = customDialog2.messageView;
            if (messageView != null) {
                messageView.setText("Hiện tại chưa lấy được thông tin gói cước!");
            }
            customDialog2.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
            customDialog2.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(customDialog2, new ErrorDismissListener()));
            customDialog2.show();
        }
        // This runs after both the success path and the catch block, so the fragment is attached
        // whether or not the list was rebuilt.
        UIV3VsmtActivity.attachFragment(activity);
    }
    /**
     * Error strings are ignored: no dialog is shown and attachFragment is not called.
     */
    @Override
    public void onError(String error) {

    }

}
