/*
 * Handles the service-config response for the water inquiry screen: onSuccess parses the
 * response's JSON string into ServiceDetailNew entries and refills the shared
 * ApiConstants.waterCompaniesAlt list that CompanySearchSheet copies. onFailure and any exception
 * during parsing show the same one-button notice dialog on the fragment's activity, and onError
 * does nothing.
 */
package app.autopay.recent;
import app.text.LocalizedText;

import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetailNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;

import app.config.ApiConstants;
import app.ui.dialog.OneButtonDialog;
import app.wallet.network.ConfigBankCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;

public class ServiceConfigCallback implements ConfigBankCallback {

    public final WaterInquireFragment fragment;

    public ServiceConfigCallback(WaterInquireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ConfigBankResponseNew cbrn) {
        // The fragment must be attached, since the dialog is built on getActivity().
        final OneButtonDialog statusDialog = new OneButtonDialog(fragment.getActivity());
        statusDialog.setTitleText("Thông Báo");
        TextView messageView = statusDialog.messageView;
        if (messageView != null) {
            messageView.setText("Hiện tại chưa lấy được thông tin gói cước!");
        }
        statusDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));

        statusDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(statusDialog, new NoOpClickListener()));
        statusDialog.showDialog();
    }

    /**
     * Errors reported through this path are dropped, with no dialog and no state change.
     */
    @Override
    public void onError(String message) { }

    @Override
    public void onSuccess(ConfigBankResponseNew cbrn) {
        try {
            if (cbrn != null && cbrn.getData() != null) {
                String stringData = cbrn.getData();
                if (stringData != null) {
                    List<ServiceDetailNew> serviceDetailNewList = new ArrayList<>();
                    Type listType = (new ServiceDetailListToken()).getType();
                    // Gson needs the TypeToken because a plain class literal cannot carry the
                    // list's element type; a malformed string throws and lands in the catch below.
                    serviceDetailNewList = (List<ServiceDetailNew>) new Gson().fromJson(stringData, listType);

                    // A null or empty result leaves the shared list untouched, so the previous
                    // companies stay available.
                    if (serviceDetailNewList != null && serviceDetailNewList.size() > 0) {
                        // The list is cleared before the loop, so if an entry throws midway, only
                        // the active entries read before it remain.
                        ApiConstants.waterCompaniesAlt.clear();
                        for (ServiceDetailNew dataTemp : serviceDetailNewList) {
                            // Only entries with status "1" become companies, and "0", "3" and any
                            // other value are skipped; a null status throws here and leads to the
                            // catch dialog.
                            if (dataTemp.getStatus().equalsIgnoreCase("1")) {
                                WaterCompany company = new WaterCompany(dataTemp.getCode(),
                                        dataTemp.getName(), dataTemp.getIdName(), dataTemp.getLogo(),
                                        dataTemp.getBill(), dataTemp.getType(), dataTemp.getCode_name());
                                company.setRegion(dataTemp.getRegion());
                                // These locations are what CompanyInfoSheet lists as districts.
                                company.setLocations(dataTemp.getLocation());
                                ApiConstants.waterCompaniesAlt.add(company);
                            } else if (dataTemp.getStatus().equalsIgnoreCase("0")) {
                            } else if (dataTemp.getStatus().equalsIgnoreCase("3")) {
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Same notice as in onFailure, but its button wraps a DismissClickListener instead.
            final OneButtonDialog statusDialog = new OneButtonDialog(fragment.getActivity());
            statusDialog.setTitleText("Thông Báo");
            TextView messageView = statusDialog.messageView;
            if (messageView != null) {
                messageView.setText("Hiện tại chưa lấy được thông tin gói cước!");
            }
            statusDialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));

            statusDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(statusDialog, new DismissClickListener()));
            statusDialog.showDialog();
        }
    }
}
