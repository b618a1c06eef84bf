/*
 * Keeps the MytvResultCallback whose failure dialog could not be built; goBack reaches the
 * fragment through confirmListener and calls onBackPressed on the host activity, which must still
 * exist.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


/**
 * Dialog button action used when building the failure dialog threw, which goes back one screen.
 */
public class MytvPaymentFailureErrorBackListener implements ActionCallback
{
    public final MytvResultCallback resultCallback;

    public MytvPaymentFailureErrorBackListener(MytvResultCallback callback)
    {
        this.resultCallback = callback;
    }

    @Override
    public void goBack()
    {
        this.resultCallback.confirmListener.fragment.getActivity().onBackPressed();
    }
}
