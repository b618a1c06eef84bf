/*
 * Opens the system share sheet with plain text built from shared app state when the view is
 * clicked.
 */
package referfriend.click;

import android.content.Intent;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.referfriend.ReferFriendFragment;

import app.enums.AppConfig;

public final class ShareClickListener implements View.OnClickListener {
    public final ReferFriendFragment fragment;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        // The literal action and extra names are the standard ACTION_SEND, EXTRA_SUBJECT and
        // EXTRA_TEXT keys.
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.SUBJECT", fragment.getResources().getString(com.telviren.idg.sdk.R.string.app_name));
        // The shared text is AppConfig.sessionId, read at click time.
        intent.putExtra("android.intent.extra.TEXT", AppConfig.sessionId);
        intent.setType("text/plain");
        // Wrapping in a chooser makes the system always show the app picker, titled with app_name.
        fragment.startActivity(Intent.createChooser(intent, fragment.getResources().getString(com.telviren.idg.sdk.R.string.app_name)));
    }

    public ShareClickListener(ReferFriendFragment fragment) {
        this.fragment = fragment;
    }
}
