/*
 * Static helpers that start the auto-pay activity from any context; the one-argument form passes
 * null.
 */
package app.bill.history;

import android.content.Context;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

/**
 * Opens the auto-pay screen. The service code, when given, goes along as the "serviceCode" extra.
 */
public class AutopayOpenActivity {

    public static void startAutopayOpenActivity(Context context) {
        startAutopayOpenActivity(context, null);
    }

    public static void startAutopayOpenActivity(Context context, String serviceCode) {
        Intent intent = new Intent(context, UIV3AutoPayActivity.class);
        // Skipping the put leaves the extra absent rather than stored as null.
        if (serviceCode != null) {
            intent.putExtra("serviceCode", serviceCode);
        }
        context.startActivity(intent);
    }
}
