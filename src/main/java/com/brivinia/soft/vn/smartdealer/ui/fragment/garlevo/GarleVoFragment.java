/*
 * Shows a member's commission history with an order-id search and a date range. initData builds
 * the GarleVoRequest (auth token, empty filters, page 1 of 30 rows, member id from the arguments)
 * and an empty CommissionHistoryAdapter. setupViews binds the views under clParent into a
 * DashboardBinding and configures the search field and the list, loadData wires the click
 * listeners, and setupListeners issues the first fetch. Every fetch goes through loadData2, which
 * resets the shared request to page 1 before handing it to the view model; the keyboard search
 * action first writes the typed order id into that same request. Responses arrive through the
 * observer registered in setupObservers, which is built with this fragment.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.garlevo;

import app.garlevo.BackClickListener;
import app.garlevo.EndDatePickerClickListener;
import app.garlevo.GarleVoObserver;
import app.garlevo.GarleVoScrollListener;
import app.garlevo.GarleVoViewModel;
import app.garlevo.NotifyClickListener;
import app.garlevo.SearchClickListener;
import app.garlevo.SearchToggleClickListener;
import app.garlevo.StartDatePickerClickListener;
import android.app.DatePickerDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PaymentHelper;
import com.brivinia.soft.vn.model.request.GarleVoRequest;
import com.brivinia.soft.vn.smartdealer.R;
import app.ui.binding.DashboardBinding;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.adapter.CommissionHistoryAdapter;
import app.base.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The fragment itself is registered as the search field's editor-action listener in setupViews, so
 * keyboard actions from that field arrive in onEditorAction.
 */
public class GarleVoFragment extends BaseFragment<GarleVoViewModel> implements TextView.OnEditorActionListener {

    //region // Global Variables.
    public DashboardBinding binding;
    public CommissionHistoryAdapter adapter;
    public final Calendar calendar = Calendar.getInstance();
    public DatePickerDialog datePicker;
    /**
     * One request object is reused for every fetch. loadData2 and onEditorAction change it in
     * place rather than building a new one.
     */
    public GarleVoRequest request;
    public long fromTime = 0L, toTime = 0L;
    public boolean canLoadMore;
    /**
     * Set true by loadData2 before every fetch; nothing in this class clears it.
     */
    public boolean isFirstLoad;
    //endregion

