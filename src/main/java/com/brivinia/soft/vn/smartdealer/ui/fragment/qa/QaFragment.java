/*
 * Shows a full-screen question-and-answer page in a WebView, with no base toolbar and no swipe
 * refresh. setupViews binds the layout's toolbar and WebView by hand into binding, sets the title,
 * hides search, shows a notification count from AppConfig.defaultChannel and loads the page.
 * loadData then attaches click handlers through binding, so it depends on setupViews having set
 * binding first.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.qa;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivinia.soft.vn.smartdealer.R;

import app.enums.AppConfig;
import app.ui.binding.ToolbarBinding;
import app.ui.binding.WebPageBinding;
import app.base.BaseFragment;
import app.ui.qa.listener.NotifyClickListener;
import app.ui.qa.listener.QaViewModel;
import app.ui.qa.listener.RetryClickListener;

public class QaFragment extends BaseFragment<QaViewModel> {

    /**
     * Stays null until setupViews finds both required views, and stays null if getView() returned
     * null there.
     */
    public WebPageBinding binding;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qa;
    }


    @Override
    public Class<QaViewModel> getViewModelClass() {
        return QaViewModel.class;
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
    public void setupViews() {
        if (getView() != null) {
            View view = getView();
            // Views are bound by hand; missingId holds the id reported if a required view is absent.
            int missingId = R.id.toolBar;
            View toolbarView = view.findViewById(R.id.toolBar);
            // If the toolbar is absent, control falls through to the throw with missingId still
            // holding the toolbar id. A missing WebView reaches the same throw after missingId is
            // reassigned.
            if (toolbarView != null) {
                ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                WebView webView = (WebView) view.findViewById(R.id.wvQuestionAnswer);
                if (webView != null) {
                    binding = new WebPageBinding((ConstraintLayout) view, toolbar, webView);
                    toolbar.titleText.setText(getResources().getString(R.string.text_qa));
                    binding.toolbar.searchIcon.setVisibility(View.INVISIBLE);
                    if (!AppConfig.defaultChannel.equals("0")) {
                        // Counts above 99 collapse to a fixed string: "150" shows text_count_plus,
                        // while "7" shows "7". parseInt throws NumberFormatException for a
                        // non-numeric value.
                        binding.toolbar.countText.setText(Integer.parseInt(AppConfig.defaultChannel) > 99 ? getString(R.string.text_count_plus) : AppConfig.defaultChannel);
                        binding.toolbar.notifyCountIcon.setVisibility(View.VISIBLE);
                    }
                    binding.webView.loadUrl("https://203.0.113.10:94/backend/web/basic_question.php");
                    WebSettings webSettings = binding.webView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setDomStorageEnabled(true);
                    return;
                }
                missingId = R.id.wvQuestionAnswer;
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void setupObservers() {

    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void loadData() {
        // Needs binding to be set by setupViews, since a null binding throws here.
        binding.toolbar.backIcon.setOnClickListener(new RetryClickListener(this));
        binding.toolbar.notificationLayout.setOnClickListener(new NotifyClickListener(this));
    }
}
