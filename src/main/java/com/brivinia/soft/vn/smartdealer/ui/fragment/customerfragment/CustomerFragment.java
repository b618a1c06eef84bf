/*
 * Sets up a customer screen with two search fields, a date line, tabs and a pager, loads the
 * category list, and turns a keyboard search action into one customer search request. setupViews
 * looks up every required view under clRoot, builds binding from them and then starts the category
 * request. loadData attaches the click listeners and needs binding to be set already.
 * setupObservers watches the view model's category data. onEditorAction reads both search fields
 * and the date text and passes one ItemSearchCustomer to listener.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.customerfragment;

import android.app.DatePickerDialog;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brivinia.soft.vn.model.entities.dto.CategoryUI;
import com.brivinia.soft.vn.model.entities.eventbus.ItemSearchCustomer;
import com.brivinia.soft.vn.smartdealer.R;

import app.api.CategoryRepository;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.TabPagerBinding;
import app.ui.binding.ToolbarBinding;
import app.base.BaseFragment;
import app.ui.customer.listener.CategoryResponseObserver;
import app.ui.customer.listener.CategoryViewModel;
import app.ui.customer.listener.DatePickerShowListener;
import app.ui.customer.listener.FilterToggleListener;
import app.ui.customer.listener.ReloadClickListener;
import app.ui.customer.listener.SearchClickListener;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the editor-action listener of both search fields, so the search key in either field runs
 * the same search over both.
 */
public class CustomerFragment extends BaseFragment<CategoryViewModel> implements TextView.OnEditorActionListener {
	
