package app.identification;

import app.dialog.callback.ActionCallback;


/**
 * Callback rỗng dùng khi dialog lỗi cần đóng mà không thực thi hành động.
 */
public class ErrorDialogCallback implements ActionCallback {
    /**
     * Does nothing; closing the error dialog needs no further action here.
     */
    @Override
    public void onAction() {
        // No action required.
    }
}
