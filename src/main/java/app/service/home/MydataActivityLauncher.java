/*
 * Action callback that starts UIV3MydataActivity from the given activity for a result with request
 * code 17, so the outcome returns to that activity's onActivityResult.
 */
package app.service.home;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;


public class MydataActivityLauncher implements ActionCallback {
  public final AllServiceActivity activity;

  public MydataActivityLauncher(AllServiceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAction() {
    Intent intent = new Intent(activity, UIV3MydataActivity.class);
    activity.startActivityForResult(intent, 17);
  }
}