	public static final int DEFAULT_POSITION = 0;
    /**
     * Set only by setupViews, after every required view is found; loadData and onEditorAction
     * dereference it, so it must be set before they run.
     */
    public TabPagerBinding binding;
    /**
     * Created when the fragment object is constructed, so it starts at that moment's date and time
     * in the default time zone and locale.
     */
    public final Calendar calendar = Calendar.getInstance();
    public DatePickerDialog datePickerDialog;
    public List<CategoryUI> categories;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_customer;
    }

    @Override
    public void initData() {
        // Each call to initData starts from a new empty list and drops any categories held before.
        categories = new ArrayList<>();
    }

    @Override
    public Class<CategoryViewModel> getViewModelClass() {
        return CategoryViewModel.class;
    }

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
    public void setupListeners() {

    }

    @Override
    public void loadData() {
        // Each listener is given the fragment itself, so it can reach binding and the other public
        // fields; binding must already be set here.
        binding.toolbar.backIcon.setOnClickListener(new ReloadClickListener(this));

        binding.toolbar.searchIcon.setOnClickListener(new FilterToggleListener(this));

        binding.iconView.setOnClickListener(new DatePickerShowListener(this));

        binding.subtitleView.setOnClickListener(new SearchClickListener(this));
    }

    @Override
    public void setupViews() {
        // With no root view the method returns without building binding and without requesting
        // categories.
        if (getView() != null) {
            View view = getView().findViewById(R.id.clRoot);
            // The same clRoot view is later cast again as the binding's root; a root of another
            // type throws ClassCastException here.
            ConstraintLayout clRoot = (ConstraintLayout) view;
            // Tracks the view being looked up so a missing one can be reported
            int id = R.id.clSearch;
            ConstraintLayout clSearch = view.findViewById(R.id.clSearch);
            if (clSearch != null) {
                id = R.id.clTimeSelect;
                ConstraintLayout clTimeSelect = view.findViewById(R.id.clTimeSelect);
                if (clTimeSelect != null) {
                    id = R.id.ivDateEnd;
                    AppCompatImageView ivDateEnd = view.findViewById(R.id.ivDateEnd);
                    if (ivDateEnd != null) {
                        id = R.id.searchBarCategory;
                        View searchBarCategory = view.findViewById(R.id.searchBarCategory);
                        if (searchBarCategory != null) {
                            // Both search bars are wrapped with the same binding class, giving two
                            // separate SearchBarBinding instances.
                            SearchBarBinding categoryBar = SearchBarBinding.bind(searchBarCategory);
                            id = R.id.searchBarMsisdn;
                            View searchBarMsisdn = view.findViewById(R.id.searchBarMsisdn);
                            if (searchBarMsisdn != null) {
                                SearchBarBinding msisdnBar = SearchBarBinding.bind(searchBarMsisdn);
                                id = R.id.tab;
                                TabLayout tab = view.findViewById(R.id.tab);
                                if (tab != null) {
                                    id = R.id.toolBar;
                                    View toolBarView = view.findViewById(R.id.toolBar);
                                    if (toolBarView != null) {
                                        ToolbarBinding toolBar = ToolbarBinding.bind(toolBarView);
                                        id = R.id.tvDateEnd;
                                        AppCompatTextView tvDateEnd = view.findViewById(R.id.tvDateEnd);
                                        if (tvDateEnd != null) {
                                            id = R.id.tvSearch;
                                            AppCompatTextView tvSearch = view.findViewById(R.id.tvSearch);
                                            if (tvSearch != null) {
                                                id = R.id.viewPagerCustomer;
                                                ViewPager2 viewPagerCustomer = view.findViewById(R.id.viewPagerCustomer);
                                                if (viewPagerCustomer != null) {
                                                    binding = new TabPagerBinding((ConstraintLayout) view, clRoot, clSearch,
                                                            clTimeSelect, ivDateEnd, categoryBar, msisdnBar, tab, toolBar,
                                                            tvDateEnd, tvSearch, viewPagerCustomer);
                                                    // The category request starts only once the views
                                                    // exist. Its result comes back through
                                                    // viewModel.repositoryCallback.
                                                    new CategoryRepository(viewModel.loading).loadCategories(viewModel.repositoryCallback);

                                                    binding.toolbar.titleText.setText(R.string.text_customer);
                                                    // Shows the back icon and hides the notification and
                                                    // view icons of the included toolbar.
                                                    binding.toolbar.backIcon.setVisibility(View.VISIBLE);
                                                    binding.toolbar.notificationLayout.setVisibility(View.GONE);
                                                    binding.toolbar.viewIcon.setVisibility(View.GONE);

                                                    binding.secondHeader.container.setVisibility(View.VISIBLE);
                                                    binding.secondHeader.edtSearch.setHint("T\u00ecm ki\u1ebfm theo thu\u00ea bao");
                                                    // The second header gets a phone keyboard;
                                                    // onEditorAction reads its text as msisdn.
                                                    binding.secondHeader.edtSearch.setInputType(InputType.TYPE_CLASS_PHONE);
                                                    binding.secondHeader.edtSearch.setOnEditorActionListener(this);

                                                    binding.firstHeader.container.setVisibility(View.VISIBLE);
                                                    binding.firstHeader.edtSearch.setHint("T\u00ecm ki\u1ebfm theo g\u00f3i c\u01b0\u1edbc");
                                                    // Both fields share this fragment as their action
                                                    // listener, so either one triggers the combined
                                                    // search.
                                                    binding.firstHeader.edtSearch.setOnEditorActionListener(this);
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
            // Reached only when a lookup returned null; id still holds that lookup's ID. For
            // example, a missing tvSearch leaves id at R.id.tvSearch, and that resource name goes
            // into the exception message.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void setupObservers() {
        // The fragment is the lifecycle owner, so CategoryResponseObserver gets updates only while
        // the fragment is at least started.
        viewModel.categoryLiveData.observe(this, new CategoryResponseObserver(this));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search IME action is handled; any other action returns false, which leaves the
        // event to the text field's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            AppUtils.hideKeyboard(getView());

            // A null Editable becomes an empty string; otherwise the text is trimmed, e.g. " abc "
            // becomes "abc".
            String msisdn = binding.secondHeader.edtSearch.getText() != null ? binding.secondHeader.edtSearch.getText().toString().trim() : "";
            String packageName = binding.firstHeader.edtSearch.getText() != null ? binding.firstHeader.edtSearch.getText().toString().trim() : "";
            // titleView's text is compared with the text_date_end string. When they are equal an
            // empty date is sent; otherwise the shown text is sent unchanged.
            String dateEnd = !binding.titleView.getText().equals(getString(R.string.text_date_end)) ? binding.titleView.getText().toString() : "";

            ItemSearchCustomer search = new ItemSearchCustomer(msisdn, packageName, dateEnd);

            // listener comes from the base class; returning true consumes the key event once the
            // search has been handed over.
            listener.onCustomerSearch(search);

            return true;
        }

        return false;
    }
}
