/*
 * Drives an order-completion form: it looks up every required view, loads an existing order by the
 * id passed in the arguments, and lets the user fill in a name, choose items from spinners and
 * pick a cascading address. Each of the eight spinners reports picks to onItemSelected, which
 * stores the pick, asks the view model for the next address level and clears stale lower levels
 * through resetAddressFields. Picking a category also decides whether the address block is shown
 * and reloads products. Ten view-model streams go to observer objects that each get this fragment,
 * and validateInput checks the form in a fixed order, toasting the first problem.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.ordercompletion;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.entities.category.CategoryItem;
import com.brivinia.soft.vn.model.entities.dto.ProductUI;
import com.brivinia.soft.vn.model.entities.order.DetailOrder;
import com.brivinia.soft.vn.model.request.ProductRequest;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.CustomSpinner;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

import app.api.OrderDetailViewModel;
import app.api.AuthViewModel;
import app.api.OrderProductListCallbackWrapper;
import app.api.ViewModelCallbackWrapper;
import app.ui.binding.FilterFormBinding;
import app.ui.binding.ToolbarBinding;
import app.base.BaseFragment;
import app.dialog.CancelOrderDialog;
import app.ordercompletion.CityObserver;
import app.ordercompletion.ConfirmClickListener;
import app.ordercompletion.DistrictObserver;
import app.ordercompletion.NotifyClickListener;
import app.ordercompletion.OrderCompletionCancelObserver;
import app.ordercompletion.OrderCompletionCategoryObserver;
import app.ordercompletion.OrderCompletionDialogOpenListener;
import app.ordercompletion.OrderCompletionOptionThreeListener;
import app.ordercompletion.OrderCompletionOptionTwoListener;
import app.ordercompletion.OrderCompletionProductSelectListener;
import app.ordercompletion.OrderCompletionSubmitListener;
import app.ordercompletion.OrderCompletionValidateObserver;
import app.ordercompletion.OrderCompletionViewModel;
import app.ordercompletion.OrderCompletionWardObserver;
import app.ordercompletion.OrderDetailObserver;
import app.ordercompletion.ProductListObserver;
import app.ordercompletion.ShowPickerClickListener;
import app.ordercompletion.StreetObserver;
import app.ordercompletion.StreetTypeCheckedListener;
import app.ordercompletion.UpdateOrderObserver;
import app.network.ApiClient;

import java.util.List;

/**
 * Acts as the click listener for its own spinners; picks are kept in public fields that the
 * observer and listener objects, each built with this fragment, can reach.
 */
public class OrderCompletionFragment extends BaseFragment<OrderCompletionViewModel> implements CustomSpinner.SpinnerClickListener {
    public ProductUI selectedProduct;

    /**
     * Read when a category is picked in onItemSelected; a null list at that point throws.
     */
    public List<CategoryItem> categoryItems;

    /**
     * The last picked city, district and ward. A new city drops district and ward, and a new
     * district drops ward, through resetAddressFields; city itself is never cleared here.
     */
    public EntityArrayAdapter city;
    public EntityArrayAdapter district;
    public EntityArrayAdapter ward;
    /**
     * Holds whichever street, hamlet or region pick came last, and is dropped whenever city,
     * district or ward changes.
     */
    public EntityArrayAdapter customerPackage;
    /**
     * Holds the last product pick (type 9).
     */
    public EntityArrayAdapter customerNeed;

    public FilterFormBinding binding;

    /**
     * Read from the "productID" argument and parsed as a long in setupViews; when it is missing or
     * not numeric that parse throws NumberFormatException.
     */
    public String productId;
    public DetailOrder orderDetail;

    public List<ProductUI> products;
    /**
     * selectedCategoryId comes from the picked product, categoryId from the picked category and is
     * parsed as a long in loadProducts, and addressType from the checked option when a ward is
     * picked.
     */
    public String selectedCategoryId,categoryId,addressType;
    /**
     * Sell channel of the picked category, 0 when no category matches; the value 1 hides the
     * address block in loadProducts.
     */
    public long sellChannel;

