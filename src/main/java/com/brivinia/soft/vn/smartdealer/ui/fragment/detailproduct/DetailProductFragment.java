/*
 * Shows one product's details in a layout of text, image and container views, and attaches seven
 * click actions to them. initData reads the product from the "itemUI" argument. setupViews binds
 * every required view into binding and sets the toolbar title, and loadData gives each action view
 * its own listener built with the fragment. The detail request runs in onResume through a Retrofit
 * call whose result passes through two callback wrappers toward the view model. setupObservers
 * hands viewModel.detailResponse updates to ProductDetailCallback.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.detailproduct;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivinia.soft.vn.model.entities.dto.ProductUI;
import com.brivinia.soft.vn.smartdealer.R;

import app.api.CategoryViewModel;
import app.api.ViewModelCallbackWrapper;
import app.ui.binding.ContentBinding;
import app.ui.binding.ToolbarBinding;
import app.base.BaseFragment;
import app.detail.product.listener.CopyClickListener;
import app.detail.product.listener.CreateDealClickListener;
import app.detail.product.listener.InviteClickListener;
import app.detail.product.listener.NotifyClickListener;
import app.detail.product.listener.ProductDetailCallback;
import app.detail.product.listener.ProductDetailViewModel;
import app.detail.product.listener.RefreshClickListener;
import app.detail.product.listener.SaveQrClickListener;
import app.detail.product.listener.ShareClickListener;
import app.util2.AppUtils;

import retrofit2.Call;

/**
 * Keeps the product, the binding and a bitmap in public fields, readable by any object given the
 * fragment, such as the listeners built in loadData.
 */
public class DetailProductFragment extends BaseFragment<ProductDetailViewModel> {



    public ProductUI product;

    /**
     * Null until setupViews finds every required view; loadData dereferences it, so it must be set
     * first.
     */
    public ContentBinding binding;

