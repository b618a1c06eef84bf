/*
 * Shows a guideline HTML page bundled with the app in a WebView, with a close icon. setupViews
 * binds the two views, loads the page and enables JavaScript and DOM storage, and loadData
 * attaches the close listener.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.guideline;

import app.guideline.GuideLineClickListener;
import app.guideline.GuideLineViewModel;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivinia.soft.vn.smartdealer.R;
import app.ui.binding.WebBinding;
import app.base.BaseFragment;

public class GuideLineFragment extends BaseFragment<GuideLineViewModel> {
    public WebBinding binding;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_guideline;
    }

    @Override
    public Class<GuideLineViewModel> getViewModelClass() {
        return GuideLineViewModel.class;
    }

    @Override
    public boolean isWithToolbar() {
        return false;
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void setupViews() {
        if (getView() != null) {
            // Bind the layout by hand; the first missing view id is reported.
            View view = getView();
            // missingId follows the current lookup, so a missing icBack or wvGuideline is named in
            // the thrown exception.
            int missingId = R.id.icBack;
            AppCompatImageView closeIcon = view.findViewById(R.id.icBack);
            if (closeIcon != null) {
                missingId = R.id.wvGuideline;
                WebView webView = view.findViewById(R.id.wvGuideline);
                if (webView != null) {
                    // The root view must be a ConstraintLayout for this cast.
                    binding = new WebBinding((ConstraintLayout) view, closeIcon, webView);
                    // Loads guideline.html from the app's assets folder, so the page is read from
                    // the installed package rather than the network.
                    webView.loadUrl("file:///android_asset/guideline.html");
                    WebSettings settings = binding.webView.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setDomStorageEnabled(true);
                    return;
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void setupObservers() {

    }

    @Override
    public void loadData() {
        // binding is set only by setupViews, so this must run after it.
        binding.closeIcon.setOnClickListener(new GuideLineClickListener(this));
    }

}
