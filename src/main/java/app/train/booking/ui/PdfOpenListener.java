/*
 * Opens a passenger's ticket PDF when a person row in the booking history is tapped. The URL is
 * wrapped in an embedded document-viewer link and shown in a Custom Tab, with the toolbar in the
 * accent colour and a white back arrow as the close icon.
 */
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

public class PdfOpenListener implements TrainPersonHistoryView.OnPersonClickListener {
    public final BookingTrainHistoryDetailActivity activity;

    public PdfOpenListener(BookingTrainHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPersonClick(BookingInfo booking) {
        // A null or empty PDFUrl makes the tap do nothing, because TextUtils.isEmpty is true for
        // both.
        if (!TextUtils.isEmpty(booking.PDFUrl)) {
            // Custom Tab showing the PDF through the Google Docs viewer
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorAccent));

            // The back arrow comes from a different R class than the toolbar colour and is tinted
            // white so it shows against the accent toolbar.
            Bitmap backArrow = BitmapFactory.decodeResource(activity.getResources(),
                    com.brivinia.soft.vn.smartdealer.R.drawable.back);
            builder.setCloseButtonIcon(AppUtils.tintBitmap(backArrow, Color.WHITE));

            builder.setShowTitle(true);
            builder.setInstantAppsEnabled(true);

            CustomTabsIntent customTabsIntent = builder.build();

            // The PDF URL is percent-encoded so its own query characters stay inside the url
            // parameter. For example, a?x=1 becomes a%3Fx%3D1 after the prefix.
            String pdfLink = PaymentHelper.newBuilderFrom("https://docs.google.com/gview?embedded=true&url=")
                    .append(Uri.encode(booking.PDFUrl))
                    .toString();
            Uri uri = Uri.parse(pdfLink);
            // The Custom Tab is launched from the activity, so the viewer opens over the history
            // screen.
            customTabsIntent.launchUrl(activity, uri);

        }
    }
}
