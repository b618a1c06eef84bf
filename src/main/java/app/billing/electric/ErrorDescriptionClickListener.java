/*
 * Does nothing on click; used by the dialog showing a failure description.
 */
package app.billing.electric;

import android.view.View;

public class ErrorDescriptionClickListener implements View.OnClickListener {
    public ErrorDescriptionClickListener() {
    }

    @Override
    public void onClick(View view) {

    }
}
