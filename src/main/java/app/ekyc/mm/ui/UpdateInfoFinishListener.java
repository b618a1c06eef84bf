/*
 * Ends the update screen on click by finishing the CatalogTask's activity; the task is kept only
 * to reach that activity.
 */
package app.ekyc.mm.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm.ActivityUpdateMMInfor;

public class UpdateInfoFinishListener implements View.OnClickListener {
    public final ActivityUpdateMMInfor.CatalogTask task;

    public UpdateInfoFinishListener(ActivityUpdateMMInfor.CatalogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        task.activity.finish();
    }
}
