/*
 * Does nothing on click; used when the response carries no response code.
 */
package app.billing.electric;

import android.view.View;

public class UnknownResponseClickListener implements View.OnClickListener {
    public UnknownResponseClickListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
