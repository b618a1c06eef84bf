/*
 * Holds a web page screen under a root ConstraintLayout, made of a WebView and a back icon. Each
 * field is set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    public final AppCompatImageView backIcon;

    public final ConstraintLayout root;
    public final WebView webView;

    public WebViewBinding(ConstraintLayout constraintLayout, AppCompatImageView btnBack, WebView webView) {
        this.root = constraintLayout;
        // backIcon is filled from the argument named btnBack.
        this.backIcon = btnBack;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

}
