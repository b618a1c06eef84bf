package app.billpay.webview;

/**
 * Finishes the host activity on close, but only for fragments opened from a reminder.
 */
public class FinishActivityOnCloseAction implements g.d.a.a.k.a_2 {
    public final WaterFragment fragment;
    public FinishActivityOnCloseAction(final WaterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        if (fragment.fromRemind && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
