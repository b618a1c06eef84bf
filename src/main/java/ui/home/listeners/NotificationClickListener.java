/*
 * On a tap on the notification widget, resets the shared badge count, pushes that count out, and
 * opens NotificationActivity from the widget's context.
 */
package ui.home.listeners;

import android.content.Intent;
import android.view.View;

import app.config.NotificationHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.notification.NotificationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3Notification;

public class NotificationClickListener implements View.OnClickListener {
    public final UIV3Notification notification;

    public NotificationClickListener(UIV3Notification notification){
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {

        // Zeroed before sendBadgeCount, so the count it sends is the cleared value.
        NotificationHelper.getInstance().badgeCount.set(0);

        NotificationHelper.getInstance().sendBadgeCount(notification.getContext());

        Intent mainIntent = new Intent(notification.getContext(), NotificationActivity.class);

        notification.getContext().startActivity(mainIntent);

    }
}
