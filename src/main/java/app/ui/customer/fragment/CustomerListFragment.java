/*
 * Shows a paged list of customers for one product category and reacts to filter events and adapter
 * actions. The category comes from the fragment arguments. setupViews builds the binding and
 * adapter, and setupObservers hooks three observers to the view model's LiveData. Every search
 * goes through CustomerViewModel with the current filters and page size 20. CustomerListObserver
 * then replaces the list for page 1 or appends later pages, and LoadMoreScrollListener advances
 * the page at the last row. Filters arrive as ItemSearchCustomer events on the default EventBus
 * while the fragment is attached.
 */
package app.ui.customer.fragment;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivinia.soft.vn.model.entities.customer.CustomerItem;
import com.brivinia.soft.vn.model.entities.customer.OtpUI;
import com.brivinia.soft.vn.model.entities.dto.CategoryUI;
import com.brivinia.soft.vn.model.entities.eventbus.ItemSearchCustomer;
import com.brivinia.soft.vn.smartdealer.R;

import app.base.BaseFragment;
import app.ui.adapter.CustomerAdapter;
import app.ui.binding.CustomerListBinding;
import app.util.PaymentHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

public class CustomerListFragment extends BaseFragment<CustomerViewModel> {

    /**
     * Built in setupViews and stays null if the fragment has no view at that point;
     * shouldAllowBack and the observers read it without a check.
     */
    public CustomerListBinding binding;
    /**
     * Starts empty; CustomerListObserver fills it, and LoadMoreScrollListener compares its data
     * size with the last fully visible row.
     */
    public CustomerAdapter adapter;
    /**
     * Gate for LoadMoreScrollListener, which requests the next page only while this is true and
     * clears it before doing so; CustomerListObserver also clears it after empty, failed or null
     * results.
     */
    public boolean loading;
    /**
     * One-based page sent with each search; reloadCustomers and filterAction reset it to 1, the
     * scroll listener increments it, and page 1 tells CustomerListObserver to replace rather than
     * append.
     */
    public int page = 1;
    /**
     * Set by the first filter event and never cleared here; when page 1 comes back empty, it
     * selects the search-empty message over the plain empty message.
     */
    public boolean hasFilter;
    /**
     * Read from the arguments in initData, and every search sends its id as text; reloadCustomers,
     * filterAction and the scroll listener call getId() on it without a null check, so it must be
     * set before they run.
     */
    public CategoryUI category;
    /**
     * InviteExtendObserver writes the returned OTP and package id into this object and passes it
     * on in the navigation bundle.
     */
    public OtpUI otpUI;

