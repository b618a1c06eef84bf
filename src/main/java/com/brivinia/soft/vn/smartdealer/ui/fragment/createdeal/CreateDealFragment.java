/*
 * Runs a deal-entry form that collects a customer's name, phone, need category and a city,
 * district, commune and street address into one InfoSend object, and republishes that object
 * through infoLiveData after every change. initData reads the launch arguments and starts the city
 * request, plus the category request in home mode. setupViews then depends on the productItem and
 * fromScreen values set there: it binds the views, sets the mode-specific texts, restores any
 * saved draft and starts the cascading address loads. setupObservers passes view-model results to
 * per-stream callback classes, and loadData attaches click and checked listeners. Draft entries
 * live in prefs under keys that depend on the mode, and saveDraft discards them and stops onPause
 * from writing them again.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.createdeal;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import app.api.AddressCallback;
import app.api.ListViewModel;
import app.api.CreateDealCategoryCallbackWrapper;
import app.api.ViewModelCallbackWrapper;
import app.base.BaseFragment;
import app.createdeal.listeners.AddressToggleListener;
import app.createdeal.listeners.CategoryResponseCallback;
import app.createdeal.listeners.CityListCallback;
import app.createdeal.listeners.CreateDealCreateCallback;
import app.createdeal.listeners.CreateDealSaveCallback;
import app.createdeal.listeners.CreateDealViewModel;
import app.createdeal.listeners.DistrictListCallback;
import app.createdeal.listeners.InviteBackgroundCallback;
import app.createdeal.listeners.NotifyNavigationClickListener;
import app.createdeal.listeners.ReloadClickListener;
import app.createdeal.listeners.StreetResponseCallback;
import app.createdeal.listeners.SubmitDealClickListener;
import app.createdeal.listeners.TypeThreeCheckedListener;
import app.createdeal.listeners.TypeTwoCheckedListener;
import app.createdeal.listeners.WardResponseCallback;
import app.enums.AppConfig;
import app.logging.LogBroadcaster;
import g.v.a.a.c.d.e.searchcustomer.SearchCustomerTypeFragment;
import app.ui.binding.RegisterFormBinding;
import app.ui.binding.ToolbarBinding;
import app.network.ApiClient;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.entities.category.CategoryItem;
import com.brivinia.soft.vn.model.entities.dto.InfoSend;
import com.brivinia.soft.vn.model.entities.dto.ProductUI;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.CustomSpinner;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;
import com.brivinia.soft.vn.smartdealer.ui.fragment.home.HomeFragment;

import java.util.List;

import retrofit2.Call;

public class CreateDealFragment extends BaseFragment<CreateDealViewModel> implements CustomSpinner.SpinnerClickListener, EditTextField.TextChangedListener {
    /**
     * Built only inside setupViews. loadData, onPause, the validators and every handler
     * dereference it, so all of them need setupViews to have bound the views first.
     */
    public RegisterFormBinding binding;
    /**
     * Holds the last item picked in the customer-need spinner (ordinal 8). In home mode
     * getSelectedCategoryId reads its id.
     */
    public EntityArrayAdapter selectedItem;
    /**
     * Holds the form state. initData replaces it with a fresh instance, the text and spinner
     * handlers mutate it, and infoLiveData republishes it.
     */
    public InfoSend infoSend;
    /**
     * getSellChannel iterates this list. It must therefore be populated before a customer need is
     * picked or a need id is looked up.
     */
    public List<CategoryItem> categoryItems;
    /**
     * Holds the street-level kind chosen by the radio buttons: "1" for street, "3" for hamlet, "2"
     * for region. It is passed to loadStreets and stored under the _Type draft key.
     */
    public String dealType;
    /**
     * saveDraft sets this to true. Once it is true, onPause no longer writes the name, phone and
     * address fields back into prefs.
     */
    public boolean isSaved;
    /**
     * Each handler ends by setting infoSend here. setupObservers registers
     * InviteBackgroundCallback on it, so that callback sees every change.
     */
    public final MutableLiveData<InfoSend> infoLiveData = new MutableLiveData<>();
    /**
     * Comes from the "itemUI" argument. Outside home mode its item id becomes the draft key suffix
     * and the product id, and its name appears in the title.
     */
    public ProductUI productItem;
    /**
     * True when the chosen need's sell channel equals 1. In that case the address block
     * clInfoAddress is hidden.
     */
    public boolean isOneSellChannel;
    /**
     * Comes from the "from" argument. isFromHome compares it with HomeFragment's canonical class
     * name to choose between the two modes.
     */
    public String fromScreen;

    /**
     * Finds which field changed by comparing its title with the three title string resources, then
     * copies that field's current text from the binding into infoSend. A title that matches none
     * of them still republishes infoSend unchanged.
     */
    @Override
    public void onTextChanged2(String mTitle, String text) {
        if (mTitle.equals(getString(R.string.title_edt_user_name))) {
            infoSend.setUserName(binding.edtUserName.getTextInput());
        } else if (mTitle.equals(getString(R.string.title_edt_msisdn))) {
            infoSend.setMsisdn(binding.edtMsisdn.getTextInput());
        } else if (mTitle.equals(getString(R.string.title_edt_address))) {
            infoSend.setAddress(getAddressInput());
        }
        infoLiveData.setValue(infoSend);
    }

    /**
     * Always creates a new InfoSend, but everything else runs only when arguments exist. The city
     * list is requested in both modes. The category list is requested only in home mode, because
     * otherwise the category comes from the product.
     */
    @Override
    public void initData() {
        infoSend = new InfoSend();
        if (getArguments() != null) {
            productItem = getArguments().getParcelable("itemUI");
            fromScreen = getArguments().getString("from");
            // Each request is wrapped in its own ListViewModel that shares viewModel.loading,
            // together with an adapter that forwards the result to viewModel.callback.
            ListViewModel cityHandler = new ListViewModel(viewModel.loading);
            Call cityCall = ApiClient.getInstance().getCityInfo();
            cityCall.enqueue(new ViewModelCallbackWrapper(cityHandler, new AddressCallback(viewModel.callback)));
            if (isFromHome()) {
                ListViewModel categoryHandler = new ListViewModel(viewModel.loading);
                Call categoryCall = ApiClient.getInstance().getCategoryList();
                categoryCall.enqueue(new ViewModelCallbackWrapper(categoryHandler, new CreateDealCategoryCallbackWrapper(viewModel.callback)));
            }
            // getItemKey returns "" in home mode. In the other mode it dereferences productItem,
            // so a non-home launch needs the "itemUI" argument.
            infoSend.setProductId(getItemKey());
            infoLiveData.setValue(infoSend);
        }
    }

    /**
     * Does nothing when there is no view. Otherwise every required view must be found, or the
     * method throws instead of running with a partial binding.
     */
    @Override
    public void setupViews() {
        if (getView() != null) {
            View view = getView();
            // Holds the id of the most recent lookup. When a break leaves the labelled block, it
            // therefore names the view that was absent.
            int missingId;
            // Bind the layout views by hand; a missing view fails with its resource name.
            bindViews:
            {
                missingId = R.id.clInfoAddress;
                ConstraintLayout clInfoAddress = view.findViewById(missingId);
                if (clInfoAddress == null) break bindViews;
                missingId = R.id.createDeal;
                AppCompatTextView createDeal = view.findViewById(missingId);
                if (createDeal == null) break bindViews;
                missingId = R.id.csHamlet;
                CustomSpinner csHamlet = view.findViewById(missingId);
                if (csHamlet == null) break bindViews;
                missingId = R.id.csRegion;
                CustomSpinner csRegion = view.findViewById(missingId);
                if (csRegion == null) break bindViews;
                missingId = R.id.csStreet;
                CustomSpinner csStreet = view.findViewById(missingId);
                if (csStreet == null) break bindViews;
                missingId = R.id.edtAddress;
                EditTextField edtAddress = view.findViewById(missingId);
                if (edtAddress == null) break bindViews;
                missingId = R.id.edtMsisdn;
                EditTextField edtMsisdn = view.findViewById(missingId);
                if (edtMsisdn == null) break bindViews;
                missingId = R.id.edtUserName;
                EditTextField edtUserName = view.findViewById(missingId);
                if (edtUserName == null) break bindViews;
                missingId = R.id.radioGroup;
                RadioGroup radioGroup = view.findViewById(missingId);
                if (radioGroup == null) break bindViews;
                missingId = R.id.rbHamlet;
                AppCompatRadioButton rbHamlet = view.findViewById(missingId);
                if (rbHamlet == null) break bindViews;
                missingId = R.id.rbRegion;
                AppCompatRadioButton rbRegion = view.findViewById(missingId);
                if (rbRegion == null) break bindViews;
                missingId = R.id.rbStreet;
                AppCompatRadioButton rbStreet = view.findViewById(missingId);
                if (rbStreet == null) break bindViews;
                missingId = R.id.spCity;
                CustomSpinner spCity = view.findViewById(missingId);
                if (spCity == null) break bindViews;
                missingId = R.id.spCommune;
                CustomSpinner spCommune = view.findViewById(missingId);
                if (spCommune == null) break bindViews;
                missingId = R.id.spDistrict;
                CustomSpinner spDistrict = view.findViewById(missingId);
                if (spDistrict == null) break bindViews;
                missingId = R.id.spNeedOfUser;
                CustomSpinner spNeedOfUser = view.findViewById(missingId);
                if (spNeedOfUser == null) break bindViews;
                missingId = R.id.toolBar;
                View toolBarView = view.findViewById(missingId);
                if (toolBarView == null) break bindViews;
                // The toolbar is an included layout, so its child views are bound through
                // ToolbarBinding rather than looked up one by one.
                ToolbarBinding toolBar = ToolbarBinding.bind(toolBarView);
                missingId = R.id.tvRequestUser;
                AppCompatTextView tvRequestUser = view.findViewById(missingId);
                if (tvRequestUser == null) break bindViews;
                // The fragment's root view is cast to ConstraintLayout, so the layout's root must
                // be one. The successful path ends with the return at the end of this block, which
                // means only a break reaches the throw after it.
                binding = new RegisterFormBinding((ConstraintLayout) view, clInfoAddress, createDeal, csHamlet,
                        csRegion, csStreet, edtAddress, edtMsisdn, edtUserName, radioGroup, rbHamlet, rbRegion,
                        rbStreet, spCity, spCommune, spDistrict, spNeedOfUser, toolBar, tvRequestUser);

                binding.toolBar.searchIcon.setVisibility(View.INVISIBLE);
                // Outside home mode the title is the create_deal text followed by the product name
                // in quotes. For a product named Fiber it reads create_deal + ' "Fiber"'. In home
                // mode the customer-introduction title and the second request text are used
                // instead.
                if (!isFromHome()) {
                    if (productItem != null) {
                        LogBroadcaster.debug("#%s: ItemUI: %s", this, productItem.toString());
                        binding.toolBar.titleText.setText(getString(R.string.create_deal).concat(" \"").concat(productItem.getNameItem()).concat("\""));
                    }
                    binding.tvRequestUser.setText(getString(R.string.request_user));
                } else if (!(fromScreen != null && fromScreen.equals(SearchCustomerTypeFragment.class.getCanonicalName()))) {
                    binding.toolBar.titleText.setText(getString(R.string.text_customer_introduction));
                    binding.tvRequestUser.setText(getString(R.string.request_user_2));
                } else {
                    if (productItem != null) {
                        LogBroadcaster.debug("#%s: ItemUI: %s", this, productItem.toString());
                        binding.toolBar.titleText.setText(getString(R.string.create_deal).concat(" \"").concat(productItem.getNameItem()).concat("\""));
                    }
                    binding.tvRequestUser.setText(getString(R.string.request_user));
                }
                binding.edtMsisdn.setInputType(InputType.TYPE_CLASS_PHONE);
                // Outside home mode the need spinner is hidden, the address block is shown and
                // marked important, and the street radio button starts checked. With street
                // checked, a commune pick takes the dealType "1" path. Home mode shows the need
                // spinner and labels the button as send-info.
                if (!isFromHome()) {
                    binding.spNeedOfUser.setVisibility(View.GONE);
                    binding.clInfoAddress.setVisibility(View.VISIBLE);
                    binding.edtAddress.setImportant(true);
                    binding.createDeal.setText(getString(R.string.create_deal));
                    binding.csStreet.setHighLight(true);
                    binding.csHamlet.setHighLight(true);
                    binding.csRegion.setHighLight(true);
                    binding.rbStreet.setChecked(true);
                    binding.csStreet.setVisibility(View.VISIBLE);
                } else {
                    binding.spNeedOfUser.setVisibility(View.VISIBLE);
                    binding.edtAddress.setImportant(false);
                    binding.createDeal.setText(R.string.text_send_info);
                    binding.csStreet.setHighLight(false);
                    binding.csHamlet.setHighLight(false);
                    binding.csRegion.setHighLight(false);
                }
                // The default channel string is displayed as the notification badge count. "0"
                // leaves the badge hidden. Values above 99 show text_count_plus, so "150" shows
                // that text while "7" shows "7".
                if (!AppConfig.defaultChannel.equals("0")) {
                    binding.toolBar.countText.setText(Integer.parseInt(AppConfig.defaultChannel) > 99 ? getString(R.string.text_count_plus) : AppConfig.defaultChannel);
                    binding.toolBar.notifyCountIcon.setVisibility(View.VISIBLE);
                }
                // Every spinner reports to onItemSelected and every edit field reports to
                // onTextChanged2. The shared handlers use the item type or the field title to tell
                // them apart.
                binding.spCity.setOnSpinnerClickListener(this);
                binding.spDistrict.setOnSpinnerClickListener(this);
                binding.spCommune.setOnSpinnerClickListener(this);
                binding.csStreet.setOnSpinnerClickListener(this);
                binding.csHamlet.setOnSpinnerClickListener(this);
                binding.csRegion.setOnSpinnerClickListener(this);
                binding.spNeedOfUser.setOnSpinnerClickListener(this);
                binding.edtUserName.setTextChanged(this);
                binding.edtMsisdn.setTextChanged(this);
                binding.edtAddress.setTextChanged(this);

                // Restore the draft saved for this screen
                String userName;
                String msisdn;
                String needId;
                String need;
                long sellChannel;
                String cityId;
                String city;
                String districtId;
                String district;
                String communeId;
                String commune;
                String streetId;
                String street;
                String address;
                // Home mode reads keys of the form HomeFragment_<field>. The other mode reads
                // CreateDealFragment_<field>_<itemId>, so a product with id 42 stores its city id
                // under CreateDealFragment_City_ID_42 and each product keeps a separate draft.
                if (isFromHome()) {
                    userName = prefs.get(HomeFragment.class.getSimpleName() + "_UserName", String.class);
                    msisdn = prefs.get(HomeFragment.class.getSimpleName() + "_Msisdn", String.class);
                    needId = prefs.get(HomeFragment.class.getSimpleName() + "_NeedOfUser_ID", String.class);
                    need = prefs.get(HomeFragment.class.getSimpleName() + "_NeedOfUser", String.class);
                    // The sell channel is held in a primitive long, unlike the other values, which
                    // are strings.
                    sellChannel = prefs.get(HomeFragment.class.getSimpleName() + "_Sell_Channel", Long.class);
                    cityId = prefs.get(HomeFragment.class.getSimpleName() + "_City_ID", String.class);
                    city = prefs.get(HomeFragment.class.getSimpleName() + "_City", String.class);
                    districtId = prefs.get(HomeFragment.class.getSimpleName() + "_District_ID", String.class);
                    district = prefs.get(HomeFragment.class.getSimpleName() + "_District", String.class);
                    communeId = prefs.get(HomeFragment.class.getSimpleName() + "_Commune_ID", String.class);
                    commune = prefs.get(HomeFragment.class.getSimpleName() + "_Commune", String.class);
                    streetId = prefs.get(HomeFragment.class.getSimpleName() + "_Street_ID", String.class);
                    street = prefs.get(HomeFragment.class.getSimpleName() + "_Street", String.class);
                    dealType = prefs.get(HomeFragment.class.getSimpleName() + "_Type", String.class);
                    address = prefs.get(HomeFragment.class.getSimpleName() + "_Address", String.class);
                } else {
                    userName = prefs.get(CreateDealFragment.class.getSimpleName() + "_UserName_" + getItemKey(), String.class);
                    msisdn = prefs.get(CreateDealFragment.class.getSimpleName() + "_Msisdn_" + getItemKey(), String.class);
                    needId = prefs.get(CreateDealFragment.class.getSimpleName() + "_NeedOfUser_ID_" + getItemKey(), String.class);
                    sellChannel = prefs.get(CreateDealFragment.class.getSimpleName() + "_Sell_Channel_" + getItemKey(), Long.class);
                    need = prefs.get(CreateDealFragment.class.getSimpleName() + "_NeedOfUser_" + getItemKey(), String.class);
                    cityId = prefs.get(CreateDealFragment.class.getSimpleName() + "_City_ID_" + getItemKey(), String.class);
                    city = prefs.get(CreateDealFragment.class.getSimpleName() + "_City_" + getItemKey(), String.class);
                    districtId = prefs.get(CreateDealFragment.class.getSimpleName() + "_District_ID_" + getItemKey(), String.class);
                    district = prefs.get(CreateDealFragment.class.getSimpleName() + "_District_" + getItemKey(), String.class);
                    communeId = prefs.get(CreateDealFragment.class.getSimpleName() + "_Commune_ID_" + getItemKey(), String.class);
                    commune = prefs.get(CreateDealFragment.class.getSimpleName() + "_Commune_" + getItemKey(), String.class);
                    streetId = prefs.get(CreateDealFragment.class.getSimpleName() + "_Street_ID_" + getItemKey(), String.class);
                    street = prefs.get(CreateDealFragment.class.getSimpleName() + "_Street_" + getItemKey(), String.class);
                    dealType = prefs.get(CreateDealFragment.class.getSimpleName() + "_Type_" + getItemKey(), String.class);
                    address = prefs.get(CreateDealFragment.class.getSimpleName() + "_Address_" + getItemKey(), String.class);
                }
                // Each value is restored only when the stored entry is non-null and non-empty.
                // Otherwise the field keeps its blank default.
                if (userName != null && !userName.isEmpty()) {
                    binding.edtUserName.setText(userName);
                    infoSend.setUserName(binding.edtUserName.getTextInput());
                }
                if (msisdn != null && !msisdn.isEmpty()) {
                    infoSend.setMsisdn(binding.edtMsisdn.getTextInput());
                    binding.edtMsisdn.setText(msisdn);
                }
                // The need is restored only when both its id and its label are present, so the
                // spinner text never disagrees with the category id in infoSend.
                if (needId != null && !needId.isEmpty() && need != null && !need.isEmpty()) {
                    infoSend.setCategoryId(needId);
                    binding.spNeedOfUser.setText(need);
                }
                // A stored sell channel of 1 hides the address block. Any other value shows it,
                // including 0, which getSellChannel returns when no category matches.
                if (sellChannel == 1L) {
                    isOneSellChannel = true;
                    binding.clInfoAddress.setVisibility(View.GONE);
                } else {
                    isOneSellChannel = false;
                    binding.clInfoAddress.setVisibility(View.VISIBLE);
                }
                // Restoring a city also requests its districts, so the district spinner has
                // options to choose from. The district and commune steps below continue the same
                // cascade.
                if (cityId != null && !cityId.isEmpty() && city != null && !city.isEmpty()) {
                    infoSend.setCity(cityId);
                    binding.spCity.setText(city);
                    viewModel.loadDistricts(cityId);
                }
                if (district != null && !district.isEmpty() && districtId != null && !districtId.isEmpty()) {
                    infoSend.setDistrict(districtId);
                    binding.spDistrict.setText(district);
                    viewModel.loadWards(districtId);
                }
                // The street request needs a deal type, so the commune is restored only when
                // dealType was also saved. The request uses the saved cityId and communeId.
                if (commune != null && !commune.isEmpty() && communeId != null && !communeId.isEmpty() && dealType != null) {
                    infoSend.setWard(communeId);
                    binding.spCommune.setText(commune);
                    viewModel.loadStreets(cityId, communeId, dealType);
                }
                // dealType decides which of the three street-level spinners shows the saved name:
                // "1" uses street, "3" hamlet and "2" region. Any other value still sets type and
                // street in infoSend but leaves the visibility set earlier.
                if (dealType != null && !dealType.isEmpty() && street != null && !street.isEmpty()
                        && streetId != null && !streetId.isEmpty()) {
                    infoSend.setType(dealType);
                    infoSend.setStreet(streetId);
                    if (dealType.equals("1")) {
                        binding.csStreet.setVisibility(View.VISIBLE);
                        binding.csStreet.setText(street);
                        binding.rbStreet.setChecked(true);
                        binding.csHamlet.setVisibility(View.GONE);
                        binding.rbHamlet.setChecked(false);
                        binding.csRegion.setVisibility(View.GONE);
                        binding.rbRegion.setChecked(false);
                    }
                    if (dealType.equals("3")) {
                        binding.csStreet.setVisibility(View.GONE);
                        binding.rbStreet.setChecked(false);
                        binding.csHamlet.setVisibility(View.VISIBLE);
                        binding.csHamlet.setText(street);
                        binding.rbHamlet.setChecked(true);
                        binding.csRegion.setVisibility(View.GONE);
                        binding.rbRegion.setChecked(false);
                    }
                    if (dealType.equals("2")) {
                        binding.csStreet.setVisibility(View.GONE);
                        binding.rbStreet.setChecked(false);
                        binding.csHamlet.setVisibility(View.GONE);
                        binding.rbHamlet.setChecked(false);
                        binding.csRegion.setVisibility(View.VISIBLE);
                        binding.csRegion.setText(street);
                        binding.rbRegion.setChecked(true);
                    }
                }
                if (address != null && !address.isEmpty()) {
                    infoSend.setAddress(getAddressInput());
                    binding.edtAddress.setText(address);
                }
                // Publishes once after the whole restore, so observers see the combined draft
                // state rather than each field separately.
                infoLiveData.setValue(infoSend);
                return;
            }
            // Reached only after a break. getResourceName turns missingId into its full resource
            // name for the exception message.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Each view-model stream is handed to a callback object that receives this fragment. The
     * fragment is the lifecycle owner, so delivery follows its lifecycle.
     */
    @Override
    public void setupObservers() {
        viewModel.addressLiveData.observe(this, new CityListCallback(this));
        viewModel.districtData.observe(this, new DistrictListCallback(this));
        viewModel.wardData.observe(this, new WardResponseCallback(this));
        viewModel.streetData.observe(this, new StreetResponseCallback(this));
        viewModel.createOrderLiveData.observe(this, new CreateDealCreateCallback(this));
        viewModel.createOrderResultData.observe(this, new CreateDealSaveCallback(this));
        viewModel.categoryLiveData.observe(this, new CategoryResponseCallback(this));
        infoLiveData.observe(this, new InviteBackgroundCallback(this));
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
        return true;
    }

    @Override
    public int getLayoutResId() {
        // The layout's root must be a ConstraintLayout and must contain every id that setupViews
        // looks up.
        return R.layout.fragment_create_deal;
    }

    @Override
    public Class<CreateDealViewModel> getViewModelClass() {
        return CreateDealViewModel.class;
    }

    @Override
    public void setupListeners() {}

    /**
     * Dereferences binding, so it must run after setupViews. Each of the three radio buttons gets
     * its own checked listener, and every listener is given this fragment.
     */
    @Override
    public void loadData() {
        binding.toolBar.backIcon.setOnClickListener(new ReloadClickListener(this));
        binding.toolBar.notificationLayout.setOnClickListener(new NotifyNavigationClickListener(this));
        binding.createDeal.setOnClickListener(new SubmitDealClickListener(this));
        binding.rbStreet.setOnCheckedChangeListener(new AddressToggleListener(this));
        binding.rbHamlet.setOnCheckedChangeListener(new TypeThreeCheckedListener(this));
        binding.rbRegion.setOnCheckedChangeListener(new TypeTwoCheckedListener(this));
    }

    public final String getAddressInput() {
        return binding.edtAddress.getTextInput();
    }

    /**
     * Returns the selected need item's id in home mode, or the product's category id otherwise. It
     * falls back to "" when neither is available.
     */
    public final String getSelectedCategoryId() {
        if (isFromHome()) {
            return (selectedItem != null) ? selectedItem.getId() : "";
        } else {
            return (productItem != null) && (productItem.getCategoryId() != null) ? productItem.getCategoryId() : "";
        }
    }

    /**
     * Checks name, phone, need, city, district and ward in that order and stops at the first
     * failure. With an empty name and an empty city, only the name error is shown. The need is
     * judged by the spinner text rather than by infoSend.
     */
    public boolean validateAllInput(InfoSend info, boolean isShowMsg) {
        if (info.getUserName() == null || info.getUserName().isEmpty()) {
            if (isShowMsg)
                ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_customer_name_field));
            return false;
        }
        if (info.getMsisdn() == null || info.getMsisdn().isEmpty()) {
            if (isShowMsg) ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_customer_phone));
            return false;
        }
        if (TextUtils.isEmpty(binding.spNeedOfUser.getText())) {
            if (isShowMsg) ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_customer_need));
            return false;
        }
        if (info.getCity() == null || info.getCity().isEmpty()) {
            if (isShowMsg) ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_city_field));
            return false;
        }
        if (info.getDistrict() == null || info.getDistrict().isEmpty()) {
            if (isShowMsg)
                ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_district_field));
            return false;
        }
        if (info.getWard() == null || info.getWard().isEmpty()) {
            if (isShowMsg) ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_ward_field));
            return false;
        }
        return true;
    }

    /**
     * Compares fromScreen with the canonical class name and returns false when fromScreen is null.
     */
    public final boolean isFromHome() {
        return (fromScreen != null) && fromScreen.equals(HomeFragment.class.getCanonicalName());
    }

    /**
     * Checks only the customer part of the form (name, phone and need), in the same order and with
     * the same messages as validateAllInput.
     */
    public boolean validateCustomerInfo(InfoSend info, boolean isShowMsg) {
        if (info.getUserName() == null || info.getUserName().isEmpty()) {
            if (isShowMsg)
                ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_customer_name_field));
            return false;
        }
        if (info.getMsisdn() == null || info.getMsisdn().isEmpty()) {
            if (isShowMsg) ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_customer_phone));
            return false;
        }
        if (TextUtils.isEmpty(binding.spNeedOfUser.getText())) {
            if (isShowMsg) ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_customer_need));
            return false;
        }
        return true;
    }

    /**
     * Skips the need check but adds the street-level and address checks. isShown is false whenever
     * the view or an ancestor is not visible, so a hidden street spinner or a hidden clInfoAddress
     * never blocks the check. Because of the else-if chain, only the first empty visible spinner
     * is reported.
     */
    public boolean validateAddressInfo(InfoSend info, boolean isShowMsg) {
        if (info.getUserName() == null || info.getUserName().isEmpty()) {
            if (isShowMsg)
                ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_customer_name_field));
            return false;
        }
        if (info.getMsisdn() == null || info.getMsisdn().isEmpty()) {
            if (isShowMsg) ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_customer_phone));
            return false;
        }
        if (info.getCity() == null || info.getCity().isEmpty()) {
            if (isShowMsg) ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_city_field));
            return false;
        }
        if (info.getDistrict() == null || info.getDistrict().isEmpty()) {
            if (isShowMsg)
                ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_district_field));
            return false;
        }
        if (info.getWard() == null || info.getWard().isEmpty()) {
            if (isShowMsg) ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_ward_field));
            return false;
        }
        if (binding.csStreet.isShown() && binding.csStreet.getText().isEmpty()) {
            if (isShowMsg) ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_street_field));
            return false;
        } else if (binding.csHamlet.isShown() && binding.csHamlet.getText().isEmpty()) {
            if (isShowMsg) ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_hamlet_field));
            return false;
        } else if (binding.csRegion.isShown() && binding.csRegion.getText().isEmpty()) {
            if (isShowMsg) ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_region_field));
            return false;
        }
        if (info.getAddress() == null || info.getAddress().isEmpty()) {
            if (isShowMsg) ToastyUtil.showToastError(context, getString(R.string.msg_error_address_not_null));
            return false;
        }
        return true;
    }

    /**
     * Returns "" in home mode, so every home key has no suffix. Otherwise it returns the product
     * item id as text: an id of 42 gives "42".
     */
    public final String getItemKey() {
        if (isFromHome()) return "";
        else return String.valueOf(productItem.getItemId());
    }

    // Ordinals: 0 city, 1 district, 2 commune; other levels clear nothing.
    public final void resetLowerLevels(EntityArrayAdapter.Type fromType) {
        // The cases fall through on purpose, so each level clears everything below it. Picking a
        // city (0) clears the district, commune and all three street-level spinners, while a
        // commune (2) clears only the street-level ones. Ordinals above 2 return before infoSend
        // is touched.
        int level = fromType.ordinal();
        switch (level) {
            case 0:
                binding.spDistrict.setText("");
            case 1:
                binding.spCommune.setText("");
            case 2:
                binding.csStreet.setText("");
                binding.csHamlet.setText("");
                binding.csRegion.setText("");
                break;
            default:
                return;
        }
        // Callers store the chosen level's own id before calling this method. That is safe because
        // only lower levels are nulled here: ward for 0 and 1, district for 0, and street for 0 to
        // 2.
        if (level <= 1) {
            infoSend.setWard(null);
        }
        if (level == 0) {
            infoSend.setDistrict(null);
        }
        infoSend.setStreet(null);
    }

    /**
     * Sets isSaved first and then removes every draft key for the current mode. The next onPause
     * therefore does not write name, phone or address back into prefs.
     */
    public final void saveDraft() {
        isSaved = true;
        if (isFromHome()) {
            prefs.remove(HomeFragment.class.getSimpleName() + "_UserName");
            prefs.remove(HomeFragment.class.getSimpleName() + "_Msisdn");
            prefs.remove(HomeFragment.class.getSimpleName() + "_NeedOfUser_ID");
            prefs.remove(HomeFragment.class.getSimpleName() + "_Sell_Channel");

            prefs.remove(HomeFragment.class.getSimpleName() + "_NeedOfUser");

            prefs.remove(HomeFragment.class.getSimpleName() + "_City_ID");
            prefs.remove(HomeFragment.class.getSimpleName() + "_City");
            prefs.remove(HomeFragment.class.getSimpleName() + "_District_ID");
            prefs.remove(HomeFragment.class.getSimpleName() + "_District");
            prefs.remove(HomeFragment.class.getSimpleName() + "_Commune_ID");
            prefs.remove(HomeFragment.class.getSimpleName() + "_Commune");
            prefs.remove(HomeFragment.class.getSimpleName() + "_Street_ID");
            prefs.remove(HomeFragment.class.getSimpleName() + "_Street");
            prefs.remove(HomeFragment.class.getSimpleName() + "_Type");

            prefs.remove(HomeFragment.class.getSimpleName() + "_Address");
        } else {
            prefs.remove(CreateDealFragment.class.getSimpleName() + "_UserName_" + getItemKey());
            prefs.remove(CreateDealFragment.class.getSimpleName() + "_Msisdn_" + getItemKey());

            prefs.remove(CreateDealFragment.class.getSimpleName() + "_NeedOfUser_ID_" + getItemKey());
            prefs.remove(CreateDealFragment.class.getSimpleName() + "_Sell_Channel_" + getItemKey());
            prefs.remove(CreateDealFragment.class.getSimpleName() + "_NeedOfUser_" + getItemKey());

            prefs.remove(CreateDealFragment.class.getSimpleName() + "_City_ID_" + getItemKey());
            prefs.remove(CreateDealFragment.class.getSimpleName() + "_City_" + getItemKey());
            prefs.remove(CreateDealFragment.class.getSimpleName() + "_District_ID_" + getItemKey());
            prefs.remove(CreateDealFragment.class.getSimpleName() + "_District_" + getItemKey());
            prefs.remove(CreateDealFragment.class.getSimpleName() + "_Commune_ID_" + getItemKey());
            prefs.remove(CreateDealFragment.class.getSimpleName() + "_Commune_" + getItemKey());
            prefs.remove(CreateDealFragment.class.getSimpleName() + "_Street_ID_" + getItemKey());
            prefs.remove(CreateDealFragment.class.getSimpleName() + "_Street_" + getItemKey());
            prefs.remove(CreateDealFragment.class.getSimpleName() + "_Type_" + getItemKey());
            prefs.remove(CreateDealFragment.class.getSimpleName() + "_Address_" + getItemKey());
        }
    }

    /**
     * Searches linearly for the category whose id equals the parsed id and returns its sell
     * channel, or 0 when none matches. The id must be numeric, because Long.parseLong throws
     * NumberFormatException otherwise.
     */
    public final long getSellChannel(String id) {
        for (CategoryItem item : categoryItems) {
            if (Long.parseLong(id) == item.getId()) {
                return item.getSell_channel();
            }
        }
        return 0L;
    }

    /**
     * Saves only the three text fields, because spinner choices are already written to prefs at
     * selection time in onItemSelected. Nothing is written once saveDraft has run.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isSaved) {
            if (isFromHome()) {
                prefs.put(HomeFragment.class.getSimpleName() + "_UserName", binding.edtUserName.getTextInput());
                prefs.put(HomeFragment.class.getSimpleName() + "_Msisdn", binding.edtMsisdn.getTextInput());
                prefs.put(HomeFragment.class.getSimpleName() + "_Address", binding.edtAddress.getTextInput());
            } else {
                prefs.put(CreateDealFragment.class.getSimpleName() + "_UserName_" + getItemKey(), binding.edtUserName.getTextInput());
                prefs.put(CreateDealFragment.class.getSimpleName() + "_Msisdn_" + getItemKey(), binding.edtMsisdn.getTextInput());
                prefs.put(CreateDealFragment.class.getSimpleName() + "_Address_" + getItemKey(), binding.edtAddress.getTextInput());
            }
        }
    }

    /**
     * For each address level it shows the chosen name, stores the id in infoSend, starts loading
     * the next level, clears the levels below and saves both the id and the name in the draft. It
     * ends by republishing infoSend, whatever the item type was.
     */
    @Override
    public void onItemSelected(EntityArrayAdapter spinnerItem) {
        // Ordinals: 0 city, 1 district, 2 commune, 3 street, 4 hamlet, 5 region, 8 customer need
        switch (spinnerItem.getType().ordinal()) {
            case 0:
                binding.spCity.setText(spinnerItem.getName());
                // The district load is skipped when there is no view model. The rest of the
                // selection still takes effect.
                if (viewModel != null) {
                    viewModel.loadDistricts(spinnerItem.getId());
                }
                infoSend.setCity(spinnerItem.getId());
                resetLowerLevels(spinnerItem.getType());
                if (isFromHome())
                    prefs.put(HomeFragment.class.getSimpleName() + "_City_ID", spinnerItem.getId());
                else prefs.put(CreateDealFragment.class.getSimpleName() + "_City_ID_" + getItemKey(), spinnerItem.getId());
                if (isFromHome())
                    prefs.put(HomeFragment.class.getSimpleName() + "_City", spinnerItem.getName());
                else prefs.put(CreateDealFragment.class.getSimpleName() + "_City_" + getItemKey(), spinnerItem.getName());
                break;
            case 1:
                binding.spDistrict.setText(spinnerItem.getName());
                if (viewModel != null) {
                    viewModel.loadWards(spinnerItem.getId());
                }
                infoSend.setDistrict(spinnerItem.getId());
                resetLowerLevels(spinnerItem.getType());
                if (isFromHome())
                    prefs.put(HomeFragment.class.getSimpleName() + "_District_ID", spinnerItem.getId());
                else prefs.put(CreateDealFragment.class.getSimpleName() + "_District_ID_" + getItemKey(), spinnerItem.getId());
                if (isFromHome())
                    prefs.put(HomeFragment.class.getSimpleName() + "_District", spinnerItem.getName());
                else prefs.put(CreateDealFragment.class.getSimpleName() + "_District_" + getItemKey(), spinnerItem.getName());
                break;
            // The checked radio button decides dealType and which street list is requested: street
            // gives "1", hamlet "3" and region "2". When none is checked, dealType keeps its
            // previous value and no street request is made.
            case 2:
                binding.spCommune.setText(spinnerItem.getName());
                if (binding.rbStreet.isChecked()) {
                    dealType = "1";
                    if (viewModel != null)
                        viewModel.loadStreets(infoSend.getCity(), spinnerItem.getId(), dealType);
                }
                if (binding.rbHamlet.isChecked()) {
                    dealType = "3";
                    if (viewModel != null)
                        viewModel.loadStreets(infoSend.getCity(), spinnerItem.getId(), dealType);
                }
                if (binding.rbRegion.isChecked()) {
                    dealType = "2";
                    if (viewModel != null)
                        viewModel.loadStreets(infoSend.getCity(), spinnerItem.getId(), dealType);
                }
                infoSend.setWard(spinnerItem.getId());
                resetLowerLevels(spinnerItem.getType());
                if (isFromHome()) prefs.put(HomeFragment.class.getSimpleName() + "_Commune_ID", spinnerItem.getId());
                else prefs.put(CreateDealFragment.class.getSimpleName() + "_Commune_ID_" + getItemKey(), spinnerItem.getId());
                if (isFromHome())
                    prefs.put(HomeFragment.class.getSimpleName() + "_Commune", spinnerItem.getName());
                else prefs.put(CreateDealFragment.class.getSimpleName() + "_Commune_" + getItemKey(), spinnerItem.getName());
                break;
            // Street, hamlet and region (cases 3 to 5) all write the same street id and the same
            // draft keys, so the latest pick replaces the others. Each also stores the current
            // dealType, so a restore shows the name in the matching spinner.
            case 3:
                infoSend.setStreet(spinnerItem.getId());
                binding.csStreet.setText(spinnerItem.getName());
                if (isFromHome())
                    prefs.put(HomeFragment.class.getSimpleName() + "_Street_ID", spinnerItem.getId());
                else prefs.put(CreateDealFragment.class.getSimpleName() + "_Street_ID_" + getItemKey(), spinnerItem.getId());
                if (isFromHome())
                    prefs.put(HomeFragment.class.getSimpleName() + "_Street", spinnerItem.getName());
                else prefs.put(CreateDealFragment.class.getSimpleName() + "_Street_" + getItemKey(), spinnerItem.getName());
                if (isFromHome()) prefs.put(HomeFragment.class.getSimpleName() + "_Type", dealType);
                else prefs.put(CreateDealFragment.class.getSimpleName() + "_Type_" + getItemKey(), dealType);
                break;
            case 4:
                infoSend.setStreet(spinnerItem.getId());
                binding.csHamlet.setText(spinnerItem.getName());
                if (isFromHome())
                    prefs.put(HomeFragment.class.getSimpleName() + "_Street_ID", spinnerItem.getId());
                else prefs.put(CreateDealFragment.class.getSimpleName() + "_Street_ID_" + getItemKey(), spinnerItem.getId());
                if (isFromHome())
                    prefs.put(HomeFragment.class.getSimpleName() + "_Street", spinnerItem.getName());
                else prefs.put(CreateDealFragment.class.getSimpleName() + "_Street_" + getItemKey(), spinnerItem.getName());
                if (isFromHome()) prefs.put(HomeFragment.class.getSimpleName() + "_Type", dealType);
                else prefs.put(CreateDealFragment.class.getSimpleName() + "_Type_" + getItemKey(), dealType);
                break;
            case 5:
                infoSend.setStreet(spinnerItem.getId());
                binding.csRegion.setText(spinnerItem.getName());
                if (isFromHome())
                    prefs.put(HomeFragment.class.getSimpleName() + "_Street_ID", spinnerItem.getId());
                else prefs.put(CreateDealFragment.class.getSimpleName() + "_Street_ID_" + getItemKey(), spinnerItem.getId());
                if (isFromHome())
                    prefs.put(HomeFragment.class.getSimpleName() + "_Street", spinnerItem.getName());
                else prefs.put(CreateDealFragment.class.getSimpleName() + "_Street_" + getItemKey(), spinnerItem.getName());
                if (isFromHome()) prefs.put(HomeFragment.class.getSimpleName() + "_Type", dealType);
                else prefs.put(CreateDealFragment.class.getSimpleName() + "_Type_" + getItemKey(), dealType);
                break;
            // The need's sell channel decides the address block: 1 hides it and any other value
            // shows it. The sell channel is stored with the need's id and name so that setupViews
            // can apply the same rule when restoring.
            case 8:
                LogBroadcaster.debug("#%s: item spinner needs %s", this, spinnerItem.toString());
                selectedItem = spinnerItem;
                binding.spNeedOfUser.setText(spinnerItem.getName());
                infoSend.setCategoryId(getSelectedCategoryId());
                if (getSellChannel(spinnerItem.getId()) == 1) {
                    isOneSellChannel = true;
                    binding.clInfoAddress.setVisibility(View.GONE);
                } else {
                    isOneSellChannel = false;
                    binding.clInfoAddress.setVisibility(View.VISIBLE);
                }
                if (isFromHome()) {
                    prefs.put(HomeFragment.class.getSimpleName() + "_NeedOfUser_ID", spinnerItem.getId());
                    prefs.put(HomeFragment.class.getSimpleName() + "_NeedOfUser", spinnerItem.getName());
                    prefs.put(HomeFragment.class.getSimpleName() + "_Sell_Channel", getSellChannel(spinnerItem.getId()));
                } else {
                    prefs.put(CreateDealFragment.class.getSimpleName() + "_NeedOfUser_ID_" + getItemKey(), spinnerItem.getId());
                    prefs.put(CreateDealFragment.class.getSimpleName() + "_NeedOfUser_" + getItemKey(), spinnerItem.getName());
                    prefs.put(CreateDealFragment.class.getSimpleName() + "_Sell_Channel_" + getItemKey(), getSellChannel(spinnerItem.getId()));
                }
                break;
            default:
                break;
        }
        infoLiveData.setValue(infoSend);
    }
}
