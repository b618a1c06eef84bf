/*
 * Shows the commission screen. setupViews binds the layout into a CommissionBinding, sets up the
 * toolbar and the history list, and asks CommissionViewModel to load commission data with the auth
 * header. Results come back through commissionLiveData, which setupObservers hands to a
 * CommissionResponseCallback that holds this fragment. initData has to create historyAdapter
 * before setupViews attaches it. loadData reads binding, so it depends on setupViews having found
 * every required view.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.commission;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.CustomButtonCommission;

import app.enums.AppConfig;
import app.ui.binding.CommissionBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.adapter.CommissionHistoryAdapter;
import app.base.BaseFragment;
import app.ui.commission.CommissionDetailButtonClickListener;
import app.ui.commission.CommissionDetailClickListener;
import app.ui.commission.CommissionNotifyClickListener;
import app.ui.commission.CommissionOrderClickListener;
import app.ui.commission.CommissionRefreshClickListener;
import app.ui.commission.CommissionResponseCallback;
import app.ui.commission.CommissionSuccessClickListener;
import app.ui.commission.CommissionViewModel;
import app.util.PaymentHelper;

import java.util.ArrayList;

public class CommissionFragment extends BaseFragment<CommissionViewModel> {

    /**
     * Null until setupViews finds every required view. If the fragment has no view yet, it stays
     * null, and loadData then dereferences it.
     */
    public CommissionBinding binding;
    /**
     * Created empty in initData. setupViews attaches this same instance to the RecyclerView, so
     * the list shows whatever this adapter holds.
     */
    public CommissionHistoryAdapter historyAdapter;

    /**
     * Off because the layout carries its own toolbar, which setupViews binds through
     * ToolbarBinding.
     */
    @Override
    public boolean isWithToolbar() {
        return false;
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        // Turns on the base fragment's swipe-to-refresh for this screen.
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void setupViews() {
        // Before the fragment view exists, the method returns without binding or loading anything.
        if (getView() != null) {
            // All lookups are scoped to clParent, which also becomes the binding root as a
            // ConstraintLayout.
            View rootView = getView().findViewById(R.id.clParent);
            // Binds the views by hand; a missing view is reported by its resource name
            int missingId = R.id.clHistoryPayment;
            ConstraintLayout historyPaymentLayout = (ConstraintLayout) rootView.findViewById(R.id.clHistoryPayment);
            if (historyPaymentLayout != null) {
                ConstraintLayout parentLayout = (ConstraintLayout) rootView;
                missingId = R.id.rvCommissionHistory;
                RecyclerView historyList = (RecyclerView) rootView.findViewById(R.id.rvCommissionHistory);
                if (historyList != null) {
                    missingId = R.id.scrollView;
                    HorizontalScrollView scrollView = (HorizontalScrollView) rootView.findViewById(R.id.scrollView);
                    if (scrollView != null) {
                        missingId = R.id.toolBar;
                        View toolbarView = rootView.findViewById(R.id.toolBar);
                        if (toolbarView != null) {
                            // ToolbarBinding.bind resolves the toolbar's own child views, and the
                            // title, icons and badge below are set through it.
                            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                            // From here on, missingId is set only in the else branches, and for
                            // tvViewMore just after its if. This way each failed lookup still
                            // reports the view that was not found, and never a view that was found
                            // earlier.
                            AppCompatTextView commissionText = (AppCompatTextView) rootView.findViewById(R.id.tvCommission);
                            if (commissionText != null) {
                                CustomButtonCommission currentBalanceButton = (CustomButtonCommission) rootView.findViewById(R.id.tvCurrentBalance);
                                if (currentBalanceButton != null) {
                                    AppCompatTextView dateText = (AppCompatTextView) rootView.findViewById(R.id.tvDate);
                                    if (dateText != null) {
                                        AppCompatTextView orderText = (AppCompatTextView) rootView.findViewById(R.id.tvOrder);
                                        if (orderText != null) {
                                            AppCompatTextView orderValueText = (AppCompatTextView) rootView.findViewById(R.id.tvOrderValue);
                                            if (orderValueText != null) {
                                                CustomButtonCommission waitingPaymentButton = (CustomButtonCommission) rootView.findViewById(R.id.tvOrderWaitingPayment);
                                                if (waitingPaymentButton != null) {
                                                    AppCompatTextView statusPaymentText = (AppCompatTextView) rootView.findViewById(R.id.tvStatusPayment);
                                                    if (statusPaymentText != null) {
                                                        CustomButtonCommission successfulOrderButton = (CustomButtonCommission) rootView.findViewById(R.id.tvSuccessfulOrder);
                                                        if (successfulOrderButton != null) {
                                                            CustomButtonCommission tempCommissionButton = (CustomButtonCommission) rootView.findViewById(R.id.tvTempCommission);
                                                            if (tempCommissionButton != null) {
                                                                AppCompatTextView viewMoreText = (AppCompatTextView) rootView.findViewById(R.id.tvViewMore);
                                                                if (viewMoreText != null) {
                                                                    // Only reached when all fifteen lookups succeeded.
                                                                    // parentLayout fills two of the constructor's slots.
                                                                    binding = new CommissionBinding(parentLayout, historyPaymentLayout, parentLayout,
                                                                            historyList, scrollView, toolbar, commissionText, currentBalanceButton, dateText,
                                                                            orderText, orderValueText, waitingPaymentButton, statusPaymentText,
                                                                            successfulOrderButton, tempCommissionButton, viewMoreText);
                                                                    toolbar.titleText.setText(getString(R.string.commission));
                                                                    // Search and back icons are hidden but keep their
                                                                    // space in the layout.
                                                                    binding.toolbar.searchIcon.setVisibility(View.INVISIBLE);
                                                                    binding.toolbar.backIcon.setVisibility(View.INVISIBLE);
                                                                    // Notification badge, capped at 99+
                                                                    if (!AppConfig.defaultChannel.equals("0")) {
                                                                        // For example, defaultChannel "150" parses above 99
                                                                        // and shows text_count_plus, while "7" is shown as
                                                                        // is. A non-numeric value makes Integer.parseInt
                                                                        // throw NumberFormatException. A value of "0" leaves
                                                                        // the count and icon as the layout defines them.
                                                                        binding.toolbar.countText.setText(Integer.parseInt(AppConfig.defaultChannel) > 99 ? getString(R.string.text_count_plus) : AppConfig.defaultChannel);
                                                                        binding.toolbar.notifyCountIcon.setVisibility(View.VISIBLE);
                                                                    }
                                                                    // Vertical, non-reversed layout manager for the
                                                                    // history list.
                                                                    PaymentHelper.setLinearLayoutManager(LinearLayoutManager.VERTICAL, false, binding.recyclerView);
                                                                    // Attaches the adapter created in initData, so
                                                                    // initData must already have run when this line
                                                                    // executes.
                                                                    binding.recyclerView.setAdapter(historyAdapter);
                                                                    // Starts loading commission data with the auth
                                                                    // header. The response reaches the screen through
                                                                    // commissionLiveData, observed in setupObservers.
                                                                    viewModel.loadCommission(getAuthHeader());
                                                                    // Returning here skips the exception below, which is
                                                                    // reached only when a lookup failed.
                                                                    return;
                                                                }
                                                                missingId = R.id.tvViewMore;
                                                            } else {
                                                                missingId = R.id.tvTempCommission;
                                                            }
                                                        } else {
                                                            missingId = R.id.tvSuccessfulOrder;
                                                        }
                                                    } else {
                                                        missingId = R.id.tvStatusPayment;
                                                    }
                                                } else {
                                                    missingId = R.id.tvOrderWaitingPayment;
                                                }
                                            } else {
                                                missingId = R.id.tvOrderValue;
                                            }
                                        } else {
                                            missingId = R.id.tvOrder;
                                        }
                                    } else {
                                        missingId = R.id.tvDate;
                                    }
                                } else {
                                    missingId = R.id.tvCurrentBalance;
                                }
                            } else {
                                missingId = R.id.tvCommission;
                            }
                        }
                    }
                }
            }
            // getResourceName turns the recorded ID into its full package:type/name form for the
            // error message.
            String resourceName = rootView.getResources().getResourceName(missingId);
            // Stops setup instead of leaving binding half built.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void setupListeners() {
        // Issues the same commission load that setupViews also makes, through the view model.
        viewModel.loadCommission(getAuthHeader());
    }

    @Override
    public void setupObservers() {
        // Observes with this fragment as lifecycle owner, so updates are delivered only while it
        // is active. The callback is given the fragment so it can update the screen.
        viewModel.commissionLiveData.observe(this, new CommissionResponseCallback(this));
    }

    @Override
    public int getLayoutResId() {
        // Layout for this screen. It must contain every ID that setupViews looks up, or setup
        // throws.
        return R.layout.fragment_commission;
    }

    @Override
    public Class<CommissionViewModel> getViewModelClass() {
        return CommissionViewModel.class;
    }

    @Override
    public void initData() {
        // Starts with an empty list, so the RecyclerView has an adapter before any commission data
        // arrives.
        historyAdapter = new CommissionHistoryAdapter(new ArrayList<>());
    }

    @Override
    public void loadData() {
        // Each listener is built with this fragment, so the listener class can act on the screen.
        // This needs binding to be set by setupViews first.
        binding.titleView.setOnClickListener(new CommissionDetailButtonClickListener(this));
        binding.toolbar.backIcon.setOnClickListener(new CommissionRefreshClickListener(this));
        binding.toolbar.notificationLayout.setOnClickListener(new CommissionNotifyClickListener(this));
        binding.secondButton.setOnClickListener(new CommissionOrderClickListener(this));
        binding.thirdButton.setOnClickListener(new CommissionSuccessClickListener(this));
        binding.firstButton.setOnClickListener(new CommissionDetailClickListener(this));
    }
}
