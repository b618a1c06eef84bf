/*
 * On click, finishes the activity reachable through the stored CatalogTask, leaving the update
 * screen; no other task state is read.
 */
package app.ekyc.mm.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm.ActivityUpdateMMInfor;

public class UpdateInfoExitListener implements View.OnClickListener {
    public final ActivityUpdateMMInfor.CatalogTask task;

    public UpdateInfoExitListener(ActivityUpdateMMInfor.CatalogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        task.activity.finish();
    }
}
