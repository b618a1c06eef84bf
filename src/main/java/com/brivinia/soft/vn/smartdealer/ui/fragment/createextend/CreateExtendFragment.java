/*
 * Shows the create-extend form. setupViews binds the form's info rows, content field and create
 * button into an OrderInfoBinding. It then configures the toolbar so only the back icon is
 * visible. The fragment is typed to FeatureViewModel but requests and observes nothing, and
 * neither loadData nor setupListeners attaches handlers. A missing required view ends setupViews
 * with an exception naming that view.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.createextend;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.InfoOrder;

import app.ui.binding.OrderInfoBinding;
import app.ui.binding.ToolbarBinding;
import app.base.BaseFragment;
import app.ui.viewmodel.FeatureViewModel;

public class CreateExtendFragment extends BaseFragment<FeatureViewModel> {
    /**
     * Null until setupViews finds every required view. If the fragment has no view yet, it stays
     * null.
     */
    public OrderInfoBinding binding;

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
        return false;
    }

    @Override
    public void setupViews() {
        if (getView() != null) {
            // Lookups are scoped to clRoot, which is later cast to ConstraintLayout as the binding
            // root.
            View rootView = getView().findViewById(R.id.clRoot);
            // Binds the views by hand; a missing view is reported by its resource name
            int missingId = R.id.address;
            InfoOrder addressInfo = (InfoOrder) rootView.findViewById(R.id.address);
            if (addressInfo != null) {
                missingId = R.id.categoryUsed;
                InfoOrder categoryUsedInfo = (InfoOrder) rootView.findViewById(R.id.categoryUsed);
                if (categoryUsedInfo != null) {
                    missingId = R.id.clInfo;
                    ConstraintLayout infoLayout = (ConstraintLayout) rootView.findViewById(R.id.clInfo);
                    if (infoLayout != null) {
                        // The same root layout fills two slots of OrderInfoBinding below.
                        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                        // Every lookup in this method sets missingId first, so the exception after
                        // the nested ifs names the first view that was not found.
                        missingId = R.id.create;
                        AppCompatTextView createButton = (AppCompatTextView) rootView.findViewById(R.id.create);
                        if (createButton != null) {
                            missingId = R.id.dateEnd;
                            InfoOrder dateEndInfo = (InfoOrder) rootView.findViewById(R.id.dateEnd);
                            if (dateEndInfo != null) {
                                missingId = R.id.edtContent;
                                AppCompatEditText contentEdit = (AppCompatEditText) rootView.findViewById(R.id.edtContent);
                                if (contentEdit != null) {
                                    missingId = R.id.moneyCategory;
                                    InfoOrder moneyCategoryInfo = (InfoOrder) rootView.findViewById(R.id.moneyCategory);
                                    if (moneyCategoryInfo != null) {
                                        missingId = R.id.msisdn;
                                        InfoOrder msisdnInfo = (InfoOrder) rootView.findViewById(R.id.msisdn);
                                        if (msisdnInfo != null) {
                                            missingId = R.id.name;
                                            InfoOrder nameInfo = (InfoOrder) rootView.findViewById(R.id.name);
                                            if (nameInfo != null) {
                                                missingId = R.id.note;
                                                InfoOrder noteInfo = (InfoOrder) rootView.findViewById(R.id.note);
                                                if (noteInfo != null) {
                                                    missingId = R.id.toolBar;
                                                    View toolbarView = rootView.findViewById(R.id.toolBar);
                                                    if (toolbarView != null) {
                                                        // ToolbarBinding.bind resolves the toolbar's child
                                                        // views used for the title and icons below.
                                                        ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                                                        // Only reached when all twelve lookups succeeded.
                                                        binding = new OrderInfoBinding(rootLayout, addressInfo, categoryUsedInfo, infoLayout,
                                                                rootLayout, createButton, dateEndInfo, contentEdit, moneyCategoryInfo,
                                                                msisdnInfo, nameInfo, noteInfo, toolbar);
                                                        toolbar.titleText.setText(getString(R.string.text_create_extend));
                                                        // Only the back icon is shown. Search and the whole
                                                        // notification area are hidden, so no badge is drawn
                                                        // here.
                                                        binding.toolbar.searchIcon.setVisibility(View.INVISIBLE);
                                                        binding.toolbar.backIcon.setVisibility(View.VISIBLE);
                                                        binding.toolbar.notificationLayout.setVisibility(View.INVISIBLE);
                                                        // Successful binding skips the exception below.
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a failed lookup. It names that view by its full resource name.
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Left empty. No click handlers are attached anywhere in this class.
     */
    @Override
    public void setupListeners() {

    }

    /**
     * Nothing is observed from the view model.
     */
    @Override
    public void setupObservers() {

    }

    @Override
    public int getLayoutResId() {
        // Layout for this screen. It must contain every ID that setupViews looks up.
        return R.layout.fragment_create_extend;
    }

    @Override
    public Class<FeatureViewModel> getViewModelClass() {
        // Supplies FeatureViewModel as the type, though this fragment makes no calls on it.
        return FeatureViewModel.class;
    }

    /**
     * Nothing to wire after binding.
     */
    @Override
    public void loadData() {
    }
}
