package app.login;

import app.ui.touchid.callback.DialogDismissListener;

/**
 * Listener truyền cho dialog báo lỗi mạng
 */

public class RetryListener implements DialogDismissListener {
}
