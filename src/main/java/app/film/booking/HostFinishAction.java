/*
 * When run, finishes the activity that hosts the fragment reached through the stored
 * PaymentDetailFragment.InitCardTask, closing that screen.
 */
package app.film.booking;

import app.dialog.callback.ActionCallback;


public final class HostFinishAction implements ActionCallback {
    public final PaymentDetailFragment.InitCardTask host;

    public HostFinishAction(PaymentDetailFragment.InitCardTask initCardTask) {
        this.host = initCardTask;
    }

    @Override
    public void onAction() {
        this.host.fragment.getActivity().finish();
    }
}
