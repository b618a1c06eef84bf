/*
 * Template for screens with a view model. onAttach stores the context and navigator host; onCreate
 * gets the view model, registers a back handler when there is no toolbar, opens prefs, runs
 * initData then setupObservers, and observes loading. onCreateView inflates the layout and
 * optionally wraps it in a SwipeRefreshLayout. onViewCreated takes the NavController (only when
 * there is no toolbar), toggles the host toolbar, then calls setupViews, loadData and
 * setupListeners. The navigation helpers do nothing while navController is null.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivinia.soft.vn.model.entities.ProductPackage;
import com.brivinia.soft.vn.model.entities.dto.OrderUI;
import com.brivinia.soft.vn.model.entities.dto.ProductUI;
import com.brivinia.soft.vn.model.entities.eventbus.ItemSearchCustomer;
import com.brivinia.soft.vn.model.entities.eventbus.ItemStatusAndSearch;
import com.brivinia.soft.vn.smartdealer.ui.fragment.forgotpassword.ForgotPasswordFragment;

import app.enums.AppConfig;
import app.util.PaymentHelper;
import preferences.PrefsHelper;
import timber.log.Timber;

public abstract class BaseFragment<T extends BaseViewModel> extends Fragment {
    /**
     * Obtained in onCreate from a ViewModelProvider scoped to this fragment, so it survives
     * configuration changes and is the instance whose loading is observed.
     */
    public T viewModel;
    public PrefsHelper prefs;
    public Context context;
    /**
     * Set in onViewCreated only when isWithToolbar() is false; hideKeyboard and every navigation
     * helper return early while it is null.
     */
    public NavController navController;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Set by hideKeyboard when this is ForgotPasswordFragment; once true, BackPressCallback stops
     * navigating, and nothing in this class resets it.
     */
    public boolean forgotPasswordShown;
    /**
     * Non-null only when the host context implements FragmentNavigator; onViewCreated calls it
     * without a null check, so the host must implement it.
     */
    public FragmentNavigator listener;

    public abstract int getLayoutResId();

    public abstract Class<T> getViewModelClass();

    public abstract void setupViews();

    public abstract void setupListeners();

    public abstract void loadData();

    public abstract boolean isWithToolbar();

    public abstract boolean isSwipeRefreshEnabled();

    public abstract boolean isFullScreen();


    /**
     * Premium when AppConfig.pageIndex is 2 or 4 and trial when it is 3; any other value is
     * neither.
     */
    public boolean isPremiumRole() {
        return AppConfig.pageIndex == 2 || AppConfig.pageIndex == 4;
    }

    public boolean isTrialRole() {
        return AppConfig.pageIndex == 3;
    }


    /**
     * Pops the back stack up to and including this fragment, but only when the current
     * destination's class name equals this class; otherwise nothing changes.
     */
    public void navigateToStartDestination() {
        if (navController == null) return;

        PaymentHelper.hideKeyboard(getView());

        final String className = this.getClass().getName();
        // The cast assumes the current destination is a fragment destination; any other
        // destination type would throw ClassCastException.
        final androidx.navigation.fragment.FragmentNavigator.Destination currentFragment =
                (androidx.navigation.fragment.FragmentNavigator.Destination) navController.getCurrentDestination();
        if (currentFragment == null) return;

        final String currentFragmentClassName = currentFragment.getClassName();

        // Pop this fragment off the back stack when it is the current destination
        if (className.equals(currentFragmentClassName)) {
            navController.popBackStack(currentFragment.getId(), true);
        }
    }

    /**
     * Hides the keyboard and records that the forgot-password screen handled back, so the back
     * callback leaves navigation alone.
     */
    public void hideKeyboard() {
        if (navController == null) return;
        PaymentHelper.hideKeyboard(getView());
        if (this.getClass().getName().equals(ForgotPasswordFragment.class.getCanonicalName()))
            forgotPasswordShown = true;
    }

    /**
     * Only pops back to an existing entry, keeping it (inclusive false); if destinationId is not
     * on the back stack, nothing happens, and there is no forward navigation.
     */
    public void navigateIfNotCurrent(final int destinationId) {
        if (navController == null) return;
        final NavDestination currentDestination = navController.getCurrentDestination();
        if (currentDestination != null && destinationId != currentDestination.getId()) {
            navController.popBackStack(destinationId, false);
        }
    }

    /**
     * Navigates only when the current destination declares an action with this id; navigate then
     * resolves the id as that action.
     */
    public void navigateTo(final int destinationId) {
        if (navController == null) return;
        final NavDestination currentDestination = navController.getCurrentDestination();
        if (currentDestination == null) return;
        final NavAction nextAction = currentDestination.getAction(destinationId);
        if (nextAction == null) return;
        navController.navigate(destinationId, null);
    }

    /**
     * Same checks as navigateTo, with bundle passed as the destination arguments.
     */
    public void navigateWithArgs(final int destinationId, Bundle bundle) {
        if (navController == null) return;
        final NavDestination currentDestination = navController.getCurrentDestination();
        if (currentDestination == null) return;
        final NavAction nextAction = currentDestination.getAction(destinationId);
        if (nextAction == null) return;
        navController.navigate(destinationId, bundle);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        if (!isWithToolbar()) {
            final OnBackPressedCallback callback = new BackPressCallback(this, true);
            // Registering with this fragment as lifecycle owner removes the callback automatically
            // when the fragment is destroyed.
            requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
        }
        // Opened before initData and setupObservers so subclasses can read it there; getAuthHeader
        // also depends on it.
        prefs = PrefsHelper.getInstance("api_cache", getContext());
        initData();
        setupObservers();

        // A true loading value reaches ShowDialogObserver, which removes the stored token and
        // shows the OTP-expired dialog.
        viewModel.loading.observe(this, new ShowDialogObserver(this));
    }

    public void initData() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(getLayoutResId(), container, false);
        if (isSwipeRefreshEnabled()) {
            // Uses the context field set in onAttach, which the lifecycle always runs before
            // onCreateView.
            swipeRefresh = new SwipeRefreshLayout(context, null);
            swipeRefresh.addView(view);
            swipeRefresh.setColorSchemeColors(-16777216);
            swipeRefresh.setOnChildScrollUpCallback(new ChildScrollListener(this));
            swipeRefresh.setOnRefreshListener(new RefreshListener(this));
            // The wrapper is returned, so getView() is the SwipeRefreshLayout and not the inflated
            // layout.
            return swipeRefresh;
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isWithToolbar())
            navController = NavHostFragment.findNavController(this);
        if (isFullScreen()) {
            Timber.d("#status %s: full screen", this.getClass().getCanonicalName());
            listener.hideToolbar();
        } else {
            Timber.d("#status %s: not full screen", this.getClass().getCanonicalName());
            listener.showToolbar();
        }

        // Views are set up before loadData so loaded data has somewhere to go; listeners are
        // attached last.
        setupViews();
        loadData();
        setupListeners();
    }

    public abstract void setupObservers();

    public boolean shouldAllowBack() {
        return false;
    }

    public String getAuthHeader() {
        // Builds the Authorization value from the stored prefToken; BasePermissionActivity passes
        // it when saving a contract.
        return "Bearer " + prefs.get("prefToken", String.class);
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        if (context instanceof FragmentNavigator)
            this.listener = (FragmentNavigator) context;
        this.context = context;
    }

    public interface FragmentNavigator {
        void showToolbar();

        void hideToolbar();

        void showBottomBar();

        void hideBottomBar();

        void onRefresh();

        void onTitleChanged(String title);

        void onProductSelected(ProductUI product);

        void onProductChanged(ProductUI product);

        void onOrderSelected(OrderUI item);


        void onPackageSelected(ProductPackage item);

        void onStatusTabSelected(int filterType, ItemStatusAndSearch status);

        void onStatusFilter(ItemStatusAndSearch itemStatus);

        void onCustomerSearch(ItemSearchCustomer customer);

    }
}
