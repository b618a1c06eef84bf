/*
 * Click listener that passes the fixed code 27 and false to the activity's requireLogin on every
 * click; what follows is decided there.
 */
package app.service.home;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity;

public class ServiceOpenClickListener27 implements View.OnClickListener {
  public final AllServiceActivity activity;

  public ServiceOpenClickListener27(AllServiceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.requireLogin(27, false);
  }
}
