/*
 * Shows a title-and-message notice on the dialog_message layout with both buttons hidden. Timer
 * code drives it: each tick calls updateTick and the finish calls dismiss. The tick and finish
 * method pairs are interchangeable.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.brivinia.soft.vn.smartdealer.R;

import app.ui.dialog.BaseDialog;

/**
 * Short notice (a title and a message) that a countdown timer keeps on screen and closes when it
 * ends. The action button stays hidden until a caller shows it.
 */
public class NotificationDialog extends BaseDialog<NotificationDialog> {

    public Button actionButton;

    public NotificationDialog(Context context) {
        super(context);
        actionButton = (Button) findViewById(R.id.button_positive);
        actionButton.setVisibility(View.GONE);
        findViewById(R.id.button_negative).setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_message;
    }

    public NotificationDialog setButtonText(String text) {
        actionButton.setText(text);
        // Setting text is also what makes the action button appear.
        actionButton.setVisibility(View.VISIBLE);
        return this;
    }

    public void hide() {
        dismiss();
    }

    /** A countdown tick: keeps the notice showing. */
    public void updateTick() {
        // Shows only when not already showing, so repeated ticks never call show twice, and a
        // notice closed before the timer ends comes back on the next tick.
        if (!isShowing()) {
            show();
        }
    }

    public void onCountdownTick() {
        updateTick();
    }

    public void onTimerTick() {
        updateTick();
    }

    /** The countdown ended: the notice closes. */
    public void onCountdownFinish() {
        dismiss();
    }

    public void onTimerFinish() {
        dismiss();
    }
}
