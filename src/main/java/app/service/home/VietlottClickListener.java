package app.service.home;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity;

public class VietlottClickListener implements View.OnClickListener {
  public final AllServiceActivity activity;

  public VietlottClickListener(AllServiceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Accepting the notice is stored before the task starts, and the task is kept in inquireTask on the
    // activity.
    activity.configManager.setShowAlertVietlott(true);
    activity.inquireTask = activity.new InquireTask("VIETLOTT",
        activity.sessionManager.getToken(), "111", "");
    activity.inquireTask.execute();
  }
}
