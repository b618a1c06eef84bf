/*
 * Shows one order's details. It reads the order passed in the arguments, requests its detail with
 * the auth header, and binds a set of InfoOrder rows and a toolbar. initData starts the request,
 * and setupObservers hands detailOrderResult updates to DetailOrderResponseCallback. setupViews
 * builds binding and fills the toolbar badge, and loadData wires the back and notification clicks,
 * which need binding to be set first.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.detailorder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivinia.soft.vn.model.entities.dto.OrderUI;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.InfoOrder;

import app.enums.AppConfig;
import app.api.OrderDetailViewModel;
import app.ui.binding.DetailOrderBinding;
import app.ui.binding.ToolbarBinding;
import app.base.BaseFragment;
import g.v.a.a.c.d.e.detailorder.DetailOrderActionListener;
import g.v.a.a.c.d.e.detailorder.DetailOrderNotifyClickListener;
import g.v.a.a.c.d.e.detailorder.DetailOrderResponseCallback;
import g.v.a.a.c.d.e.detailorder.DetailOrderViewModel;

public class DetailOrderFragment extends BaseFragment<DetailOrderViewModel> {

    /**
     * Set only when setupViews finds every required view.
     */
    public DetailOrderBinding binding;
    /**
     * Taken from the "orderUI" argument; initData needs it non-null whenever viewModel exists.
     */
    public OrderUI orderUI;

    @Override
    public void setupViews() {
        if (getView() != null) {
            // Here the fragment's root itself is the ConstraintLayout given to the binding, unlike
            // the customer screen, which looks up clRoot first.
            View view = getView();
            // Tracks the view being looked up so a missing one can be reported
            int id = R.id.codeOrder;
            InfoOrder codeOrder = view.findViewById(R.id.codeOrder);
            if (codeOrder != null) {
                id = R.id.date;
                InfoOrder date = view.findViewById(R.id.date);
                if (date != null) {
                    id = R.id.method;
                    InfoOrder method = view.findViewById(R.id.method);
                    if (method != null) {
                        id = R.id.money;
                        InfoOrder money = view.findViewById(R.id.money);
                        if (money != null) {
                            id = R.id.msisdnUser;
                            InfoOrder msisdnUser = view.findViewById(R.id.msisdnUser);
                            if (msisdnUser != null) {
                                id = R.id.product;
                                InfoOrder product = view.findViewById(R.id.product);
                                if (product != null) {
                                    id = R.id.status;
                                    InfoOrder status = view.findViewById(R.id.status);
                                    if (status != null) {
                                        id = R.id.toolBar;
                                        View toolBarView = view.findViewById(R.id.toolBar);
                                        if (toolBarView != null) {
                                            ToolbarBinding toolBar = ToolbarBinding.bind(toolBarView);
                                            binding = new DetailOrderBinding((ConstraintLayout) view, codeOrder, date, method,
                                                    money, msisdnUser, product, status, toolBar);

                                            // INVISIBLE hides the search icon but keeps its space
                                            // in the layout, unlike GONE.
                                            toolBar.searchIcon.setVisibility(View.INVISIBLE);

                                            binding.contentBinding.titleText.setText(context.getString(R.string.info_order));

                                            // Show the notification badge, capped as "99+"
                                            if (!AppConfig.defaultChannel.equals("0")) {
                                                // defaultChannel is parsed as an int, so it must be
                                                // numeric. For example, "150" shows text_count_plus,
                                                // "42" shows "42", and a non-numeric value throws
                                                // NumberFormatException. With "0" the badge text and
                                                // visibility are left as they are.
                                                binding.contentBinding.countText.setText(
                                                        Integer.parseInt(AppConfig.defaultChannel) > 99 ? getString(R.string.text_count_plus) : AppConfig.defaultChannel);

                                                binding.contentBinding.notifyCountIcon.setVisibility(View.VISIBLE);
                                            }
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // id names the first lookup that returned null, and the exception carries that
            // resource's name.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void setupObservers() {
        // The fragment is the lifecycle owner, so DetailOrderResponseCallback gets results only
        // while the fragment is at least started.
        viewModel.detailOrderResult.observe(this, new DetailOrderResponseCallback(this));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_detail_order;
    }

    @Override
    public void initData() {

        // Without arguments orderUI keeps its previous value; if that is null, getIdOrder below
        // throws.
        if (getArguments() != null) {
            orderUI = getArguments().getParcelable("orderUI");
        }

        if (viewModel != null) {
            String authHeader = getAuthHeader();
            // The order ID is parsed as a decimal long, e.g. "1024" becomes 1024L; an ID that is
            // not numeric throws NumberFormatException before any request is made.
            Long orderId = Long.parseLong(orderUI.getIdOrder());
            // The request reports its progress through viewModel.loading and passes its result to
            // viewModel.detailOrderCallback.
            new OrderDetailViewModel(viewModel.loading).fetchOrderDetail(authHeader, orderId, viewModel.detailOrderCallback);
        }
    }

    @Override
    public Class<DetailOrderViewModel> getViewModelClass() {
        return DetailOrderViewModel.class;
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
    public void loadData() {
        // Both listeners are built with the fragment itself; binding must already be set by
        // setupViews.
        binding.contentBinding.backIcon.setOnClickListener(new DetailOrderActionListener(this));

        binding.contentBinding.notificationLayout.setOnClickListener(new DetailOrderNotifyClickListener(this));
    }
}
