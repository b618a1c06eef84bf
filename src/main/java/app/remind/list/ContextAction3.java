package app.remind.list;

import app.util2.AppUtils;

public class ContextAction3
    implements g.d.a.a.k.a_2 {

  public ContextAction3(final RemindListFragment.GetRemindTask task) {
    this.task = task;
  }

  @Override
  public void a() {
    // Goes home through AppUtils.launchHome using the fetch task's fragment context.
    AppUtils.launchHome(task.fragment.getContext());
  }

  public final RemindListFragment.GetRemindTask task;
}
