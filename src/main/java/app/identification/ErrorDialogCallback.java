package app.identification;

import g.d.a.a.k.a_2;

/**
 * Callback rỗng dùng khi dialog lỗi cần đóng mà không thực thi hành động.
 */
public class ErrorDialogCallback implements a_2 {
    /**
     * Does nothing; closing the error dialog needs no further action here.
     */
    @Override
    public void a() {
        // No action required.
    }
}