    /**
     * Current filter values, empty until the first filter event; every search sends them in the
     * order phone, expiry date, product code.
     */
    public String phoneNumber = "";
    public String productCode = "";
    public String expiredDate = "";

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_data_customer;
    }

    @Override
    public Class<CustomerViewModel> getViewModelClass() {
        return CustomerViewModel.class;
    }


    @Override
    public boolean isWithToolbar() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return true;
    }

    @Override
    public void setupViews() {
        if (getView() != null) {
            // Binds the layout by hand; fails with the name of the first missing view
            View rootView = getView().findViewById(R.id.clParent);
            // missingId is set before each lookup, so when a lookup returns null it still holds
            // that view's id for the exception below.
            int missingId = R.id.allow_extend;
            LinearLayoutCompat allowExtend = (LinearLayoutCompat) rootView.findViewById(R.id.allow_extend);
            if (allowExtend != null) {
                missingId = R.id.allow_invite;
                LinearLayoutCompat allowInvite = (LinearLayoutCompat) rootView.findViewById(R.id.allow_invite);
                if (allowInvite != null) {
                    missingId = R.id.allow_remind;
                    LinearLayoutCompat allowRemind = (LinearLayoutCompat) rootView.findViewById(R.id.allow_remind);
                    if (allowRemind != null) {
                        missingId = R.id.clAllow;
                        LinearLayoutCompat clAllow = (LinearLayoutCompat) rootView.findViewById(R.id.clAllow);
                        if (clAllow != null) {
                            missingId = R.id.clCustomer;
                            LinearLayoutCompat clCustomer = (LinearLayoutCompat) rootView.findViewById(R.id.clCustomer);
                            if (clCustomer != null) {
                                // The root is passed to the binding twice, once as its root and
                                // once as the parent layout.
                                ConstraintLayout clParent = (ConstraintLayout) rootView;
                                missingId = R.id.rvCustomer;
                                RecyclerView rvCustomer = (RecyclerView) rootView.findViewById(R.id.rvCustomer);
                                if (rvCustomer != null) {
                                    missingId = R.id.tvAllow;
                                    AppCompatTextView tvAllow = (AppCompatTextView) rootView.findViewById(R.id.tvAllow);
                                    if (tvAllow != null) {
                                        missingId = R.id.tvExpiredAt;
                                        AppCompatTextView tvExpiredAt = (AppCompatTextView) rootView.findViewById(R.id.tvExpiredAt);
                                        if (tvExpiredAt != null) {
                                            missingId = R.id.tvMessageEmpty;
                                            AppCompatTextView tvMessageEmpty = (AppCompatTextView) rootView.findViewById(R.id.tvMessageEmpty);
                                            if (tvMessageEmpty != null) {
                                                missingId = R.id.tvMessageSearchEmpty;
                                                AppCompatTextView tvMessageSearchEmpty = (AppCompatTextView) rootView.findViewById(R.id.tvMessageSearchEmpty);
                                                if (tvMessageSearchEmpty != null) {
                                                    missingId = R.id.tvPhoneNumber;
                                                    AppCompatTextView tvPhoneNumber = (AppCompatTextView) rootView.findViewById(R.id.tvPhoneNumber);
                                                    if (tvPhoneNumber != null) {
                                                        missingId = R.id.tvProductCode;
                                                        AppCompatTextView tvProductCode = (AppCompatTextView) rootView.findViewById(R.id.tvProductCode);
                                                        if (tvProductCode != null) {
                                                            binding = new CustomerListBinding(clParent, allowExtend, allowInvite, allowRemind, clAllow,
                                                                    clCustomer, clParent, rvCustomer, tvAllow, tvExpiredAt, tvMessageEmpty,
                                                                    tvMessageSearchEmpty, tvPhoneNumber, tvProductCode);
                                                            adapter = new CustomerAdapter(new ArrayList<CustomerItem>());
                                                            // shouldAllowBack and LoadMoreScrollListener cast
                                                            // the recycler's layout manager to
                                                            // LinearLayoutManager, so the manager set here must
                                                            // be of that type.
                                                            PaymentHelper.setLinearLayoutManager(RecyclerView.VERTICAL, false, binding.recyclerView);
                                                            binding.recyclerView.setAdapter(adapter);

                                                            // Sends the adapter's remind-extend action back
                                                            // through this fragment to the view model.
                                                            adapter.listener = new CustomerAdapterCallback(this);
                                                            binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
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
            // Reached only when one of the lookups above returned null; getResourceName turns that
            // id into its full resource name for the message.
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Needs the binding from setupViews; when there is no layout manager, back is allowed.
     */
    @Override
    public boolean shouldAllowBack() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        if (null != layoutManager) {
            // Returns true when findFirstCompletelyVisibleItemPosition() is above 0 or below -1, so values 0 and -1 give false.
            return layoutManager.findFirstCompletelyVisibleItemPosition() > 0 || layoutManager.findFirstCompletelyVisibleItemPosition() < -1;
        } else
            return true;
    }

    /**
     * Each observer is tied to this fragment's lifecycle, so updates stop once the fragment is
     * destroyed.
     */
    @Override
    public void setupObservers() {
        viewModel.customerLiveData.observe(this, new CustomerListObserver(this));
        viewModel.inviteLiveData.observe(this, new InviteExtendObserver(this));
        viewModel.remindExtendLiveData.observe(this, new RemindExtendObserver(this));
    }


    @Override
    public void setupListeners() {
        reloadCustomers();
    }


    @Override
    public void loadData() {
        // Nothing
    }

    @Override
    public void initData() {
        // The initial search is sent only when a category was passed under the dataProduct key.
        if (getArguments() != null) {
            category = getArguments().getParcelable("dataProduct");
        }

        if (category != null)
            viewModel.searchCustomers(getAuthHeader(), phoneNumber, expiredDate, productCode, String.valueOf(category.getId()), page, 20);
    }

    /**
     * Resetting page to 1 makes CustomerListObserver replace the list. For example, after
     * scrolling to page 3 (60 rows), a reload shows only the first page's rows again.
     */
    public final void reloadCustomers() {
        this.page = 1;
        viewModel.searchCustomers(getAuthHeader(), phoneNumber, expiredDate, productCode, String.valueOf(category.getId()), page, 20);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration lets filterAction receive ItemSearchCustomer events. EventBus rejects a
        // second registration of the same object, so this call must stay paired with the
        // unregister in onDetach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops event delivery once the fragment is no longer attached.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. A null event is ignored; otherwise all three filter values are
     * replaced and page 1 is requested, so the result replaces the current list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterAction(ItemSearchCustomer event) {
        if (event != null) {
            hasFilter = true;
            phoneNumber = event.getMsisdn();
            productCode = event.getProductCode();
            expiredDate = event.getDateExpired();
            page = 1;
            viewModel.searchCustomers(getAuthHeader(), phoneNumber, expiredDate, productCode, String.valueOf(category.getId()), page, 20);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadCustomers();
    }
}
