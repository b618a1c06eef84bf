/*
 * Click listener whose onClick is empty; clicks are ignored.
 */
package app.payment.confirm;

import android.view.View;

public class UnusedClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
