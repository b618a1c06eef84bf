/*
 * When a passenger entry in the booking history is tapped, opens that booking's PDF in a Custom
 * Tab through the Google Docs embedded viewer, with the accent toolbar color, a white back icon
 * and the page title shown.
 */
package app.train.booking.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.BookingInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainHistoryDetailActivity;
import com.telviren.idg.sdk.R;

import app.train.seatmap.TrainPersonHistoryView;
import app.util2.AppUtils;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

public class PdfViewerOpener implements TrainPersonHistoryView.OnPersonClickListener {
  @Override
  public void onPersonClick(BookingInfo info) {
    // A null or empty PDFUrl does nothing, since TextUtils.isEmpty covers both.
    if (!TextUtils.isEmpty(info.PDFUrl)) {
      final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
      // The toolbar color uses the R imported at the top, while the close icon names the app's own
      // R class explicitly.
      builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorAccent));
      builder.setCloseButtonIcon(AppUtils.tintBitmap(BitmapFactory.decodeResource(activity.getResources(),
                                                                             com.brivinia.soft.vn.smartdealer.R.drawable.back),
                                          Color.WHITE));
      builder.setShowTitle(true);
      builder.setInstantAppsEnabled(true);

      final CustomTabsIntent customTabsIntent = builder.build();

      // Uri.encode escapes the PDF address so its own '?', '=', '&' and '/' stay inside the
      // viewer's url parameter, e.g. "a?b=1" becomes "a%3Fb%3D1".
      String url = new StringBuilder("https://docs.google.com/gview?embedded=true&url=")
          .append(Uri.encode(info.PDFUrl))
          .toString();
      customTabsIntent.launchUrl(activity, Uri.parse(url));
    }
  }

  public PdfViewerOpener(BookingTrainHistoryDetailActivity activity) {
    this.activity = activity;
  }

  public final BookingTrainHistoryDetailActivity activity;
}