    public CancelOrderDialog addressAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order_completion;
    }

    @Override
    public Class<OrderCompletionViewModel> getViewModelClass() {
        return OrderCompletionViewModel.class;
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isWithToolbar() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initData() {
        selectedProduct = new ProductUI();
        if (getArguments() != null) {
            productId = getArguments().getString("productID");
        }
    }

    @Override
    public void setupViews() {
        // With no view yet nothing is built and binding stays null, which loadData then
        // dereferences.
        if (getView() != null) {
            // The root is later cast to ConstraintLayout for the binding, so the layout's root has
            // to be one.
            final View viewParent = getView();
            int missingId;
            // Each required view is looked up in turn; the first missing one is reported below
            views: {
                missingId = R.id.btnCancel;
                AppCompatTextView btnCancel = viewParent.findViewById(R.id.btnCancel);
                if (btnCancel == null) break views;
                missingId = R.id.btnCancelMobile;
                AppCompatTextView btnCancelMobile = viewParent.findViewById(R.id.btnCancelMobile);
                if (btnCancelMobile == null) break views;
                missingId = R.id.btnCreate;
                AppCompatTextView btnCreate = viewParent.findViewById(R.id.btnCreate);
                if (btnCreate == null) break views;
                missingId = R.id.btnCreateMobile;
                AppCompatTextView btnCreateMobile = viewParent.findViewById(R.id.btnCreateMobile);
                if (btnCreateMobile == null) break views;
                missingId = R.id.clAddress;
                ConstraintLayout clAddress = viewParent.findViewById(R.id.clAddress);
                if (clAddress == null) break views;
                missingId = R.id.clInfoAddress;
                ConstraintLayout clInfoAddress = viewParent.findViewById(R.id.clInfoAddress);
                if (clInfoAddress == null) break views;
                missingId = R.id.clMobile;
                ConstraintLayout clMobile = viewParent.findViewById(R.id.clMobile);
                if (clMobile == null) break views;
                missingId = R.id.clPhoneNumber;
                ConstraintLayout clPhoneNumber = viewParent.findViewById(R.id.clPhoneNumber);
                if (clPhoneNumber == null) break views;
                missingId = R.id.csCity;
                CustomSpinner csCity = viewParent.findViewById(R.id.csCity);
                if (csCity == null) break views;
                missingId = R.id.csCustomerNeed;
                CustomSpinner csCustomerNeed = viewParent.findViewById(R.id.csCustomerNeed);
                if (csCustomerNeed == null) break views;
                missingId = R.id.csDistrict;
                CustomSpinner csDistrict = viewParent.findViewById(R.id.csDistrict);
                if (csDistrict == null) break views;
                missingId = R.id.csHamlet;
                CustomSpinner csHamlet = viewParent.findViewById(R.id.csHamlet);
                if (csHamlet == null) break views;
                missingId = R.id.csPackageName;
                CustomSpinner csPackageName = viewParent.findViewById(R.id.csPackageName);
                if (csPackageName == null) break views;
                missingId = R.id.csRegion;
                CustomSpinner csRegion = viewParent.findViewById(R.id.csRegion);
                if (csRegion == null) break views;
                missingId = R.id.csStreet;
                CustomSpinner csStreet = viewParent.findViewById(R.id.csStreet);
                if (csStreet == null) break views;
                missingId = R.id.csWard;
                CustomSpinner csWard = viewParent.findViewById(R.id.csWard);
                if (csWard == null) break views;
                missingId = R.id.edtAddress;
                EditTextField edtAddress = viewParent.findViewById(R.id.edtAddress);
                if (edtAddress == null) break views;
                missingId = R.id.edtName;
                EditTextField edtName = viewParent.findViewById(R.id.edtName);
                if (edtName == null) break views;
                missingId = R.id.radioGroup;
                RadioGroup radioGroup = viewParent.findViewById(R.id.radioGroup);
                if (radioGroup == null) break views;
                missingId = R.id.rbHamlet;
                AppCompatRadioButton rbHamlet = viewParent.findViewById(R.id.rbHamlet);
                if (rbHamlet == null) break views;
                missingId = R.id.rbRegion;
                AppCompatRadioButton rbRegion = viewParent.findViewById(R.id.rbRegion);
                if (rbRegion == null) break views;
                missingId = R.id.rbStreet;
                AppCompatRadioButton rbStreet = viewParent.findViewById(R.id.rbStreet);
                if (rbStreet == null) break views;
                missingId = R.id.toolBar;
                View toolbarView = viewParent.findViewById(R.id.toolBar);
                if (toolbarView == null) break views;
                ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                missingId = R.id.tvNumberPhone;
                AppCompatTextView tvNumberPhone = viewParent.findViewById(R.id.tvNumberPhone);
                if (tvNumberPhone == null) break views;

                // The arguments are positional and must stay in this order to match the
                // constructor.
                binding = new FilterFormBinding(
                        (ConstraintLayout) viewParent,
                        btnCancel,
                        btnCancelMobile,
                        btnCreate,
                        btnCreateMobile,
                        clAddress,
                        clInfoAddress,
                        clMobile,
                        clPhoneNumber,
                        csCity,
                        csCustomerNeed,
                        csDistrict,
                        csHamlet,
                        csPackageName,
                        csRegion,
                        csStreet,
                        csWard,
                        edtAddress,
                        edtName,
                        radioGroup,
                        rbHamlet,
                        rbRegion,
                        rbStreet,
                        toolbar,
                        tvNumberPhone
                );

                String token = getAuthHeader();
                // Throws NumberFormatException when productId is null or not a number, before any
                // spinner listener below is attached.
                Long productid= Long.parseLong(productId);
                // The fetch is given the token, the parsed id and viewModel.detailRefresher, and
                // is built around the view model's loading state; nothing is returned here.
                new OrderDetailViewModel(viewModel.loading).fetchOrderDetail(token, productid, viewModel.detailRefresher);

                binding.toolbar.titleText.setText(getResources().getString(R.string.order_completion));
                binding.toolbar.searchIcon.setVisibility(View.INVISIBLE);

                // Each of the eight spinners sends its pick to onItemSelected on this fragment.
                binding.spinnerTwo.setOnSpinnerClickListener(this);
                binding.spinnerFive.setOnSpinnerClickListener(this);
                binding.spinnerOne.setOnSpinnerClickListener(this);
                binding.spinnerThree.setOnSpinnerClickListener(this);
                binding.spinnerEight.setOnSpinnerClickListener(this);
                binding.spinnerSeven.setOnSpinnerClickListener(this);
                binding.spinnerFour.setOnSpinnerClickListener(this);
                binding.spinnerSix.setOnSpinnerClickListener(this);
                return;
            }
            // Reached only through a break above, when missingId holds the first view that was not
            // found.
            String resourceName = viewParent.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void setupObservers() {
        // Each stream is observed with this fragment as lifecycle owner and goes to an observer
        // built with the fragment.
        viewModel.orderDetail.observe(this, new OrderDetailObserver(this));
        viewModel.validateUserLiveData.observe(this, new OrderCompletionValidateObserver(this));
        viewModel.categoryLiveData.observe(this, new OrderCompletionCategoryObserver(this));
        viewModel.dataLiveData.observe(this, new ProductListObserver(this));
        viewModel.addressSaveLiveData.observe(this, new CityObserver(this));
        viewModel.addressLiveData.observe(this, new DistrictObserver(this));
        viewModel.wardLiveData.observe(this, new OrderCompletionWardObserver(this));
        viewModel.addressDetailLiveData.observe(this, new StreetObserver(this));
        viewModel.updateOrderLiveData.observe(this, new UpdateOrderObserver(this));
        viewModel.cancelOrderLiveData.observe(this, new OrderCompletionCancelObserver(this));
    }

    @Override
    public void loadData() {
        // Needs the binding built in setupViews; every handler here is created with this fragment.
        binding.toolbar.backIcon.setOnClickListener(new ConfirmClickListener(this));
        binding.toolbar.notificationLayout.setOnClickListener(new NotifyClickListener(this));
        binding.labelOne.setOnClickListener(new OrderCompletionDialogOpenListener(this));
        binding.labelTwo.setOnClickListener(new ShowPickerClickListener(this));
        binding.labelThree.setOnClickListener(new OrderCompletionSubmitListener(this));
        binding.labelFour.setOnClickListener(new OrderCompletionProductSelectListener(this));
        binding.radioThree.setOnCheckedChangeListener(new StreetTypeCheckedListener(this));
        binding.radioOne.setOnCheckedChangeListener(new OrderCompletionOptionThreeListener(this));
        binding.radioTwo.setOnCheckedChangeListener(new OrderCompletionOptionTwoListener(this));

    }

    /**
     * Clears the spinners below the level that changed, chosen by the enum's ordinal, so
     * reordering the Type constants changes which fields get wiped. Ordinal 0 (city) clears
     * district, ward, street, hamlet and region text and drops district and ward; 1 (district)
     * clears from ward down and drops ward; 2 (ward) clears only street, hamlet and region. These
     * three also drop customerPackage. Ordinal 8 clears spinnerFive only, and any other value
     * changes nothing. Example: choosing a new city after a full address leaves only the city
     * spinner filled.
     */
    public final void resetAddressFields(EntityArrayAdapter.Type type) {
        switch (type.ordinal()) {
            case 0:
                binding.spinnerThree.setText("");
                binding.spinnerEight.setText("");
                binding.spinnerSeven.setText("");
                binding.spinnerFour.setText("");
                binding.spinnerSix.setText("");
                district = null;
                ward = null;
                break;
            case 1:
                binding.spinnerEight.setText("");
                binding.spinnerSeven.setText("");
                binding.spinnerFour.setText("");
                binding.spinnerSix.setText("");
                ward = null;
                break;
            case 2:
                binding.spinnerSeven.setText("");
                binding.spinnerFour.setText("");
                binding.spinnerSix.setText("");
                break;
            // Returns here, so customerPackage is kept when the category changes.
            case 8:
                binding.spinnerFive.setText("");
                return;
            default:
                return;
        }
        customerPackage = null;
    }

    /**
     * Checks the name, the two required spinners and then, only while the address block is shown,
     * each address field, toasting the message for the first failure and returning false; the name
     * length rule comes from EditTextField.isLengthValid.
     */
    public final boolean validateInput() {
        if (isFieldEmpty(binding.fieldTwo)) {
            ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_name_field));
            return false;
        }

        if (!binding.fieldTwo.isLengthValid()) {
            ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_name_size_field));
            return false;
        }

        if (isSpinnerEmpty(binding.spinnerTwo)) {
            ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_customer_need));
            return false;
        }
        if (isSpinnerEmpty(binding.spinnerFive)) {
            ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_customer_package));
            return false;
        }

        // isShown is false when layoutOne or any ancestor is not visible, so once loadProducts
        // hides it for sell channel 1 no address field is required.
        if (binding.layoutOne.isShown()) {

                if (isSpinnerEmpty(binding.spinnerOne)) {
                    ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_city_field));
                    return false;
                }

                if (isSpinnerEmpty(binding.spinnerThree)) {
                    ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_district_field));
                    return false;
                }

                if (isSpinnerEmpty(binding.spinnerEight)) {
                    ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_ward_field));
                    return false;
                }

                // Street, hamlet and region are each required only while their own spinner is
                // shown.
                if (binding.spinnerSeven.isShown() && isSpinnerEmpty(binding.spinnerSeven)) {
                    ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_street_field));
                    return false;
                }

                if (binding.spinnerFour.isShown() && isSpinnerEmpty(binding.spinnerFour)) {
                    ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_hamlet_field));
                    return false;
                }

                if (binding.spinnerSix.isShown() && isSpinnerEmpty(binding.spinnerSix)) {
                    ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_region_field));
                    return false;
                }

                if (isFieldEmpty(binding.fieldOne)) {
                    ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_address_field));
                    return false;
                }

                // The limit is strict: 199 characters pass and 200 fail.
                if (!(binding.fieldOne.getTextInput().length() < 200)) {
                    ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_address_size_field));
                    return false;
                }
            }


        // The address part counts as valid when the block is hidden, or when every required field
        // in it is filled; these are the same conditions as the checks above, evaluated without
        // toasts.
        boolean addressValid =   !binding.layoutOne.isShown() || (
                        !isSpinnerEmpty(binding.spinnerOne) &&
                        !isSpinnerEmpty(binding.spinnerThree) &&
                        !isSpinnerEmpty(binding.spinnerEight) &&
                        (!binding.spinnerSeven.isShown() || !isSpinnerEmpty(binding.spinnerSeven)) &&
                        (!binding.spinnerFour.isShown() || !isSpinnerEmpty(binding.spinnerFour)) &&
                        (!binding.spinnerSix.isShown() || !isSpinnerEmpty(binding.spinnerSix)) &&
                        !isFieldEmpty(binding.fieldOne) &&
                        binding.fieldOne.getTextInput().length() < 200
        );

        return  !isFieldEmpty(binding.fieldTwo) &&
                binding.fieldTwo.isLengthValid() &&
                !isSpinnerEmpty(binding.spinnerTwo) &&
                !isSpinnerEmpty(binding.spinnerFive) &&
                addressValid;
    }

    /**
     * TextUtils.isEmpty is true for null or zero length, so text made only of spaces counts as
     * filled.
     */
    public final boolean isFieldEmpty(EditTextField field) {
        return TextUtils.isEmpty(field.getTextInput());
    }

    public final boolean isSpinnerEmpty(CustomSpinner spinner) {
        return TextUtils.isEmpty(spinner.getText());
    }

    /**
     * Requests up to 50 products of categoryId from page 1, with recursive set to 1 and an empty
     * keyword; page and page size go to the service as strings. The reply is routed through the
     * view model's loading state and its callbacks, and the layout switch below does not depend on
     * it. categoryId must be numeric or parseLong throws.
     */
    public final void loadProducts() {

            ProductRequest request = ProductRequest.builder()
                .token(getAuthHeader())
                .recursive(1)
                .keyword("")
                .categoryId(Long.parseLong(categoryId))
                .page(1)
                .pageSize(50)
                .build();
            AuthViewModel repository = new AuthViewModel(viewModel.loading);
            AuthViewModel.AuthListener callback = viewModel.callbacks;
            ApiClient.getService()
                    .getProductListByCategoryId(request.getToken(), request.getCategoryId(), request.getRecursive(),
                            request.getKeyword(), String.valueOf(request.getPage()),
                            String.valueOf(request.getPageSize()))
                    .enqueue(new ViewModelCallbackWrapper(repository, new OrderProductListCallbackWrapper(callback)));

            // Sell channel 1 shows layoutTwo and hides layoutOne; INVISIBLE keeps the hidden
            // block's space. Any other value, including 0 for an unmatched category, does the
            // reverse.
            if(sellChannel==1)
            {
                binding.layoutOne.setVisibility(View.INVISIBLE);
                binding.layoutTwo.setVisibility(View.VISIBLE);
            }
            else {
                binding.layoutOne.setVisibility(View.VISIBLE);
                binding.layoutTwo.setVisibility(View.INVISIBLE);
            }

    }

    @Override
    public void onItemSelected(EntityArrayAdapter item) {
        // 0 city, 1 district, 2 ward, 3 street, 4 hamlet, 5 region, 8 category, 9 product
        switch (item.getType().ordinal()) {
            case 0:
                binding.spinnerOne.setText(item.getName());
                // The text and the stored pick are set even when viewModel is null; only the
                // next-level load is skipped.
                if (viewModel != null) {
                    viewModel.loadDistricts(item.getId());
                }
                // city is set before resetAddressFields runs, so the new city stays while the old
                // district and ward are dropped.
                city = item;
                break;
            case 1:
                binding.spinnerThree.setText(item.getName());
                if (viewModel != null) {
                    viewModel.loadWards(item.getId());
                }
                district = item;
                break;
            case 2:
                binding.spinnerEight.setText(item.getName());
                // Each checked option sets addressType and requests streets for this ward with it:
                // radioThree gives "1", radioOne "3" and radioTwo "2". When none is checked no
                // street load happens and addressType keeps its earlier value.
                if (binding.radioThree.isChecked()) {
                    addressType = "1";
                    if (viewModel != null) {
                        // Without a city chosen in this session, this falls back to the loaded
                        // order's city. In that case orderDetail must already be set.
                        viewModel.loadStreets(city != null ? city.getId() : orderDetail.getCity_id(), item.getId(), addressType);
                    }
                }
                if (binding.radioOne.isChecked()) {
                    addressType = "3";
                    if (viewModel != null) {
                        viewModel.loadStreets(city != null ? city.getId() : orderDetail.getCity_id(), item.getId(), addressType);
                    }
                }
                if (binding.radioTwo.isChecked()) {
                    addressType = "2";
                    if (viewModel != null) {
                        viewModel.loadStreets(city != null ? city.getId() : orderDetail.getCity_id(), item.getId(), addressType);
                    }
                }
                ward = item;
                break;
            case 3:
                binding.spinnerSeven.setText(item.getName());
                // Street, hamlet and region picks all share customerPackage, so only the latest of
                // them is kept.
                customerPackage = item;
                return;
            case 4:
                binding.spinnerFour.setText(item.getName());
                customerPackage = item;
                return;
            case 5:
                binding.spinnerSix.setText(item.getName());
                customerPackage = item;
                return;
            case 8: {
                String id=item.getId();
                // Stays 0 when no category in categoryItems has this id; the first match ends the
                // loop.
                long sellChanel=0;
                for(CategoryItem category:categoryItems)
                {
                    // Example: with categoryItems holding ids 3 and 7 whose sell channels are 0
                    // and 1, picking id 7 gives sellChannel 1, so loadProducts hides the address
                    // block.
                    if (Long.parseLong(id)==category.getId()) {
                        sellChanel=category.getSell_channel();
                         break;
                    }
                }
                sellChannel=sellChanel;
                categoryId=item.getId();
                // Products are requested before resetAddressFields clears spinnerFive.
                loadProducts();
                break;
            }
            case 9:
                customerNeed = item;
                // There is no break, so when several products share the picked id the last one
                // sets selectedCategoryId; with no match it keeps its earlier value. products must
                // be non-null here or the loop throws.
                for (ProductUI productUI : products) {
                    if (Long.parseLong(item.getId()) == productUI.getItemId()) {
                         selectedCategoryId=productUI.getCategoryId();
                    }
                }
                return;
            default:
                return;
        }
        resetAddressFields(item.getType());
    }

}
