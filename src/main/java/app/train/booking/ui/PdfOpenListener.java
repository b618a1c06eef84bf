package app.train.booking.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.BookingInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainHistoryDetailActivity;
import com.telviren.idg.sdk.R;

import app.train.seatmap.TrainPersonHistoryView;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

/**
 * Opens a booking's ticket PDF in a Custom Tab.
 */
public class PdfOpenListener implements TrainPersonHistoryView.OnPersonClickListener {
    public final BookingTrainHistoryDetailActivity activity;

    public PdfOpenListener(BookingTrainHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPersonClick(BookingInfo booking) {
        // A booking without a PDF link does nothing on tap, and no message is shown.
        if (!TextUtils.isEmpty(booking.PDFUrl)) {
            // Custom Tab intent built by hand, showing the PDF through the Google Docs viewer
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Bundle extras = new Bundle();
            // The SESSION key is put even with a null value, because its presence is what marks
            // the intent as a Custom Tab.
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(extras);

            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                    ContextCompat.getColor(activity, R.color.colorAccent));

            Bitmap backArrow = BitmapFactory.decodeResource(activity.getResources(),
                    com.brivinia.soft.vn.smartdealer.R.drawable.back);
            // The close icon is the back drawable tinted white.
            intent.putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON",
                    AppUtils.tintBitmap(backArrow, Color.WHITE));

            // 1 asks the tab to show the page title.
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

            CustomTabsIntent customTabsIntent = new CustomTabsIntent(intent, null);

            String pdfLink = PaymentHelper.newBuilderFrom("https://docs.google.com/gview?embedded=true&url=")
                    .append(booking.PDFUrl)
                    .toString();
            Uri uri = Uri.parse(pdfLink);
            customTabsIntent.launchUrl(activity, uri);

        }
    }
}
