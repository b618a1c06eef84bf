/*
 * Shows the account screen. setupViews finds every required row, divider and the toolbar, and
 * throws a NullPointerException naming the first missing one; otherwise it packs them into a
 * UserInfoBinding and calls populateViews. populateViews sets the toolbar title and notification
 * badge, hides rows by role and API level, and writes the app version read from the package
 * manager. initData requests user details with the auth header, setupObservers subscribes to the
 * logout and user-detail LiveData, and loadData attaches a listener holding this fragment to each
 * row. loadData reads binding, so it must run after setupViews.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.user;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivinia.soft.vn.smartdealer.R;

import app.enums.AppConfig;
import app.api.UserDetailViewModel;
import app.ui.binding.ToolbarBinding;
import app.ui.binding.UserInfoBinding;
import app.base.BaseFragment;
import app.user.listeners.AuthenticClickListener;
import app.user.listeners.ChangePasswordClickListener;
import app.user.listeners.ContactHelpClickListener;
import app.user.listeners.DetailUserClickListener;
import app.user.listeners.DetailUserObserver;
import app.user.listeners.FastLoginClickListener;
import app.user.listeners.LogoutObserver;
import app.user.listeners.NotifyClickListener;
import app.user.listeners.PolicySaleClickListener;
import app.user.listeners.ReferFriendsClickListener;
import app.user.listeners.ShowDialogClickListener;
import app.user.listeners.UserViewModel;

public class UserFragment extends BaseFragment<UserViewModel> {
    /**
     * Null until every lookup in setupViews succeeds; populateViews and loadData both read it.
     */
    public UserInfoBinding binding;
    public static final int DEFAULT_VALUE = 0;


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
    public int getLayoutResId() {
        return R.layout.fragment_user_info;
    }

    @Override
    public Class<UserViewModel> getViewModelClass() {
        return UserViewModel.class;
    }

    @Override
    public void setupViews() {
        // With no view yet, no binding is built and populateViews is not called.
        if (getView() == null) {
            return;
        }
        View view = getView();
        // id of the view being looked up, reported if it is missing
        int id = R.id.clBot;
        // Each lookup stores its id before running, so when one returns null, id still names that
        // view for the exception at the end of the method.
        ConstraintLayout bottomLayout = view.findViewById(R.id.clBot);
        if (bottomLayout != null) {
            id = R.id.clTop;
            ConstraintLayout topLayout = view.findViewById(R.id.clTop);
            if (topLayout != null) {
                id = R.id.toolBar;
                View toolbarView = view.findViewById(R.id.toolBar);
                if (toolbarView != null) {
                    // The toolbar's child views are bound once its container id is found, before
                    // the remaining rows are checked.
                    ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                    id = R.id.tvAuthentic;
                    AppCompatTextView authenticView = view.findViewById(R.id.tvAuthentic);
                    if (authenticView != null) {
                        id = R.id.tvChangePassword;
                        AppCompatTextView changePasswordView = view.findViewById(R.id.tvChangePassword);
                        if (changePasswordView != null) {
                            id = R.id.tvContactHelp;
                            AppCompatTextView contactHelpView = view.findViewById(R.id.tvContactHelp);
                            if (contactHelpView != null) {
                                id = R.id.tvFastLogin;
                                AppCompatTextView fastLoginView = view.findViewById(R.id.tvFastLogin);
                                if (fastLoginView != null) {
                                    id = R.id.tvLogout;
                                    AppCompatTextView logoutView = view.findViewById(R.id.tvLogout);
                                    if (logoutView != null) {
                                        id = R.id.tvPolicySale;
                                        AppCompatTextView policySaleView = view.findViewById(R.id.tvPolicySale);
                                        if (policySaleView != null) {
                                            id = R.id.tvReferFriends;
                                            AppCompatTextView referFriendsView = view.findViewById(R.id.tvReferFriends);
                                            if (referFriendsView != null) {
                                                id = R.id.tvUserInfo;
                                                AppCompatTextView userInfoView = view.findViewById(R.id.tvUserInfo);
                                                if (userInfoView != null) {
                                                    id = R.id.tvVersionApp;
                                                    AppCompatTextView versionAppView = view.findViewById(R.id.tvVersionApp);
                                                    if (versionAppView != null) {
                                                        id = R.id.view1;
                                                        View firstDivider = view.findViewById(R.id.view1);
                                                        if (firstDivider != null) {
                                                            id = R.id.view2;
                                                            View fastLoginDivider = view.findViewById(R.id.view2);
                                                            if (fastLoginDivider != null) {
                                                                id = R.id.viewAuth;
                                                                View authDivider = view.findViewById(R.id.viewAuth);
                                                                if (authDivider != null) {
                                                                    id = R.id.viewFastLogin;
                                                                    View fastLoginLine = view.findViewById(R.id.viewFastLogin);
                                                                    if (fastLoginLine != null) {
                                                                        id = R.id.viewPolicy;
                                                                        View policyDivider = view.findViewById(R.id.viewPolicy);
                                                                        if (policyDivider != null) {
                                                                            // The root view is cast to ConstraintLayout.
                                                                            // populateViews is called only after binding is
                                                                            // assigned, because it reads the fields set here.
                                                                            binding = new UserInfoBinding((ConstraintLayout) view, bottomLayout,
                                                                                    topLayout, toolbar, authenticView, changePasswordView,
                                                                                    contactHelpView, fastLoginView, logoutView, policySaleView,
                                                                                    referFriendsView, userInfoView, versionAppView, firstDivider,
                                                                                    fastLoginDivider, authDivider, fastLoginLine, policyDivider);
                                                                            populateViews();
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
        // Reached when any lookup returned null; getResourceName yields the full "package:id/name"
        // form, for example ending in id/tvLogout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void populateViews() {
        binding.toolbar.titleText.setText(getString(R.string.personal));
        binding.toolbar.searchIcon.setVisibility(View.INVISIBLE);
        // Search and back icons are made invisible but keep their space, since this screen has no
        // back step in its toolbar.
        binding.toolbar.backIcon.setVisibility(View.INVISIBLE);
        // The badge shows only when AppConfig.defaultChannel is not "0"; "100" becomes the
        // text_count_plus string, while "99" is shown as is, and the value must parse as an int.
        if(!AppConfig.defaultChannel.equals("0")){
            binding.toolbar.countText.setText(Integer.parseInt(AppConfig.defaultChannel)>99?getString(R.string.text_count_plus):AppConfig.defaultChannel);
            binding.toolbar.notifyCountIcon.setVisibility(View.VISIBLE);
        }
        // isPremiumRole is not declared in this class. Non-premium users lose the authentic row,
        // the change-password row and the first divider. For premium users the authentic row is
        // set visible, and the other two keep the visibility the layout gives them.
        if (!isPremiumRole()) {
            binding.firstDivider.setVisibility(View.GONE);
            binding.changePasswordView.setVisibility(View.GONE);
            binding.authenticView.setVisibility(View.GONE);
        } else {
            binding.authenticView.setVisibility(View.VISIBLE);
        }
        // Below API 23 the fast-login row and its view2 divider are set GONE, which also frees
        // their space; the viewFastLogin line keeps the visibility the layout gives it.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            binding.fastLoginDivider.setVisibility(View.GONE);
            binding.fastLoginView.setVisibility(View.GONE);
        }
        // The version name starts as an empty string and stays empty when context is null or the
        // lookup of this app's own package throws NameNotFoundException, which is only logged.
        String versionName = "";
        if (context != null) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        }
        // The package info is fetched a second time for the code, which is an int turned into
        // text, so 15 becomes "15"; it stays empty under the same conditions as the name.
        String versionCode = "";
        if (context != null) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (packageInfo != null) {
                versionCode = String.valueOf(packageInfo.versionCode);
            }
        }
        // Name and code fill text_ver_app's format arguments in that order, so name 1.2.0 and code
        // 15 are passed as ("1.2.0", "15").
        binding.versionAppView.setText(getString(R.string.text_ver_app,versionName,versionCode));
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void setupObservers() {
        // LogoutObserver holds this fragment; both observers follow this fragment's lifecycle.
        viewModel.logoutLiveData.observe(this, new LogoutObserver(this));
        // DetailUserObserver is passed as a shared instance, whereas LogoutObserver gets a new
        // object tied to this fragment.
        viewModel.detailUserLiveData.observe(this, DetailUserObserver.instance);
    }

    @Override
    public void initData() {
        // The auth header is read first. A new UserDetailViewModel built around the view model's
        // loading field then sends the request, and the result goes to detailUserCallback.
        String authHeader = getAuthHeader();
        new UserDetailViewModel(viewModel.loading).fetchUserDetail(authHeader, viewModel.detailUserCallback);
    }

    @Override
    public void loadData() {
        // Every row's listener holds this fragment, and binding must already exist when this runs.
        binding.userInfoView.setOnClickListener(new DetailUserClickListener(this));
        binding.changePasswordView.setOnClickListener(new ChangePasswordClickListener(this));
        binding.contactHelpView.setOnClickListener(new ContactHelpClickListener(this));
        binding.referFriendsView.setOnClickListener(new ReferFriendsClickListener(this));
        binding.fastLoginView.setOnClickListener(new FastLoginClickListener(this));
        binding.authenticView.setOnClickListener(new AuthenticClickListener(this));
        binding.policySaleView.setOnClickListener(new PolicySaleClickListener(this));
        // The logout row is wired to ShowDialogClickListener; logout outcomes are observed
        // separately through logoutLiveData in setupObservers.
        binding.logoutView.setOnClickListener(new ShowDialogClickListener(this));
        binding.toolbar.notificationLayout.setOnClickListener(new NotifyClickListener(this));



    }

}
