/*
 * Click listener that carries the sign-up details gathered so far, plus the typed password, from
 * the create-password activity to ActivitySignUpPasswordConfirm.
 */
package app.signup.listeners;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivitySignUpCreatePassword;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivitySignUpPasswordConfirm;

public class SignUpCreatePasswordClickListener implements View.OnClickListener {
    public final ActivitySignUpCreatePassword activity;

    public SignUpCreatePasswordClickListener(ActivitySignUpCreatePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ActivitySignUpPasswordConfirm.class);
        intent.putExtra("phoneNumber", activity.phoneNumber);
        intent.putExtra("fullName", activity.fullName);
        intent.putExtra("idNumber", activity.idNumber);
        intent.putExtra("fromEkyc", activity.fromEkyc);
        intent.putExtra("userTempId", activity.userTempId);
        // The password is trimmed, so leading or trailing spaces never reach the confirmation
        // step; for example, " abc " is sent as "abc".
        intent.putExtra("password", activity.passwordInput.getText().trim());
        // Each extra key here must match the name the confirmation activity reads from its intent.
        intent.putExtra("action_from_link_sdk", activity.fromLanriTia);
        activity.startActivity(intent);
    }
}
