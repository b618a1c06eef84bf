/*
 * Closes the activity held by the given CatalogTask when the view is clicked, ending that update
 * screen; the task only supplies the activity.
 */
package app.ekyc.mm.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm.ActivityUpdateMMInfor;

public class UpdateInfoBackListener implements View.OnClickListener {
    public final ActivityUpdateMMInfor.CatalogTask task;

    public UpdateInfoBackListener(ActivityUpdateMMInfor.CatalogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        task.activity.finish();
    }
}
