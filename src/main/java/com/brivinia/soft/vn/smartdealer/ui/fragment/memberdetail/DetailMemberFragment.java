/*
 * Shows one member's detail screen. initData reads a member ID from the fragment arguments, and
 * setupViews binds the layout's views into a ChartCommissionBinding, fills the toolbar's
 * notification badge and sends a getMemberDetail request whose result goes to the view model's
 * detailSetter. setupObservers attaches a DetailResponseObserver to the view model's detailMember,
 * and loadData attaches click listeners to the binding's toolbar and buttons. memberId must be set
 * by initData before setupViews reads it, and loadData needs the binding that setupViews creates.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.memberdetail;

import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.brivinia.soft.vn.model.entities.DetailItem;
import com.brivinia.soft.vn.model.response.DetailMemberResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.CustomButtonCommission;

import app.api.BaseViewModel.ResponseCallback;
import app.api.MemberDetailViewModel;
import app.api.ViewModelCallbackWrapper;
import app.base.BaseFragment;
import app.enums.AppConfig;
import app.member.detail.DetailCommissionListener;
import app.member.detail.DetailInfoListener;
import app.member.detail.DetailMemberViewModel;
import app.member.detail.DetailNewFunctionListener;
import app.member.detail.DetailNotifyListener;
import app.member.detail.DetailProductListener;
import app.member.detail.DetailProductOrderListener;
import app.member.detail.DetailReloadListener;
import app.member.detail.DetailResponseObserver;
import app.network.ApiClient;
import app.ui.binding.ChartCommissionBinding;
import app.ui.binding.ToolbarBinding;

import retrofit2.Call;

/**
 * Each click listener and the observer is handed this fragment instance.
 */
public class DetailMemberFragment extends BaseFragment<DetailMemberViewModel> {
    /**
     * Stays null unless initData finds a non-null member_id argument, and setupViews sends it in
     * the request as it is, null included.
     */
    public String memberId;
    public DetailItem detailItem;
    public Typeface typeface;

    /**
     * Set only by setupViews, and only once every required view has been found.
     */
    public ChartCommissionBinding binding;

