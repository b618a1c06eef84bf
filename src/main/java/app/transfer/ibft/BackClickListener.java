/*
 * On a click, gets the activity of the fragment behind the
 * TransferConfirmFragment.TransferSubmitTask and runs that activity's back-press handling.
 */
package app.transfer.ibft;

import android.view.View;

public class BackClickListener implements View.OnClickListener {

    public final TransferConfirmFragment.TransferSubmitTask owner;

    public BackClickListener(TransferConfirmFragment.TransferSubmitTask outer) {
        this.owner = outer;
    }

    @Override
    public void onClick(View v) {
        owner.outer.getActivity().onBackPressed();
    }
}
