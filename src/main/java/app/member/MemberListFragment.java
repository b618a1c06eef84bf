/*
 * Shows a paged list of members, optionally limited to the category passed in the arguments under
 * "dataMember". setupViews binds the views and, when arguments exist, requests the first page.
 * setupListeners resets paging and reloads; it runs on resume, after a filter pick and after a
 * matching search event. Each request posts its result through viewModel.memberCallback into
 * memberResult, which MemberResponseObserver applies to the adapter, while MemberScrollListener
 * asks for further pages. The fields filterValue, keyword, categoryId, page, firstPage and loading
 * are shared with those listener classes and decide what the next request asks for.
 */
package app.member;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.api.LoadingViewModel;
import app.api.MemberViewModel;
import app.api.ViewModelCallbackWrapper;
import app.base.BaseFragment;
import app.ui.adapter.MemberAdapter;
import app.ui.binding.DetailTabBinding;
import app.ui.binding.RecyclerBinding;
import app.ui.decoration.SpacingItemDecoration;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import com.brivinia.soft.vn.model.entities.dto.CategoryUI;
import com.brivinia.soft.vn.model.entities.eventbus.ItemStatusAndSearch;
import com.brivinia.soft.vn.model.response.MemberResponse;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MemberListFragment extends BaseFragment<MemberListViewModel> {

    public static final String TAG = MemberListFragment.class.getSimpleName();
    public DetailTabBinding binding;
    public MemberAdapter adapter;
    public CategoryUI category;
    public Boolean searching;
    public Boolean firstPage;

    /**
     * Chained assignment: firstPage and loading both start true. MemberScrollListener clears
     * loading before each next-page request, and MemberResponseObserver sets it again only after a
     * non-empty page.
     */
    public Boolean loading = firstPage = true;
    public String keyword = "";
    public String filterValue = "";
    public int categoryId = 0;
    /**
     * page is 1-based and is sent with a fixed page size of 20 in loadMembers.
     */
    public int page = 1;
    public int filterIndex = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_data_member;
    }

    @Override
    public Class<MemberListViewModel> getViewModelClass() {
        return MemberListViewModel.class;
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
    public void initData() {
        adapter = new MemberAdapter(new ArrayList<>());
    }

    @Override
    public void setupViews() {
        if (getView() != null) {
            // Binds the layout views by hand and fails with the id of the first missing view
            View root = getView().findViewById(R.id.clParent);
            int missingId = R.id.clFilter;
            ConstraintLayout clFilter = (ConstraintLayout) root.findViewById(R.id.clFilter);
            if (clFilter != null) {
                ConstraintLayout clParent = (ConstraintLayout) root;
                missingId = R.id.icFilter;
                AppCompatImageView icFilter = (AppCompatImageView) root.findViewById(R.id.icFilter);
                if (icFilter != null) {
                    missingId = R.id.layoutRv;
                    View layoutRv = root.findViewById(R.id.layoutRv);
                    if (layoutRv != null) {
                        RecyclerBinding rvBinding = RecyclerBinding.bind(layoutRv);
                        AppCompatTextView tvMessageEmpty = (AppCompatTextView) root.findViewById(R.id.tvMessageEmpty);
                        if (tvMessageEmpty != null) {
                            AppCompatTextView tvMessageSearchEmpty = (AppCompatTextView) root.findViewById(R.id.tvMessageSearchEmpty);
                            if (tvMessageSearchEmpty != null) {
                                binding = new DetailTabBinding(clParent, clFilter, clParent, icFilter, rvBinding,
                                        tvMessageEmpty, tvMessageSearchEmpty);
                                // The vertical LinearLayoutManager is required because
                                // MemberScrollListener casts the layout manager to
                                // LinearLayoutManager to find the last visible row.
                                PaymentHelper.setLinearLayoutManager(RecyclerView.VERTICAL, false, rvBinding.recyclerView);
                                binding.header.recyclerView.addItemDecoration(new SpacingItemDecoration(16, 0));
                                binding.header.recyclerView.addOnScrollListener(new MemberScrollListener(this));
                                binding.header.recyclerView.setAdapter(adapter);
                                searching = false;
                                // Without arguments, category stays null and categoryId stays 0,
                                // so no load starts here and filterAction ignores search events.
                                if (getArguments() != null) {
                                    category = getArguments().getParcelable("dataMember");
                                    // The category id is narrowed to int; a value of 0 would make
                                    // loadMembers use the general member request instead of the
                                    // category one.
                                    categoryId = (int) category.getId();
                                    loadMembers(filterValue, keyword, categoryId);
                                }
                                return;
                            }
                            missingId = R.id.tvMessageSearchEmpty;
                        } else {
                            missingId = R.id.tvMessageEmpty;
                        }
                    }
                }
            }
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void setupObservers() {
        viewModel.memberResult.observe(this, new MemberResponseObserver(this));
    }

    @Override
    public void setupListeners() {
        // Resetting page to 1 and firstPage to true makes MemberResponseObserver replace the list
        // instead of appending to it.
        page = 1;
        firstPage = true;
        loadMembers(filterValue, keyword, categoryId);
    }

    @Override
    public void loadData() {
        // Tapping contentRoot opens the filter dialog; a pick there comes back through
        // FilterItemListener into setupListeners.
        binding.contentRoot.setOnClickListener(new FilterClickListener(this));
        adapter.setOnItemClickListener(new MemberItemClickListener(this));
    }

    /**
     * Both branches send the current page with a page size of 20, which MemberScrollListener
     * relies on when it checks whether the last page was full. The categoryId parameter, not the
     * field, picks the branch: 0 uses fetchMembers, and any other value calls the category
     * endpoint with that id.
     */
    public final void loadMembers(String status, String searchTerm, int categoryId) {
        if (categoryId == 0) {
            new MemberViewModel(viewModel.loading)
                    .fetchMembers(getAuthHeader(), searchTerm, page, 20, status, viewModel.memberCallback);
        } else {
            // Members of a category are requested straight from the API service
            MemberViewModel repository = new MemberViewModel(viewModel.loading);
            MemberViewModel.MemberCallback memberCallback = viewModel.memberCallback;
            Call call = AppUtils.getApiService().getMemberListByCategory(getAuthHeader(), searchTerm, page, 20, status, categoryId);
            // Adapts memberCallback to the Callback type the wrapper expects, so category results
            // also end up in memberResult.
            LoadingViewModel.Callback<MemberResponse> callback = memberCallback::onResult;
            call.enqueue(new ViewModelCallbackWrapper(repository, callback));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterAction(ItemStatusAndSearch event) {
        // Events apply only once a category has been read from the arguments, and only when the
        // event's channel equals the category's channel code.
        if (category != null && event != null) {
            if (event.getChannel().equals(category.getChannel().code)) {
                keyword = event.getKeyword();
                // An empty or null keyword ends search mode; searching decides which empty-state
                // label MemberResponseObserver shows.
                searching = !TextUtils.isEmpty(keyword);
                setupListeners();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here and unregistering in onDetach means filterAction receives events only
        // while the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1 with the current filter and keyword.
        setupListeners();
    }
}
