/*
 * No-op click listener; its onClick body is intentionally left empty.
 */
package app.billing.autopay;

import android.view.View;

public class EmptyClickListenerD implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
