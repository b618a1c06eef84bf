/*
 * Province selection callback for the province search screen: the chosen Province is returned to
 * the calling activity and the search screen closes.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentSearchProvinceActivity;

import android.app.Activity;
import android.content.Intent;

import app.bill.reminder.ProvinceAdapter;

public class ProvinceResultListener implements ProvinceAdapter.OnProvinceSelectedListener {

    public final UIV3BillPaymentSearchProvinceActivity.ProvinceLoadTask holder;

    public ProvinceResultListener(UIV3BillPaymentSearchProvinceActivity.ProvinceLoadTask provinceLoadTask) {
        holder = provinceLoadTask;
    }

    public void onProvinceSelected(Province model) {
        Intent intent = new Intent();
        // The caller reads the selected province from the "provinceObject" extra of the result
        // intent.
        intent.putExtra("provinceObject", model);
        // The result must be set before finish so that it is delivered to the activity that
        // started this screen.
        holder.outer.setResult(Activity.RESULT_OK, intent);
        holder.outer.finish();
    }
}
