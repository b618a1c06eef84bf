/*
 * Action for the case with no failure response; goBack goes from the stored MytvResultCallback
 * through confirmListener to the fragment, then calls onBackPressed on its attached activity.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


/**
 * Dialog button action for a null failure response that goes back one screen in the activity.
 */
public class MytvPaymentNoResponseBackListener implements ActionCallback
{
    public final MytvResultCallback resultCallback;

    public MytvPaymentNoResponseBackListener(MytvResultCallback callback)
    {
        this.resultCallback = callback;
    }

    @Override
    public void goBack()
    {
        this.resultCallback.confirmListener.fragment.getActivity().onBackPressed();
    }
}
