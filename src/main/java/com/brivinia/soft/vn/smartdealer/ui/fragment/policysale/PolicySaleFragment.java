/*
 * Shows a full-screen page that embeds a web view in place of native content, with the shared
 * toolbar reduced to a title and a back button. setupViews binds the toolbar and the web view by
 * hand into binding and starts loading the page. loadData then attaches the back handler, so
 * binding must already be set when loadData runs. The observer and listener hooks add nothing
 * here.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.policysale;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivinia.soft.vn.smartdealer.R;

import app.base.BaseFragment;
import app.enums.AppConfig;
import app.ui.binding.ToolbarBinding;
import app.ui.binding.PolicySaleBinding;
import app.ui.policysale.PolicySaleClickListener;
import app.ui.policysale.PolicySaleViewModel;

public class PolicySaleFragment extends BaseFragment<PolicySaleViewModel> {

    public PolicySaleBinding binding;

    @Override
    public boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isWithToolbar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_policy_sale;
    }

    @Override
    public Class<PolicySaleViewModel> getViewModelClass() {
        return PolicySaleViewModel.class;
    }

    @Override
    public void setupViews() {
        // When the fragment has no view yet, nothing is bound and binding stays null.
        if (getView() != null) {
            View rootView = getView();
            View toolbarView = rootView.findViewById(R.id.toolBar);
            if (toolbarView != null) {
                ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                WebView webView = rootView.findViewById(R.id.wvPolicySale);
                if (webView != null) {
                    // The root view must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    binding = new PolicySaleBinding(((ConstraintLayout) rootView), toolbarBinding, webView);
                    binding.toolBar.titleText.setText(getString(R.string.text_policy_sale));
                    binding.toolBar.searchIcon.setVisibility(View.INVISIBLE);
                    binding.toolBar.backIcon.setVisibility(View.VISIBLE);
                    binding.toolBar.editIcon.setVisibility(View.INVISIBLE);
                    binding.toolBar.notificationLayout.setVisibility(View.INVISIBLE);
                    // String.format puts the string form of AppConfig.pageIndex into the type
                    // query parameter, so the page shown follows that global value at the moment
                    // setupViews runs.
                    binding.wvPolicySale.loadUrl(String.format("https://shop-ctv.example/api/web/index.php/smart-dealer/commision?type=%s", AppConfig.pageIndex));
                }else{
                    // A missing view fails at once with its resource name, instead of showing up
                    // later as a null binding.
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.wvPolicySale)));
                }
            }else{
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.toolBar)));
            }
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
       binding.toolBar.backIcon.setOnClickListener(new PolicySaleClickListener(this));
    }
}
