package app.identification;

import g.d.a.a.k.a_2;

/**
 * Callback rỗng cho dialog cảnh báo liên quan đến số điện thoại bị khóa.
 */
public class PhoneBanDialogCallback implements a_2 {
    /**
     * Does nothing; this serves as the OK action of the phone-ban dialog.
     */
    @Override
    public void a() {
        // No action required.
    }
}
