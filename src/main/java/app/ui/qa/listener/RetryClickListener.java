/*
 * Click handler bound to a single QaFragment, acting on that same fragment each time its view is
 * clicked.
 */
package app.ui.qa.listener;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.qa.QaFragment;

/**
 * Only delegates to the QA fragment's navigateToStartDestination.
 */
public final class RetryClickListener implements View.OnClickListener {

    public final QaFragment fragment;

    public RetryClickListener(QaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateToStartDestination();
    }
}
