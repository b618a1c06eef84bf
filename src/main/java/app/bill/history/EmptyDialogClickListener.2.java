package app.bill.history;

import android.view.View;

/** Empty Dialog Click Listener */
public class EmptyDialogClickListener
  implements View.OnClickListener
{
  /**
   * No-op listener, used for the offline notice's button.
   */
  public void onClick(View view) {}
}
