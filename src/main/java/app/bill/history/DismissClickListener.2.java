package app.bill.history;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
             @Override
             public void onClick(View v) {

             }
         }
