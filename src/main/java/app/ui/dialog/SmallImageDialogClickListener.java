/*
 * Dismisses the given SmallImageTwoButtonDialog before passing the click on to the wrapped
 * listener; a null wrapped listener throws only after the dismissal.
 */
package app.ui.dialog;

import android.view.View;

public class SmallImageDialogClickListener implements View.OnClickListener {

  public final View.OnClickListener listener;
  public final SmallImageTwoButtonDialog dialog;

  public SmallImageDialogClickListener(SmallImageTwoButtonDialog dialog, View.OnClickListener listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override public void onClick(View view) {
    dialog.dismiss();
    this.listener.onClick(view);
  }
}
