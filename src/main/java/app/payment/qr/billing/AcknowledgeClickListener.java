/*
 * Click listener whose constructor and onClick both do nothing when invoked.
 */
package app.payment.qr.billing;

import android.view.View;

public class AcknowledgeClickListener implements View.OnClickListener {

    public AcknowledgeClickListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
