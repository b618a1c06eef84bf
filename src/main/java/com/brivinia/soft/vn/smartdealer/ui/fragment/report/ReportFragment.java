/*
 * Shows a report screen with three line charts, a toolbar with a notification badge and several
 * tappable sections. After the layout is inflated, setupViews looks up each required view, builds
 * the binding, fills the toolbar and starts the type-report request whose result comes back
 * through the view model. setupObservers attaches chart observers to the view model's LiveData,
 * and loadData attaches click listeners to the bound views. Both work through the binding, so they
 * depend on setupViews having completed first. findMaxValue and formatChartLabels are helpers that
 * turn report data into chart scale and axis text.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.report;

import app.report.CommissionClickListener;
import app.report.FirstFilterClickListener;
import app.report.MemberClickListener;
import app.report.NotifyClickListener;
import app.report.OrderNavClickListener;
import app.report.PrimaryRevenueChartObserver;
import app.report.ReloadClickListener;
import app.report.ReportViewModel;
import app.report.RevenueChartObserver;
import app.report.SecondFilterClickListener;
import app.report.SecondaryRevenueChartObserver;
import app.report.ThirdFilterClickListener;
import app.report.TypeReportObserver;
import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;
import app.api.NotifyViewModel;
import app.api.TypeReportCallbackWrapper;
import app.api.ViewModelCallbackWrapper;
import app.enums.AppConfig;
import com.brivinia.soft.vn.model.entities.Item;
import com.brivinia.soft.vn.model.entities.ItemReport;
import com.brivinia.soft.vn.model.entities.Revenue;
import com.brivinia.soft.vn.smartdealer.R;
import app.ui.binding.ReportChartBinding;
import app.ui.binding.ToolbarBinding;
import app.base.BaseFragment;

import app.util2.AppUtils;


import java.util.ArrayList;
import java.util.Collections;
import retrofit2.Call;

/**
 * The configuration overrides return fixed answers: no swipe-to-refresh, full-screen display and
 * no base toolbar. The layout brings its own toolbar view, which setupViews binds.
 */
