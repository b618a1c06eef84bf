/*
 * Failure-dialog action holding its MytvResultCallback; goBack follows confirmListener to the
 * fragment and calls its activity's onBackPressed, which needs the fragment to still be attached.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


/**
 * Dialog button action for MytvResultCallback failures that goes back one screen in the host
 * activity.
 */
public class MytvPaymentFailureBackListener implements ActionCallback
{
    public final MytvResultCallback resultCallback;

    public MytvPaymentFailureBackListener(MytvResultCallback callback)
    {
        this.resultCallback = callback;
    }

    @Override
    public void goBack()
    {
        this.resultCallback.confirmListener.fragment.getActivity().onBackPressed();
    }
}
