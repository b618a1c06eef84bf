/*
 * Shows a product list in one of two modes: the products of a category passed in the arguments, or
 * a keyword search when the "from" argument names HomeFragment. initData reads the arguments and,
 * in category mode, sends the first request. setupViews builds ContentScrollBinding from the
 * inflated layout, throwing if any required view is absent, then sets up the toolbar, search bar
 * and recycler. setupListeners and onEditorAction build a ProductRequest (page 1, 20 items,
 * recursive 0) and send it to fetchProductsByKeyword or fetchProductsByCategory. Results come back
 * through productsLiveData to CategoryProductsObserver, and the fields are public so the listener
 * objects, each given this fragment, can reach them.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.category;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivinia.soft.vn.model.entities.dto.ProductUI;
import com.brivinia.soft.vn.model.request.ProductRequest;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.ObservableLinearManager;
import com.brivinia.soft.vn.smartdealer.ui.fragment.home.HomeFragment;

import app.enums.AppConfig;
import app.ui.binding.ContentScrollBinding;
import app.ui.binding.DataItemBinding;
import app.ui.binding.RecyclerBinding;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.adapter.ProductAdapter;
import app.base.BaseFragment;
import app.category.listeners.CategoryBackClickListener;
import app.category.listeners.CategoryNotifyClickListener;
import app.category.listeners.CategoryProductsObserver;
import app.category.listeners.CategoryScrollListener;
import app.category.listeners.CategorySearchToggleListener;
import app.category.listeners.CategoryViewModel;
import app.ui.decoration.SpacingItemDecoration;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements OnEditorActionListener so that the search field's IME search action reaches
 * onEditorAction, which setupViews registers on edtSearch.
 */
public class CategoryFragment extends BaseFragment<CategoryViewModel> implements TextView.OnEditorActionListener {

