package app.seldavan.review;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.google.gson.Gson;

public final class ContractResultCloseListener implements View.OnClickListener {
    public final SigningSuccessFragment host;

    @Override
    public final void onClick(View view) {
        // Finishes with RESULT_OK and the close flag set to true. The presenter data is passed
        // after conversion by Gson().toJson.
        Intent intent = new Intent();
        intent.putExtra("ACTIVITY_ACTION_CLOSE", true);
        intent.putExtra("seldavan_extra", new Gson().toJson(host.presenter.getInputData()));
        host.activity.setResult(Activity.RESULT_OK, intent);
        host.activity.finish();
    }

    public ContractResultCloseListener(SigningSuccessFragment host) {
        this.host = host;
    }
}
