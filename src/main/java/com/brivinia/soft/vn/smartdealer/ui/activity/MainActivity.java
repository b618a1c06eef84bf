/*
 * Single-activity host for the app's tabbed UI, and the receiver of every
 * BaseFragment.FragmentNavigator callback. Most navigation callbacks look up the fragment on the
 * current pager page and navigate its NavController, so they only act while that page is a
 * HomeHostFragment. onCreate styles the window, requests the Firebase push token and starts
 * listening for download completions. It then schedules MainActivityInflater after 2 s. binding
 * and pagerAdapter are not assigned in this code, so the callbacks that dereference them need that
 * later setup to have run first. onBackPressed maps each tab's root screen to finishing the app or
 * returning to tab 0.
 */
package com.brivinia.soft.vn.smartdealer.ui.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.google.firebase.messaging.FirebaseMessaging;
import com.brivinia.soft.vn.model.entities.ProductPackage;
import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.entities.dto.OrderUI;
import com.brivinia.soft.vn.model.entities.dto.ProductUI;
import com.brivinia.soft.vn.model.entities.eventbus.ItemSearchCustomer;
import com.brivinia.soft.vn.model.entities.eventbus.ItemStatusAndSearch;
import com.brivinia.soft.vn.smartdealer.R;

import app.enums.StatusType;
import app.ui.binding.TabsBinding;
import app.ui.adapter.TabPagerAdapter;
import app.base.BaseFragment;
import app.base.BasePermissionActivity;
import app.base.TaskCompleteHandler;
import g.v.a.a.c.d.e.searchcustomer.SearchCustomerTypeFragment;
import app.ui.main.listeners.ItemStatusListener;
import app.ui.main.listeners.MainActivityInflater;
import app.ui.main.listeners.RefreshRunnable;
import app.ui.main.listeners.ReloadRunnable;
import app.ui.host.CommissionHostFragment;
import app.ui.host.HomeHostFragment;
import app.ui.host.PersonalFragment;
import app.ui.main.PayFragment;
import dialog.FilterBottomDialog;

import app.config.WalletSdkConfig;
import app.prefs.WalletPrefs;
import app.session.SessionManager;

