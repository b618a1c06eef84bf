/*
 * Shows notifications in a vertical list, with a toolbar and an action sheet for each item.
 * initData creates the backing list and asks the view model for page 1. setupViews builds the
 * binding and an adapter over that same list, setupObservers hands the view model's three result
 * streams to callback objects, and loadData attaches the back-icon handler. The helper listeners
 * and callbacks are each given this fragment, and the list, adapter, binding and page counter are
 * public fields they can reach.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.notify;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivinia.soft.vn.model.entities.Notify;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.decoration.SpacingItemDecoration;
import app.ui.binding.ListBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.adapter.NotifyAdapter;
import app.base.BaseFragment;
import app.notify.DeleteNotifyCallback;
import app.notify.NotifyActionListener;
import app.notify.NotifyDialogBinder;
import app.notify.NotifyItemClickListener;
import app.notify.NotifyListSuccessCallback;
import app.notify.NotifyRefreshListener;
import app.notify.NotifyScrollListener;
import app.notify.NotifyViewModel;
import app.notify.ReadNotifyCallback;
import app.util.PaymentHelper;

import java.util.ArrayList;

import dialog.FilterBottomDialog;

public class NotifyFragment extends BaseFragment<NotifyViewModel> {
    public static final int REQUEST_CODE = 0;

    /**
     * Created in initData and handed to the adapter in setupViews, so initData has to run first or
     * the adapter is built over null.
     */
    public ArrayList<Notify> notifies;

    public NotifyAdapter adapter;

    public boolean isDeleting;

    public Boolean isFirstLoad = true;

    /**
     * Starts at 1 and is the page that initData requests.
     */
    public int page = 1;

    public ListBinding binding;

    /**
     * Installed in setupViews as the adapter's item click listener; scrolling is handled
     * separately by a NotifyScrollListener added to the list.
     */
    public com.chad.library.adapter.base.listener.OnItemClickListener scrollListener = new NotifyItemClickListener(this);

    @Override
    public boolean isSwipeRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isWithToolbar() {
        return false;
    }

    @Override
    public void initData() {
        //load data
        notifies = new ArrayList<>();
        viewModel.loadNotifies(getAuthHeader(), page, "");
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_notify;
    }

    @Override
    public Class<NotifyViewModel> getViewModelClass() {
        return NotifyViewModel.class;
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void setupViews() {
        // With no view yet nothing is built and binding stays null, which loadData then
        // dereferences.
        if (getView() != null) {
            View viewParent = getView().findViewById(R.id.clParent);
            ConstraintLayout parentLayout = (ConstraintLayout) viewParent;
            // missingId always names the view looked up last, so the exception below reports the
            // first one that was not found, rcvNotify first and then toolBar.
            int missingId = R.id.rcvNotify;
            RecyclerView recycler = viewParent.findViewById(R.id.rcvNotify);
            if (recycler != null) {
                missingId = R.id.toolBar;
                View toolbarView = viewParent.findViewById(R.id.toolBar);
                if (toolbarView != null) {
                    ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                    // The clParent view is passed as both the root and the parent layout of the
                    // binding.
                    binding = new ListBinding((ConstraintLayout) viewParent, parentLayout, recycler, toolbar);

                    toolbar.titleText.setText(getString(R.string.notify));
                    binding.toolbar.searchIcon.setVisibility(View.INVISIBLE);
                    binding.toolbar.notificationLayout.setVisibility(View.INVISIBLE);

                    adapter = new NotifyAdapter(notifies);

                    PaymentHelper.setLinearLayoutManager(LinearLayoutManager.VERTICAL, false, binding.recycler);

                    binding.recycler.addItemDecoration(new SpacingItemDecoration(4, 0));

                    adapter.setOnItemClickListener(scrollListener);
                    binding.recycler.addOnScrollListener(new NotifyScrollListener(this));
                    binding.recycler.setAdapter(adapter);

                    adapter.listener = new NotifyDialogBinder(this);
                    return;
                }
            }
            String resourceName = viewParent.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void setupObservers() {
        viewModel.notifyList.observe(this, new NotifyListSuccessCallback(this));
        viewModel.updateResult.observe(this, new DeleteNotifyCallback(this));
        // Unlike the other two, this observer is one shared instance and is not given the
        // fragment.
        viewModel.readNotifyResult.observe(this, ReadNotifyCallback.INSTANCE);
    }

    @Override
    public void loadData() {
        // Needs the binding built in setupViews; the handler put on the back icon receives the
        // fragment.
        binding.toolbar.backIcon.setOnClickListener(new NotifyRefreshListener(this));
    }

    /**
     * The actions sheet for one notification (mark seen, delete, cancel).
     */
    public void showNotifyDialog(Notify notify) {
        // A new sheet is built on each call, and its action listener gets the fragment, the chosen
        // notification and the sheet itself.
        FilterBottomDialog dialog = new FilterBottomDialog(context);
        dialog.itemListener = new NotifyActionListener(this, notify, dialog);
        dialog.showMode(5, 0);
    }
}
