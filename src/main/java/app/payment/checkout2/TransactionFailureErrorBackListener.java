/*
 * Stores its TransactionCallback. goBack reaches the fragment through the callback's
 * confirmListener, then calls onBackPressed on the activity that hosts that fragment, one back
 * step each time.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


/**
 * Dialog button action for TransactionCallback that goes back one screen in the host activity.
 */
public class TransactionFailureErrorBackListener implements ActionCallback
{
    public final TransactionCallback transactionCallback;

    public TransactionFailureErrorBackListener(TransactionCallback callback)
    {
        this.transactionCallback = callback;
    }

    @Override
    public void goBack()
    {
        this.transactionCallback.confirmListener.fragment.getActivity().onBackPressed();
    }
}
