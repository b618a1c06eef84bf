/*
 * Click listener that flips the checked flag held on the QR scanning home screen and sets the icon
 * to match. The flag, not the icon, decides the new state, so the icon stays in step as long as
 * the flag changes only through this listener.
 */
package app.payment.qr.billing;

import android.view.View;
import android.widget.ImageView;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;
import com.brivinia.soft.vn.smartdealer.R;

/**
 * Toggles the checkbox state of {@link UIV3QRScanningHome} and swaps the
 * checkbox icon to match.
 */
public class CheckToggleListener implements View.OnClickListener {

    public final UIV3QRScanningHome home;
    public final ImageView checkIcon;

    public CheckToggleListener(UIV3QRScanningHome home, ImageView checkIcon) {
        this.home = home;
        this.checkIcon = checkIcon;
    }

    @Override
    public void onClick(View v) {
        if (home.checkboxChecked) {
            home.checkboxChecked = false;
            checkIcon.setImageResource(R.drawable.ic_uiv3_uncheck);
        } else {
            home.checkboxChecked = true;
            checkIcon.setImageResource(R.drawable.ic_uiv3_check_ok);
        }
    }
}
