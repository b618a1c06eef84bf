/*
 * Click handler with an empty onClick; clicks leave everything unchanged.
 */
package app.bill.history;

import android.view.View;

public class EmptyInquiryClickListener implements View.OnClickListener {
    public void onClick(View v) {

    }
}
