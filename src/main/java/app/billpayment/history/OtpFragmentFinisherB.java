package app.billpayment.history;

import app.dialog.callback.ActionCallback;


public class OtpFragmentFinisherB implements ActionCallback {
    public final FinishableFragment.FragmentCallbacks holder;

    @Override
    public void onFinish() {
        // Finishes the host activity only if the fragment was opened from an activity and is still
        // attached, since getActivity() is null once detached.
        if (holder.fragment.fromActivityFlag && holder.fragment.getActivity() != null) {
            holder.fragment.getActivity().finish();
        }
    }

    public OtpFragmentFinisherB(FinishableFragment.FragmentCallbacks fragmentCallbacks) {
        this.holder = fragmentCallbacks;
    }
}
