package app.seldavan.review;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;

public final class OtpLimitCloseListener implements View.OnClickListener {
    public final OtpLimitFragment host;

    @Override
    public final void onClick(View view) {
        // Without a host activity the click does nothing. Otherwise it finishes with RESULT_OK,
        // the close flag false and the OTP-limit message, so callers can tell this apart from a
        // normal close.
        if (host.activity != null) {
            Intent intent = new Intent();
            intent.putExtra("ACTIVITY_ACTION_CLOSE", false);
            intent.putExtra("ACTIVITY_ACTION_MESSAGE", host.getString(R.string.qua_solan_xacnhan_otp));
            intent.putExtra("seldavan_extra", new Gson().toJson(host.activity.presenter.getInputData()));
            host.activity.setResult(Activity.RESULT_OK, intent);
            host.activity.finish();
        }
    }

    public OtpLimitCloseListener(OtpLimitFragment host) {
        this.host = host;
    }
}