import java.util.ArrayList;
import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BasePermissionActivity
        implements BaseFragment.FragmentNavigator {

    public TabsBinding binding;

    public NavController navController;

    // view pager
    public TabPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This theme is applied after super.onCreate, so it affects views inflated from here on.
        setTheme(R.style.SplashscreenTheme);
        Window window = getWindow();
        // These flags let content draw under a transparent status bar; the layout flags keep
        // insets stable while the app goes full-screen.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Fetch the push token
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(TaskCompleteHandler.INSTANCE);
        // Layout setup is deferred 2000 ms on the main thread while the splash theme is shown.
        new Handler(Looper.getMainLooper()).postDelayed(new MainActivityInflater(this), 2000);
        // Registered here and unregistered in onDestroy; the two calls must stay paired or the
        // receiver leaks or fails to unregister.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void showToolbar() {
        // The null check makes these calls harmless before the delayed inflation assigns binding.
        if (binding != null) {
            binding.tabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideToolbar() {
        if (binding != null) {
            binding.tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBottomBar() {
        Handler handler = new Handler(Looper.getMainLooper());
        // The refresh is posted 1 s later rather than run inline.
        handler.postDelayed(new RefreshRunnable(this), 1000);
    }

    @Override
    public void hideBottomBar() {
        // Quit the payment SDK and clear its stored login data
        WalletSdkConfig payManager = WalletSdkConfig.instance;
        Log.d("FenbeNoSdkManager", "quit Pay ");
        // The token is blanked even when appConfig is null; session and preference cleanup only
        // happen when a session exists.
        payManager.token = "";
        SessionManager session = payManager.appConfig;
        if (session != null) {
            session.clearLoginData();
            payManager.appConfig.setLoggedIn(false);
            WalletPrefs currentSession = new WalletPrefs(this);
            // These keys are removed from the wallet preferences and committed synchronously, so
            // they are gone before ReloadRunnable runs 1 s later.
            currentSession.editor.remove("IsLoggedIn");
            currentSession.editor.remove("email");
            currentSession.editor.remove("walletid");
            currentSession.editor.remove("availableBalance");
            currentSession.editor.remove("phone");
            currentSession.editor.remove("avatar_url");
            currentSession.editor.remove("dob");
            currentSession.editor.remove("sex");
            currentSession.editor.remove("address");
            currentSession.editor.remove("email_status");
            currentSession.editor.commit();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new ReloadRunnable(this), 1000);
    }

    @Override
    public void onPackageSelected(ProductPackage item) {
        // The current pager page decides the target; on any non-home tab this callback does
        // nothing.
        Fragment fragment = pagerAdapter.getFragment(binding.pager.getCurrentItem());
        if (fragment instanceof HomeHostFragment) {
            navController = ((HomeHostFragment) fragment).navHost.getNavController();
            Bundle bundle = new Bundle();
            ProductUI productUI = ProductUI.builder()
                    .itemId(item.getId())
                    .msisdn(item.getMsisdn())
                    .nameItem(item.getName())
                    .build();
            // Sell channel "1" goes to the invite flow and "2" to the create-deal flow, both
            // carrying the ProductUI and a "from" marker. Any other value builds the bundle but
            // does not navigate. A null getSell_channel() would throw here.
            if (item.getSell_channel().equals("1")) {
                bundle.putParcelable("itemUI", productUI);
                bundle.putString("from", SearchCustomerTypeFragment.class.getCanonicalName());
                navController.navigate(R.id.action_to_invite, bundle);
            } else if (item.getSell_channel().equals("2")) {
                bundle.putParcelable("itemUI", productUI);
                bundle.putString("from", SearchCustomerTypeFragment.class.getCanonicalName());
                navController.navigate(R.id.action_to_create_deal, bundle);
            }
        }
    }

    @Override
    public void onProductSelected(ProductUI product) {
        Fragment fragment = pagerAdapter.getFragment(binding.pager.getCurrentItem());
        if (fragment instanceof HomeHostFragment) {
            navController = ((HomeHostFragment) fragment).navHost.getNavController();
            Bundle bundle = new Bundle();
            bundle.putParcelable("itemUI", product);
            navController.navigate(R.id.action_to_detail, bundle);
        }
    }

    @Override
    public void onRefresh() {
        Fragment fragment = pagerAdapter.getFragment(binding.pager.getCurrentItem());
        if (fragment instanceof HomeHostFragment) {
            navController = ((HomeHostFragment) fragment).navHost.getNavController();
            // Passing no arguments re-enters the tab's root destination. Only the home and
            // personal tabs are handled.
            navController.navigate(R.id.action_to_home, null);
        } else if (fragment instanceof PersonalFragment) {
            navController = ((PersonalFragment) fragment).navHost.getNavController();
            navController.navigate(R.id.action_to_user, null);
        }
    }

    @Override
    public void onProductChanged(ProductUI product) {
        Fragment fragment = pagerAdapter.getFragment(binding.pager.getCurrentItem());
        if (fragment instanceof HomeHostFragment) {
            navController = ((HomeHostFragment) fragment).navHost.getNavController();
            Bundle bundle = new Bundle();
            bundle.putParcelable("itemUI", product);
            navController.navigate(R.id.action_to_category, bundle);
        }
    }

    /**
     * Starts a fresh task with MainActivity and then terminates the whole process with status 0.
     * Code after this call in the caller never runs.
     */
    public static void restartApp(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        Runtime.getRuntime().exit(0);
    }

    @Override
    public void onStatusTabSelected(int position, ItemStatusAndSearch statusTabItem) {
        // A new dialog is built on each tab selection, so earlier selections are not kept.
        FilterBottomDialog filterBottomDialog = new FilterBottomDialog(this);
        String status = statusTabItem.getCategory();
        filterBottomDialog.items = new ArrayList<>();
        // The category picks which StatusType groups to offer, and entries with code -999 are
        // always left out. For example, "order" keeps statuses in the "order", "overdue" and "all"
        // groups and drops "link" and "sms" ones. An unrecognised category leaves the list empty,
        // but the dialog is still shown.
        if (status.equals("all")) {
            // Chọn tất cả tab
            for (StatusType s : StatusType.values()) {
                if (s.code != -999) {
                    filterBottomDialog
                            .items
                            .add(new FilterBottomDialog.ItemBottom(s.label, false,
                                    0,null, null, s));
                }
            }
        } else if (status.equals("order")) {
            // Chọn tab đơn hàng
            for (StatusType s : StatusType.values()) {
                if (s.code != -999 && (s.group.equals("order") || s.group.equals("overdue") || s.group.equals("all"))) {
                    filterBottomDialog
                            .items
                            .add(new FilterBottomDialog.ItemBottom(s.label, false,
                                    0,null, null, s));
                }
            }
        } else if (status.equals("link")) {
            for (StatusType s : StatusType.values()) {
                if (s.code != -999 && (s.group.equals("link") || s.group.equals("overdue") || s.group.equals("all"))) {
                    filterBottomDialog
                            .items
                            .add(new FilterBottomDialog.ItemBottom(s.label, false,
                                    0,null, null, s));
                }
            }
        } else if (status.equals("qr_code")) {
            // The "qr_code" tab reuses the "sms" group but, unlike "sms", does not add "overdue"
            // statuses.
            for (StatusType s : StatusType.values()) {
                if (s.code != -999 && (s.group.equals("sms") || s.group.equals("all"))) {
                    filterBottomDialog
                            .items
                            .add(new FilterBottomDialog.ItemBottom(s.label, false,
                                    0,null, null, s));
                }
            }
        } else if (status.equals("sms")) {
            for (StatusType s : StatusType.values()) {
                if (s.code != -999 && (s.group.equals("sms") || s.group.equals("overdue") || s.group.equals("all"))) {
                    filterBottomDialog
                            .items
                            .add(new FilterBottomDialog.ItemBottom(s.label, false,
                                    0,null, null, s));
                }
            }
        }
        if (!filterBottomDialog.isShowing()) {
            filterBottomDialog.show();
        }
        // The listener is attached after show(); it carries the original tab item so the chosen
        // status can be tied back to that tab.
        filterBottomDialog.itemListener = new ItemStatusListener(this, statusTabItem);
    }

    @Override
    public void onOrderSelected(OrderUI item) {
        Fragment fragment = pagerAdapter.getFragment(binding.pager.getCurrentItem());
        if (fragment instanceof HomeHostFragment) {
            navController = ((HomeHostFragment) fragment).navHost.getNavController();
            Bundle bundle = new Bundle();
            // The order is passed under the "orderUI" key, while product screens use "itemUI".
            bundle.putParcelable("orderUI", item);
            navController.navigate(R.id.action_to_detail_order, bundle);
        }
    }

    @Override
    public void onTitleChanged(String title) {
        Fragment fragment = pagerAdapter.getFragment(binding.pager.getCurrentItem());
        if (fragment instanceof HomeHostFragment) {
            navController = ((HomeHostFragment) fragment).navHost.getNavController();
            Bundle bundle = new Bundle();
            // The title string is sent to the destination as "member_id".
            bundle.putString("member_id", title);
            navController.navigate(R.id.action_to_data_detail_member, bundle);
        }
    }

    @Override
    public void onCustomerSearch(ItemSearchCustomer item) {
        // These two callbacks navigate nothing and only broadcast on the default EventBus. Any
        // effect depends on subscribers registered elsewhere.
        EventBus.getDefault().post(item);
    }

    @Override
    public void onStatusFilter(ItemStatusAndSearch item) {
        EventBus.getDefault().post(item);
    }

    @Override
    public void onBackPressed() {
        // Until pagerAdapter is assigned, back presses are swallowed entirely, and not even super
        // runs.
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getFragment(binding.pager.getCurrentItem());
            if (fragment instanceof HomeHostFragment) {
                navController = ((HomeHostFragment) fragment).navHost.getNavController();
                if (navController.getCurrentDestination() != null) {
                    // At the home or login root of the first tab the activity finishes. Deeper
                    // home screens fall through to super.onBackPressed.
                    if (navController.getCurrentDestination().getId() == R.id.homeFragment
                            || navController.getCurrentDestination().getId() == R.id.loginFragment) {
                        // Exit App
                        finish();
                        return;
                    }
                }
            } else if (fragment instanceof CommissionHostFragment) {
                navController = ((CommissionHostFragment) fragment).navHost.getNavController();
                if (navController.getCurrentDestination() != null) {
                    if (navController.getCurrentDestination().getId() == R.id.commissionFragment) {
                        // Back to the first tab
                        binding.pager.setCurrentItem(0);
                        return;
                    }
                }
            } else if (fragment instanceof PersonalFragment) {
                navController = ((PersonalFragment) fragment).navHost.getNavController();
                if (navController.getCurrentDestination() != null) {
                    if (navController.getCurrentDestination().getId() == R.id.userInfoFragment) {
                        // Back to the first tab
                        binding.pager.setCurrentItem(0);
                        return;
                    }
                }
            } else if (fragment instanceof PayFragment) {
                // From the pay tab, back always returns to tab 0 and never pops anything.
                binding.pager.setCurrentItem(0);
                return;
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    /**
     * Listens for DownloadManager completion broadcasts and shows a success toast telling the user
     * the file was saved to the Download folder. It does not check which download finished.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ToastyUtil.showToastSuccess(context, "Tải thành công, file được lưu tại thư mục Download!!");
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super discards everything the framework just saved, so a recreated
        // activity starts without restored fragment or view state.
        outState.clear();
    }
}
