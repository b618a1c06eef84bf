/*
 * Drives a registration form screen: it wires the inflated layout into a ProfileFormBinding, turns
 * parts of two labels into clickable terms and policy links, loads the province list, and refills
 * the fields from a DataSaveRegister object and then from values kept in prefs. Input and spinner
 * events go to listener objects, and view-model results go to callback objects; each one is given
 * this fragment. setupViews needs initData to have run first, because it reads savedRegister and
 * functionList. loadData and onPause need setupViews to have set binding. onPause writes some
 * field values back to prefs under the same suffixed keys that setupViews reads.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.register;

import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.model.entities.register.DataSaveRegister;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.CustomSpinner;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

import app.data.AddressRepository;
import app.ui.binding.ProfileFormBinding;
import app.base.BaseFragment;
import app.dialog.PolicyDialog;
import app.register.CityChangeListener;
import app.register.CityListCallback;
import app.register.DistrictChangeListener;
import app.register.DistrictListCallback;
import app.register.FunctionChangeListener;
import app.register.HintVisibilityListener;
import app.register.PasswordVisibilityListener;
import app.register.PolicyClickableSpan;
import app.register.PresenterActionListener;
import app.register.ReferCodeResponseCallback;
import app.register.RegisterInputListener;
import app.register.RegisterResponseCallback;
import app.register.RegisterSubmitListener;
import app.register.RegisterViewModel;
import app.register.TermsClickableSpan;
import app.register.WardChangeListener;
import app.register.WardListCallback;
import app.util2.AppUtils;
import app.shared.util.text.Remember;

import java.util.ArrayList;

public class RegisterFragment
        extends BaseFragment<RegisterViewModel> {
    
    /**
     * Set to the first function entry only when no function value was restored, from savedRegister
     * or from prefs.
     */
    public EntityArrayAdapter defaultFunction;
    /**
     * The city, district and ward entries are rebuilt from prefs in setupViews. Each one is set
     * only when both its stored id and its stored name are non-empty.
     */
    public EntityArrayAdapter cityAdapter;
    public EntityArrayAdapter districtAdapter;
    public EntityArrayAdapter wardAdapter;
    public DataSaveRegister savedRegister;
    public ArrayList<EntityArrayAdapter> functionList;
    public PolicyDialog viewHelper;
    
    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigned in setupViews. Any use before that, as in loadData or onPause, finds it null.
     */
    public ProfileFormBinding binding;
    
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
    public int getLayoutResId() {
        return R.layout.fragment_register;
    }
    
    @Override
    public Class<RegisterViewModel> getViewModelClass() {
        return RegisterViewModel.class;
    }
    
    @Override
    public void initData() {
        savedRegister = new DataSaveRegister();
        functionList = new ArrayList<>();
        
        // The first entry, at index 0, is the default function that setupViews shows when nothing
        // was restored. The two entries carry the ids "2" and "4".
        functionList.add(new EntityArrayAdapter(
                "CTV", "2", true, EntityArrayAdapter.Type.PARTNER));
        functionList.add(new EntityArrayAdapter(
                "Đại lý", "4", false, EntityArrayAdapter.Type.AGENCY));
    }
    
    // Finds a view that the layout must contain, failing with its resource name if absent
    private static <T extends View> T requireView(View root, int id) {
        // The generic return type lets each caller choose the view type. A view of a different
        // class fails with a ClassCastException where the result is assigned, not in this method.
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into a readable name for the message. It throws
            // Resources.NotFoundException if the id is unknown.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }
    
    /**
     * Khởi tạo giao diện người dùng
     */
    @Override
    public void setupViews() {
        View root = getView();
        // With no view hierarchy yet, nothing is bound and binding keeps its previous value.
        if (root == null) return;
        
        AppCompatTextView btnRegister = requireView(root, R.id.btnRegister);
        ConstraintLayout clRoot = requireView(root, R.id.clRoot);
        CustomSpinner csCity = requireView(root, R.id.csCity);
        CustomSpinner csDistrict = requireView(root, R.id.csDistrict);
        CustomSpinner csFunction = requireView(root, R.id.csFunction);
        CustomSpinner csWard = requireView(root, R.id.csWard);
        EditTextField edtConfirmPassword = requireView(root, R.id.edtConfirmPassword);
        EditTextField edtEmail = requireView(root, R.id.edtEmail);
        EditTextField edtName = requireView(root, R.id.edtName);
        EditText edtPassword = requireView(root, R.id.edtPassword);
        EditTextField edtPhoneNumber = requireView(root, R.id.edtPhoneNumber);
        EditTextField edtReferralCode = requireView(root, R.id.edtReferralCode);
        AppCompatImageView ivBack = requireView(root, R.id.ivBack);
        ImageView ivHintPassword = requireView(root, R.id.ivHintPassword);
        TextView ivShowHintPassword = requireView(root, R.id.ivShowHintPassword);
        LinearLayoutCompat llHintPassword = requireView(root, R.id.llHintPassword);
        AppCompatImageView showPassword = requireView(root, R.id.showPassword);
        ScrollView svRegister = requireView(root, R.id.svRegister);
        AppCompatTextView textPolicy = requireView(root, R.id.textPolicy);
        TextView tvImportant = requireView(root, R.id.tvImportant);
        AppCompatTextView tvLogin = requireView(root, R.id.tvLogin);
        AppCompatTextView tvSloganRegister = requireView(root, R.id.tvSloganRegister);
        TextView tvTitlePassword = requireView(root, R.id.tvTitlePassword);
        AppCompatTextView tvTitleRegister = requireView(root, R.id.tvTitleRegister);
        
        // The root view itself must be a ConstraintLayout, or this cast throws a
        // ClassCastException.
        binding = new ProfileFormBinding((ConstraintLayout) root, btnRegister,
                clRoot, csCity, csDistrict, csFunction,
                csWard, edtConfirmPassword, edtEmail, edtName, edtPassword,
                edtPhoneNumber, edtReferralCode, ivBack, ivHintPassword, ivShowHintPassword,
                llHintPassword, showPassword, svRegister, textPolicy, tvImportant,
                tvLogin, tvSloganRegister, tvTitlePassword, tvTitleRegister);
        
        // Cấu hình các trường nhập liệu
        binding.emailField.inputView.setInputType(
                InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        );
        
        // Only the confirm field is switched here. The main password field is a plain EditText,
        // and its visibility is handled by the passwordToggle listener that loadData sets.
        binding.confirmPasswordField.enablePasswordMode();
        
        // Khởi tạo các liên kết điều khoản và chính sách
        TermsClickableSpan termsSpan = new TermsClickableSpan(this);
        SpannableString spannableTerms = new SpannableString(
                binding.thirdLabel.getText().toString());
        // The span uses fixed offsets 21 to 35, so the label text must be at least 35 characters
        // long. A shorter text makes setSpan throw an IndexOutOfBoundsException.
        spannableTerms.setSpan(termsSpan, 21, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.thirdLabel.setText(spannableTerms);
        // LinkMovementMethod is what routes taps on the span to its onClick. Without it the span
        // would be styled but not clickable.
        binding.thirdLabel.setMovementMethod(LinkMovementMethod.getInstance());
        binding.thirdLabel.setLinkTextColor(getResources().getColor(R.color.color_main));
        
        PolicyClickableSpan policySpan = new PolicyClickableSpan(this);
        SpannableString spannablePolicy = new SpannableString(
                binding.secondLabel.getText().toString());
        // The link starts where the phrase is first found and runs 26 characters from there. If
        // the phrase is missing, indexOf returns -1 and setSpan rejects the negative start.
        spannablePolicy.setSpan(policySpan,
                binding.secondLabel.getText().toString().indexOf("các điều khoản, chính sách"),
                binding.secondLabel.getText().toString().indexOf("các điều khoản, chính sách") + 26,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.secondLabel.setText(spannablePolicy);
        binding.secondLabel.setMovementMethod(LinkMovementMethod.getInstance());
        binding.secondLabel.setLinkTextColor(getResources().getColor(R.color.color_main));
        
        // A new repository is created on each setupViews call. It loads provinces through the view
        // model's context and reports to the view model's provinceCallback.
        new AddressRepository(viewModel.context).loadProvinces(viewModel.provinceCallback);
        binding.thirdSpinner.updateItems(functionList);
        
        // Tải dữ liệu đã lưu
        if (savedRegister.getName() != null)
            binding.nameField.setText(savedRegister.getName());
        if (savedRegister.getPhoneNumber() != null)
            binding.phoneField.setText(savedRegister.getPhoneNumber());
        if (savedRegister.getEmail() != null)
            binding.emailField.setText(savedRegister.getEmail());
        // With no saved function, the spinner shows entry 0 and defaultFunction records it.
        if (savedRegister.getFunctionName() != null)
            binding.thirdSpinner.setText(savedRegister.getFunctionName());
        else {
            binding.thirdSpinner.setText(functionList.get(0).getName());
            defaultFunction = functionList.get(0);
        }
        
        if (savedRegister.getPassword() != null) {
            binding.passwordField.setText(savedRegister.getPassword());
            binding.confirmPasswordField.setText(savedRegister.getPassword());
        }
        
        if (savedRegister.getCityName() != null)
            binding.citySpinner.setText(savedRegister.getCityName());
        
        // Districts for the saved city are requested before the saved district name is shown. This
        // way the spinner has a list behind the restored text.
        if (savedRegister.getDistrictName() != null) {
            viewModel.loadDistricts(savedRegister.getIdCity());
            binding.districtSpinner.setText(savedRegister.getDistrictName());
        }
        
        if (savedRegister.getWardName() != null) {
            viewModel.loadWards(savedRegister.getIdDistrict());
            binding.wardSpinner.setText(savedRegister.getWardName());
        }
        
        if (savedRegister.getReferralCode() != null)
            binding.referralField.setText(savedRegister.getReferralCode());
        
        // Tải dữ liệu từ lưu trữ cục bộ
        String name = Remember.getBySimpleNameWithSuffix(RegisterFragment.class,
                new StringBuilder(), "_Name", prefs, String.class);
        String phoneNumber = Remember.getBySimpleNameWithSuffix(RegisterFragment.class,
                new StringBuilder(), "_PhoneNumber", prefs, String.class);
        String email = Remember.getBySimpleNameWithSuffix(RegisterFragment.class,
                new StringBuilder(), "_Email", prefs, String.class);
        String function = Remember.getBySimpleNameWithSuffix(RegisterFragment.class,
                new StringBuilder(), "_Function", prefs, String.class);
        String password = Remember.getBySimpleNameWithSuffix(RegisterFragment.class,
                new StringBuilder(), "_Password", prefs, String.class);
        String cityId = Remember.getBySimpleNameWithSuffix(RegisterFragment.class,
                new StringBuilder(), "_City_ID", prefs, String.class);
        String cityName = Remember.getBySimpleNameWithSuffix(RegisterFragment.class,
                new StringBuilder(), "_City", prefs, String.class);
        String districtId = Remember.getBySimpleNameWithSuffix(RegisterFragment.class,
                new StringBuilder(), "_District_ID", prefs, String.class);
        String districtName = Remember.getBySimpleNameWithSuffix(RegisterFragment.class,
                new StringBuilder(), "_District", prefs, String.class);
        String wardId = Remember.getBySimpleNameWithSuffix(RegisterFragment.class,
                new StringBuilder(), "_Ward_ID", prefs, String.class);
        String wardName = Remember.getBySimpleNameWithSuffix(RegisterFragment.class,
                new StringBuilder(), "_Ward", prefs, String.class);
        String referralCode = Remember.getBySimpleNameWithSuffix(RegisterFragment.class,
                new StringBuilder(), "_ReferralCode", prefs, String.class);
        
        // Đặt dữ liệu vào các trường UI
        if (name != null && !name.isEmpty()) binding.nameField.setText(name);
        if (phoneNumber != null && !phoneNumber.isEmpty()) binding.phoneField.setText(phoneNumber);
        if (email != null && !email.isEmpty()) binding.emailField.setText(email);
        // An empty or missing prefs function resets the spinner to entry 0. This happens even if
        // savedRegister had supplied a function name above.
        if (function != null && !function.isEmpty()) {
            binding.thirdSpinner.setText(function);
        } else {
            binding.thirdSpinner.setText(functionList.get(0).getName());
            defaultFunction = functionList.get(0);
        }
        // onPause stores an empty string for the password. So after a pause and resume this branch
        // is skipped, and both password fields keep whatever text they had.
        if (password != null && !password.isEmpty()) {
            binding.passwordField.setText(password);
            binding.confirmPasswordField.setText(password);
        }
        // Example: with a stored city id and name, a CITY entry is rebuilt and its name shown. If
        // the id is stored but the name is empty, the spinner stays as it was.
        if (cityId != null && !cityId.isEmpty() && cityName != null && !cityName.isEmpty()) {
            cityAdapter = new EntityArrayAdapter(cityName, cityId, true, EntityArrayAdapter.Type.CITY);
            binding.citySpinner.setText(cityName);
        }
        // A district is restored only together with a non-empty city id. That city id is used to
        // reload the district list.
        if (cityId != null && !cityId.isEmpty() && districtName != null && !districtName.isEmpty()
                && districtId != null && !districtId.isEmpty()) {
            districtAdapter = new EntityArrayAdapter(districtName, districtId, true, EntityArrayAdapter.Type.DISTRICT);
            viewModel.loadDistricts(cityId);
            binding.districtSpinner.setText(districtName);
        }
        // A ward is restored only when a district id is present. loadWards is given that district
        // id so the ward list matches the restored district.
        if (districtId != null && !districtId.isEmpty() && wardName != null && !wardName.isEmpty()
                && wardId != null && !wardId.isEmpty()) {
            wardAdapter = new EntityArrayAdapter(wardName, wardId, true, EntityArrayAdapter.Type.WARD);
            viewModel.loadWards(districtId);
            binding.wardSpinner.setText(wardName);
        }
        if (referralCode != null && !referralCode.isEmpty()) {
            binding.referralField.setText(referralCode);
        }
    }
    
    @Override
    public void loadData() {
        // A tap on the content root outside other handlers hides the soft keyboard.
        binding.contentRoot.setOnClickListener(AppUtils::hideKeyboard);
        binding.avatarIcon.setOnClickListener(new PresenterActionListener(this));
        binding.thirdSpinner.setOnSpinnerClickListener(new FunctionChangeListener(this));
        binding.citySpinner.setOnSpinnerClickListener(new CityChangeListener(this));
        binding.districtSpinner.setOnSpinnerClickListener(new DistrictChangeListener(this));
        binding.wardSpinner.setOnSpinnerClickListener(new WardChangeListener(this));
        binding.passwordToggle.setOnClickListener(new PasswordVisibilityListener(this));
        binding.iconView.setOnClickListener(new HintVisibilityListener(this));
        // The submit listener is attached to titleView. The listener receives this fragment, so it
        // can reach binding and viewModel.
        binding.titleView.setOnClickListener(new RegisterSubmitListener(this));
        binding.referralField.setTextCodeListener(new RegisterInputListener(this));
    }
    
    @Override
    public void setupListeners() {}
    
    @Override
    public void setupObservers() {
        // Each observer is bound to the fragment's own lifecycle. LiveData delivers values only
        // while the fragment is at least started, and removes the observer when it is destroyed.
        viewModel.registerResult.observe(this, new RegisterResponseCallback(this));
        viewModel.provinces.observe(this, new CityListCallback(this));
        viewModel.districts.observe(this, new DistrictListCallback(this));
        viewModel.wards.observe(this, new WardListCallback(this));
        viewModel.referCode.observe(this, new ReferCodeResponseCallback(this));
    }
    
    /**
     * TextUtils.isEmpty is true for both null and zero-length text, so a spinner with no text set
     * counts as empty.
     */
    public final boolean isSpinnerEmpty(CustomSpinner spinner) {
        return TextUtils.isEmpty(spinner.getText());
    }
    
    /**
     * Reads the field's input text rather than the wrapper's own text. Null and "" both count as
     * empty.
     */
    public final boolean isFieldEmpty(EditTextField field) {
        return TextUtils.isEmpty(field.getTextInput());
    }
    
    // -----------------------------------------------------------
    // Ghi nhớ dữ liệu người dùng khi rời khỏi màn hình đăng ký
    // -----------------------------------------------------------
    @Override
    public void onPause() {
        // The superclass pause runs first. After that the current field texts are written under
        // the same suffixes that setupViews reads back.
        super.onPause();
        prefs.put(Remember.simpleNameWithSuffix(RegisterFragment.class,
                new StringBuilder(), "_Name"), binding.nameField.getTextInput());
        prefs.put(Remember.simpleNameWithSuffix(RegisterFragment.class,
                new StringBuilder(), "_PhoneNumber"), binding.phoneField.getTextInput());
        prefs.put(Remember.simpleNameWithSuffix(RegisterFragment.class,
                new StringBuilder(), "_Email"), binding.emailField.getTextInput());
        // The password is always stored as an empty string, whatever the user typed. The non-empty
        // check in setupViews then skips restoring it.
        prefs.put(Remember.simpleNameWithSuffix(RegisterFragment.class,
                new StringBuilder(), "_Password"), "");
        // Only name, phone, email, password and referral code are written here. The function,
        // city, district and ward keys read by setupViews are not updated by this method.
        prefs.put(Remember.simpleNameWithSuffix(RegisterFragment.class,
                new StringBuilder(), "_ReferralCode"), binding.referralField.getTextInput());
    }
}
