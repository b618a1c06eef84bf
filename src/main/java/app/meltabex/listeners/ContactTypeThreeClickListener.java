/*
 * Click handler for contact option 3 on the step-four registration activity: it sets contactTarget
 * to 3, then calls pickContact when GET_ACCOUNTS and READ_CONTACTS are both granted, or else
 * requests both permissions.
 */
package app.meltabex.listeners;

import android.Manifest;
import android.view.View;

import app.common.ui.Utility;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexRegisterStepFour;
import androidx.core.app.ActivityCompat;

public class ContactTypeThreeClickListener implements View.OnClickListener {


    public final ActivityMeltaBexRegisterStepFour activity;

    public ContactTypeThreeClickListener(ActivityMeltaBexRegisterStepFour activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contactTarget = 3;
        if (Utility.hasPermissions(activity, Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS)) {
            ActivityMeltaBexRegisterStepFour.pickContact(activity);
        } else {
            // All three contact option listeners use request code 200, so contactTarget is the
            // only value that tells the options apart once the request returns.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS}, 200);
        }
    }
}
