package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome.HomeTabClickListener;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;

/**
 * Click handler for the QR tab. listener must be a TabSelectionListener.
 */
public class QrScanClickListener implements View.OnClickListener {
    public final UIV3HomeBottomBar.TabClickListener listener;

    public QrScanClickListener(UIV3HomeBottomBar.TabClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        HomeTabClickListener selection = (HomeTabClickListener) listener;
        try {
            Bundle bundle = new Bundle();
            bundle.putString("serviceCode", "QRCode");
            bundle.putString("serviceName", "Quét mã QRCode");
            // Always thrown, so the camera handling below runs on every click
            throw null;
        } catch (Exception e) {
            // A result of 0 opens UIV3QRScanningHome. Any other result calls ActivityCompat.requestPermissions with the
            // CAMERA permission and code 1, and the scanner does not open on that click.
            if (ContextCompat.checkSelfPermission(selection.home, "android.permission.CAMERA") != 0) {
                ActivityCompat.requestPermissions(selection.home, new String[]{"android.permission.CAMERA"}, 1);
            } else {
                Intent intent = new Intent(selection.home, UIV3QRScanningHome.class);
                selection.home.startActivity(intent);
            }
        }
    }
}
