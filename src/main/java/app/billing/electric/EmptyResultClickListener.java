/*
 * Does nothing on click; used by the dialog shown for an empty inquiry result.
 */
package app.billing.electric;

import android.view.View;

public class EmptyResultClickListener implements View.OnClickListener {
    public EmptyResultClickListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
