/*
 * A click listener with an empty onClick, used as the inner action of the notice dialog in
 * WaterCompanyCallback.onFailure.
 */
package app.autopay.recent;

import android.view.View;

public class DismissListener implements View.OnClickListener {

    public void onClick(View v) {
    }
}
