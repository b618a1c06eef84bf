/*
 * Shows either a category-tabbed product list or an order list, chosen by the isOrder argument,
 * and lays it out differently for the premium and trial roles. initData reads the arguments and
 * creates the adapter and category list. setupViews binds the views into binding and builds tabs
 * when categories are already present, setupObservers wires the view model's live data or fills
 * fixed order channels, and loadData attaches the click listeners, so these steps depend on
 * running in that order. Order fetches share pageNumber, searchKeyword, memberId and needsReload,
 * which setupListeners, search actions and onResume reset to page 1 before requesting again.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.product;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brivinia.soft.vn.model.entities.dto.CategoryUI;
import com.brivinia.soft.vn.model.entities.eventbus.ItemStatusAndSearch;
import com.brivinia.soft.vn.smartdealer.R;

import app.api.CategoryViewModel;
import app.base.BaseFragment;
import app.enums.AppConfig;
import app.enums.ChannelType;
import app.enums.StatusType;
import app.logging.LogBroadcaster;
import app.ui.adapter.OrderAdapter;
import app.ui.adapter.SearchPagerAdapter;
import app.ui.binding.RecyclerBinding;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.ProductBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.decoration.SpacingItemDecoration;
import app.ui.product.CategoryObserver;
import app.ui.product.CategoryTabConfigurator;
import app.ui.product.NotifyClickListener;
import app.ui.product.OrderObserver;
import app.ui.product.ProductClickListener;
import app.ui.product.ProductItemClickListener;
import app.ui.product.ProductScrollListener;
import app.ui.product.ProductTabListener;
import app.ui.product.ProductViewModel;
import app.ui.product.SearchToggleClickListener;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ProductFragment extends BaseFragment<ProductViewModel> implements TextView.OnEditorActionListener {

    public static final int DEFAULT_MODE = 0;

    /**
     * Read from the fragment arguments in initData, and each stays false when there are no
     * arguments. isOrder switches between the order list and the category tabs throughout the
     * class.
     */
    public boolean isOrder, isCommissionFragment, isSuccess;
    public ProductBinding binding;
    public List<CategoryUI> categories;
    public OrderAdapter productAdapter;
    public SearchPagerAdapter categoryAdapter;
    public AtomicInteger counter;
    /**
     * Set to true by setupListeners, onResume and the trial search path whenever a first-page
     * fetch starts.
     */
    public boolean needsReload = true;
    /**
     * Page index sent to the fetch calls. Every reset path sets it to 1, and searchKeyword goes
     * along as the filter text.
     */
    public Integer pageNumber;
    public String searchKeyword = "";
    /**
     * Taken from the member_id argument. When it is non-null, every order fetch in this class goes
     * through fetchOrdersFiltered with it; otherwise fetches go through fetchOrders.
     */
    public String memberId;
    public boolean canLoadMore;

    @Override
    public void setupViews() {
        // Both the view and the host activity are needed, because the activity is passed to
        // setupTabs for the pager adapter. Without either, binding stays null, and loadData
        // depends on it.
        if (getView() != null && getActivity() != null) {
            View rootView = getView().findViewById(R.id.clParent);
            ConstraintLayout clCTV = rootView.findViewById(R.id.clCTV);
            if (clCTV != null) {
                ConstraintLayout clNVKD = rootView.findViewById(R.id.clNVKD);
                if (clNVKD != null) {
                    // The clParent view must be a ConstraintLayout, and it fills two slots of
                    // ProductBinding.
                    ConstraintLayout clParent = (ConstraintLayout) rootView;
                    View view_rvOrders = rootView.findViewById(R.id.rvOrders);
                    if (view_rvOrders != null) {
                        RecyclerBinding recyclerBinding = RecyclerBinding.bind(view_rvOrders);
                        View view_search_bar = rootView.findViewById(R.id.search_bar);
                        if (view_search_bar != null) {
                            SearchBarBinding searchBarBinding = SearchBarBinding.bind(view_search_bar);
                            TabLayout tab = rootView.findViewById(R.id.tab);
                            if (tab != null) {
                                View view_toolBar = rootView.findViewById(R.id.toolBar);
                                if (view_toolBar != null) {
                                    ToolbarBinding toolBarBinding = ToolbarBinding.bind(view_toolBar);
                                    ViewPager2 viewPagerProduct = rootView.findViewById(R.id.viewPagerProduct);
                                    if (viewPagerProduct != null) {
                                        binding = new ProductBinding(clParent, clCTV, clNVKD, clParent, recyclerBinding, searchBarBinding, tab, toolBarBinding, viewPagerProduct);
                                        // In order mode the title uses the order string. Otherwise
                                        // it uses the product string and the search icon is
                                        // hidden.
                                        if (isOrder) {
                                            toolBarBinding.titleText.setText(getString(R.string.order));
                                        } else {
                                            toolBarBinding.titleText.setText(getString(R.string.product));
                                            binding.toolBar.searchIcon.setVisibility(View.INVISIBLE);
                                        }
                                        // AppConfig.defaultChannel is shown as a badge count
                                        // unless it is "0", and it must parse as an int or
                                        // parseInt throws. Values above 99 show the
                                        // text_count_plus string instead, so "150" displays that
                                        // string while "7" displays "7".
                                        if (!AppConfig.defaultChannel.equals("0")) {
                                            binding.toolBar.countText.setText(Integer.parseInt(AppConfig.defaultChannel) > 99 ? getString(R.string.text_count_plus) : AppConfig.defaultChannel);
                                            binding.toolBar.notifyCountIcon.setVisibility(View.VISIBLE);
                                        }
                                        // Tabs are built here only if categories already holds
                                        // entries. With an empty list, the pager gets no adapter
                                        // at this point.
                                        if (categories != null && !categories.isEmpty()) {
                                            setupTabs(getActivity(), categories);
                                        }
                                        binding.searchBar.container.setElevation(10);
                                        binding.searchBar.container.setBackgroundColor(getResources().getColor(R.color.white));
                                        // Search submissions from the keyboard arrive in
                                        // onEditorAction.
                                        binding.searchBar.edtSearch.setOnEditorActionListener(ProductFragment.this);
                                        binding.searchBar.edtSearch.setHint(R.string.hint_search_product);
                                        // The premium role always shows the clCTV panel. The trial
                                        // role shows clNVKD with the order list only in order
                                        // mode, and clCTV otherwise. Any other role leaves both
                                        // panels as the layout sets them.
                                        if (isPremiumRole()) {
                                            LogBroadcaster.debug("#%s: user is CTV", this);
                                            binding.clCTV.setVisibility(View.VISIBLE);
                                            binding.clNVKD.setVisibility(View.INVISIBLE);
                                        } else if (isTrialRole()) {
                                            LogBroadcaster.debug("#%s: user is NVKD", this);
                                            if (isOrder) {
                                                binding.clCTV.setVisibility(View.INVISIBLE);
                                                binding.clNVKD.setVisibility(View.VISIBLE);
                                                PaymentHelper.setLinearLayoutManager(1, false, binding.rvOrders.recyclerView);
                                                binding.rvOrders.recyclerView.addItemDecoration(new SpacingItemDecoration(16, 0));
                                                // productAdapter must exist here, so initData has to
                                                // run before setupViews.
                                                binding.rvOrders.recyclerView.setAdapter(productAdapter);
                                            } else {
                                                binding.clCTV.setVisibility(View.VISIBLE);
                                                binding.clNVKD.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                        // The scroll listener is added for every role, including
                                        // when rvOrders sits in a hidden panel.
                                        binding.rvOrders.recyclerView.addOnScrollListener(new ProductScrollListener(ProductFragment.this));
                                    } else {
                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.viewPagerProduct)));
                                    }
                                } else {
                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.toolBar)));
                                }
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tab)));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.search_bar)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rvOrders)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.clNVKD)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.clCTV)));
            }
        }
    }

    @Override
    public void setupObservers() {
        if (getActivity() != null) {
            // Outside order mode, categories come from categoryLiveData. In order mode, the
            // premium role gets five fixed channel tabs and the trial role observes orderLiveData
            // instead.
            if (!isOrder) {
                viewModel.categoryLiveData.observe(this, new CategoryObserver(ProductFragment.this));
            } else {
                if (isPremiumRole()) {
                    // Entries are appended, so initData must create categories first. Their order
                    // fixes the tab order and the index used in onEditorAction.
                    categories.add(CategoryUI.builder().channel(ChannelType.CHANNEL_TOTAL).name("Tất cả").build());
                    categories.add(CategoryUI.builder().channel(ChannelType.CHANNEL_SMS).name("Mời đăng ký gói").build());
                    categories.add(CategoryUI.builder().channel(ChannelType.CHANNEL_FORM).name("Giới thiệu khách hàng").build());
                    categories.add(CategoryUI.builder().channel(ChannelType.CHANNEL_LINK).name("Link affiliate").build());
                    categories.add(CategoryUI.builder().channel(ChannelType.CHANNEL_QR_CODE).name("QR Code").build());
                } else if (isTrialRole()) {
                    viewModel.orderLiveData.observe(this, new OrderObserver(this));
                }
            }
        }
    }

    @Override
    public void loadData() {
        // binding and productAdapter must already be set by setupViews and initData, otherwise
        // these calls throw NullPointerException.
        binding.toolBar.backIcon.setOnClickListener(new ProductClickListener(this));
        binding.toolBar.notificationLayout.setOnClickListener(new NotifyClickListener(this));
        binding.toolBar.searchIcon.setOnClickListener(new SearchToggleClickListener(this));
        productAdapter.setOnItemClickListener(new ProductItemClickListener(this));
    }

    @Override
    public boolean isWithToolbar() {
        return false;
    }

    @Override
    public void initData() {
        // Fresh instances are made on each call. categories and productAdapter are later read by
        // setupViews, setupObservers and loadData.
        productAdapter = new OrderAdapter(new ArrayList<>());
        counter = new AtomicInteger();
        categories = new ArrayList<>();
        if (getArguments() != null) {
            // Missing keys fall back to false for the booleans and to null for member_id, as
            // Bundle getters do.
            isOrder = getArguments().getBoolean("isOrder");
            isCommissionFragment = getArguments().getBoolean("isCommissionFragment");
            isSuccess = getArguments().getBoolean("isSuccess");
            memberId = getArguments().getString("member_id");
            LogBroadcaster.debug("#Hp: %s memberId %s", this, memberId);
        }
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        // Pull-to-refresh is enabled only in order mode for the trial role.
        if (isOrder) {
            return isTrialRole();
        } else {
            return false;
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_product;
    }

    @Override
    public Class<ProductViewModel> getViewModelClass() {
        return ProductViewModel.class;
    }

    @Override
    public void setupListeners() {
        // Starts from the first page with the current keyword, and memberId picks the filtered
        // fetch. Both fetches pass fixed string arguments; between them only the second argument
        // and the extra memberId differ.
        pageNumber = 1;
        needsReload = true;
        LogBroadcaster.debug("#%s: keyword search %s", this, searchKeyword);
        if (memberId != null) {
            viewModel.fetchOrdersFiltered(getAuthHeader(), String.valueOf(0), String.valueOf(1), pageNumber.toString(), String.valueOf(20), searchKeyword, memberId);
        } else {
            viewModel.fetchOrders(getAuthHeader(), String.valueOf(0), String.valueOf(0), pageNumber.toString(), String.valueOf(20), searchKeyword);
        }
    }

    public final void setupTabs(FragmentActivity activity, List<CategoryUI> categoryUIList) {
        // A new pager adapter is built from the given list and the argument flags. The mediator
        // labels tabs through CategoryTabConfigurator and keeps tab and pager positions in step.
        // Each call also adds one more tab-selected listener to binding.tab.
        categoryAdapter = new SearchPagerAdapter(activity, categoryUIList, isOrder, isCommissionFragment,isSuccess, memberId);
        binding.viewPagerProduct.setAdapter(categoryAdapter);
        new TabLayoutMediator(binding.tab, binding.viewPagerProduct, new CategoryTabConfigurator(ProductFragment.this, categoryUIList)).attach();
        TabLayout tabLayout = binding.tab;
        final ProductTabListener listener = new ProductTabListener(ProductFragment.this);
        tabLayout.addOnTabSelectedListener(listener);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionID, KeyEvent event) {
        // Only the search action is handled and consumed; any other action returns false so the
        // editor keeps its default behaviour. A search resets pageNumber to 1 even when nothing is
        // fetched.
        if (actionID == EditorInfo.IME_ACTION_SEARCH) {
            AppUtils.hideKeyboard(textView);
            pageNumber = 1;
            String searchNewKeyword;
            // A null editor text is treated as an empty keyword.
            if (binding.searchBar.edtSearch.getText() != null) {
                searchNewKeyword = binding.searchBar.edtSearch.getText().toString();
            } else {
                searchNewKeyword = "";
            }
            // Nothing is requested again unless the keyword changed: searching "abc" after ""
            // triggers a fetch, while pressing search again on "abc" only hides the keyboard. The
            // premium role passes on a filter built from the current page's status and channel,
            // and the trial role fetches page 1 again.
            if (isPremiumRole() && !searchKeyword.equals(searchNewKeyword)) {
                int currentItem = binding.viewPagerProduct.getCurrentItem();
                // The current pager position indexes both categoryAdapter.fragments and categories, so
                // the two lists must match in order and size. categoryAdapter is only assigned in
                // setupTabs.
                StatusType status = categoryAdapter.fragments.get(currentItem).statusFilter;
                searchKeyword = searchNewKeyword;
                // The channel code and group come from the category at the current pager position,
                // paired with that page fragment's statusFilter and the new keyword.
                ItemStatusAndSearch itemStatusAndSearch =
                        new ItemStatusAndSearch(status,
                                categories.get(binding.viewPagerProduct.getCurrentItem()).getChannel().code, searchKeyword, categories.get(binding.viewPagerProduct.getCurrentItem()).getChannel().group);
                LogBroadcaster.debug("#%s: %s", ProductFragment.this, itemStatusAndSearch.toString());
                listener.onStatusFilter(itemStatusAndSearch);
            } else if (isTrialRole() && !searchKeyword.equals(searchNewKeyword)) {
                // Stored first, so the fetch below and later page loads use the new text.
                searchKeyword = searchNewKeyword;
                LogBroadcaster.debug("#%s: keyword search %s", ProductFragment.this, searchNewKeyword);
                needsReload = true;
                if (memberId != null) {
                    viewModel.fetchOrdersFiltered(getAuthHeader(), String.valueOf(0), String.valueOf(1), pageNumber.toString(), String.valueOf(20), searchKeyword, memberId);
                } else {
                    LogBroadcaster.debug("#Hp: %s run", ProductFragment.this);
                    viewModel.fetchOrders(getAuthHeader(), String.valueOf(0), String.valueOf(0), pageNumber.toString(), String.valueOf(20), searchKeyword);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets paging. Outside order mode, a new CategoryViewModel reloads
        // categories through the view model's loading state and callback. In order mode only the
        // trial role fetches again, with the keyword cleared, and the premium role fetches nothing
        // here.
        pageNumber = 1;
        needsReload = true;
        // viewModel may still be null on this call, in which case nothing is requested.
        if (viewModel != null) {
            if (!isOrder) {
                new CategoryViewModel(viewModel.loading).loadCategories(viewModel.callback);
            } else if (isTrialRole()) {
                pageNumber = 1;
                searchKeyword = "";
                // needsReload was set to true just above, so this branch runs on every trial-role
                // resume.
                if (needsReload) {
                    if (memberId != null) {
                        viewModel.fetchOrdersFiltered(getAuthHeader(), String.valueOf(0), String.valueOf(1), pageNumber.toString(), String.valueOf(20), searchKeyword, memberId);
                    } else {
                        viewModel.fetchOrders(getAuthHeader(), String.valueOf(0), String.valueOf(0), pageNumber.toString(), String.valueOf(20), searchKeyword);
                    }
                }
            }
        }
    }
}
