/*
 * Drives the home screen: it finds every required view by ID, wraps them in a ListScreenBinding,
 * attaches click handlers to that binding and observes three streams on HomeViewModel for user
 * detail, unread notifications and the focus-update check. initData requests notify status and the
 * focus update, while setupViews, setupListeners and onResume each request user detail. setupViews
 * raises skipResumeRefresh so that an onResume running after it skips a second user-detail
 * request, and onResume clears the flag afterwards. loadData dereferences binding, so it depends
 * on setupViews having built it first.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.home;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.brivinia.soft.vn.smartdealer.R;

import app.api.LoginViewModel;
import app.ui.binding.ListScreenBinding;
import app.ui.adapter.HomeIconAdapter;
import app.base.BaseFragment;
import app.home.handlers.CategoryClickListener;
import app.home.handlers.HomeIconClickListener;
import app.home.handlers.HomeTabClickListener;
import app.home.handlers.HomeViewModel;
import app.home.handlers.MemberReportClickListener;
import app.home.handlers.NotifyClickListener;
import app.home.handlers.OrderProductClickListener;
import app.home.handlers.UnreadNotifyCallback;
import app.home.handlers.UserDetailCallback;
import app.home.handlers.VersionCheckCallback;

/**
 * Hosts HomeViewModel through BaseFragment; the overrides below supply the layout, the view-model
 * class and the screen flags, and the fields hold state shared between the setup callbacks and
 * onResume.
 */
