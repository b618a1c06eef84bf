/*
 * Does nothing on click; used when the parsed inquiry response is null.
 */
package app.billing.electric;

import android.view.View;

public class NullResponseClickListener implements View.OnClickListener {
    public NullResponseClickListener() {
    }

    @Override
    public void onClick(View view) {

    }
}
