package app.identification;

import app.dialog.callback.ActionCallback;


/**
 * Callback rỗng cho dialog cảnh báo liên quan đến số điện thoại bị khóa.
 */
public class PhoneBanDialogCallback implements ActionCallback {
    /**
     * Does nothing; this serves as the OK action of the phone-ban dialog.
     */
    @Override
    public void onAction() {
        // No action required.
    }
}
