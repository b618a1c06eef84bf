package app.bill.history;

import android.view.View;

/**
 * No-op listener: a click on the view runs nothing.
 */
public class EmptyClickListener implements View.OnClickListener
{
    public void onClick(View view) {}
}
