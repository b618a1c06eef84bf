/*
 * Shows the member list in one of two layouts, chosen by the role checks inherited from
 * BaseFragment. The premium role gets a paged RecyclerView backed by memberAdapter and fed by
 * fetchMembers, and the trial role gets three channel tabs in a ViewPager2. The page, isFirstPage,
 * hasMore, keyword and statusFilter fields hold the list state, and this fragment is passed to the
 * scroll listener, response observer and other listener classes. A keyboard search either restarts
 * the premium list from page 1 or posts the query over EventBus for the trial tabs. memberAdapter
 * must exist from initData before setupViews attaches it, and loadData uses the binding built in
 * setupViews.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.member;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brivinia.soft.vn.model.entities.dto.CategoryUI;
import com.brivinia.soft.vn.model.entities.eventbus.ItemStatusAndSearch;
import com.brivinia.soft.vn.smartdealer.R;

import app.enums.AppConfig;
import app.enums.ChannelType;
import app.ui.binding.RecyclerBinding;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.MemberBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.adapter.MemberAdapter;
import app.ui.adapter.MemberPagerAdapter;
import app.base.BaseFragment;
import app.ui.member.MemberItemClickListener;
import app.ui.member.MemberNotifyListener;
import app.ui.member.MemberReloadListener;
import app.ui.member.MemberResponseObserver;
import app.ui.member.MemberScrollListener;
import app.ui.member.MemberTabConfigurator;
import app.ui.member.MemberTabSelectedListener;
import app.ui.member.MemberViewModel;
import app.ui.member.SearchToggleListener;
import app.ui.decoration.SpacingItemDecoration;
import app.util2.AppUtils;
import app.util.PaymentHelper;

import java.util.ArrayList;
import java.util.List;

public class MemberFragment extends BaseFragment<MemberViewModel> implements TextView.OnEditorActionListener {
    public static final int DEFAULT_VALUE = 0;

    public MemberBinding binding;
    public MemberAdapter memberAdapter;
    public List<CategoryUI> categories;
    /**
     * page starts at 1, and every full reload (search, onResume, setupListeners) resets it to 1
     * and sets isFirstPage to true.
     */
    public Boolean hasMore = true;
    public int page = 1;
    public String keyword = "";
    public String statusFilter = "";
    public Boolean isFirstPage = true;
    public MemberPagerAdapter categoryAdapter;
    /**
     * Set by loadMembers to whether the current keyword is non-empty.
     */
    public boolean hasKeyword;

    @Override
    public boolean isSwipeRefreshEnabled() {
        // Pull-to-refresh is enabled only for the premium role, which has the RecyclerView list.
        return isPremiumRole();
    }

    @Override
    public boolean isWithToolbar() {
        return false;
    }

    @Override
    public void initData() {
        // Starts empty; setupViews attaches it to the premium RecyclerView and loadData sets its
        // click listener.
        memberAdapter = new MemberAdapter(new ArrayList<>());
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_member;
    }

    @Override
    public Class<MemberViewModel> getViewModelClass() {
        return MemberViewModel.class;
    }

    @Override
    public void setupViews() {
        if (getView() != null) {
            // All required views are looked up under clRoot, not under the fragment's top-level
            // view.
            View view = getView().findViewById(R.id.clRoot);
            ConstraintLayout clCTV = findRequiredView(view, R.id.clCTV);
            ConstraintLayout clNVKD = findRequiredView(view, R.id.clNVKD);
            ConstraintLayout root = (ConstraintLayout) view;
            RecyclerBinding recyclerBinding = RecyclerBinding.bind(findRequiredView(view, R.id.layoutRv));
            SearchBarBinding searchBarBinding = SearchBarBinding.bind(findRequiredView(view, R.id.searchBar));
            TabLayout tab = findRequiredView(view, R.id.tab);
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(findRequiredView(view, R.id.toolBar));
            AppCompatTextView tvMessageEmpty = findRequiredView(view, R.id.tvMessageEmpty);
            AppCompatTextView tvMessageSearchEmpty = findRequiredView(view, R.id.tvMessageSearchEmpty);
            ViewPager2 viewPagerMember = findRequiredView(view, R.id.viewPagerMember);
            // The clRoot layout is passed twice, once as the binding root and once as a named
            // child.
            binding = new MemberBinding(root, clCTV, clNVKD, root, recyclerBinding, searchBarBinding, tab,
                    toolbarBinding, tvMessageEmpty, tvMessageSearchEmpty, viewPagerMember);
            binding.toolbar.titleText.setText(R.string.text_member);

            // The badge is shown only when AppConfig.defaultChannel is not "0". A value above 99
            // shows text_count_plus instead, so "150" shows the plus text and "7" shows "7".
            if (!AppConfig.defaultChannel.equals("0")) {
                binding.toolbar.countText.setText(Integer.parseInt(AppConfig.defaultChannel) > 99 ? getString(R.string.text_count_plus) : AppConfig.defaultChannel);
                binding.toolbar.notifyCountIcon.setVisibility(View.VISIBLE);
            }

            binding.infoPanel.edtSearch.setHint(R.string.hint_search_member);
            binding.infoPanel.container.setElevation(10f);
            binding.infoPanel.container.setBackgroundColor(getResources().getColor(R.color.white));
            // This fragment handles the search key through onEditorAction.
            binding.infoPanel.edtSearch.setOnEditorActionListener(this);

            // One of two containers is shown per role; a user with neither role sees no list setup
            // at all, and categories stays null.
            if (isPremiumRole()) {
                binding.layoutOne.setVisibility(View.VISIBLE);
                binding.layoutTwo.setVisibility(View.INVISIBLE);

                PaymentHelper.setLinearLayoutManager(1, false, binding.header.recyclerView);
                binding.header.recyclerView.addItemDecoration(new SpacingItemDecoration(16, 0));
                // The scroll listener gets this fragment so it can drive further pages through the
                // shared page and hasMore fields.
                binding.header.recyclerView.addOnScrollListener(new MemberScrollListener(this));
                binding.header.recyclerView.setAdapter(memberAdapter);

            } else {
                if (isTrialRole()) {
                    binding.layoutOne.setVisibility(View.INVISIBLE);
                    binding.layoutTwo.setVisibility(View.VISIBLE);

                    // Three tabs with ids 0, 1 and 2 for the all, introduce and assigned channels.
                    // Their positions match the ViewPager2 page indexes used in onEditorAction.
                    categories = new ArrayList<>();
                    categories.add(CategoryUI.builder().id((long) DEFAULT_VALUE).channel(ChannelType.CHANNEL_ALL).name(getContext().getString(R.string.text_all_tab)).build());
                    categories.add(CategoryUI.builder().id((long) DEFAULT_VALUE + 1).channel(ChannelType.CHANNEL_INTRODUCE).name(getContext().getString(R.string.text_introduce_tab)).build());
                    categories.add(CategoryUI.builder().id((long) DEFAULT_VALUE + 2).channel(ChannelType.CHANNEL_ASSIGNED).name(getContext().getString(R.string.text_assigned_tab)).build());

                    categoryAdapter = new MemberPagerAdapter(getActivity(), categories);
                    binding.viewPager.setAdapter(categoryAdapter);

                    // The mediator creates one tab per pager page, and MemberTabConfigurator takes
                    // each tab's label from the same categories list.
                    new TabLayoutMediator(binding.tabLayout, binding.viewPager, new MemberTabConfigurator(this, categories)).attach();

                    binding.tabLayout.addOnTabSelectedListener(new MemberTabSelectedListener(this));
                }
            }
            hasKeyword = false;
            // In the premium role this loads the first page with an empty keyword and filter. In
            // other roles it only updates hasKeyword.
            loadMembers(statusFilter, keyword);
        }
    }

    // Finds a view that the layout must contain, failing with the view's resource name otherwise
    private static <T extends View> T findRequiredView(View root, int id) {
        T found = root.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the IME search action is handled; returning false for other actions leaves them to
        // the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            AppUtils.hideKeyboard(textView);
            // A null Editable becomes an empty query, and surrounding spaces are trimmed before
            // searching.
            String query = binding.infoPanel.edtSearch.getText() != null ? binding.infoPanel.edtSearch.getText().toString().trim() : "";

            if (isPremiumRole()) {
                if (viewModel != null) {
                    // A new search restarts paging at page 1, so results are not appended to the
                    // previous query's list.
                    page = 1;
                    isFirstPage = true;
                    keyword = query;
                    loadMembers(statusFilter, query);
                }
            } else if (isTrialRole()) {
                keyword = query;
                // The trial role does not fetch here. It reads the channel code and group of the
                // currently shown tab, so the search applies to that channel only.
                ItemStatusAndSearch currentStatusAndSearch = new ItemStatusAndSearch(null, categories.get(binding.viewPager.getCurrentItem()).getChannel().code, keyword, categories.get(binding.viewPager.getCurrentItem()).getChannel().group);
                // Posts the request on the default EventBus; whatever is subscribed to
                // ItemStatusAndSearch does the actual search.
                org.greenrobot.eventbus.EventBus.getDefault().post(currentStatusAndSearch);
            }

            // Consumes the search action after handling it.
            return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen reloads from page 1 with the current keyword and filter.
        page = 1;
        isFirstPage = true;
        loadMembers(statusFilter, keyword);
    }

    public final void loadMembers(String statusFilter, String keyword) {
        // The keyword must be non-null, since isEmpty is called on it directly.
        hasKeyword = !keyword.isEmpty();

        if (isPremiumRole()) {
            // Requests the given page with a page size of 20 using the auth header and filters.
            // Results reach viewModel.observer, and loading state reaches viewModel.loading.
            new app.api.MemberViewModel(viewModel.loading).fetchMembers(getAuthHeader(), keyword, page, 20, statusFilter, viewModel.observer);
        }
    }

    @Override
    public void setupObservers() {
        // MemberResponseObserver receives this fragment so it can fill memberAdapter and the
        // empty-state messages.
        viewModel.response.observe(this, new MemberResponseObserver(this));
    }

    @Override
    public void setupListeners() {
        // Triggers another first-page load with the current keyword and filter, just like
        // onResume.
        page = 1;
        isFirstPage = true;
        loadMembers(statusFilter, keyword);
    }

    @Override
    public void loadData() {
        binding.toolbar.searchIcon.setOnClickListener(new SearchToggleListener(this));
        // A tap on the background area hides the soft keyboard.
        binding.layoutThree.setOnClickListener(AppUtils::hideKeyboard);
        memberAdapter.setOnItemClickListener(new MemberItemClickListener(this));
        binding.toolbar.backIcon.setOnClickListener(new MemberReloadListener(this));
        binding.toolbar.notificationLayout.setOnClickListener(new MemberNotifyListener(this));
    }
}
