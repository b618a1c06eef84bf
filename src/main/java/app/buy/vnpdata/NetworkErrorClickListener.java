package app.buy.vnpdata;

import android.view.View;

/**
 * Follow-up of the network-error dialog's button; clicking it does nothing else.
 */
public class NetworkErrorClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
