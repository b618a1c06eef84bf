/*
 * Click listener with an empty onClick, wrapped by OneButtonDialog.PositiveClickListener in
 * StepThreeFragment.
 */
package app.electric.inquiry;

import android.view.View;

public class PaymentDismissClickListener implements View.OnClickListener {

    public void onClick(View view) {
    }
}
