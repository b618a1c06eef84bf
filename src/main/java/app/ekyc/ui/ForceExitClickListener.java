/*
 * Click handler holding a BankLinkFragment. A click inside the fragment's double-click window is
 * dropped, and a detached fragment with no activity is left alone.
 */
package app.ekyc.ui;

import android.view.View;

/**
 * The exit button of the rear capture screen: closes the scan activity without a result.
 */
public class ForceExitClickListener implements View.OnClickListener {

    public final BankLinkFragment owner;

    public ForceExitClickListener(BankLinkFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.isDoubleClick()) return;
        if (owner.getActivity() != null) {
            owner.getActivity().finish();
        }
    }
}
