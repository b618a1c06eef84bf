/*
 * Saves a customer from a background thread only if it is not already stored. The lookup uses
 * service and customer id; an insert follows only when that lookup returns null. The result is 0
 * when the customer already exists, the insert's row id or its -1/0 failure value otherwise, and
 * -1 on any exception.
 */
package app.database;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.common.ui.PaymentLogger;

public class SaveCustomerTask extends AsyncTask<String, Void, Long> {
  public static final String tag = SaveCustomerTask.class.getName();

  public Context context;
  /**
   * customerType is stored on insert but not used in the lookup, so an existing row with the same
   * service and id blocks the insert even if its type differs.
   */
  public final String customerId, serviceType, customerType;
  public String provinceId;

  public SaveCustomerTask(String serviceType, String customerId, String customerType, Context context, String provinceId) {
    this.serviceType = serviceType;
    this.customerId = customerId;
    this.customerType = customerType;
    this.context = context;
    this.provinceId = provinceId;
  }

  @Override
  public Long doInBackground(String[] number) {
    long result = 0;
    try {
      CustomerDbHelper customerDbHelper = new CustomerDbHelper(context);
      // The lookup also returns null when its query fails, and in that case the task goes on to
      // insert.
      BankRecord bankRecord = customerDbHelper.findCustomerByServiceAndId(serviceType, customerId);
      PaymentLogger.log(tag, Log.DEBUG,"===========: " + bankRecord);
      if (bankRecord != null) {
        result = 0;
      } else {
        // Uses a second helper instance. insertCustomer stores an empty name.
        result = new CustomerDbHelper(context).insertCustomer(serviceType, customerId, customerType, provinceId);
        PaymentLogger.log(tag, Log.DEBUG,"===========: " + result);
      }
    } catch (Exception e) {
      result = -1;
    }
    PaymentLogger.log(tag, Log.DEBUG,"------OUT" + "result = " + result);
    return result;
  }

  @Override
  public void onCancelled() {
  }

  @Override
  public void onPreExecute() {

  }


  @Override
  public void onPostExecute(Long result) {
    // Runs on the UI thread and only logs the value from doInBackground.
    PaymentLogger.log(tag, Log.DEBUG,"result =" + result);
    if (result > 0) {
    } else {

    }
  }
}
