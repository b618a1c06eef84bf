/*
 * Same effect as HostFinishAction: onAction finishes the activity hosting the fragment that the
 * stored InitCardTask points to.
 */
package app.film.booking;

import app.dialog.callback.ActionCallback;


public final class HostFinishAltAction implements ActionCallback {
    public final PaymentDetailFragment.InitCardTask host;

    public HostFinishAltAction(PaymentDetailFragment.InitCardTask initCardTask) {
        this.host = initCardTask;
    }

    @Override
    public void onAction() {
        this.host.fragment.getActivity().finish();
    }
}
