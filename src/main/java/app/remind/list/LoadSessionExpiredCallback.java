/*
 * Dialog action tied to one fetch task; pressing it sends the user home using that task's fragment
 * context.
 */
package app.remind.list;

import app.dialog.callback.ActionCallback;
import app.util2.AppUtils;

public class LoadSessionExpiredCallback
    implements ActionCallback {

  public LoadSessionExpiredCallback(final RemindListFragment.GetRemindTask task) {
    this.task = task;
  }

  @Override
  public void onAction() {
    // Goes home through AppUtils.launchHome using the fetch task's fragment context.
    AppUtils.launchHome(task.fragment.getContext());
  }

  /**
   * A fragment detached before the press gives a null context to launchHome.
   */
  public final RemindListFragment.GetRemindTask task;
}
