/*
 * A click listener with an empty onClick, used as the inner action of the parse-error dialog in
 * WaterCompanyCallback.onSuccess.
 */
package app.autopay.recent;

import android.view.View;

public class ErrorDismissListener implements View.OnClickListener {

    public void onClick(View v) {
    }
}
