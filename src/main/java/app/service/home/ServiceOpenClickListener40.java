/*
 * Click listener that passes the fixed code 40 and false to the activity's requireLogin on each
 * click, and skips the call when the activity is null.
 */
package app.service.home;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity;

public class ServiceOpenClickListener40 implements View.OnClickListener {
  public final AllServiceActivity activity;

  public ServiceOpenClickListener40(AllServiceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity != null) {
      activity.requireLogin(40, false);
    }
  }
}
