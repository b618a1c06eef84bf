/*
 * Abstract dialog whose onCreate runs a fixed setup order for subclasses, and whose dismiss always
 * runs the framework dismissal before release().
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Dialog built from a view binding: a subclass binds its views, hands back the root, sizes the
 * window and wires its listeners; release runs when the dialog is dismissed.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public abstract void bindViews();

    public abstract View getRootView();

    public abstract void adjustWindow();

    public abstract void bindListeners();

    public abstract void release();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView and throws otherwise, so the
        // title is removed first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // bindViews runs before getRootView so the subclass has built the root it returns;
        // adjustWindow and bindListeners follow once content is attached.
        bindViews();
        setContentView(getRootView());
        adjustWindow();
        bindListeners();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        release();
    }
}
