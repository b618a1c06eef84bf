package app.identification;

import android.view.View;

/**
 * Click listener rỗng cho nút mã QR.
 */
public class QrClickListener implements View.OnClickListener {

    /**
     * Does nothing; the QR image it is attached to starts hidden.
     */
    @Override
    public void onClick(View view) {
    }
}
