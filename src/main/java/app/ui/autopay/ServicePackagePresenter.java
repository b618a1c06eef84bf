/*
 * Handles the config response for the receiver-list fragment. On success it parses the JSON string
 * in the response data into ServiceDetailNew entries and rebuilds the shared
 * ApiConstants.waterCompanies list from those whose status is "1". On failure, or when parsing or
 * copying throws, it shows a one-button notice in the host's activity saying the package
 * information could not be fetched. onError ignores its message and shows nothing. The catch block
 * and onFailure build the same dialog.
 */
package app.ui.autopay;

import android.view.View;
import android.widget.TextView;

import app.config.ApiConstants;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.wallet.network.ConfigBankCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetailNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;

import app.text.LocalizedText;

import java.util.ArrayList;
import java.util.List;

public class ServicePackagePresenter implements ConfigBankCallback {
   public final AutoPayReceiverListFragment host;

   public ServicePackagePresenter(AutoPayReceiverListFragment fragment) {
      this.host = fragment;
   }

   @Override
   public void onError(String message) {
   }

   @Override
   public void onSuccess(ConfigBankResponseNew response) {
      try {
         // A null response or null data leaves waterCompanies untouched and shows no dialog.
         if (response != null && response.getData() != null) {
            String data = response.getData();
            if (data != null) {
               // The anonymous TypeToken subclass keeps List<ServiceDetailNew> available at
               // runtime, so Gson builds ServiceDetailNew objects rather than generic maps.
               TypeToken<List<ServiceDetailNew>> token = new TypeToken<List<ServiceDetailNew>>() {
               };
               new ArrayList<>();
               // Malformed JSON makes Gson throw, and the catch below then shows the notice.
               List list = (List)new Gson().fromJson(data, token.getType());
               // The shared list is cleared only when at least one entry parsed, so an empty array
               // or a JSON null keeps the previous companies.
               if (list != null && list.size() > 0) {
                  ApiConstants.waterCompanies.clear();
                  // Entries are copied in response order. A null status throws on the comparison
                  // and goes to the catch, so the companies added before it stay in the freshly
                  // cleared list.
                  for (ServiceDetailNew detail : (List<ServiceDetailNew>)list) {
                     // only services with status "1" are listed
                     if (detail.getStatus().equalsIgnoreCase("1")) {
                        // Region and locations are not constructor arguments, so they are set on
                        // the new company before it is added.
                        WaterCompany company = new WaterCompany(detail.getCode(), detail.getName(), detail.getIdName(),
                              detail.getLogo(), detail.getBill(), detail.getType(), detail.getCode_name());
                        company.setRegion(detail.getRegion());
                        company.setLocations(detail.getLocation());
                        ApiConstants.waterCompanies.add(company);
                        continue;
                     }

                     // Entries with any status other than "1" add nothing to the list.
                     if (detail.getStatus().equalsIgnoreCase("0")) {
                        continue;
                     }

                     detail.getStatus().equalsIgnoreCase("3");
                  }
               }
            }
         }
      } catch (Exception e) {
         // Any exception from parsing or copying ends here. The dialog is built on the host's
         // activity, so the fragment must still be attached.
         BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(this.host.getActivity());
         baseDialog.setTitle("Thông Báo");
         OneButtonDialog dialog = (OneButtonDialog)baseDialog;
         TextView messageText = dialog.messageText;
         // messageText is null-checked, but positiveButton is used directly below, so
         // OneButtonDialog must create that button itself.
         if (messageText != null) {
            messageText.setText("Hiện tại chưa lấy được thông tin gói cước!");
         }

         dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
         // This listener does nothing on its own; whatever the button does comes from the
         // PositiveClickListener that wraps it.
         View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
         };
         PositiveClickListener positiveListener = new PositiveClickListener(dialog, dismissListener);
         dialog.positiveButton.setOnClickListener(positiveListener);
         dialog.show();
      }
   }

   @Override
   public void onFailure(ConfigBankResponseNew response) {
      // Shows the same notice as the catch block in onSuccess, here when the request reports
      // failure.
      BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(this.host.getActivity());
      baseDialog.setTitle("Thông Báo");
      OneButtonDialog dialog = (OneButtonDialog)baseDialog;
      TextView messageText = dialog.messageText;
      if (messageText != null) {
         messageText.setText("Hiện tại chưa lấy được thông tin gói cước!");
      }

      dialog.positiveButton.setText(LocalizedText.localize("Bỏ qua"));
      View.OnClickListener dismissListener = new View.OnClickListener() {
         @Override
         public void onClick(View view) {
         }
      };
      PositiveClickListener positiveListener = new PositiveClickListener(dialog, dismissListener);
      dialog.positiveButton.setOnClickListener(positiveListener);
      dialog.show();
   }
}
