/*
 * Keeps its three constructor arguments as final fields with no checks, and getRoot returns the
 * first.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a toolBar binding and a WebView under a ConstraintLayout root. It has the same shape as
 * WebPageBinding.
 */
public final class PolicySaleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ToolbarBinding toolBar;

    @NonNull
    public final WebView wvPolicySale;

    /**
     * The parameter names differ from the fields: toolbar is stored as toolBar and webView as
     * wvPolicySale.
     */
    public PolicySaleBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar,
                           @NonNull WebView webView) {
        this.rootView = rootView;
        this.toolBar = toolbar;
        this.wvPolicySale = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The same ConstraintLayout that was passed in first.
        return rootView;
    }

}
