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
    // TextUtils.isEmpty also covers null, so a missing PDFUrl opens nothing.
    if (!TextUtils.isEmpty(info.PDFUrl)) {
      final Intent intent = new Intent(Intent.ACTION_VIEW);
      final Bundle extras = new Bundle();
      // The Custom Tabs session extra must be present, even as null, for a browser to treat this
      // intent as a custom tab.
      extras.putBinder("android.support.customtabs.extra.SESSION", null);

      intent.putExtras(extras);
      // The toolbar color comes from the idg sdk R, while the back icon comes from the app's own
      // R.
      intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                      ContextCompat.getColor(activity, R.color.colorAccent));
      intent.putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON",
                      AppUtils.tintBitmap(BitmapFactory.decodeResource(activity.getResources(),
                                                                             com.brivinia.soft.vn.smartdealer.R.drawable.back),
                                          Color.WHITE));

      // 1 is the Custom Tabs value for showing the page title.
      intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);

      intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

      final CustomTabsIntent customTabsIntent =
          new CustomTabsIntent(intent, null);

      // The PDF is shown through an embedded online viewer page rather than opened directly.
      String url = new StringBuilder("https://docs.google.com/gview?embedded=true&url=")
          .append(info.PDFUrl)
          .toString();
      customTabsIntent.launchUrl(activity, Uri.parse(url));
    }
  }

  public PdfViewerOpener(BookingTrainHistoryDetailActivity activity) {
    this.activity = activity;
  }

  public final BookingTrainHistoryDetailActivity activity;
}
