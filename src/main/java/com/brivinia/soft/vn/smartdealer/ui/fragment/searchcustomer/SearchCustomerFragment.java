/*
 * Looks up a customer by phone number and shows the results as tabbed pages. setupViews binds the
 * layout, turns the search bar into a phone-number field and registers the fragment as that
 * field's editor-action listener and text watcher. Pressing the keyboard's search action stores
 * the trimmed number in searchPhone and asks the view model for the customer info. The info result
 * is observed through GetInfoResponseCallback. setupPager and showSearchResult then build the
 * pages and switch result views on or off, and afterTextChanged keeps the labels and the clear
 * icon in step with the typed text.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.searchcustomer;

import g.v.a.a.c.d.e.searchcustomer.GetInfoResponseCallback;
import g.v.a.a.c.d.e.searchcustomer.SearchCustomerClearClickListener;
import g.v.a.a.c.d.e.searchcustomer.SearchCustomerNotifyClickListener;
import g.v.a.a.c.d.e.searchcustomer.SearchCustomerRefreshClickListener;
import g.v.a.a.c.d.e.searchcustomer.SearchCustomerTabListener;
import g.v.a.a.c.d.e.searchcustomer.SearchCustomerTabTextConfigurator;
import g.v.a.a.c.d.e.searchcustomer.SearchCustomerViewModel;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import app.enums.AppConfig;
import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.entities.getinfo.ItemInfo;
import com.brivinia.soft.vn.smartdealer.R;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.TabHostBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.adapter.ItemInfoPagerAdapter;
import app.base.BaseFragment;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchCustomerFragment extends BaseFragment<SearchCustomerViewModel> implements TextView.OnEditorActionListener, TextWatcher {
    public TabHostBinding binding;
    /**
     * Created empty in initData. If it already holds entries when setupViews runs, the pager and
     * result views are rebuilt from it.
     */
    public List<ItemInfo> customers;
    /**
     * The page that setupPager selects after attaching a new adapter, which is the first page.
     */
    public static final int INITIAL_TAB_POSITION = 0;
    /**
     * Set by onEditorAction to the trimmed input and read by showSearchResult to build the
     * highlighted message. It stays null until the first search.
     */
    public String searchPhone;

    @Override
    public boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isWithToolbar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search_customer;
    }

    @Override
    public Class<SearchCustomerViewModel> getViewModelClass() {
        return SearchCustomerViewModel.class;
    }

    @Override
    public void initData() {
        customers = new ArrayList<>();
    }

    @Override
    public void setupViews() {
        if (getView() != null) {
            View view = getView();
            int id;
            // Binds every view of the layout; a missing one ends in the exception below.
            missingView:
            {
                // As in the other lookups, id is set before each findViewById so that the
                // exception below names the first view that was not found.
                id = R.id.action;
                AppCompatTextView action = view.findViewById(id);
                if (action == null) {
                    break missingView;
                }
                id = R.id.clInfo;
                ConstraintLayout clInfo = view.findViewById(id);
                if (clInfo == null) {
                    break missingView;
                }
                id = R.id.info;
                AppCompatTextView info = view.findViewById(id);
                if (info == null) {
                    break missingView;
                }
                id = R.id.notResult;
                AppCompatTextView notResult = view.findViewById(id);
                if (notResult == null) {
                    break missingView;
                }
                id = R.id.searchBar;
                View searchBarView = view.findViewById(id);
                if (searchBarView == null) {
                    break missingView;
                }
                SearchBarBinding searchBar = SearchBarBinding.bind(searchBarView);
                id = R.id.tab;
                TabLayout tab = view.findViewById(id);
                if (tab == null) {
                    break missingView;
                }
                id = R.id.toolBar;
                View toolBarView = view.findViewById(id);
                if (toolBarView == null) {
                    break missingView;
                }
                ToolbarBinding toolbar = ToolbarBinding.bind(toolBarView);
                id = R.id.tvCurrentPack;
                AppCompatTextView tvCurrentPack = view.findViewById(id);
                if (tvCurrentPack == null) {
                    break missingView;
                }
                id = R.id.tvNodata;
                AppCompatTextView tvNodata = view.findViewById(id);
                if (tvNodata == null) {
                    break missingView;
                }
                id = R.id.viewPagerProduct;
                ViewPager2 viewPagerProduct = view.findViewById(id);
                if (viewPagerProduct == null) {
                    break missingView;
                }
                binding = new TabHostBinding((ConstraintLayout) view, action, clInfo, info, notResult,
                        searchBar, tab, toolbar, tvCurrentPack, tvNodata, viewPagerProduct);
                // Same badge rule as elsewhere: no badge for "0", the text_count_plus string above
                // 99, otherwise the raw value.
                if (!AppConfig.defaultChannel.equals("0")) {
                    binding.toolbar.countText.setText((Integer.parseInt(AppConfig.defaultChannel) > 99) ? getString(R.string.text_count_plus) : AppConfig.defaultChannel);
                    binding.toolbar.notifyCountIcon.setVisibility(View.VISIBLE);
                }
                binding.toolbar.searchIcon.setVisibility(View.INVISIBLE);
                binding.toolbar.titleText.setText(getString(R.string.sell));
                binding.tabHeader.container.setVisibility(View.VISIBLE);
                binding.tabHeader.edtSearch.setElevation(10);
                binding.tabHeader.edtSearch.setHint(getString(R.string.hint_input_msisdn));
                // TYPE_CLASS_PHONE brings up the phone keypad for the number search.
                binding.tabHeader.edtSearch.setInputType(InputType.TYPE_CLASS_PHONE);
                binding.tabHeader.ivClose.setElevation(10);
                // The fragment receives both the keyboard action and every text edit of the search
                // field, in onEditorAction and afterTextChanged.
                binding.tabHeader.edtSearch.setOnEditorActionListener(this);
                binding.tabHeader.edtSearch.addTextChangedListener(this);
                // Restores the result pages when the fragment's view is recreated while customers
                // still holds earlier results.
                if (customers != null && !customers.isEmpty()) {
                    setupPager(getActivity(), customers);
                    binding.contentRoot.setVisibility(View.VISIBLE);
                    binding.titleView.setVisibility(View.GONE);
                    showSearchResult(true);
                }
                return;
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void setupObservers() {
        // The observer holds this fragment and reacts to each new info result while the fragment
        // is active.
        viewModel.getInfoResult.observe(this, new GetInfoResponseCallback(this));
    }

    @Override
    public void loadData() {
        // Needs the binding from setupViews, since every call here dereferences it.
        binding.toolbar.backIcon.setOnClickListener(new SearchCustomerRefreshClickListener(this));
        binding.toolbar.notificationLayout.setOnClickListener(new SearchCustomerNotifyClickListener(this));
        binding.tabHeader.ivClose.setOnClickListener(new SearchCustomerClearClickListener(this));
    }

    /**
     * Attaches a fresh adapter and tab mediator for the given items on every call, and passes
     * along the current search text.
     */
    public final void setupPager(FragmentActivity activity, List<ItemInfo> items) {
        String searchQuery;
        if (binding.tabHeader.edtSearch.getText() != null) {
            searchQuery = binding.tabHeader.edtSearch.getText().toString();
        } else {
            searchQuery = "";
        }
        // The adapter receives the search text as it is at this moment, or "" if getText() is
        // null.
        ItemInfoPagerAdapter readMessageViewPagerAdapter = new ItemInfoPagerAdapter(activity, items, searchQuery);
        binding.viewPager.setAdapter(readMessageViewPagerAdapter);
        // attach() links the tab strip to the pager, creating one tab per page, with tab text
        // provided by the configurator built from the same items list.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new SearchCustomerTabTextConfigurator(items)).attach();
        // Each call adds one more tab listener, and listeners from earlier calls remain
        // registered.
        binding.tabLayout.addOnTabSelectedListener(new SearchCustomerTabListener(this));
        binding.viewPager.setCurrentItem(INITIAL_TAB_POSITION);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String search;
        if (binding.tabHeader.edtSearch.getText() != null) {
            search = binding.tabHeader.edtSearch.getText().toString();
        } else {
            search = "";
        }
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            boolean isValidate;
            String searchInput;
            if (binding.tabHeader.edtSearch.getText() != null) {
                searchInput = binding.tabHeader.edtSearch.getText().toString();
            } else {
                searchInput = "";
            }
            if (searchInput.isEmpty()) {
                ToastyUtil.showToastInfo(context, getString(R.string.input_sdt_customer));
                isValidate = false;
            } else {
                isValidate = true;
            }
            if (isValidate) {
                binding.firstLabel.setVisibility(View.INVISIBLE);
                // searchPhone is set before the request so that showSearchResult can later show
                // the number that was searched.
                searchPhone = search.trim();
                viewModel.requestGetInfo(getAuthHeader(), search.trim());
            } else {
                // On empty input a toast appears and the search container stays shown.
                binding.tabHeader.container.setVisibility(View.VISIBLE);
            }
            // The keyboard is hidden on both the valid and the empty path.
            AppUtils.hideKeyboard(getView());
            return true;
        }
        // Returning false for any other action leaves that action to the default editor handling.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.toString().length() > 0) {
            binding.fourthLabel.setVisibility(View.INVISIBLE);
            binding.tabHeader.ivClose.setVisibility(View.VISIBLE);
        } else {
            binding.fourthLabel.setVisibility(View.VISIBLE);
            binding.tabHeader.ivClose.setVisibility(View.INVISIBLE);
            binding.contentRoot.setVisibility(View.INVISIBLE);
            if (binding.titleView.getVisibility() == View.GONE) {
                binding.titleView.setVisibility(View.VISIBLE);
            }
        }
        // secondLabel is hidden on every edit, whether or not text remains.
        binding.secondLabel.setVisibility(View.INVISIBLE);
        // firstLabel is shown only when there is text and no results are shown. For example, after
        // typing "09" on a fresh screen it appears, and after clearing the field it is hidden
        // because fourthLabel is visible again.
        if (binding.fourthLabel.getVisibility() == View.INVISIBLE && binding.contentRoot.getVisibility() != View.VISIBLE) {
            binding.firstLabel.setVisibility(View.VISIBLE);
        } else {
            binding.firstLabel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * true shows the pager, tab strip and highlighted message while hiding fourthLabel, and false
     * reverses all four views.
     */
    public final void showSearchResult(boolean isShow) {
        if (isShow) {
            binding.thirdLabel.setVisibility(View.VISIBLE);
            binding.fourthLabel.setVisibility(View.INVISIBLE);
            binding.viewPager.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.VISIBLE);
            String search = "(+84) ";
            String msisdn = search + searchPhone;
            // The prefixed number is inserted into the noti_number_phone string. For searchPhone
            // "912345678", msisdn is "(+84) 912345678" and the span runs from 36 to 36 + 6 + 9 =
            // 51, where 6 is the length of "(+84) ".
            Spannable spannable = new SpannableString(getString(R.string.noti_number_phone, msisdn));
            // Colors the "(+84) " prefix and the number, which start at a fixed offset of the message
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.primary)), 36,
                    ((searchPhone != null) ? searchPhone.length() : 0) + 36 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.thirdLabel.setText(spannable);
        } else {
            binding.thirdLabel.setVisibility(View.INVISIBLE);
            binding.fourthLabel.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.INVISIBLE);
            binding.tabLayout.setVisibility(View.INVISIBLE);
        }
    }
}
