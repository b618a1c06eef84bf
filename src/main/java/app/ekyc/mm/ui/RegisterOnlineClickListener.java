/*
 * Handles the online register click. Profiles with identity level zero or less are sent to
 * IdentificationActivity. All others follow the same matched or unmatched branching as
 * RegisterCheckClickListener. The first check differs: it looks only at identity level and ignores
 * pending identity and ekyc status.
 */
package app.ekyc.mm.ui;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.mm.RegisterMMRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm.ActivityRegisterMMFailed;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm.ActivityRegisterMMOnline;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm.ActivityRegisterMMPending;

import java.util.ArrayList;

public class RegisterOnlineClickListener implements View.OnClickListener {
    public final ActivityRegisterMMOnline activity;

    public RegisterOnlineClickListener(ActivityRegisterMMOnline activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Level zero or below opens identification even when an identity check is pending.
        if (activity.profile.getIdentityLevel() <= 0) {
            final Intent intent = new Intent(activity,
                    IdentificationActivity.class);
            // The IS_MM extra is set to true for the identification screen to read.
            intent.putExtra("IS_MM", true);
            activity.startActivity(intent);
        } else {
            if (ActivityRegisterMMOnline.isIdentityMatched(activity, activity.ccbsResponse)) {
                // Only allowUpdate 1 leads to the pending screen; 0 or any other value shows the
                // failure screen with one reason and NOT_ALLOW_UPDATE set to true.
                if (activity.ccbsResponse.getData().getAllowUpdate() == 1) {
                    final Intent intent = new Intent(activity,
                            ActivityRegisterMMPending.class);
                    activity.startActivity(intent);
                } else {
                    final Intent intent = new Intent(activity,
                            ActivityRegisterMMFailed.class);
                    ArrayList<String> listReason = new ArrayList<String>();
                    listReason.add("Thông tin di động VinaPhone không trùng với thông tin đã định danh trên tài khoản VNPT Pay. Bạn vui lòng ra Quầy để thay đổi thông tin thuê bao di động.");
                    intent.putStringArrayListExtra("LIST_REASON", listReason);
                    intent.putExtra("NOT_ALLOW_UPDATE", true);
                    // Request code 2 is what the activity sees when the failure screen returns a
                    // result.
                    activity.startActivityForResult(intent, 2);

                }
            } else {
                RegisterMMRequest request = new RegisterMMRequest();
                request.setPhoneNumber(activity.profile.getPhoneNumber());
                request.setChannel("APP");
                request.setIdNumber(activity.profile.getIdNumber());
                request.setFullName(activity.profile.getFullName());
                request.setIdNumberType("");

                request.setIdNumberExpiredDate(activity.savedEmail);
                request.setIdNumberIssuedDate(activity.savedName);
                request.setIdNumberIssuedPlace(activity.savedPhone);
                // RegisterMMTask is an inner class, so it is created through the activity instance
                // before execute is called.
                activity.new RegisterMMTask(request, false).execute();
            }
        }
    }
}