    //region // Override Methods.
    @Override
    public void setupViews() {
        // When the fragment has no view yet, nothing is bound and binding stays null.
        if (getView() != null) {
            // Bind the layout by hand; the first missing view id is reported.
            View view = getView().findViewById(R.id.clParent);
            // missingId always holds the id of the lookup in progress, so a null result drops
            // through to the throw naming it. For example, a missing tvOrder yields a message
            // ending in the tvOrder resource name.
            int missingId = R.id.clHistoryPayment;
            ConstraintLayout headerLayout = view.findViewById(R.id.clHistoryPayment);
            if (headerLayout != null) {
                // clParent must be a ConstraintLayout for this cast to succeed.
                ConstraintLayout rootLayout = (ConstraintLayout) view;
                missingId = R.id.clSearch;
                ConstraintLayout searchLayout = view.findViewById(R.id.clSearch);
                if (searchLayout != null) {
                    missingId = R.id.clTimeFrom;
                    ConstraintLayout timeFromLayout = view.findViewById(R.id.clTimeFrom);
                    if (timeFromLayout != null) {
                        missingId = R.id.clTimeSelect;
                        ConstraintLayout timeSelectLayout = view.findViewById(R.id.clTimeSelect);
                        if (timeSelectLayout != null) {
                            missingId = R.id.clTimeTo;
                            ConstraintLayout timeToLayout = view.findViewById(R.id.clTimeTo);
                            if (timeToLayout != null) {
                                missingId = R.id.ivTimeFrom;
                                AppCompatImageView timeFromIcon = view.findViewById(R.id.ivTimeFrom);
                                if (timeFromIcon != null) {
                                    missingId = R.id.ivTimeTo;
                                    AppCompatImageView timeToIcon = view.findViewById(R.id.ivTimeTo);
                                    if (timeToIcon != null) {
                                        missingId = R.id.rvCommissionHistory;
                                        RecyclerView historyRecycler = view.findViewById(R.id.rvCommissionHistory);
                                        if (historyRecycler != null) {
                                            missingId = R.id.scrollView;
                                            HorizontalScrollView scrollView = view.findViewById(R.id.scrollView);
                                            if (scrollView != null) {
                                                missingId = R.id.searchBar;
                                                View searchBarView = view.findViewById(R.id.searchBar);
                                                if (searchBarView != null) {
                                                    // The search bar view gets its own SearchBarBinding,
                                                    // as the toolbar does below.
                                                    SearchBarBinding searchBar = SearchBarBinding.bind(searchBarView);
                                                    missingId = R.id.toolBar;
                                                    View toolBarView = view.findViewById(R.id.toolBar);
                                                    if (toolBarView != null) {
                                                        ToolbarBinding toolbar = ToolbarBinding.bind(toolBarView);
                                                        missingId = R.id.tvActivityHistory;
                                                        AppCompatTextView activityHistoryText = view.findViewById(R.id.tvActivityHistory);
                                                        if (activityHistoryText != null) {
                                                            missingId = R.id.tvCommission;
                                                            AppCompatTextView commissionText = view.findViewById(R.id.tvCommission);
                                                            if (commissionText != null) {
                                                                missingId = R.id.tvDate;
                                                                AppCompatTextView dateText = view.findViewById(R.id.tvDate);
                                                                if (dateText != null) {
                                                                    missingId = R.id.tvMessageEmpty;
                                                                    AppCompatTextView emptyMessageText = view.findViewById(R.id.tvMessageEmpty);
                                                                    if (emptyMessageText != null) {
                                                                        missingId = R.id.tvOrder;
                                                                        AppCompatTextView orderText = view.findViewById(R.id.tvOrder);
                                                                        if (orderText != null) {
                                                                            missingId = R.id.tvOrderValue;
                                                                            AppCompatTextView orderValueText = view.findViewById(R.id.tvOrderValue);
                                                                            if (orderValueText != null) {
                                                                                missingId = R.id.tvSearch;
                                                                                AppCompatTextView searchText = view.findViewById(R.id.tvSearch);
                                                                                if (searchText != null) {
                                                                                    missingId = R.id.tvStatusPayment;
                                                                                    AppCompatTextView paymentStatusText = view.findViewById(R.id.tvStatusPayment);
                                                                                    if (paymentStatusText != null) {
                                                                                        missingId = R.id.tvTimeFrom;
                                                                                        AppCompatTextView timeFromText = view.findViewById(R.id.tvTimeFrom);
                                                                                        if (timeFromText != null) {
                                                                                            missingId = R.id.tvTimeTo;
                                                                                            AppCompatTextView timeToText = view.findViewById(R.id.tvTimeTo);
                                                                                            if (timeToText != null) {
                                                                                                missingId = R.id.view1;
                                                                                                View divider = view.findViewById(R.id.view1);
                                                                                                if (divider != null) {
                                                                                                    binding = new DashboardBinding(rootLayout, headerLayout, rootLayout, searchLayout,
                                                                                                            timeFromLayout, timeSelectLayout, timeToLayout, timeFromIcon, timeToIcon,
                                                                                                            historyRecycler, scrollView, searchBar, toolbar, activityHistoryText,
                                                                                                            commissionText, dateText, emptyMessageText, orderText, orderValueText,
                                                                                                            searchText, paymentStatusText, timeFromText, timeToText, divider);
                                                                                                    // The title is set through the local toolbar
                                                                                                    // binding. The search field then gets the order
                                                                                                    // hint, a white container background and this
                                                                                                    // fragment as its action listener, so pressing
                                                                                                    // search on the keyboard reaches onEditorAction.
                                                                                                    toolbar.titleText.setText(getString(R.string.text_commission_history));
                                                                                                    binding.summaryBinding.edtSearch.setHint(R.string.hint_search_order);
                                                                                                    binding.summaryBinding.container.setBackgroundColor(getResources().getColor(R.color.white));
                                                                                                    binding.summaryBinding.edtSearch.setOnEditorActionListener(this);
                                                                                                    // setElevation takes pixels, so 10 is not scaled for
                                                                                                    // screen density.
                                                                                                    binding.headerLayout.setElevation(10);
                                                                                                    PaymentHelper.setLinearLayoutManager(1, false, binding.itemsRecycler);
                                                                                                    // The adapter comes from initData, so that must have
                                                                                                    // run first; otherwise the list is given a null
                                                                                                    // adapter.
                                                                                                    binding.itemsRecycler.setAdapter(adapter);
                                                                                                    binding.itemsRecycler.addOnScrollListener(new GarleVoScrollListener(this));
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
            // Reached only after a failed lookup. getResourceName turns the id into its readable
            // resource name for the exception text.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void setupObservers() {
        // Registered with the fragment as lifecycle owner. Each response is handled by
        // GarleVoObserver, which holds a reference to this fragment.
        this.viewModel.responseData.observe(this, new GarleVoObserver(this));
    }

    @Override
    public boolean isWithToolbar() {
        return false;
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_history_commission;
    }

    @Override
    public Class<GarleVoViewModel> getViewModelClass() {
        return GarleVoViewModel.class;
    }

    @Override
    public void setupListeners() {
        // The first fetch starts here, using the request that initData built, so initData must
        // precede this call.
        loadData2();
    }

    @Override
    public void loadData() {
        // Every listener is constructed with this fragment and needs binding, so this must run
        // after setupViews. The start-date picker is wired to avatarIcon, the end-date picker to
        // badgeIcon, and the search action to secondLabel.
        binding.toolbarBinding.backIcon.setOnClickListener(new BackClickListener(this));
        binding.toolbarBinding.notificationLayout.setOnClickListener(new NotifyClickListener(this));
        binding.toolbarBinding.searchIcon.setOnClickListener(new SearchToggleClickListener(this));
        binding.secondLabel.setOnClickListener(new SearchClickListener(this));
        binding.avatarIcon.setOnClickListener(new StartDatePickerClickListener(this));
        binding.badgeIcon.setOnClickListener(new EndDatePickerClickListener(this));
    }

    @Override
    public void initData() {
        // Order id, time range and member id all start as empty strings, with page 1 and 30 rows
        // per page. The token is taken from getAuthHeader at this point.
        this.request = GarleVoRequest.builder().token(getAuthHeader()).orderId("").timeFrom("").timeTo("").page(Integer.valueOf(1)).pageSize(Integer.valueOf(30)).memberId("").build();
        this.adapter = new CommissionHistoryAdapter(new ArrayList<>());
        if (getArguments() != null) {
            // If arguments exist but lack member_id, Bundle.getString returns null, which replaces
            // the empty-string default.
            this.request.setMemberId(getArguments().getString("member_id"));
        }
    }
    //endregion

    public final void loadData2() {
        // Each call restarts at page 1 with the request's current order id and member id, so a new
        // search begins from the first page rather than the page last reached.
        this.isFirstLoad = true;
        this.request.setPage(Integer.valueOf(1));
        this.viewModel.fetchHistory(this.request);
    }

    //region // Override Methods.
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard search action is handled. Returning false for any other action lets
        // the system apply its default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // Without a view model the search is skipped, yet the action is still reported as handled.
        if (this.viewModel != null) {
            // A null Editable gives an empty order id, and whitespace is trimmed, so a blank entry
            // clears the order filter for the fetch that follows.
            String orderId = binding.summaryBinding.edtSearch.getText() != null
                    ? binding.summaryBinding.edtSearch.getText().toString().trim() : "";
            this.request.setOrderId(orderId);
            loadData2();
        }
        return true;
    }
    //endregion
}