public class HomeFragment extends BaseFragment<HomeViewModel> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set true by setupViews right after it requests user detail, and reset to false at the end of
     * every onResume, so it suppresses the request for a single resume only. Because it starts
     * false, a resume that happens before setupViews still fetches.
     */
    public boolean skipResumeRefresh = false;
    /**
     * layout binding
     */
    public ListScreenBinding binding;
    public HomeIconAdapter helper;
    /**
     * Item-click listener type from the com.chad.library adapter package, built once per fragment
     * instance with a reference back to this fragment. As a final field initializer it is created
     * during construction, before any view exists.
     */
    public final com.chad.library.adapter.base.listener.OnItemClickListener lifecycleListener = new HomeIconClickListener(this);

    /**
     * Does nothing while the view model is still null. Otherwise it sends the notify-status
     * request with the auth header and starts the focus-update check, handing its result to
     * focusUpdateCallback.
     */
    @Override
    public void initData() {
        if (this.viewModel != null) {
            this.viewModel.fetchNotifyStatus(this.getAuthHeader());
            // The LoginViewModel is created directly with new rather than obtained from the base
            // class, and it is given this view model's loading field.
            new LoginViewModel(this.viewModel.loading).fetchFocusUpdate(1, this.viewModel.focusUpdateCallback::onResult);
        }
    }

    /**
     * Looks up each child under clParent in a fixed order, writing the ID into missingId before
     * each lookup; the first null result falls out of the nesting and reaches the throw below with
     * that ID. Only when every lookup succeeds does it create the binding, request user detail and
     * raise skipResumeRefresh. If getView() is null the method returns without building anything,
     * and binding stays null.
     */
    @Override
    public void setupViews() {
        if (this.getView() != null) {
            // clParent is searched for inside the fragment's view rather than being taken as that
            // view, and all later lookups search beneath it.
            View rootView = this.getView().findViewById(R.id.clParent);
            int missingId = R.id.clClick;
            ConstraintLayout clClick = (ConstraintLayout) rootView.findViewById(R.id.clClick);
            if (clClick != null) {
                missingId = R.id.clInfo;
                ConstraintLayout clInfo = (ConstraintLayout) rootView.findViewById(R.id.clInfo);
                if (clInfo != null) {
                    missingId = R.id.clOrderTop;
                    ConstraintLayout clOrderTop = (ConstraintLayout) rootView.findViewById(R.id.clOrderTop);
                    if (clOrderTop != null) {
                        // The root is cast here and passed twice to the binding: once as its root
                        // and again in the clParent slot.
                        ConstraintLayout clParent = (ConstraintLayout) rootView;
                        missingId = R.id.clTopBar;
                        ConstraintLayout clTopBar = (ConstraintLayout) rootView.findViewById(R.id.clTopBar);
                        if (clTopBar != null) {
                            missingId = R.id.clWallet;
                            ConstraintLayout clWallet = (ConstraintLayout) rootView.findViewById(R.id.clWallet);
                            if (clWallet != null) {
                                missingId = R.id.guideline;
                                Guideline guideline = (Guideline) rootView.findViewById(R.id.guideline);
                                if (guideline != null) {
                                    missingId = R.id.icCountNotify;
                                    AppCompatImageView icCountNotify = (AppCompatImageView) rootView.findViewById(R.id.icCountNotify);
                                    if (icCountNotify != null) {
                                        missingId = R.id.icNotification;
                                        ConstraintLayout icNotification = (ConstraintLayout) rootView.findViewById(R.id.icNotification);
                                        if (icNotification != null) {
                                            missingId = R.id.icSearch;
                                            AppCompatImageView icSearch = (AppCompatImageView) rootView.findViewById(R.id.icSearch);
                                            if (icSearch != null) {
                                                missingId = R.id.ivAvatar;
                                                AppCompatImageView ivAvatar = (AppCompatImageView) rootView.findViewById(R.id.ivAvatar);
                                                if (ivAvatar != null) {
                                                    missingId = R.id.ivBgAvatar;
                                                    AppCompatImageView ivBgAvatar = (AppCompatImageView) rootView.findViewById(R.id.ivBgAvatar);
                                                    if (ivBgAvatar != null) {
                                                        missingId = R.id.ivBgTop;
                                                        AppCompatImageView ivBgTop = (AppCompatImageView) rootView.findViewById(R.id.ivBgTop);
                                                        if (ivBgTop != null) {
                                                            missingId = R.id.ivClick;
                                                            AppCompatImageView ivClick = (AppCompatImageView) rootView.findViewById(R.id.ivClick);
                                                            if (ivClick != null) {
                                                                missingId = R.id.ivOrderTop;
                                                                AppCompatImageView ivOrderTop = (AppCompatImageView) rootView.findViewById(R.id.ivOrderTop);
                                                                if (ivOrderTop != null) {
                                                                    missingId = R.id.ivRankMember;
                                                                    AppCompatImageView ivRankMember = (AppCompatImageView) rootView.findViewById(R.id.ivRankMember);
                                                                    if (ivRankMember != null) {
                                                                        missingId = R.id.ivWallet;
                                                                        AppCompatImageView ivWallet = (AppCompatImageView) rootView.findViewById(R.id.ivWallet);
                                                                        if (ivWallet != null) {
                                                                            missingId = R.id.rvIcon;
                                                                            RecyclerView rvIcon = (RecyclerView) rootView.findViewById(R.id.rvIcon);
                                                                            if (rvIcon != null) {
                                                                                missingId = R.id.tvClick;
                                                                                AppCompatTextView tvClick = (AppCompatTextView) rootView.findViewById(R.id.tvClick);
                                                                                if (tvClick != null) {
                                                                                    missingId = R.id.tvConfirmAccount;
                                                                                    AppCompatTextView tvConfirmAccount = (AppCompatTextView) rootView.findViewById(R.id.tvConfirmAccount);
                                                                                    if (tvConfirmAccount != null) {
                                                                                        missingId = R.id.tvCountNotify;
                                                                                        AppCompatTextView tvCountNotify = (AppCompatTextView) rootView.findViewById(R.id.tvCountNotify);
                                                                                        if (tvCountNotify != null) {
                                                                                            missingId = R.id.tvHello;
                                                                                            AppCompatTextView tvHello = (AppCompatTextView) rootView.findViewById(R.id.tvHello);
                                                                                            if (tvHello != null) {
                                                                                                missingId = R.id.tvName;
                                                                                                AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(R.id.tvName);
                                                                                                if (tvName != null) {
                                                                                                    missingId = R.id.tvOrderTop;
                                                                                                    AppCompatTextView tvOrderTop = (AppCompatTextView) rootView.findViewById(R.id.tvOrderTop);
                                                                                                    if (tvOrderTop != null) {
                                                                                                        missingId = R.id.tvWallet;
                                                                                                        AppCompatTextView tvWallet = (AppCompatTextView) rootView.findViewById(R.id.tvWallet);
                                                                                                        if (tvWallet != null) {
                                                                                                            missingId = R.id.view1;
                                                                                                            View view1 = rootView.findViewById(R.id.view1);
                                                                                                            if (view1 != null) {
                                                                                                                missingId = R.id.view2;
                                                                                                                View view2 = rootView.findViewById(R.id.view2);
                                                                                                                if (view2 != null) {
                                                                                                                    // The arguments follow the binding constructor's
                                                                                                                    // parameter order, and the binding exposes them
                                                                                                                    // under its own field names such as topIcon,
                                                                                                                    // emptyLayout and headerLayout. Map them by position
                                                                                                                    // when changing this call.
                                                                                                                    this.binding = new ListScreenBinding(clParent, clClick, clInfo,
                                                                                                                            clOrderTop, clParent, clTopBar, clWallet,
                                                                                                                            guideline, icCountNotify, icNotification, icSearch, ivAvatar,
                                                                                                                            ivBgAvatar, ivBgTop, ivClick, ivOrderTop, ivRankMember,
                                                                                                                            ivWallet, rvIcon, tvClick, tvConfirmAccount, tvCountNotify,
                                                                                                                            tvHello, tvName, tvOrderTop, tvWallet, view1,
                                                                                                                            view2);
                                                                                                                    // Requested only once the binding exists; the flag
                                                                                                                    // set next makes the following onResume skip the
                                                                                                                    // same request.
                                                                                                                    this.viewModel.fetchUserDetail(this.getAuthHeader());
                                                                                                                    this.skipResumeRefresh = true;
                                                                                                                    // isTrialRole comes from the base class. When it
                                                                                                                    // returns true, the top icon is given the ic_ctv
                                                                                                                    // drawable in place of the layout's default.
                                                                                                                    if (isTrialRole()) {
                                                                                                                        this.binding.topIcon.setImageResource(R.drawable.ic_ctv);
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
            // getResourceName gives the package-qualified name of the ID that came back null, for
            // example a name ending in id/tvWallet, so the crash message points at the layout
            // entry that is absent.
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

    }

    /**
     * The lint suppression covers drawable loading. The three observers are registered with this
     * fragment as lifecycle owner, and each receives the fragment itself.
     */
    @SuppressLint({"UseCompatLoadingForDrawables"})
    @Override
    public void setupObservers() {
        this.viewModel.userDetail.observe(this, new UserDetailCallback(this));
        this.viewModel.readNotifyResult.observe(this, new UnreadNotifyCallback(this));
        this.viewModel.focusUpdate.observe(this, new VersionCheckCallback(this));
    }

    /**
     * Screen flags overridden from BaseFragment: this screen has no base toolbar and is not full
     * screen.
     */
    @Override
    public boolean isWithToolbar() {
        return false;
    }

    /**
     * Of the three fragments here, home is the only one that enables swipe-to-refresh.
     */
    @Override
    public boolean isSwipeRefreshEnabled() {
        return true;
    }
    @Override
    public boolean isFullScreen() {
        return false;
    }
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }
    @Override
    public Class<HomeViewModel> getViewModelClass() {
        return HomeViewModel.class;
    }
    /**
     * Despite its name, it binds no listeners. It requests notify status and user detail again, so
     * together with initData and setupViews, both requests can go out more than once during setup.
     */
    @Override
    public void setupListeners() {
        this.viewModel.fetchNotifyStatus(this.getAuthHeader());
        this.viewModel.fetchUserDetail(this.getAuthHeader());
    }
    /**
     * Attaches five click handlers, each built with this fragment. It reads binding, so setupViews
     * must have finished without throwing before it runs, or these calls meet a null binding.
     */
    @Override
    public void loadData() {
        this.binding.emptyLayout.setOnClickListener(new NotifyClickListener(this));
        this.binding.footerLayout.setOnClickListener(new HomeTabClickListener(this));
        this.binding.summaryLayout.setOnClickListener(new OrderProductClickListener(this));
        this.binding.leftIcon.setOnClickListener(new CategoryClickListener(this));
        this.binding.headerLayout.setOnClickListener(new MemberReportClickListener(this));
    }

    /**
     * Calls super first, then requests user detail unless setupViews has just done so. The flag is
     * cleared in either case, so every later resume, such as returning from another screen,
     * refreshes user detail.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!this.skipResumeRefresh) {
            this.viewModel.fetchUserDetail(this.getAuthHeader());
        }

        this.skipResumeRefresh = false;
    }

}
