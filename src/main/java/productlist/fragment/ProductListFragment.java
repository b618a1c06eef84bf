/*
 * Shows either a category's products or a paged, filterable list of orders, chosen by the
 * fragment's arguments. initData reads the arguments, builds both adapters and issues the first
 * request through the view model; setupViews binds the layout and attaches the adapter for the
 * chosen mode; setupObservers routes the matching LiveData to ProductObserver or OrderObserver.
 * Paging state (page, hasMore, isRequesting) is shared as plain fields with those observers and
 * PagingScrollListener, and filter changes arrive as EventBus events while the fragment is
 * attached.
 */
package productlist.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.base.BaseFragment;
import app.enums.StatusType;
import app.ui.adapter.OrderAdapter;
import app.ui.adapter.ProductAdapter;
import app.ui.binding.ChartBinding;
import app.ui.binding.RecyclerBinding;
import app.ui.decoration.SpacingItemDecoration;
import app.util.PaymentHelper;

import com.brivinia.soft.vn.model.entities.dto.CategoryUI;
import com.brivinia.soft.vn.model.entities.dto.ProductUI;
import com.brivinia.soft.vn.model.entities.eventbus.ItemStatusAndSearch;
import com.brivinia.soft.vn.model.request.ProductRequest;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProductListFragment extends BaseFragment<ReferFriendViewModel> {

    /**
     * Null until setupViews succeeds; setupListeners and both observers read it, so they depend on
     * setupViews having run first.
     */
    public ChartBinding binding;

    public CategoryUI category;
    public ProductAdapter productAdapter;
    public OrderAdapter orderAdapter;
    /**
     * True for a first page or a new filter, telling OrderObserver to replace the rows;
     * PagingScrollListener sets it false for appended pages.
     */
    public boolean isRequesting;
    /**
     * Set by OrderObserver after each response and cleared before each paging request, so at most
     * one next-page request is in flight.
     */
    public boolean hasMore;
    /**
     * Set to 1 only in order mode, by initData or filterAction, and incremented by
     * PagingScrollListener.
     */
    public Integer page;
    public boolean isOrder;
    public StatusType statusFilter = StatusType.STATUS_ALL;
    /**
     * Empty until a filter event supplies a keyword; it is sent with every order and product
     * request.
     */
    public String keyword = "";
    public boolean isCommission;
    public boolean isSuccess;
    public static final int defaultIndex = 0;
    /**
     * When present, every order request goes through fetchOrdersForMember with this id.
     */
    public String memberId;

    /**
     * Both callbacks forward the product to the fragment's listener: a selection goes to
     * onProductSelected and a detail tap to onProductChanged.
     */
    public final ProductAdapter.OnProductClickListener productListener = new ProductAdapter.OnProductClickListener() {
        @Override
        public void onProductSelected(ProductUI item) {
            listener.onProductSelected(item);
        }

        @Override
        public void onProductDetail(ProductUI item) {
            item.toString();
            listener.onProductChanged(item);
        }
    };

    /**
     * Created once per fragment and attached to orderAdapter in setupViews.
     */
    public final OnItemClickListener itemClickListener = new ProductItemClickListener(this);

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_data;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isWithToolbar() {
        return true;
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return true;
    }


    @Override
    public Class<ReferFriendViewModel> getViewModelClass() {
        return ReferFriendViewModel.class;
    }

    @Override
    public void setupViews() {
        // Does nothing when the fragment has no view yet, leaving binding null.
        if (getView() != null) {
            final View rootView = getView().findViewById(R.id.clParent);
            ConstraintLayout clFilter = rootView.findViewById(R.id.clFilter);
            ImageView ivFilter = rootView.findViewById(R.id.icFilter);
            View layoutRv = rootView.findViewById(R.id.layoutRv);
            TextView tvMessageEmpty = rootView.findViewById(R.id.tvMessageEmpty);
            // Stays 0 only when every required view was found; otherwise it holds the id of the
            // first missing one, checked in layout order.
            int errorId = 0;
            if (clFilter == null) {
                errorId = R.id.clFilter;
            } else if (ivFilter == null) {
                errorId = R.id.icFilter;
            } else if (layoutRv == null) {
                errorId = R.id.layoutRv;
            } else {
                RecyclerBinding recyclerBinding = RecyclerBinding.bind(layoutRv);
                if (tvMessageEmpty == null) {
                    errorId = R.id.tvMessageEmpty;
                } else binding=new ChartBinding((ConstraintLayout) rootView, clFilter, (ConstraintLayout) rootView, ivFilter, recyclerBinding,
                        tvMessageEmpty
                );
            }

            // Names the missing view by its resource name so a layout change that drops one fails
            // at once with a clear message.
            if (errorId != 0)
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(errorId)));
            // Both modes share one vertical, non-reversed list with the same item spacing.
            PaymentHelper.setLinearLayoutManager(LinearLayoutManager.VERTICAL, false, binding.header.recyclerView);
            binding.header.recyclerView.addItemDecoration(new SpacingItemDecoration(16, 0));
            // Only the adapter for the current mode is attached, which is why the click and paging
            // listeners read orderAdapter only in order mode.
            if (isOrder) {
                binding.header.recyclerView.setAdapter(orderAdapter);
                orderAdapter.setOnItemClickListener(itemClickListener);
            } else {
                binding.header.recyclerView.setAdapter(productAdapter);
            }
            // Shown in order mode only; setupListeners puts the filter click on this view.
            binding.contentRoot.setVisibility(isOrder?View.VISIBLE:View.GONE);
            // Added in both modes, but PagingScrollListener does nothing unless isOrder is true.
            binding.header.recyclerView.addOnScrollListener(new PagingScrollListener(this));
        }
    }

    @Override
    public void setupListeners() {
        // Assumes setupViews already set binding; called before it, this line throws.
        binding.contentRoot.setOnClickListener(new FilterClickListener(this));
    }

    @Override
    public void setupObservers() {
        // Observes only the LiveData for the current mode, tied to this fragment's lifecycle.
        if (isOrder) viewModel.orderLiveData.observe(this, new OrderObserver(this));
        else viewModel.productLiveData.observe(this, new ProductObserver(this));
    }

    @Override
    public boolean shouldAllowBack() {
        // Returns true when the layout manager is missing or the first fully visible position is
        // above 0 or below -1; at position 0 or -1 it returns false.
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.header.recyclerView.getLayoutManager();
        if (layoutManager == null) return true;
        return layoutManager.findFirstCompletelyVisibleItemPosition() > 0 || layoutManager.findFirstCompletelyVisibleItemPosition() < -1;
    }


    @Override
    public void initData() {
        // Both adapters are built before the argument check, so setupViews always has a non-null
        // adapter even without arguments.
        productAdapter = new ProductAdapter(new ArrayList<>(), productListener, false);
        orderAdapter = new OrderAdapter(new ArrayList<>());
        // Without arguments the fragment stays in product mode with no category and issues no
        // request.
        if (getArguments() == null) {
            return;
        }

        isOrder = getArguments().getBoolean("isOrder");
        category = getArguments().getParcelable("dataProduct");
        isCommission = getArguments().getBoolean("isCommissionFragment");
        isSuccess = getArguments().getBoolean("isSuccess");
        memberId = getArguments().getString("member_id");

        if (category != null) {
            if (isOrder && category.getChannel() != null) {
                // The first order page replaces whatever the adapter holds.
                isRequesting = true;

                page = 1;
                // Same page size as the paging and filter requests, so page numbers stay aligned.
                String page_size = String.valueOf(20);
                // The member request sends status "1" regardless of the status filter.
                if (memberId != null) {
                    // load orders for the member
                    viewModel.fetchOrdersForMember(getAuthHeader(),
                            category.getChannel().code, String.valueOf(1), page.toString(), page_size, keyword, memberId);
                } else {
                    // Outside the commission screen the first page uses status "0"; on it,
                    // isSuccess picks "1" or "3, 11, 12", matching what PagingScrollListener sends
                    // for later pages.
                    if (!isCommission) viewModel.fetchOrders(getAuthHeader(),
                            category.getChannel().code,
                            "0",
                            page.toString(),
                            page_size,
                            keyword);
                    else {
                        if (isSuccess)
                            viewModel.fetchOrders(getAuthHeader(),
                                    category.getChannel().code, String.valueOf(1), page.toString(), page_size, keyword);
                        else
                            viewModel.fetchOrders(getAuthHeader(),
                                    category.getChannel().code,
                                    "3, 11, 12",
                                    page.toString(),
                                    page_size,
                                    keyword);
                    }
                }


            } else {
                // Product mode fetches one request of page 1 with page size 3 and never pages
                // further, since PagingScrollListener checks isOrder.
                if (category != null && viewModel != null) {
                    ProductRequest request = ProductRequest.builder()
                            .token(getAuthHeader())
                            .recursive(1)
                            .keyword(keyword)
                            .categoryId(category.getId())
                            .page(1)
                            .pageSize(3)
                            .build();
                    viewModel.fetchProducts(request);
                }
            }

        }
    }

    /**
     * Intentionally empty; initData issues the first request.
     */
    @Override
    public void loadData() {
    }

    /**
     * Delivered on the main thread, so it can touch the shared paging fields that the observers
     * and scroll listener use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterAction(ItemStatusAndSearch event) {
        if (category != null) {
            // Events for other channels are ignored, so several instances can listen on the same
            // bus; the event is dereferenced only after the null check.
            if (event != null && event.getChannel().equals(category.getChannel().code)) {
                keyword = event.getKeyword();
                statusFilter = event.getStatus();
                // Starting again at page 1 with isRequesting true makes OrderObserver replace the
                // list with the filtered result.
                isRequesting = true;
                page = 1;
                // Unlike the first load, the member request here sends the status code from the
                // event.
                if (memberId != null)
                    viewModel.fetchOrdersForMember(getAuthHeader(),
                            category.getChannel().code,
                            String.valueOf(event.getStatus().code),
                            page.toString(),
                            String.valueOf(20),
                            event.getKeyword(),
                            memberId);
                else
                    viewModel.fetchOrders(getAuthHeader(),
                            category.getChannel().code,
                            String.valueOf(event.getStatus().code),
                            page.toString(),
                            String.valueOf(20),
                            event.getKeyword());


            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here and unregistering in onDetach keeps exactly one bus registration per
        // attachment, since greenrobot EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
}