    public Bitmap qrBitmap;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_detail_product;
    }

    @Override
    public void initData() {
        // Without arguments product stays null, and onResume dereferences it.
        if (getArguments() != null) product = getArguments().getParcelable("itemUI");
    }

    @Override
    public Class<ProductDetailViewModel> getViewModelClass() {
        return ProductDetailViewModel.class;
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
        // Full-screen, like the order detail screen and unlike the customer screen.
        return true;
    }

    @Override
    public void setupViews() {
        // Without a root view nothing is bound and binding stays null.
        if (getView() != null) {
            // The fragment root itself is the ConstraintLayout handed to ContentBinding; a root of
            // another type throws ClassCastException at that cast.
            View view = getView();
            // Tracks the view being looked up so a missing one can be reported
            int id = R.id.clAddress;
            ConstraintLayout clAddress = view.findViewById(R.id.clAddress);
            if (clAddress != null) {
                id = R.id.clLink;
                ConstraintLayout clLink = view.findViewById(R.id.clLink);
                if (clLink != null) {
                    id = R.id.clQRCode;
                    ConstraintLayout clQRCode = view.findViewById(R.id.clQRCode);
                    if (clQRCode != null) {
                        id = R.id.commission;
                        AppCompatTextView commission = view.findViewById(R.id.commission);
                        if (commission != null) {
                            id = R.id.createDeal;
                            AppCompatTextView createDeal = view.findViewById(R.id.createDeal);
                            if (createDeal != null) {
                                id = R.id.description;
                                AppCompatTextView description = view.findViewById(R.id.description);
                                if (description != null) {
                                    id = R.id.icCopy;
                                    AppCompatImageView icCopy = view.findViewById(R.id.icCopy);
                                    if (icCopy != null) {
                                        id = R.id.invite;
                                        AppCompatTextView invite = view.findViewById(R.id.invite);
                                        if (invite != null) {
                                            id = R.id.ivQrcode;
                                            AppCompatImageView ivQrcode = view.findViewById(R.id.ivQrcode);
                                            if (ivQrcode != null) {
                                                id = R.id.linkAffiliate;
                                                AppCompatTextView linkAffiliate = view.findViewById(R.id.linkAffiliate);
                                                if (linkAffiliate != null) {
                                                    id = R.id.namePack;
                                                    AppCompatTextView namePack = view.findViewById(R.id.namePack);
                                                    if (namePack != null) {
                                                        id = R.id.price;
                                                        AppCompatTextView price = view.findViewById(R.id.price);
                                                        if (price != null) {
                                                            id = R.id.saveQR;
                                                            AppCompatTextView saveQR = view.findViewById(R.id.saveQR);
                                                            if (saveQR != null) {
                                                                id = R.id.shareQR;
                                                                AppCompatTextView shareQR = view.findViewById(R.id.shareQR);
                                                                if (shareQR != null) {
                                                                    id = R.id.toolBar;
                                                                    View toolBarView = view.findViewById(R.id.toolBar);
                                                                    if (toolBarView != null) {
                                                                        // The toolbar is an included layout, so it is
                                                                        // wrapped with ToolbarBinding.bind rather than
                                                                        // passed as a raw view.
                                                                        ToolbarBinding toolBar = ToolbarBinding.bind(toolBarView);
                                                                        id = R.id.tvCommission;
                                                                        AppCompatTextView tvCommission = view.findViewById(R.id.tvCommission);
                                                                        if (tvCommission != null) {
                                                                            id = R.id.tvDes;
                                                                            AppCompatTextView tvDes = view.findViewById(R.id.tvDes);
                                                                            if (tvDes != null) {
                                                                                id = R.id.tvLink;
                                                                                AppCompatTextView tvLink = view.findViewById(R.id.tvLink);
                                                                                if (tvLink != null) {
                                                                                    id = R.id.tvPack;
                                                                                    AppCompatTextView tvPack = view.findViewById(R.id.tvPack);
                                                                                    if (tvPack != null) {
                                                                                        id = R.id.tvPrice;
                                                                                        AppCompatTextView tvPrice = view.findViewById(R.id.tvPrice);
                                                                                        if (tvPrice != null) {
                                                                                            id = R.id.tvQR;
                                                                                            AppCompatTextView tvQR = view.findViewById(R.id.tvQR);
                                                                                            if (tvQR != null) {
                                                                                                id = R.id.view;
                                                                                                // R.id.view and R.id.view1 are held as plain View,
                                                                                                // so a view of any type with those IDs satisfies the
                                                                                                // check.
                                                                                                View lineView = view.findViewById(R.id.view);
                                                                                                if (lineView != null) {
                                                                                                    id = R.id.view1;
                                                                                                    View lineView1 = view.findViewById(R.id.view1);
                                                                                                    if (lineView1 != null) {
                                                                                                        // Built only after the last lookup succeeds, so
                                                                                                        // binding is either fully filled or left unset.
                                                                                                        binding = new ContentBinding((ConstraintLayout) view, clAddress,
                                                                                                                clLink, clQRCode, commission, createDeal, description,
                                                                                                                icCopy, invite, ivQrcode, linkAffiliate, namePack,
                                                                                                                price, saveQR, shareQR, toolBar, tvCommission,
                                                                                                                tvDes, tvLink, tvPack, tvPrice, tvQR,
                                                                                                                lineView, lineView1);

                                                                                                        // The title is set through the local toolBar
                                                                                                        // binding, while the search icon below is hidden
                                                                                                        // through binding.footerBinding.
                                                                                                        toolBar.titleText.setText(getString(R.string.detail_product));

                                                                                                        // INVISIBLE keeps the icon's space in the layout.
                                                                                                        binding.footerBinding.searchIcon.setVisibility(View.INVISIBLE);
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
            // id holds the ID of the first lookup that returned null, e.g. R.id.tvQR when only
            // tvQR is absent, and its resource name goes into the message.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void setupObservers() {
        // The fragment is the lifecycle owner, so ProductDetailCallback, which is built with the
        // fragment itself, gets updates only while the fragment is at least started.
        viewModel.detailResponse.observe(this, new ProductDetailCallback(this));
    }

    @Override
    public void setupListeners() {


    }

    @Override
    public void loadData() {
        // Every listener here is built with the fragment and dereferences binding, so setupViews
        // must have completed before this runs.
        binding.footerBinding.backIcon.setOnClickListener(new RefreshClickListener(this));

        binding.footerBinding.notificationLayout.setOnClickListener(new NotifyClickListener(this));

        // The other five listeners each go on their own view of the binding, so changing one
        // action touches only that view's click.
        binding.valueView.setOnClickListener(new InviteClickListener(this));

        binding.subtitleView.setOnClickListener(new CreateDealClickListener(this));

        binding.iconView.setOnClickListener(new CopyClickListener(this));

        binding.noteView.setOnClickListener(new ShareClickListener(this));

        binding.statusView.setOnClickListener(new SaveQrClickListener(this));
    }
    @Override
    public void onResume() {
        // A Fragment override of onResume must call super, and it runs before the request is
        // built.
        super.onResume();

        // The detail request runs on every resume, including a return from another screen, so the
        // shown data is fetched again each time.
        // product must be non-null here. It is set only from the "itemUI" argument in initData.
        String authHeader = getAuthHeader();
        // The API takes the item ID as a String; String.valueOf converts it, e.g. 57 becomes "57".
        String itemId = String.valueOf(product.getItemId());
        // A new CategoryViewModel is built on each resume around the view model's loading holder
        // and passed to ViewModelCallbackWrapper together with the response handler.
        CategoryViewModel repository = new CategoryViewModel(viewModel.loading);
        CategoryViewModel.CategoryListener callback = viewModel.responseCallback;
        // Retrofit's enqueue below runs this call asynchronously, so onResume returns before any
        // detail data arrives.
        Call call = AppUtils.getApiService().getProductDetail(authHeader, itemId);
        // This fully qualified app.api.ProductDetailCallback wraps viewModel.responseCallback; it
        // is a different class from the imported ProductDetailCallback used as the observer in
        // setupObservers.
        app.api.ProductDetailCallback wrapper = new app.api.ProductDetailCallback(callback);
        call.enqueue(new ViewModelCallbackWrapper(repository, wrapper));
    }

}