    public static final int NO_POSITION = 0;
    public ContentScrollBinding binding;
    /**
     * Created in initData and incremented once in setupViews, only when the screen was opened from
     * home.
     */
    public AtomicInteger requestCounter;
    /**
     * Starts with an empty list. setupViews attaches it to the recycler, so initData must run
     * first.
     */
    public ProductAdapter adapter;
    /**
     * Read from the "itemUI" argument. Its item id becomes the request's categoryId and its header
     * becomes the toolbar title.
     */
    public ProductUI selectedCategory;
    /**
     * Holds the "from" argument. isFromHome compares it to determine the mode.
     */
    public String sourceScreen;
    /**
     * Reset to 1 in initData and setupListeners, so each of those paths requests the first page.
     */
    public int currentPage;
    public boolean isRefreshing;
    /**
     * Set to true before each first-page request.
     */
    public boolean isNewSearch;
    /**
     * Starts empty, so the category request sent from initData carries an empty keyword.
     */
    public String keyword = "";
    /**
     * Forwards a selected product to the inherited listener field.
     */
    public final ProductAdapter.OnProductClickListener itemClickListener = new ProductAdapter.OnProductClickListener() {
        @Override
        public void onProductSelected(ProductUI productUI) {
            listener.onProductSelected(productUI);
        }

        @Override
        public void onProductDetail(ProductUI productUI) {
            productUI.toString();
        }
    };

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
        return R.layout.fragment_category;
    }

    @Override
    public Class<CategoryViewModel> getViewModelClass() {
        return CategoryViewModel.class;
    }

    @Override
    public void setupObservers() {
        // The observer is given this fragment so it can update the adapter and the fields of this
        // screen.
        viewModel.productsLiveData.observe(this, new CategoryProductsObserver(this));
    }

    @Override
    public void setupListeners() {
        // Reads the current search text, using an empty string when the editable is null.
        keyword = binding.searchBar.edtSearch.getText() != null ? binding.searchBar.edtSearch.getText().toString() : "";
        currentPage = 1;
        isNewSearch = true;
        if (viewModel != null) {
            // Home mode searches by keyword only. Category mode also needs selectedCategory, and
            // when it is null no request is sent.
            if (isFromHome()) {
                ProductRequest productRequest = ProductRequest.builder()
                        .token(getAuthHeader())
                        .recursive(0)
                        .keyword(keyword)
                        .page(currentPage)
                        .pageSize(20)
                        .build();
                viewModel.fetchProductsByKeyword(productRequest);
            } else {
                if (selectedCategory != null) {
                    ProductRequest productRequest = ProductRequest.builder()
                            .token(getAuthHeader())
                            .recursive(0)
                            .keyword(keyword)
                            .categoryId(selectedCategory.getItemId())
                            .page(currentPage)
                            .pageSize(20)
                            .build();
                    viewModel.fetchProductsByCategory(productRequest);
                }
            }
        }
    }

    @Override
    public boolean shouldAllowBack() {
        // True only when the scroll view is scrolled away from the top. For example, scrollY 0
        // gives false and scrollY 240 gives true.
        return binding.scroll.getScrollY() != 0;
    }

    @Override
    public void loadData() {
        // Each click listener receives this fragment, so it can act on binding and the fields.
        binding.toolbar.searchIcon.setOnClickListener(new CategorySearchToggleListener(this));
        binding.toolbar.backIcon.setOnClickListener(new CategoryBackClickListener(this));
        binding.toolbar.notificationLayout.setOnClickListener(new CategoryNotifyClickListener(this));
    }

    @Override
    public boolean isWithToolbar() {
        return false;
    }

    @Override
    public void initData() {

        requestCounter = new AtomicInteger();
        adapter = new ProductAdapter(new ArrayList<>(), itemClickListener, false);
        currentPage = 1;
        // Without arguments, selectedCategory and sourceScreen stay null. isFromHome is then
        // false, and the null category skips the initial fetch.
        if (getArguments() != null) {
            selectedCategory = getArguments().getParcelable("itemUI");
            sourceScreen = getArguments().getString("from");
            // In home mode nothing is fetched here. The first request waits for setupListeners or
            // a search action.
            if (!isFromHome()) {
                if (selectedCategory != null && viewModel != null) {
                    isNewSearch = true;
                    ProductRequest productRequest = ProductRequest.builder()
                            .token(getAuthHeader())
                            .recursive(0)
                            .keyword(keyword)
                            .categoryId(selectedCategory.getItemId())
                            .page(currentPage)
                            .pageSize(20)
                            .build();
                    viewModel.fetchProductsByCategory(productRequest);

                }
            }
        }
    }

    @Override
    public void setupViews() {
        if (getView() != null) {
            // The clParent view is cast to ConstraintLayout and passed to the binding both as root
            // and as layout.
            View view = getView().findViewById(R.id.clParent);
            ConstraintLayout layout = (ConstraintLayout) view;
            // Each lookup records its id so a missing view is reported by name
            int id = R.id.header;
            View headerView = view.findViewById(R.id.header);
            if (headerView != null) {
                DataItemBinding header = DataItemBinding.bind(headerView);
                id = R.id.layoutRv;
                View contentView = view.findViewById(R.id.layoutRv);
                if (contentView != null) {
                    RecyclerBinding content = RecyclerBinding.bind(contentView);
                    id = R.id.scrollView;
                    ScrollView scrollView = (ScrollView) view.findViewById(R.id.scrollView);
                    if (scrollView != null) {
                        id = R.id.searchBar;
                        View searchBarView = view.findViewById(R.id.searchBar);
                        if (searchBarView != null) {
                            SearchBarBinding searchBar = SearchBarBinding.bind(searchBarView);
                            id = R.id.toolBar;
                            View toolbarView = view.findViewById(R.id.toolBar);
                            if (toolbarView != null) {
                                ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                                id = R.id.tvMessageEmpty;
                                TextView messageEmptyView = (TextView) view.findViewById(R.id.tvMessageEmpty);
                                if (messageEmptyView != null) {
                                    binding = new ContentScrollBinding((ConstraintLayout) view, layout, header, content,
                                            scrollView, searchBar, toolbar, messageEmptyView);

                                    // defaultChannel is a numeric string shown as the badge count.
                                    // "0" leaves the badge hidden, "7" shows 7, and "150" (over
                                    // 99) shows the text_count_plus string. A non-numeric value
                                    // makes parseInt throw NumberFormatException.
                                    if (!AppConfig.defaultChannel.equals("0")) {
                                        binding.toolbar.countText.setText(Integer.parseInt(AppConfig.defaultChannel) > 99 ? getString(R.string.text_count_plus) : AppConfig.defaultChannel);
                                        binding.toolbar.notifyCountIcon.setVisibility(View.VISIBLE);
                                    }

                                    binding.bottomBar.viewMoreView.setVisibility(View.GONE);

                                    binding.searchBar.container.setElevation(10.0f);
                                    binding.searchBar.container.setBackgroundColor(getResources().getColor(R.color.white));
                                    binding.searchBar.edtSearch.setOnEditorActionListener(this);

                                    // A vertical, non-reversed layout manager whose scrollable
                                    // flag is switched on before it is attached.
                                    ObservableLinearManager mLayoutManager = new ObservableLinearManager(context, RecyclerView.VERTICAL, false);
                                    mLayoutManager.scrollable = true;

                                    binding.content.recyclerView.setLayoutManager(mLayoutManager);
                                    binding.content.recyclerView.addItemDecoration(new SpacingItemDecoration(16, 0));
                                    binding.content.recyclerView.setAdapter(adapter);
                                    // The scroll listener is given this fragment.
                                    binding.content.recyclerView.addOnScrollListener(new CategoryScrollListener(this));

                                    boolean isFromHome = isFromHome();
                                    // Home mode focuses and reveals the search bar and toggles the
                                    // keyboard so the user can type at once.
                                    if (isFromHome) {
                                        binding.toolbar.titleText.setText("Tìm kiếm sản phẩm");
                                        binding.bottomBar.dataView.setVisibility(View.GONE);

                                        binding.searchBar.edtSearch.requestFocus();
                                        binding.searchBar.container.setVisibility(View.VISIBLE);
                                        AppUtils.toggleKeyboard(requireView());

                                        requestCounter.getAndIncrement();
                                    } else {
                                        // Category mode dereferences selectedCategory, so a
                                        // category argument is required whenever "from" is not
                                        // HomeFragment.
                                        binding.bottomBar.dataView.setVisibility(View.VISIBLE);
                                        binding.toolbar.titleText.setText(selectedCategory.getHeader());
                                        binding.bottomBar.dataView.setText(selectedCategory.getHeader());
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only when a lookup returned null. id holds the last id tried, so a
            // missing searchBar, for example, produces a message naming searchBar.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public final boolean isFromHome() {
        // A null sourceScreen gives false. Otherwise the string must equal HomeFragment's
        // canonical class name exactly.
        return sourceScreen != null && sourceScreen.equals(HomeFragment.class.getCanonicalName());
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        // Only the IME search action is handled. Returning false for other actions leaves them to
        // the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyword = binding.searchBar.edtSearch.getText() != null ? binding.searchBar.edtSearch.getText().toString() : "";
            isNewSearch = true;

            if (isFromHome()) {
                // Always requests page 1 of the keyword search, with no category.
                ProductRequest productRequest = ProductRequest.builder()
                        .token(getAuthHeader())
                        .recursive(0)
                        .keyword(keyword)
                        .page(1)
                        .pageSize(20)
                        .build();
                viewModel.fetchProductsByKeyword(productRequest);
            } else {
                // Assumes selectedCategory is set, as initData does from the "itemUI" argument.
                ProductRequest productRequest = ProductRequest.builder()
                        .token(getAuthHeader())
                        .recursive(0)
                        .keyword(keyword)
                        .categoryId(selectedCategory.getItemId())
                        .page(1)
                        .pageSize(20)
                        .build();
                viewModel.fetchProductsByCategory(productRequest);
            }

            // After submitting, hides the search bar and the keyboard, and returns true to consume
            // the action.
            binding.searchBar.container.setVisibility(View.GONE);
            AppUtils.hideKeyboard(getView());

            return true;
        } else {
            return false;
        }
    }

}
