/*
 * Click listener that opens a fixed external app by its package name, or sends the user to the
 * app's store listing when it is not installed.
 */
package app.service.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity;

public class OpenPayAppClickListener implements View.OnClickListener {
  public final AllServiceActivity activity;

  public OpenPayAppClickListener(AllServiceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = activity.getPackageManager()
        .getLaunchIntentForPackage("fenbeno.brivinia.vnpt.com.fenbeno");
    // When the app is installed, its launch intent runs in a new task and is started at the end.
    if (intent != null) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else {
      try {
        // When the app is not installed, the store app's market link is tried first, and the
        // method returns once it starts.
        intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("market://details?id=fenbeno.brivinia.vnpt.com.fenbeno"));
        activity.startActivity(intent);
        return;
      } catch (ActivityNotFoundException e) {
        // No app handles market links, so the store's web page is opened instead.
        intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(
            "http://play.google.com/store/apps/details?id=fenbeno.brivinia.vnpt.com.fenbeno"));
      }
    }
    activity.startActivity(intent);
  }
}
