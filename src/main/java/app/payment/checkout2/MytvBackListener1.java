package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


/**
 * Dialog button action for MytvResultCallback that goes back one screen in the host activity.
 */
public class MytvBackListener1 implements ActionCallback
{
    public final MytvResultCallback resultCallback;

    public MytvBackListener1(MytvResultCallback callback)
    {
        this.resultCallback = callback;
    }

    @Override
    public void goBack()
    {
        this.resultCallback.confirmListener.fragment.getActivity().onBackPressed();
    }
}
