/*
 * Click listener that calls requireLogin on the activity held by the given recent-remind task,
 * passing 100 and false. The task itself is used only to reach that activity.
 */
package ui.listener;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.KPlus.UIV3KPlusHomeActivity;

public class KPlusHomeClickListener implements View.OnClickListener {
    public final UIV3KPlusHomeActivity.RecentRemindTask task;

    public KPlusHomeClickListener(UIV3KPlusHomeActivity.RecentRemindTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        task.activity.requireLogin(100, false);
    }
}
