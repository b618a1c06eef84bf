/*
 * Click listener with an empty body; the clicked view is unused.
 */
package app.qrcode.listeners;

import android.view.View;

public class NoOpClickListenerS implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
