/*
 * Click listener with an empty onClick, wrapped by OneButtonDialog.PositiveClickListener in
 * StepThreeFragment.
 */
package app.electric.inquiry;

import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {
    public DialogDismissClickListener() {
    }

    public void onClick(View view) {
    }
}
