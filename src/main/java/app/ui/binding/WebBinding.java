package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebBinding implements ViewBinding {
    public final AppCompatImageView closeIcon;
    public final ConstraintLayout rootView;
    public final WebView webView;

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * webView is exposed as is, so all WebView settings and page loading are left to the caller.
     */
    public WebBinding(ConstraintLayout rootView, AppCompatImageView back, WebView webview) {
        this.rootView = rootView;
        this.closeIcon = back;
        this.webView = webview;
    }

}
