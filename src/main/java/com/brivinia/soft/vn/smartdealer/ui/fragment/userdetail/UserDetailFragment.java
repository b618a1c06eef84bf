/*
 * Shows and edits the user's profile screen. setupViews looks up every view of
 * fragment_user_detail, builds a UserDetailBinding, sets up the toolbar and notification badge,
 * starts the user-info and wallet-config requests, and hides most of the profile for users without
 * the premium role. setupObservers attaches four observers to the view model's LiveData, and
 * loadData wires click listeners; both work through the binding that setupViews created. The
 * isUpdateUser flag chooses between the read-only and edit layouts in updateEditMode. An address
 * event received over EventBus while attached switches to edit mode and stores the address in
 * addressUpdate, which submitUpdate later sends together with the validated name and email fields.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.userdetail;

import android.content.Context;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.entities.UserAddressUpdate;
import com.brivinia.soft.vn.model.entities.UserDataSave;
import com.brivinia.soft.vn.model.entities.FenbeNo.DataConfigWallet;
import com.brivinia.soft.vn.model.entities.user.DetailUserItem;
import com.brivinia.soft.vn.model.response.DetailUserResponse;
import com.brivinia.soft.vn.smartdealer.R;

import app.api.BankOnlyCallback;
import app.api.BaseViewModel;
import app.api.UserDetailViewModel.UserDetailCallback;
import app.api.ViewModelCallbackWrapper;
import app.api.WalletConfigCallback;
import app.enums.AppConfig;
import app.ui.binding.UserDetailBinding;
import app.ui.binding.ToolbarBinding;
import app.base.BaseFragment;
import app.ui.userdetail.BackClickListener;
import app.ui.userdetail.CheckUserInfoObserver;
import app.ui.userdetail.ConfigWalletObserver;
import app.ui.userdetail.CreateWalletClickListener;
import app.ui.userdetail.EditModeClickListener;
import app.ui.userdetail.NewFunctionClickListener;
import app.ui.userdetail.NotifyClickListener;
import app.ui.userdetail.PointClickListener;
import app.ui.userdetail.TutorialClickListener;
import app.ui.userdetail.UpdateUserObserver;
import app.ui.userdetail.UserDetailObserver;
import app.ui.userdetail.UserDetailViewModel;
import app.ui.userdetail.UserInfoSaveClickListener;
import app.network.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import retrofit2.Call;

public class UserDetailFragment
    extends BaseFragment<UserDetailViewModel>  {

    /**
     * Built by setupViews and used without null checks by loadData, submitUpdate, updateEditMode
     * and AddressUpdate, so those rely on setupViews having completed first.
     */
    public UserDetailBinding binding;
    /**
     * Last address delivered by the AddressUpdate event. submitUpdate, getDistrictLabel and
     * getWardLabel dereference it directly, so they need an event to have arrived first;
     * resolveAddress tolerates null.
     */
    public UserAddressUpdate addressUpdate;
    public static final int DEFAULT_INDEX = 0;
    /**
     * submitUpdate compares its full name with the name field to decide whether to send a new
     * name, and dereferences it directly.
     */
    public DetailUserItem userItem;
    /**
     * Chooses the edit layout in updateEditMode when true; it starts false so the screen opens
     * read-only, and AddressUpdate sets it to true.
     */
    public boolean isUpdateUser = false;
    public UserDataSave userData;
    public DataConfigWallet dataConfigWallet;

    /**
     * These overrides configure BaseFragment: no framework toolbar (the layout has its own toolBar
     * view), no swipe refresh, full screen, layout fragment_user_detail and view model class
     * UserDetailViewModel.
     */
    @Override
    public boolean isWithToolbar() {
        return false;
    }

    /**
     * Gives dataConfigWallet a non-null default object before any wallet config arrives.
     */
    @Override
    public void initData() {
        dataConfigWallet = new DataConfigWallet();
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
        return R.layout.fragment_user_detail;
    }

    @Override
    public Class<UserDetailViewModel> getViewModelClass() {
        return UserDetailViewModel.class;
    }

    /**
     * Does nothing when the fragment has no view. Otherwise it resolves every view by ID, builds
     * the binding, sets up the toolbar, starts two network requests and applies the role-based
     * hiding; an absent view stops it with a NullPointerException that names the first missing ID.
     */
    @Override
    public void setupViews() {
        if (getView() != null) {
            View view = getView();
            // id is assigned before each lookup, so after a break out of missingId it still holds
            // the ID that failed and can be turned into a resource name at the end.
            int id;
            // Every view of the layout is required; the first missing one aborts with its ID.
            missingId: {
                id = R.id.accountPayTitle;
                AppCompatTextView accountPayTitle = view.findViewById(id);
                if (accountPayTitle == null) break missingId;
                id = R.id.address;
                AppCompatTextView address = view.findViewById(id);
                if (address == null) break missingId;
                id = R.id.btnUpdate;
                AppCompatTextView btnUpdate = view.findViewById(id);
                if (btnUpdate == null) break missingId;
                id = R.id.clAddress;
                ConstraintLayout clAddress = view.findViewById(id);
                if (clAddress == null) break missingId;
                id = R.id.clCode;
                ConstraintLayout clCode = view.findViewById(id);
                if (clCode == null) break missingId;
                id = R.id.clDateJoin;
                ConstraintLayout clDateJoin = view.findViewById(id);
                if (clDateJoin == null) break missingId;
                id = R.id.clDepartmentNVKD;
                ConstraintLayout clDepartmentNVKD = view.findViewById(id);
                if (clDepartmentNVKD == null) break missingId;
                id = R.id.clEmail;
                ConstraintLayout clEmail = view.findViewById(id);
                if (clEmail == null) break missingId;
                id = R.id.clEmailManager;
                ConstraintLayout clEmailManager = view.findViewById(id);
                if (clEmailManager == null) break missingId;
                id = R.id.clEmailNVKD;
                ConstraintLayout clEmailNVKD = view.findViewById(id);
                if (clEmailNVKD == null) break missingId;
                id = R.id.clHrmCodeNVKD;
                ConstraintLayout clHrmCodeNVKD = view.findViewById(id);
                if (clHrmCodeNVKD == null) break missingId;
                id = R.id.clInfoNVKD;
                ConstraintLayout clInfoNVKD = view.findViewById(id);
                if (clInfoNVKD == null) break missingId;
                id = R.id.clInfoNumberPay;
                ConstraintLayout clInfoNumberPay = view.findViewById(id);
                if (clInfoNumberPay == null) break missingId;
                id = R.id.clMsisdn;
                ConstraintLayout clMsisdn = view.findViewById(id);
                if (clMsisdn == null) break missingId;
                id = R.id.clMsisdnManager;
                ConstraintLayout clMsisdnManager = view.findViewById(id);
                if (clMsisdnManager == null) break missingId;
                id = R.id.clMsisdnNVKD;
                ConstraintLayout clMsisdnNVKD = view.findViewById(id);
                if (clMsisdnNVKD == null) break missingId;
                id = R.id.clNameManager;
                ConstraintLayout clNameManager = view.findViewById(id);
                if (clNameManager == null) break missingId;
                id = R.id.clNameNVKD;
                ConstraintLayout clNameNVKD = view.findViewById(id);
                if (clNameNVKD == null) break missingId;
                id = R.id.clReward;
                ConstraintLayout clReward = view.findViewById(id);
                if (clReward == null) break missingId;
                id = R.id.clTTKD;
                ConstraintLayout clTTKD = view.findViewById(id);
                if (clTTKD == null) break missingId;
                id = R.id.clTeam;
                ConstraintLayout clTeam = view.findViewById(id);
                if (clTeam == null) break missingId;
                id = R.id.clTutorial;
                ConstraintLayout clTutorial = view.findViewById(id);
                if (clTutorial == null) break missingId;
                id = R.id.clType;
                ConstraintLayout clType = view.findViewById(id);
                if (clType == null) break missingId;
                id = R.id.clWalletTitle;
                ConstraintLayout clWalletTitle = view.findViewById(id);
                if (clWalletTitle == null) break missingId;
                id = R.id.code;
                AppCompatTextView code = view.findViewById(id);
                if (code == null) break missingId;
                id = R.id.date;
                AppCompatTextView date = view.findViewById(id);
                if (date == null) break missingId;
                id = R.id.department;
                AppCompatTextView department = view.findViewById(id);
                if (department == null) break missingId;
                id = R.id.departmentNVKD;
                AppCompatTextView departmentNVKD = view.findViewById(id);
                if (departmentNVKD == null) break missingId;
                id = R.id.edtAddress;
                AppCompatTextView edtAddress = view.findViewById(id);
                if (edtAddress == null) break missingId;
                id = R.id.edtEmail;
                AppCompatEditText edtEmail = view.findViewById(id);
                if (edtEmail == null) break missingId;
                id = R.id.edtName;
                AppCompatEditText edtName = view.findViewById(id);
                if (edtName == null) break missingId;
                id = R.id.edtNumberPay;
                AppCompatEditText edtNumberPay = view.findViewById(id);
                if (edtNumberPay == null) break missingId;
                id = R.id.email;
                AppCompatTextView email = view.findViewById(id);
                if (email == null) break missingId;
                id = R.id.emailManager;
                AppCompatTextView emailManager = view.findViewById(id);
                if (emailManager == null) break missingId;
                id = R.id.emailNVKD;
                AppCompatTextView emailNVKD = view.findViewById(id);
                if (emailNVKD == null) break missingId;
                id = R.id.glCenterVertical;
                Guideline glCenterVertical = view.findViewById(id);
                if (glCenterVertical == null) break missingId;
                id = R.id.hrmCodeNVKD;
                AppCompatTextView hrmCodeNVKD = view.findViewById(id);
                if (hrmCodeNVKD == null) break missingId;
                id = R.id.ivAvatar;
                AppCompatImageView ivAvatar = view.findViewById(id);
                if (ivAvatar == null) break missingId;
                id = R.id.ivEditAvatar;
                AppCompatImageView ivEditAvatar = view.findViewById(id);
                if (ivEditAvatar == null) break missingId;
                id = R.id.ivRank;
                AppCompatImageView ivRank = view.findViewById(id);
                if (ivRank == null) break missingId;
                id = R.id.ivTutorial;
                AppCompatImageView ivTutorial = view.findViewById(id);
                if (ivTutorial == null) break missingId;
                id = R.id.ivVNPT;
                AppCompatImageView ivVNPT = view.findViewById(id);
                if (ivVNPT == null) break missingId;
                id = R.id.managerInfo;
                AppCompatTextView managerInfo = view.findViewById(id);
                if (managerInfo == null) break missingId;
                id = R.id.nameManager;
                AppCompatTextView nameManager = view.findViewById(id);
                if (nameManager == null) break missingId;
                id = R.id.nameNVKD;
                AppCompatTextView nameNVKD = view.findViewById(id);
                if (nameNVKD == null) break missingId;
                id = R.id.namePosition;
                AppCompatTextView namePosition = view.findViewById(id);
                if (namePosition == null) break missingId;
                id = R.id.numberPay;
                AppCompatTextView numberPay = view.findViewById(id);
                if (numberPay == null) break missingId;
                id = R.id.reward;
                AppCompatTextView reward = view.findViewById(id);
                if (reward == null) break missingId;
                id = R.id.sdt;
                AppCompatTextView sdt = view.findViewById(id);
                if (sdt == null) break missingId;
                id = R.id.sdtManager;
                AppCompatTextView sdtManager = view.findViewById(id);
                if (sdtManager == null) break missingId;
                id = R.id.sdtNVKD;
                AppCompatTextView sdtNVKD = view.findViewById(id);
                if (sdtNVKD == null) break missingId;
                id = R.id.toolBar;
                View toolBar = view.findViewById(id);
                if (toolBar == null) break missingId;
                // The toolbar is an included layout, so it gets its own ToolbarBinding, which is
                // then passed into the parent binding.
                ToolbarBinding toolBarBinding = ToolbarBinding.bind(toolBar);
                id = R.id.ttkd;
                AppCompatTextView ttkd = view.findViewById(id);
                if (ttkd == null) break missingId;
                id = R.id.tvAddress;
                AppCompatTextView tvAddress = view.findViewById(id);
                if (tvAddress == null) break missingId;
                id = R.id.tvCode;
                AppCompatTextView tvCode = view.findViewById(id);
                if (tvCode == null) break missingId;
                id = R.id.tvDate;
                AppCompatTextView tvDate = view.findViewById(id);
                if (tvDate == null) break missingId;
                id = R.id.tvDepartment;
                AppCompatTextView tvDepartment = view.findViewById(id);
                if (tvDepartment == null) break missingId;
                id = R.id.tvDepartmentNVKD;
                AppCompatTextView tvDepartmentNVKD = view.findViewById(id);
                if (tvDepartmentNVKD == null) break missingId;
                id = R.id.tvEmail;
                AppCompatTextView tvEmail = view.findViewById(id);
                if (tvEmail == null) break missingId;
                id = R.id.tvEmailManager;
                AppCompatTextView tvEmailManager = view.findViewById(id);
                if (tvEmailManager == null) break missingId;
                id = R.id.tvEmailNVKD;
                AppCompatTextView tvEmailNVKD = view.findViewById(id);
                if (tvEmailNVKD == null) break missingId;
                id = R.id.tvHrmCodeNVKD;
                AppCompatTextView tvHrmCodeNVKD = view.findViewById(id);
                if (tvHrmCodeNVKD == null) break missingId;
                id = R.id.tvName;
                AppCompatTextView tvName = view.findViewById(id);
                if (tvName == null) break missingId;
                id = R.id.tvNameManager;
                AppCompatTextView tvNameManager = view.findViewById(id);
                if (tvNameManager == null) break missingId;
                id = R.id.tvNameNVKD;
                AppCompatTextView tvNameNVKD = view.findViewById(id);
                if (tvNameNVKD == null) break missingId;
                id = R.id.tvNumberPay;
                AppCompatTextView tvNumberPay = view.findViewById(id);
                if (tvNumberPay == null) break missingId;
                id = R.id.tvPosition;
                AppCompatTextView tvPosition = view.findViewById(id);
                if (tvPosition == null) break missingId;
                id = R.id.tvReward;
                AppCompatTextView tvReward = view.findViewById(id);
                if (tvReward == null) break missingId;
                id = R.id.tvSdt;
                AppCompatTextView tvSdt = view.findViewById(id);
                if (tvSdt == null) break missingId;
                id = R.id.tvSdtManager;
                AppCompatTextView tvSdtManager = view.findViewById(id);
                if (tvSdtManager == null) break missingId;
                id = R.id.tvSdtNVKD;
                AppCompatTextView tvSdtNVKD = view.findViewById(id);
                if (tvSdtNVKD == null) break missingId;
                id = R.id.tvStatusUser;
                AppCompatTextView tvStatusUser = view.findViewById(id);
                if (tvStatusUser == null) break missingId;
                id = R.id.tvTTKD;
                AppCompatTextView tvTTKD = view.findViewById(id);
                if (tvTTKD == null) break missingId;
                id = R.id.tvTutorial;
                AppCompatTextView tvTutorial = view.findViewById(id);
                if (tvTutorial == null) break missingId;
                id = R.id.fenbeNo;
                AppCompatTextView fenbeNo = view.findViewById(id);
                if (fenbeNo == null) break missingId;

                // All lookups succeeded. The root view is cast to ConstraintLayout, so the
                // layout's root must be one, and the argument order must match UserDetailBinding's
                // constructor.
                binding = new UserDetailBinding((ConstraintLayout) view, accountPayTitle,
                    address, btnUpdate, clAddress, clCode, clDateJoin,
                    clDepartmentNVKD, clEmail, clEmailManager, clEmailNVKD,
                    clHrmCodeNVKD, clInfoNVKD, clInfoNumberPay, clMsisdn,
                    clMsisdnManager, clMsisdnNVKD, clNameManager, clNameNVKD,
                    clReward, clTTKD, clTeam, clTutorial,
                    clType, clWalletTitle, code, date, department,
                    departmentNVKD, edtAddress, edtEmail, edtName, edtNumberPay, email,
                    emailManager, emailNVKD, glCenterVertical, hrmCodeNVKD,
                    ivAvatar, ivEditAvatar, ivRank, ivTutorial, ivVNPT,
                    managerInfo, nameManager, nameNVKD, namePosition, numberPay,
                    reward, sdt, sdtManager, sdtNVKD, toolBarBinding,
                    ttkd, tvAddress, tvCode, tvDate, tvDepartment,
                    tvDepartmentNVKD, tvEmail, tvEmailManager, tvEmailNVKD, tvHrmCodeNVKD,
                    tvName, tvNameManager, tvNameNVKD, tvNumberPay, tvPosition,
                    tvReward, tvSdt, tvSdtManager, tvSdtNVKD, tvStatusUser,
                    tvTTKD, tvTutorial, fenbeNo);
                toolBarBinding.titleText.setText(getString(R.string.user_info));
                binding.contentBinding.searchIcon.setVisibility(View.INVISIBLE);

                binding.contentBinding.backIcon.setVisibility(View.VISIBLE);

                binding.contentBinding.editIcon.setVisibility(View.VISIBLE);
                // AppConfig.defaultChannel holds a count as a string, and "0" leaves the badge
                // hidden. Any other value is parsed (a non-numeric one throws
                // NumberFormatException) and shown: "7" shows 7, while "150" exceeds 99 and shows
                // the text_count_plus string instead.
                int channel = 0;
                if (!AppConfig.defaultChannel.equals("0")) {
                    channel = Integer.parseInt(AppConfig.defaultChannel);
                    String channelNV =
                        channel > 99 ? getString(R.string.text_count_plus) : AppConfig.defaultChannel;
                    binding.contentBinding.countText.setText(channelNV);
                    binding.contentBinding.notifyCountIcon.setVisibility(View.VISIBLE);
                }

                // Runs before the role check below, so for users without the premium role the
                // later visibility changes override the ones updateEditMode makes, such as the
                // edit icon it shows.
                updateEditMode();

                // Two requests start here: the user-info check through the view model, and the
                // wallet config enqueued directly on ApiClient. The wallet config result reaches
                // viewModel.configWalletCallback through WalletConfigCallback, wrapped by
                // BankOnlyCallback with a request object that shares the view model's loading
                // state.
                viewModel.checkUserInfo(getAuthHeader());
                app.api.UserDetailViewModel configRequest = new app.api.UserDetailViewModel(viewModel.loading);
                app.api.UserDetailViewModel.WalletConfigListener configListener = viewModel.configWalletCallback;
                Call configCall = ApiClient.getService().getWalletConfig();
                configCall.enqueue(new BankOnlyCallback(configRequest, new WalletConfigCallback(configListener)));

                // Users without the premium role only see a reduced profile.
                if (!isPremiumRole()) {
                    // The edit icon that updateEditMode made visible is hidden again here.
                    binding.contentBinding.editIcon.setVisibility(View.INVISIBLE);
                    binding.imageTwo.setVisibility(View.GONE);
                    binding.footerLayout.setVisibility(View.GONE);
                    binding.valueEleven.setVisibility(View.GONE);
                    binding.namePosition.setVisibility(View.GONE);
                    binding.idManager.setVisibility(View.GONE);
                    binding.sdtPay.setVisibility(View.GONE);
                    binding.labelView.setVisibility(View.GONE);
                    binding.itemLayout10.setVisibility(View.GONE);
                    binding.contentLayout.setVisibility(View.GONE);
                    binding.itemLayout7.setVisibility(View.GONE);
                    binding.itemLayout3.setVisibility(View.GONE);
                    binding.valueSix.setVisibility(View.GONE);
                    binding.headerLayout.setVisibility(View.GONE);
                    binding.itemLayout1.setVisibility(View.GONE);
                    binding.itemLayout5.setVisibility(View.GONE);
                    binding.itemLayout8.setVisibility(View.GONE);
                    binding.itemLayout11.setVisibility(View.GONE);
                    // itemLayout2 is the only view this branch makes visible; every other view in
                    // it is removed from the layout.
                    binding.itemLayout2.setVisibility(View.VISIBLE);
                    binding.subtitleView.setVisibility(View.GONE);
                }
                // The success path returns here, so the missing-view exception below is reached
                // only through a break.
                return;
            }
            // getResourceName turns the numeric ID into its resource name for the exception
            // message.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Each LiveData is observed with this fragment as lifecycle owner, so values arrive only while
     * it is started or resumed. Each observer gets the fragment so it can update its fields and
     * views.
     */
    @Override
    public void setupObservers() {

        viewModel.userDetailData.observe(this, new UserDetailObserver(this));
        viewModel.userDetailUpdateData.observe(this, new UpdateUserObserver(this));
        viewModel.checkUserInfoData.observe(this, new CheckUserInfoObserver(this));
        viewModel.configWalletData.observe(this, new ConfigWalletObserver(this));
    }

    /**
     * Left empty; the click wiring is done in loadData instead.
     */
    @Override
    public void setupListeners() {
    }

    /**
     * Wires the toolbar and screen click targets. It dereferences binding, so setupViews must have
     * built it first. PointClickListener is a shared instance with no fragment reference, unlike
     * the other listeners.
     */
    @Override
    public void loadData() {
        binding.contentBinding.backIcon.setOnClickListener(new BackClickListener(this));
        binding.contentBinding.editIcon.setOnClickListener(new EditModeClickListener(this));
        binding.imageTwo.setOnClickListener(new NewFunctionClickListener(this));
        binding.contentBinding.notificationLayout.setOnClickListener(new NotifyClickListener(this));
        binding.subtitleView.setOnClickListener(new CreateWalletClickListener(this));
        binding.labelFive.setOnClickListener(new UserInfoSaveClickListener(this));
        binding.valueFour.setOnClickListener(PointClickListener.instance);
        binding.itemLayout9.setOnClickListener(new TutorialClickListener(this));
    }



    /**
     * Validates the fields, then enqueues an account update. If either field's Editable is null it
     * returns silently. Otherwise the checks run in order and stop at the first failure with a
     * toast: inputTwo (the name) must be non-empty and at most 50 characters, then inputOne must
     * be non-empty and match Patterns.EMAIL_ADDRESS.
     */
    public final void submitUpdate() {
        if (binding.inputOne.getText() == null || binding.inputTwo.getText() == null) {
            return;
        }

        if (binding.inputTwo.getText().toString().isEmpty()) {
            ToastyUtil.showToastError(context, getString(R.string.msg_error_imput_name_field));
            return;
        }

        // A 51-character name is rejected here, while exactly 50 passes.
        if (binding.inputTwo.getText().toString().length() > 50) {
            ToastyUtil.showToastError(context,
                getString(R.string.msg_error_imput_name_register_size_field));
            return;
        }

        if (binding.inputOne.getText().toString().isEmpty()
            || !Patterns.EMAIL_ADDRESS.matcher(binding.inputOne.getText().toString()).matches()) {
            ToastyUtil.showToastInfo(context, getString(R.string.msg_error_imput_is_email_field));
            return;
        }

        // inputThree is optional; its text becomes the numberPay argument, which is sent as null
        // when the text is empty.
        String nameView = "";
        if (binding.inputThree.getText() != null) {
            nameView = binding.inputThree.getText().toString();
        }

        // A name is sent only when the trimmed field differs from the stored full name. For
        // example, stored "An" and field "An " counts as unchanged, so fullName is null. A null
        // stored name means no name is sent at all, and the value that is sent is the untrimmed
        // field text.
        String newName = "";
        if (userItem.getFull_name() != null && !userItem.getFull_name()
            .equals(binding.inputTwo.getText().toString().trim())) {
            newName = binding.inputTwo.getText().toString();
        }

        String authHeader = getAuthHeader();
        String fullName = newName.isEmpty() ? null : newName;
        // Missing address parts are sent as empty strings, unlike fullName and numberPay, which
        // become null. addressUpdate must be non-null at this point.
        String address = addressUpdate.getAddress() != null ? addressUpdate.getAddress() : "";
        String idCity = addressUpdate.getIdCity() != null ? addressUpdate.getIdCity() : "";
        String idDistrict = addressUpdate.getIdDistrict() != null ? addressUpdate.getIdDistrict() : "";
        String idWard = addressUpdate.getIdWard() != null ? addressUpdate.getIdWard() : "";
        String email = binding.inputOne.getText().toString();
        String numberPay = nameView.isEmpty() ? null : nameView;
        // The request object shares the view model's loading state, and ViewModelCallbackWrapper
        // passes the DetailUserResponse to viewModel.userDetailUpdateCallback.onResult.
        app.api.UserDetailViewModel updateRequest = new app.api.UserDetailViewModel(viewModel.loading);
        UserDetailCallback updateListener = viewModel.userDetailUpdateCallback;
        Call updateCall = ApiClient.getService().updateAccount(authHeader, fullName, address, email,
            idCity, idDistrict, idWard, numberPay);
        BaseViewModel.ResponseCallback<DetailUserResponse> onUpdated = updateListener::onResult;
        updateCall.enqueue(new ViewModelCallbackWrapper(updateRequest, onUpdated));
    }

    /**
     * Uses the event-supplied address when addressUpdate holds a non-empty one; otherwise it falls
     * back to the argument, with null becoming "". For example, an empty event address and
     * argument "X" give "X", and a null argument gives "".
     */
    public final String resolveAddress(String address) {
        return addressUpdate != null && addressUpdate.getAddress() != null
            && !addressUpdate.getAddress().isEmpty() ? addressUpdate.getAddress()
            : (address == null ? "" : address);
    }

    /**
     * Joins address, ward, district and city in that order, separated by commas and skipping empty
     * parts. Each part after the address is considered only when the part before it in this order
     * is non-null, and its comma is left out when that earlier part is empty. ("5 Main", "C", "D",
     * "W") gives "5 Main,W,D,C", and ("", "C", "D", "W") gives "W,D,C".
     */
    public final String joinAddress(String address, String city, String district, String ward) {
        StringBuilder addressFull = new StringBuilder();
        if (address != null && !address.equals("")) {
            addressFull.append(address);
        }
        if (address != null && ward != null && !ward.equals("")) {
            addressFull.append(address.equals("") ? "" : ",").append(ward);
        }
        if (ward != null && district != null && !district.equals("")) {
            addressFull.append(ward.equals("") ? "" : ",").append(district);
        }
        if (district != null && city != null && !city.equals("")) {
            addressFull.append(district.equals("") ? "" : ",").append(city);
        }
        return addressFull.toString();
    }

    /**
     * Both labels add one trailing space, and a null name gives a single space. They dereference
     * addressUpdate, so an address event must have arrived first.
     */
    public final String getDistrictLabel() {
        return addressUpdate.getDistrictName() != null ? addressUpdate.getDistrictName() + " "
            : " ";
    }

    public final String getWardLabel() {
        return addressUpdate.getWardName() != null ? addressUpdate.getWardName() + " " : " ";
    }

    /**
     * Switches layouts according to isUpdateUser. Edit mode shows the inputs, labelFive,
     * subtitleView and imageTwo, and hides the edit icon and the read-only value views. Read-only
     * mode reverses this and removes the inputs from the layout.
     */
    public final void updateEditMode() {
        if (isUpdateUser) {
            binding.imageTwo.setVisibility(View.VISIBLE);
            binding.contentBinding.editIcon.setVisibility(View.INVISIBLE);

            binding.subtitleView.setVisibility(View.VISIBLE);

            // The name field is swapped in only for user type 1 with an empty AppConfig.userName;
            // other users keep the name as a read-only value in both modes.
            if (AppConfig.userType == 1 && AppConfig.userName.isEmpty()) {
                binding.valueEleven.setVisibility(View.INVISIBLE);
                binding.inputTwo.setVisibility(View.VISIBLE);
            }

            binding.labelFive.setVisibility(View.VISIBLE);
            binding.inputOne.setVisibility(View.VISIBLE);
            binding.inputThree.setVisibility(View.VISIBLE);

            binding.valueFive.setVisibility(View.GONE);
            binding.labelSix.setVisibility(View.GONE);

            binding.titleView.setVisibility(View.GONE);
        } else {
            binding.imageTwo.setVisibility(View.INVISIBLE);
            binding.contentBinding.editIcon.setVisibility(View.VISIBLE);

            binding.subtitleView.setVisibility(View.GONE);

            if (AppConfig.userType == 1 && AppConfig.userName.isEmpty()) {
                binding.valueEleven.setVisibility(View.VISIBLE);
                binding.inputTwo.setVisibility(View.INVISIBLE);
            }

            binding.labelFive.setVisibility(View.GONE);
            binding.inputTwo.setVisibility(View.GONE);
            binding.inputOne.setVisibility(View.GONE);
            binding.inputThree.setVisibility(View.GONE);

            binding.valueFive.setVisibility(View.VISIBLE);
            binding.labelSix.setVisibility(View.VISIBLE);
            binding.titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives address selections from EventBus on the main thread, because it touches views. Any
     * event, even a null one, enters edit mode and replaces addressUpdate. Only a non-null event
     * rewrites labelFive with the joined address, city, district and ward names.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddressUpdate(UserAddressUpdate address) {
        isUpdateUser = true;
        updateEditMode();
        this.addressUpdate = address;
        if (address != null) {
            binding.labelFive.setText(joinAddress(address.getAddress() != null ? addressUpdate.getAddress() : "", addressUpdate.getCityName(),
                addressUpdate.getDistrictName(), addressUpdate.getWardName()));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
    }
}
