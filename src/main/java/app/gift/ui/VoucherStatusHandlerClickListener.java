package app.gift.ui;

import android.view.View;

/**
 * Click listener for the close button of the GIFT-status dialog; does nothing itself.
 */
public class VoucherStatusHandlerClickListener implements View.OnClickListener {
    /**
     * The body stays empty; this only serves as the delegate passed to
     * OneButtonDialogClickListener.
     */
    @Override
    public void onClick(View v) {
    }
}