    /**
     * Declare layout id
     **/
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_detail_member;
    }

    /**
     * Declare view model class
     **/
    @Override
    public Class<DetailMemberViewModel> getViewModelClass() {
        return DetailMemberViewModel.class;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isWithToolbar() {
        return false;
    }

    @Override
    public void initData() {
        // Typeface.createFromAsset reads from context's assets, so context must already be set
        // when initData runs.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");

        if (viewModel != null) {
            // The argument is read only when a view model exists. Checking get first means a
            // missing key leaves memberId untouched.
            if (getArguments() != null && getArguments().get("member_id") != null) {
                memberId = getArguments().getString("member_id");
            }
        }
    }

    @Override
    public void setupViews() {
        // With no root view the method returns without binding anything or sending the request.
        if (getView() != null) {
            View rootView = getView();
            int id;
            // Bind all required views; the first missing one is reported below
            missingId:
            {
                // id is assigned before each lookup. When a break leaves the block, id still holds
                // the ID that failed, so the code after the block can name it.
                id = R.id.chartRevenueReport;
                LineChart chartRevenueReport = rootView.findViewById(id);
                if (chartRevenueReport == null) break missingId;
                id = R.id.clCredentials;
                ConstraintLayout clCredentials = rootView.findViewById(id);
                if (clCredentials == null) break missingId;
                id = R.id.clInfo;
                ConstraintLayout clInfo = rootView.findViewById(id);
                if (clInfo == null) break missingId;
                id = R.id.clInfoMemberActive;
                ConstraintLayout clInfoMemberActive = rootView.findViewById(id);
                if (clInfoMemberActive == null) break missingId;
                id = R.id.code;
                AppCompatTextView code = rootView.findViewById(id);
                if (code == null) break missingId;
                id = R.id.date;
                AppCompatTextView date = rootView.findViewById(id);
                if (date == null) break missingId;
                id = R.id.layoutCommission;
                LinearLayoutCompat layoutCommission = rootView.findViewById(id);
                if (layoutCommission == null) break missingId;
                id = R.id.layoutRevenue;
                LinearLayoutCompat layoutRevenue = rootView.findViewById(id);
                if (layoutRevenue == null) break missingId;
                id = R.id.namePosition;
                AppCompatTextView namePosition = rootView.findViewById(id);
                if (namePosition == null) break missingId;
                id = R.id.toolBar;
                View toolBar = rootView.findViewById(id);
                if (toolBar == null) break missingId;
                // The toolbar include gets its own ToolbarBinding, built only after the null check
                // above passes.
                ToolbarBinding toolbar = ToolbarBinding.bind(toolBar);
                id = R.id.tvActiveDuringMonth;
                AppCompatTextView tvActiveDuringMonth = rootView.findViewById(id);
                if (tvActiveDuringMonth == null) break missingId;
                id = R.id.tvActivityHistory;
                AppCompatTextView tvActivityHistory = rootView.findViewById(id);
                if (tvActivityHistory == null) break missingId;
                id = R.id.tvClickCount;
                CustomButtonCommission tvClickCount = rootView.findViewById(id);
                if (tvClickCount == null) break missingId;
                id = R.id.tvCode;
                AppCompatTextView tvCode = rootView.findViewById(id);
                if (tvCode == null) break missingId;
                id = R.id.tvCurrentBalance;
                CustomButtonCommission tvCurrentBalance = rootView.findViewById(id);
                if (tvCurrentBalance == null) break missingId;
                id = R.id.tvDate;
                AppCompatTextView tvDate = rootView.findViewById(id);
                if (tvDate == null) break missingId;
                id = R.id.tvDetail;
                AppCompatTextView tvDetail = rootView.findViewById(id);
                if (tvDetail == null) break missingId;
                id = R.id.tvPosition;
                AppCompatTextView tvPosition = rootView.findViewById(id);
                if (tvPosition == null) break missingId;
                id = R.id.tvSuccessfulOrder;
                CustomButtonCommission tvSuccessfulOrder = rootView.findViewById(id);
                if (tvSuccessfulOrder == null) break missingId;
                id = R.id.tvTempCommission;
                CustomButtonCommission tvTempCommission = rootView.findViewById(id);
                if (tvTempCommission == null) break missingId;
                id = R.id.view;
                View view = rootView.findViewById(id);
                if (view == null) break missingId;
                id = R.id.view1;
                View view1 = rootView.findViewById(id);
                if (view1 == null) break missingId;
                id = R.id.view2;
                View view2 = rootView.findViewById(id);
                if (view2 == null) break missingId;

                // The root is cast to ConstraintLayout, so the layout's top view must be one, or
                // this line throws ClassCastException.
                binding = new ChartCommissionBinding((ConstraintLayout) rootView, chartRevenueReport,
                        clCredentials, clInfo, clInfoMemberActive, code, date,
                        layoutCommission, layoutRevenue, namePosition, toolbar, tvActiveDuringMonth,
                        tvActivityHistory, tvClickCount, tvCode, tvCurrentBalance, tvDate,
                        tvDetail, tvPosition, tvSuccessfulOrder, tvTempCommission,
                        view, view1, view2);

                // INVISIBLE hides the search icon but keeps its space in the toolbar.
                toolbar.searchIcon.setVisibility(View.INVISIBLE);

                // When the channel is "0" the badge is left as the layout sets it. Otherwise a
                // value above 99, such as "150", shows the text_count_plus string, "42" is shown
                // as is, and a non-numeric value makes parseInt throw NumberFormatException.
                if (!AppConfig.defaultChannel.equals("0")) {
                    binding.toolbar.countText.setText(Integer.parseInt(AppConfig.defaultChannel) > 99 ? getString(R.string.text_count_plus) : AppConfig.defaultChannel);
                    binding.toolbar.notifyCountIcon.setVisibility(View.VISIBLE);
                }

                // Request the member detail
                // The request goes out from setupViews, so it is only made once all required views
                // are found.
                String token = getAuthHeader();
                // The response goes to a ViewModelCallbackWrapper that pairs a MemberDetailViewModel
                // over the view model's loading state with the view model's detailSetter.
                MemberDetailViewModel handler = new MemberDetailViewModel(viewModel.loading);
                MemberDetailViewModel.MemberDetailCallback responseListener = viewModel.detailSetter;
                // memberId is passed unchecked, so a null left by initData goes into the request.
                Call call = ApiClient.getService().getMemberDetail(token, this.memberId);
                // The method reference adapts detailSetter's onResponse to the ResponseCallback
                // type the wrapper takes.
                ResponseCallback<DetailMemberResponse> callbackListener = responseListener::onResponse;
                // enqueue is asynchronous, so setupViews returns before any response arrives.
                call.enqueue(new ViewModelCallbackWrapper(handler, callbackListener));
                return;
            }
            // Reached only through a break. The resource name of the first missing view goes into
            // the exception message.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void setupObservers() {
        // The fragment is both the owner passed to observe and the argument given to the observer.
        viewModel.detailMember.observe(this, new DetailResponseObserver(this));
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void loadData() {
        // Dereferences binding, so setupViews must already have bound every view, or this line
        // throws NullPointerException.
        binding.toolbar.backIcon.setOnClickListener(new DetailReloadListener(this));
        binding.fourthLabel.setOnClickListener(new DetailInfoListener(this));
        binding.toolbar.notificationLayout.setOnClickListener(new DetailNotifyListener(this));
        binding.firstButton.setOnClickListener(new DetailNewFunctionListener(this));
        binding.thirdButton.setOnClickListener(new DetailProductOrderListener(this));
        binding.fourthButton.setOnClickListener(new DetailCommissionListener(this));
        binding.secondButton.setOnClickListener(new DetailProductListener(this));
    }
}
