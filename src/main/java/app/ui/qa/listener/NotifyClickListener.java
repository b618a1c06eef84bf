/*
 * Click handler that makes the QA fragment navigate along the action_to_notify route each time its
 * view is clicked.
 */
package app.ui.qa.listener;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.qa.QaFragment;

public final class NotifyClickListener implements View.OnClickListener {

    public final QaFragment fragment;

    public NotifyClickListener(QaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateTo(R.id.action_to_notify);
    }
}
