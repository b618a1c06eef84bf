package app.transfer.ui;

import g.d.a.a.k.a_2;

/**
 * Dialog callback that sends a back press to the fragment's activity.
 */
public class BackPressListener implements a_2 {
    public final WalletTransferDetailFragment transferTask;

    public BackPressListener(WalletTransferDetailFragment _transferTask) {
        transferTask = _transferTask;
    }

    @Override
    public void a() {
        transferTask.getActivity().onBackPressed();
    }
}
