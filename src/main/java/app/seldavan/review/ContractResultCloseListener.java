package app.seldavan.review;

import android.content.Intent;
import android.view.View;

public final class ContractResultCloseListener implements View.OnClickListener {
    public final SigningSuccessFragment host;

    @Override
    public final void onClick(View view) {
        // Finishes with result -1 and the close flag set to true. The presenter data is passed
        // after conversion by g.k.c.k_2().j.
        Intent intent = new Intent();
        intent.putExtra("ACTIVITY_ACTION_CLOSE", true);
        intent.putExtra("seldavan_extra", new g.k.c.k_2().j(host.presenter.getData()));
        host.hostActivity.setResult(-1, intent);
        host.hostActivity.finish();
    }

    public ContractResultCloseListener(SigningSuccessFragment host) {
        this.host = host;
    }
}
