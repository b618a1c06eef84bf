/*
 * Thin lookup over CustomerDbHelper for customers saved on the device.
 */
package app.db;

import android.content.Context;

import java.util.List;

import app.database.BankRecord;
import app.database.CustomerDbHelper;

/** Customers saved on this device for a provider and service type, newest first. */
public class BankDbHelper extends CustomerDbHelper {
    public BankDbHelper(Context context) {
        super(context);
    }

    public List<BankRecord> getSavedCustomers(String provider, String serviceType) {
        // provider goes into the first parameter and serviceType into the second; the query itself
        // lives in CustomerDbHelper.
        return findCustomersByServiceAndType(provider, serviceType);
    }
}
