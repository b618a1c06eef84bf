/*
 * Marks the card number as valid. When the flag is true, it counts one passed check in AppState
 * and shows the valid text in green on the label. When the flag is false, it does nothing, leaving
 * the label to other tasks such as ErrorMessageTask.
 */
package app.ekyc.ui;

import com.telviren.idg.sdk.R;

import app.ekyc.config.AppState;

public class ValidTextTask implements Runnable {

    public final ValidationFragment fragment;

    public final boolean valid;

    public ValidTextTask(ValidationFragment fragment, boolean valid) {
        this.fragment = fragment;
        this.valid = valid;
    }

    @Override
    public void run() {
        if (valid) {
            AppState.passedCheckCount++;
            fragment.validCardNumberLabel.setText(R.string.str_hop_le);
            fragment.validCardNumberLabel.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
        }
    }

}
