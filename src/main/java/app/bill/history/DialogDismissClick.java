/*
 * Click listener with an empty body; ServiceCodeRemindCallback uses it as the network-error
 * dialog's button action.
 */
package app.bill.history;

import android.view.View;

public class DialogDismissClick implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // no op
    }

}
