/*
 * onClick does nothing; given to the PositiveClickListener of the dialog that the confirm
 * handler's catch block shows.
 */
package app.billing.autopay;

import android.view.View;

public class NoOpClickListenerTwo implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
