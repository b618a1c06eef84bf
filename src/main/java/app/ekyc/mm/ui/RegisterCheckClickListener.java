/*
 * Handles a register click on ActivityRegisterMMOnline and picks one of three paths from the
 * profile and ccbsResponse. A profile without identification gets the identifier method dialog. A
 * matched identity goes to the pending screen, or to the failure screen with one reason when
 * updates are not allowed. Otherwise a RegisterMMRequest is built from profile and saved activity
 * fields and sent through the activity's RegisterMMTask.
 */
package app.ekyc.mm.ui;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.mm.RegisterMMRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm.ActivityRegisterMMFailed;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm.ActivityRegisterMMOnline;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mm.ActivityRegisterMMPending;

import app.identity.onboard.StepListener;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

public class RegisterCheckClickListener implements View.OnClickListener {
    public final ActivityRegisterMMOnline activity;

    public RegisterCheckClickListener(ActivityRegisterMMOnline activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is shown only when all three hold: identity level is zero or less, no
        // identity check is pending, and ekyc status is not 1. If any one fails, the click takes
        // the registration branch.
        if (activity.profile.getIdentityLevel() <= 0 && !activity.profile.isIdentityPending() && activity.profile.getEkycStatus() != 1) {
            try {
                AppUtils.showIdentifierMethodDialog(activity, new StepListener() {
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        Objects.requireNonNull(activity);
                    }
                });
            } catch (Exception e) {
                // If showing the dialog throws, the error is logged and the click has no other
                // effect.
                e.printStackTrace();
            }
        } else {
            if (ActivityRegisterMMOnline.isIdentityMatched(activity, activity.ccbsResponse)) {
                // ccbsResponse and its data must not be null here. allowUpdate 1 opens the pending
                // screen, and any other value opens the failure screen.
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
                    // Request code 2 lets the activity's result handling recognise the return from
                    // the failure screen.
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
                // RegisterMMTask is an inner class of the activity, so it is created through the
                // activity instance.
                activity.new RegisterMMTask(request, false).execute();
            }
        }
    }
}
