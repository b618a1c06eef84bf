package app.bill.reminder;

import android.view.View;

/**
 * Không cần xử lí gì cả!
 */
public class NoOpClickListenerG implements View.OnClickListener {
    /**
     * Setting this still makes the view clickable, so taps are consumed.
     */
    @Override
    public void onClick(View v) {

    }
}
