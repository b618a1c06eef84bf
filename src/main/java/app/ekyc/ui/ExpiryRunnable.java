/*
 * Updates the expiry label of a ValidationFragment: red text from rs_het_han when constructed with
 * expired true, otherwise green text from rs_con_han. It changes views, so it has to run on the UI
 * thread.
 */
package app.ekyc.ui;

import android.content.res.Resources;
import android.widget.TextView;

import com.telviren.idg.sdk.R;

import app.ekyc.config.AppState;

public class ExpiryRunnable implements Runnable {
    public final ValidationFragment host;
    public final boolean expired;

    public ExpiryRunnable(ValidationFragment validationFragment, boolean expired) {
        this.host = validationFragment;
        this.expired = expired;
    }

    @Override
    public void run() {
        TextView label = host.expireDateLabel;
        Resources resources = host.getResources();
        if (this.expired) {
            label.setText(R.string.rs_het_han);
            label.setTextColor(resources.getColor(R.color.md_red_600));

        } else {
            // Only the non-expired branch touches the shared AppState.validCount, adding one per
            // run.
            AppState.validCount++;
            label.setText(R.string.rs_con_han);
            label.setTextColor(resources.getColor(R.color.md_green_600));

        }

    }
}
