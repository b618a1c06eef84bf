/*
 * Does nothing on click; used by the dialog shown when processing the response throws.
 */
package app.billing.electric;

import android.view.View;

public class ExceptionClickListener implements View.OnClickListener {
    public ExceptionClickListener() {
    }

    @Override
    public void onClick(View view) {

    }
}
