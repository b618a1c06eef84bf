/*
 * Keeps the MytvResultCallback it was built for; goBack walks to that callback's confirmListener
 * fragment and calls onBackPressed on its activity, so the fragment must still be attached.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


/**
 * Dialog button action for MytvResultCallback that goes back one screen in the host activity.
 */
public class MytvPaymentErrorBackListener implements ActionCallback
{
    public final MytvResultCallback resultCallback;

    public MytvPaymentErrorBackListener(MytvResultCallback callback)
    {
        this.resultCallback = callback;
    }

    @Override
    public void goBack()
    {
        this.resultCallback.confirmListener.fragment.getActivity().onBackPressed();
    }
}