public class ReportFragment extends BaseFragment<ReportViewModel> {
    /**
     * Stays null until every lookup in setupViews succeeds. It is public, so the observers and
     * listeners that receive this fragment can reach it.
     */
    public ReportChartBinding binding;
    public Typeface typeface;
    public ArrayList<Item> items;
    /**
     * All three selection indexes start at 0 and are not changed by the code in this class.
     */
    public int selectedChartIndex = 0, selectedRevenueIndex = 0, selectedUserIndex = 0;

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
        return R.layout.fragment_report;
    }

    @Override
    public Class<ReportViewModel> getViewModelClass() {
        return ReportViewModel.class;
    }

    @Override
    public void initData() {
        // Loads the light font from the app's assets once per initData call.
        // Typeface.createFromAsset throws a RuntimeException if the asset is missing.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
    }

    @Override
    public void setupViews() {
        // Without an inflated view nothing is bound and no request is sent, so binding keeps its
        // previous value.
        if (getView() != null) {
            View view = getView();
            int id;
            // Binds every view of the layout; a missing one ends in the exception below.
            missingView:
            {
                // Each lookup stores its id before calling findViewById. After a break, id
                // therefore still names the view that was not found, and the exception message can
                // give its resource name.
                id = R.id.chartReport;
                LineChart chartReport = view.findViewById(id);
                if (chartReport == null) {
                    break missingView;
                }
                id = R.id.chartRevenueReport;
                LineChart chartRevenueReport = view.findViewById(id);
                if (chartRevenueReport == null) {
                    break missingView;
                }
                id = R.id.chartUserReport;
                LineChart chartUserReport = view.findViewById(id);
                if (chartUserReport == null) {
                    break missingView;
                }
                id = R.id.iv_click_count;
                AppCompatImageView ivClickCount = view.findViewById(id);
                if (ivClickCount == null) {
                    break missingView;
                }
                id = R.id.ivDhSuccess;
                AppCompatImageView ivDhSuccess = view.findViewById(id);
                if (ivDhSuccess == null) {
                    break missingView;
                }
                id = R.id.layoutClickCount;
                LinearLayoutCompat layoutClickCount = view.findViewById(id);
                if (layoutClickCount == null) {
                    break missingView;
                }
                id = R.id.layoutCommission;
                LinearLayoutCompat layoutCommission = view.findViewById(id);
                if (layoutCommission == null) {
                    break missingView;
                }
                id = R.id.layoutDhSuccess;
                LinearLayoutCompat layoutDhSuccess = view.findViewById(id);
                if (layoutDhSuccess == null) {
                    break missingView;
                }
                id = R.id.layoutGeneral;
                ConstraintLayout layoutGeneral = view.findViewById(id);
                if (layoutGeneral == null) {
                    break missingView;
                }
                id = R.id.layoutRevenue;
                LinearLayoutCompat layoutRevenue = view.findViewById(id);
                if (layoutRevenue == null) {
                    break missingView;
                }
                id = R.id.layoutRevenueCommission;
                ConstraintLayout layoutRevenueCommission = view.findViewById(id);
                if (layoutRevenueCommission == null) {
                    break missingView;
                }
                id = R.id.layoutSelectMonth;
                LinearLayoutCompat layoutSelectMonth = view.findViewById(id);
                if (layoutSelectMonth == null) {
                    break missingView;
                }
                id = R.id.layoutSelectMonthRevenue;
                LinearLayoutCompat layoutSelectMonthRevenue = view.findViewById(id);
                if (layoutSelectMonthRevenue == null) {
                    break missingView;
                }
                id = R.id.layoutSelectMonthUser;
                LinearLayoutCompat layoutSelectMonthUser = view.findViewById(id);
                if (layoutSelectMonthUser == null) {
                    break missingView;
                }
                id = R.id.layoutUser;
                LinearLayoutCompat layoutUser = view.findViewById(id);
                if (layoutUser == null) {
                    break missingView;
                }
                id = R.id.toolBar;
                View toolBarView = view.findViewById(id);
                if (toolBarView == null) {
                    break missingView;
                }
                // The toolbar is an included layout, so it gets its own sub-binding built from the
                // found container view.
                ToolbarBinding toolbar = ToolbarBinding.bind(toolBarView);
                id = R.id.tvDetailGeneral;
                AppCompatTextView tvDetailGeneral = view.findViewById(id);
                if (tvDetailGeneral == null) {
                    break missingView;
                }
                id = R.id.tvDetailRevenue;
                AppCompatTextView tvDetailRevenue = view.findViewById(id);
                if (tvDetailRevenue == null) {
                    break missingView;
                }
                id = R.id.tvDetailUser;
                AppCompatTextView tvDetailUser = view.findViewById(id);
                if (tvDetailUser == null) {
                    break missingView;
                }
                id = R.id.tvTimeCommission;
                AppCompatTextView tvTimeCommission = view.findViewById(id);
                if (tvTimeCommission == null) {
                    break missingView;
                }
                id = R.id.tvTimeGeneral;
                AppCompatTextView tvTimeGeneral = view.findViewById(id);
                if (tvTimeGeneral == null) {
                    break missingView;
                }
                id = R.id.tvTimeUser;
                AppCompatTextView tvTimeUser = view.findViewById(id);
                if (tvTimeUser == null) {
                    break missingView;
                }
                id = R.id.tvTitleGeneral;
                AppCompatTextView tvTitleGeneral = view.findViewById(id);
                if (tvTitleGeneral == null) {
                    break missingView;
                }
                id = R.id.tvTitleRevenue;
                AppCompatTextView tvTitleRevenue = view.findViewById(id);
                if (tvTitleRevenue == null) {
                    break missingView;
                }
                id = R.id.tvTitleUser;
                AppCompatTextView tvTitleUser = view.findViewById(id);
                if (tvTitleUser == null) {
                    break missingView;
                }
                // This is reached only after every lookup above returned a view. The root is cast
                // to ConstraintLayout, so a different root type fails here with a
                // ClassCastException.
                binding = new ReportChartBinding((ConstraintLayout) view, chartReport, chartRevenueReport,
                        chartUserReport, ivClickCount, ivDhSuccess, layoutClickCount, layoutCommission,
                        layoutDhSuccess, layoutGeneral, layoutRevenue, layoutRevenueCommission,
                        layoutSelectMonth, layoutSelectMonthRevenue, layoutSelectMonthUser, layoutUser,
                        toolbar, tvDetailGeneral, tvDetailRevenue, tvDetailUser, tvTimeCommission,
                        tvTimeGeneral, tvTimeUser, tvTitleGeneral, tvTitleRevenue, tvTitleUser);
                binding.toolbar.titleText.setText(getString(R.string.report));
                // The badge appears only when defaultChannel is not "0". For example, "42" is
                // shown as-is, "150" becomes the text_count_plus string, and a non-numeric value
                // makes Integer.parseInt throw NumberFormatException.
                if (!AppConfig.defaultChannel.equals("0")) {
                    binding.toolbar.countText.setText((Integer.parseInt(AppConfig.defaultChannel) > 99)? getString(R.string.text_count_plus):AppConfig.defaultChannel);
                    binding.toolbar.notifyCountIcon.setVisibility(View.VISIBLE);
                }
                // INVISIBLE hides the search icon but keeps its space in the toolbar layout,
                // unlike GONE.
                binding.toolbar.searchIcon.setVisibility(View.INVISIBLE);
                String authHeader = getAuthHeader();
                // The type-report request starts as soon as the views are bound. Its outcome
                // reaches the view model through loading and typeCallback, and from there
                // typeReportLiveData.
                NotifyViewModel handler = new NotifyViewModel(viewModel.loading);
                NotifyViewModel.TypeReportListener listener = viewModel.typeCallback;
                // Retrofit's enqueue sends the request asynchronously and returns at once. The
                // loading handler and the typeCallback listener are reached later, from the
                // callback wrapper.
                Call call = AppUtils.getApiService().getTypeReportList(authHeader);
                TypeReportCallbackWrapper callback = new TypeReportCallbackWrapper(listener);
                call.enqueue(new ViewModelCallbackWrapper(handler, callback));
                // Returning here skips the exception, which only the break paths reach.
                return;
            }
            // Turns the id of the first missing view into its full resource name for the exception
            // message.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void setupObservers() {
        // items is replaced by a new empty list every time observers are set up.
        items = new ArrayList<>();
        // Each LiveData gets an observer that holds this fragment. Because the fragment is passed
        // as the LifecycleOwner, updates are delivered only while it is active and stop when it is
        // destroyed.
        viewModel.typeReportLiveData.observe(this, new TypeReportObserver(this));
        viewModel.secondaryRevenueLiveData.observe(this, new RevenueChartObserver(this));
        viewModel.revenueLiveData.observe(this, new SecondaryRevenueChartObserver(this));
        viewModel.primaryRevenueLiveData.observe(this, new PrimaryRevenueChartObserver(this));
    }

    @Override
    public void loadData() {
        // Every listener receives this fragment. binding must already be set by setupViews, or the
        // first line here throws a NullPointerException.
        binding.toolbar.backIcon.setOnClickListener(new ReloadClickListener(this));
        binding.firstContainer.setOnClickListener(new SecondFilterClickListener(this));
        binding.secondContainer.setOnClickListener(new ThirdFilterClickListener(this));
        binding.thirdContainer.setOnClickListener(new FirstFilterClickListener(this));
        binding.toolbar.notificationLayout.setOnClickListener(new NotifyClickListener(this));
        binding.firstLabel.setOnClickListener(new OrderNavClickListener(this));
        binding.secondLabel.setOnClickListener(new CommissionClickListener(this));
        binding.thirdLabel.setOnClickListener(new MemberClickListener(this));
    }

    /**
     * Returns the largest value over all series of the report, rounded to an int, with 0 as the
     * floor. For example, series maxima of 7.6 and 3.2 give round(7.6) = 8. Series that are null
     * or empty are skipped, and if every value is negative the result stays 0.
     */
    public final int findMaxValue(ItemReport itemReport) {
        int max = 0;
        for (Revenue revenue : itemReport.getData()) {
            if (revenue.getData() != null && !revenue.getData().isEmpty()) {
                // The comparison uses the raw float, but the stored maximum is rounded. For
                // example, after 8 has been stored from 7.6, a later maximum of 7.9 is not greater
                // than 8 and leaves it unchanged.
                if (Collections.max(revenue.getData()).floatValue() > max) {
                    max = Math.round(Collections.max(revenue.getData()).floatValue());
                }
            }
        }
        return max;
    }

    /**
     * Produces one label per input value in the same order, so the returned array always has
     * values.size() entries.
     */
    public final String[] formatChartLabels(ArrayList<String> values) {
        String[] labels = new String[values.size()];
        for (int i = 0; i < values.size(); i++) {
            // Values that parse as "dd/MM" get a line break after the slash, so "05/03" becomes
            // "05/\n03" and shows on two lines. Any other string is copied unchanged.
            if (AppUtils.isValidDate("dd/MM", values.get(i))) {
                labels[i] = AppUtils.reformatDate(values.get(i), "dd/MM", "dd/\nMM");
            } else {
                labels[i] = values.get(i);
            }
        }
        return labels;
    }
}
