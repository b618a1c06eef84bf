/*
 * Shows an address form whose three spinners and text field start from a UserAddressUpdate taken
 * from the fragment arguments. It hands selection, save, back, edit and notification taps to
 * listener objects that receive this fragment. initData must store the argument before setupViews
 * reads it, and setupViews must build binding before loadData attaches click handlers. setupViews
 * also starts three AddressRepository loads using the stored city and district ids, and each load
 * reports to a view-model callback. setupObservers subscribes to the view model's city, district,
 * ward and user-detail LiveData for this fragment's lifecycle.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.updateuser;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.model.entities.UserAddressUpdate;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.CustomSpinner;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

import app.enums.AppConfig;
import app.data.AddressRepository;
import app.ui.address.AddressViewModel;
import app.ui.address.StartDestinationClickListener;
import app.ui.address.CitySelectListener;
import app.ui.address.CityListObserver;
import app.ui.address.DistrictListObserver;
import app.ui.address.DistrictSelectListener;
import app.ui.address.EditClickListener;
import app.ui.address.NotifyClickListener;
import app.ui.address.SaveClickListener;
import app.ui.address.UpdateUserObserver;
import app.ui.address.WardListObserver;
import app.ui.address.WardSelectListener;
import app.ui.binding.SpinnerFormBinding;
import app.ui.binding.ToolbarBinding;
import app.base.BaseFragment;

public class ChoseAddressFragment extends BaseFragment<AddressViewModel> {

    /**
     * Adapters for the three spinners; nothing in this class assigns them.
     */
    public EntityArrayAdapter cityAdapter;
    public EntityArrayAdapter districtAdapter;
    public EntityArrayAdapter wardAdapter;
    /**
     * Set by initData from the "userAddressUpdate" argument and otherwise null; setupViews calls
     * its getters directly, so it must be set before setupViews runs.
     */
    public UserAddressUpdate userAddressUpdate;
    /**
     * Assigned in setupViews only after every required view is found; loadData reads it, so
     * loadData must come after setupViews.
     */
    public SpinnerFormBinding binding;
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_pick_address;
    }

    @Override
    public Class<AddressViewModel> getViewModelClass() {
        return AddressViewModel.class;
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
    public boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    public void setupViews() {
        // With no view yet, the method does nothing: no binding is built and no load starts.
        if (getView() != null) {
            View view = getView();
            // id of the view being looked up, reported if it is missing
            int id = R.id.btnUpdate;
            // Each lookup first stores its id, so a null result leaves id naming that view and
            // control falls out of the nesting to the exception below; if csDistrict is absent, id
            // ends as R.id.csDistrict.
            TextView titleView = view.findViewById(R.id.btnUpdate);
            if (titleView != null) {
                id = R.id.csCity;
                CustomSpinner firstSpinner = view.findViewById(R.id.csCity);
                if (firstSpinner != null) {
                    id = R.id.csDistrict;
                    CustomSpinner secondSpinner = view.findViewById(R.id.csDistrict);
                    if (secondSpinner != null) {
                        id = R.id.csWard;
                        CustomSpinner thirdSpinner = view.findViewById(R.id.csWard);
                        if (thirdSpinner != null) {
                            id = R.id.edtAddress;
                            EditTextField inputField = view.findViewById(R.id.edtAddress);
                            if (inputField != null) {
                                id = R.id.toolBar;
                                View toolbarView = view.findViewById(R.id.toolBar);
                                if (toolbarView != null) {
                                    ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                                    // The root view is cast to ConstraintLayout, so a layout with
                                    // another root type throws ClassCastException here.
                                    binding = new SpinnerFormBinding((ConstraintLayout) view, titleView, firstSpinner,
                                            secondSpinner, thirdSpinner, inputField, toolbar);

                                    binding.toolbar.titleText.setText(getString(R.string.user_update_address));
                                    // INVISIBLE hides the search and edit icons but keeps their
                                    // layout space; of the three icons, only back is shown.
                                    binding.toolbar.searchIcon.setVisibility(View.INVISIBLE);
                                    binding.toolbar.backIcon.setVisibility(View.VISIBLE);
                                    binding.toolbar.editIcon.setVisibility(View.INVISIBLE);

                                    // The badge appears only when AppConfig.defaultChannel is not
                                    // "0", and the value must then parse as an int; "150" shows
                                    // the text_count_plus string, while "7" shows 7.
                                    if(!AppConfig.defaultChannel.equals("0")){
                                        binding.toolbar.countText.setText(Integer.parseInt(AppConfig.defaultChannel)>99?getString(R.string.text_count_plus):AppConfig.defaultChannel);
                                        binding.toolbar.notifyCountIcon.setVisibility(View.VISIBLE);
                                    }
                                    // A null name or address is replaced by an empty string before
                                    // it is shown.
                                    binding.firstSpinner.setText(userAddressUpdate.getCityName()!=null?userAddressUpdate.getCityName():"");
                                    binding.secondSpinner.setText(userAddressUpdate.getDistrictName()!=null?userAddressUpdate.getDistrictName():"");
                                    binding.thirdSpinner.setText(userAddressUpdate.getWardName()!=null?userAddressUpdate.getWardName():"");
                                    binding.inputField.setText(userAddressUpdate.getAddress()!=null?userAddressUpdate.getAddress():"");
                                    // Separate repository instances load the cities, then the
                                    // districts for the stored city id, then the wards for the
                                    // stored district id; a missing id is sent as an empty string,
                                    // and results go to the view-model callbacks, not back to this
                                    // method.
                                    new AddressRepository(viewModel.context).loadAddress(viewModel.cityCallback);
                                    String cityId = userAddressUpdate.getIdCity()!=null?userAddressUpdate.getIdCity():"";
                                    new AddressRepository(viewModel.context).loadDistrict(cityId, viewModel.districtCallback);
                                    String districtId = userAddressUpdate.getIdDistrict()!=null?userAddressUpdate.getIdDistrict():"";
                                    new AddressRepository(viewModel.context).loadWard(districtId, viewModel.wardCallback);

                                    // Each spinner gets its own select listener that holds this
                                    // fragment.
                                    binding.firstSpinner.setOnSpinnerClickListener(new CitySelectListener(this));

                                    binding.secondSpinner.setOnSpinnerClickListener(new DistrictSelectListener(this));

                                    binding.thirdSpinner.setOnSpinnerClickListener(new WardSelectListener(this));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Reached when a lookup returned null; id then names the first missing view.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void setupObservers() {
        // Observing with this fragment as owner ties each observer to its lifecycle, so updates
        // arrive while it is started and the observers are removed when it is destroyed.
        viewModel.cityResult.observe(this, new CityListObserver(this));

        viewModel.districtResult.observe(this, new DistrictListObserver(this));

        viewModel.wardResult.observe(this, new WardListObserver(this));
        viewModel.detailUserResult.observe(this, new UpdateUserObserver(this));

    }

    @Override
    public void loadData() {
        // binding is dereferenced here, so setupViews must already have built it.
        binding.toolbar.backIcon.setOnClickListener(new StartDestinationClickListener(this));
        binding.toolbar.editIcon.setOnClickListener((new EditClickListener(this)));
        // titleView holds the btnUpdate view, so tapping it triggers the save listener.
        binding.titleView.setOnClickListener(new SaveClickListener(this));
        binding.toolbar.notificationLayout.setOnClickListener(new NotifyClickListener(this));
    }

    @Override
    public void initData() {
        // Without arguments, or without the key, userAddressUpdate keeps its current value, which
        // is null at first.
        if (getArguments() != null) {
            if (getArguments().containsKey("userAddressUpdate")) {
                this.userAddressUpdate =  getArguments().getParcelable("userAddressUpdate");

            }
        }
    }

    /**
     * TextUtils.isEmpty counts both null text and zero-length text as empty.
     */
    public final boolean isSpinnerEmpty(CustomSpinner spinner) {
        return TextUtils.isEmpty(spinner.getText());
    }
}
