/*
 * Click action whose onClick has an empty body, passed with the network notice.
 */
package app.bill.history;

import android.view.View;

public class NetworkDialogClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
