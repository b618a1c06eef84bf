/*
 * Signed-out home header built as a RelativeLayout that inflates its layout. It enables the
 * continue button, tints the notification icon and gives it a click handler, hides the greeting
 * block, and hides the support block when auto-sync is configured. Hosts attach the continue
 * action, the badge count and the guide/close icon callbacks through setters. The icons go through
 * SignOutCloseListener and SignOutGuideListener to the same GuideFunctionListener methods the
 * logged-in header uses.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import ui.home.listeners.NotificationClickListener;
import app.config.WalletSdkConfig;

public class UIV3HomeSignOut extends RelativeLayout {

    public UIV3Button signOutButton;
    public UIV3Notification notificationView;
    public ImageView guideImage;
    public ImageView closeImage;

    public RelativeLayout helloContainer;
    public RelativeLayout supportContainer;
    public UIV3HomeSignOut(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_home_signed_out, this);

        signOutButton = view.findViewById(R.id.button_continue);
        signOutButton.setEnabledState(true, true);

        notificationView = findViewById(R.id.notification);
        // MULTIPLY blends the icon's pixels with the neural_900 color. The icon gets its own click
        // listener, separate from any listener set on the whole badge through setNotiClick.
        notificationView.iconImage.setColorFilter(ContextCompat.getColor(notificationView.getContext(), R.color.neural_900), PorterDuff.Mode.MULTIPLY);
        notificationView.iconImage.setOnClickListener(new NotificationClickListener(notificationView));

        guideImage = view.findViewById(R.id.imageGuide);
        closeImage = view.findViewById(R.id.imageClose);
        helloContainer = view.findViewById(R.id.helloContainer);
        supportContainer = view.findViewById(R.id.supportContainer);

        helloContainer.setVisibility(GONE);

        // The config is read once here, so later changes do not affect an existing header.
        if (WalletSdkConfig.getInstance().getAutoSync()) {
            supportContainer.setVisibility(GONE);
        }

    }

    public void setSignOutClick(View.OnClickListener listener) {
        signOutButton.setOnClickListener(listener);
    }

    public void setNotificationNumber(int number) {
        notificationView.setNoti(number);
    }

    /**
     * The listener must be a GuideFunctionClickListener, or clicking either icon throws
     * ClassCastException.
     */
    public void setGuideFunctionClick(UIV3HomeLoggIned.GuideFunctionListener listener) {
        closeImage.setOnClickListener(new SignOutCloseListener(listener));
        guideImage.setOnClickListener(new SignOutGuideListener(listener));
    }
}
