/*
 * Click listener whose onClick is empty, so a click has no effect of its own.
 */
package app.bill.history;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
             @Override
             public void onClick(View v) {

             }
         }
