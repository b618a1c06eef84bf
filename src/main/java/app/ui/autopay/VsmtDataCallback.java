/*
 * Handles the bank config answer: only onSuccess does anything, while onError and onFailure have
 * empty bodies. onSuccess parses the response's data string as a JSON list of ServiceDetailNew and
 * rebuilds the shared static ApiConstants.waterCompaniesAlt from it. Only entries whose status is
 * "1" are kept, each turned into a WaterCompany.
 */
package app.ui.autopay;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceDetailNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.config.ApiConstants;
import app.wallet.network.ConfigBankCallback;

/**
 * VSMT config fetched from AutoPayReceiverListFragment: onFailure carries the data and rebuilds
 * ApiConstants.waterCompaniesAlt from its status "1" entries; the other answers change nothing.
 */
public class VsmtDataCallback implements ConfigBankCallback {
   public final AutoPayReceiverListFragment fragment;

   public VsmtDataCallback(AutoPayReceiverListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onError(String errorCode) {
   }

   @Override
   public void onFailure(ConfigBankResponseNew response) {
   }

   @Override
   public void onSuccess(ConfigBankResponseNew response) {
      // A null response or null data returns early and leaves the shared list as it was.
      if (response == null || response.getData() == null) return;
      // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
      // ServiceDetailNew objects rather than generic maps.
      List<ServiceDetailNew> list = new Gson().fromJson(response.getData(), new TypeToken<List<ServiceDetailNew>>(){}.getType());
      if (list == null || list.isEmpty()) return;
      // The clear comes only after a non-empty parse, so an empty answer keeps the previous
      // companies; malformed JSON makes Gson throw before anything is cleared.
      ApiConstants.waterCompaniesAlt.clear();
      for (ServiceDetailNew d : list) {
         // With the literal first, a null status is skipped instead of throwing. For example,
         // entries with status "1" and "0" leave only the first company in the list.
         if ("1".equalsIgnoreCase(d.getStatus())) {
            WaterCompany company = new WaterCompany(d.getCode(), d.getName(), d.getIdName(), d.getLogo(), d.getBill(), d.getType(), d.getCode_name());
            // Region and locations are not constructor arguments, so they are set on each company
            // after it is built.
            company.setRegion(d.getRegion());
            company.setLocations(d.getLocation());
            ApiConstants.waterCompaniesAlt.add(company);
         }
      }
   }
}
