/*
 * Gathers the current, new and confirmation passwords into one ChangePassword object and
 * republishes that same instance through changePasswordData after every edit, where
 * ChangePasswordInfoObserver receives it. initData creates the object, which the text callbacks
 * then modify in place, so initData must run before any input changes. setupViews looks up every
 * required view, throws a NullPointerException naming the first one it cannot find, and otherwise
 * builds OtpFormBinding and attaches the text callbacks. loadData, which depends on binding,
 * attaches the click handlers for back, notification, submit and the two visibility toggles.
 * setupObservers listens to the view model's otpResult and logoutResult as well as the local data.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.changepassword;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivinia.soft.vn.model.entities.ChangePassword;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

import app.ui.binding.OtpFormBinding;
import app.ui.binding.ToolbarBinding;
import app.base.BaseFragment;
import app.ui.changepassword.handlers.ChangePasswordBackListener;
import app.ui.changepassword.handlers.ChangePasswordVisibilityListener;
import app.ui.changepassword.handlers.ChangePasswordLogoutObserver;
import app.ui.changepassword.handlers.PasswordToggleListener;
import app.ui.changepassword.handlers.ChangePasswordSubmitListener;
import app.ui.changepassword.handlers.ChangePasswordNotifyListener;
import app.ui.changepassword.handlers.ChangePasswordOtpObserver;
import app.ui.changepassword.handlers.ChangePasswordInfoObserver;
import app.ui.changepassword.handlers.ChangePasswordViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Implements TextChangedListener so that the current-password and confirm fields report edits to
 * onTextChanged2.
 */
public class ChangePasswordFragment extends BaseFragment<ChangePasswordViewModel> implements EditTextField.TextChangedListener {

    public OtpFormBinding binding;
    /**
     * A single mutable instance, updated field by field as the user types.
     */
    public ChangePassword changePassword;
    /**
     * Always holds the same ChangePassword reference. setValue still notifies active observers on
     * each call, even though the reference does not change.
     */
    public final MutableLiveData<ChangePassword> changePasswordData = new MutableLiveData<>();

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
        return R.layout.fragment_change_password;
    }

    @Override
    public Class<ChangePasswordViewModel> getViewModelClass() {
        return ChangePasswordViewModel.class;
    }

    @Override
    public void initData() {
        // The text callbacks dereference this object, so it must exist before the views can report
        // changes.
        changePassword = new ChangePassword();
    }

    @Override
    public void setupObservers() {
        // Each observer is given this fragment so it can read the fields and binding.
        viewModel.otpResult.observe(this, new ChangePasswordOtpObserver(this));
        changePasswordData.observe(this, new ChangePasswordInfoObserver(this));
        viewModel.logoutResult.observe(this, new ChangePasswordLogoutObserver(this));
    }

    /**
     * No listeners are attached here. The click handlers are wired in loadData.
     */
    @Override
    public void setupListeners() {
    }

    @Override
    public void loadData() {
        // Each click handler is given this fragment.
        binding.toolbar.backIcon.setOnClickListener(new ChangePasswordBackListener(this));
        binding.toolbar.notificationLayout.setOnClickListener(new ChangePasswordNotifyListener(this));

        binding.btnChangePassword.setOnClickListener(new ChangePasswordSubmitListener(this));

        binding.ivTogglePassword.setOnClickListener(new PasswordToggleListener(this));
        binding.iconView.setOnClickListener(new ChangePasswordVisibilityListener(this));
    }

    @Override
    public boolean isWithToolbar() {
        return false;
    }

    @Override
    public void setupViews() {
        if (getView() != null) {
            View view = getView();
            // Each lookup records its id so a missing view is reported by name
            int id = R.id.btnUpdatePassword;
            TextView updateButton = (TextView) view.findViewById(R.id.btnUpdatePassword);
            if (updateButton != null) {
                id = R.id.edtConfirmNewPassword;
                EditTextField confirmField = (EditTextField) view.findViewById(R.id.edtConfirmNewPassword);
                if (confirmField != null) {
                    id = R.id.edtCurrentPassword;
                    EditTextField currentField = (EditTextField) view.findViewById(R.id.edtCurrentPassword);
                    if (currentField != null) {
                        id = R.id.edtNewPassword;
                        EditText newPasswordInput = (EditText) view.findViewById(R.id.edtNewPassword);
                        if (newPasswordInput != null) {
                            id = R.id.ivHintPassword;
                            ImageView hintIcon = (ImageView) view.findViewById(R.id.ivHintPassword);
                            if (hintIcon != null) {
                                id = R.id.ivShowHintPassword;
                                TextView showHintView = (TextView) view.findViewById(R.id.ivShowHintPassword);
                                if (showHintView != null) {
                                    id = R.id.llHintPassword;
                                    LinearLayoutCompat hintLayout = (LinearLayoutCompat) view.findViewById(R.id.llHintPassword);
                                    if (hintLayout != null) {
                                        id = R.id.showPassword;
                                        ImageView showPasswordIcon = (ImageView) view.findViewById(R.id.showPassword);
                                        if (showPasswordIcon != null) {
                                            id = R.id.toolBar;
                                            View toolbarView = view.findViewById(R.id.toolBar);
                                            if (toolbarView != null) {
                                                ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                                                // tvImportant and tvTitlePassword are looked up
                                                // before their ids are recorded. The id is assigned
                                                // only after a failed lookup, in the branches below.
                                                TextView importantView = (TextView) view.findViewById(R.id.tvImportant);
                                                if (importantView != null) {
                                                    TextView titlePasswordView = (TextView) view.findViewById(R.id.tvTitlePassword);
                                                    if (titlePasswordView != null) {
                                                        binding = new OtpFormBinding((ConstraintLayout) view, updateButton,
                                                                confirmField, currentField, newPasswordInput, hintIcon,
                                                                showHintView, hintLayout, showPasswordIcon, toolbar,
                                                                importantView, titlePasswordView);

                                                        // The title comes from a string resource. INVISIBLE
                                                        // hides the search icon but keeps its layout space.
                                                        toolbar.titleText.setText(getResources().getString(R.string.text_title_change_password));
                                                        binding.toolbar.searchIcon.setVisibility(View.INVISIBLE);

                                                        binding.inputCurrentPassword.enablePasswordMode();
                                                        binding.inputConfirmPassword.enablePasswordMode();

                                                        // Both EditTextField inputs report to
                                                        // onTextChanged2, which uses the first argument to
                                                        // tell them apart.
                                                        binding.inputCurrentPassword.setTextChanged(this);
                                                        binding.inputConfirmPassword.setTextChanged(this);

                                                        // The new-password input is a plain EditText, so it
                                                        // uses a TextWatcher. Only afterTextChanged does any
                                                        // work.
                                                        binding.edtNewPassword.addTextChangedListener(new TextWatcher() {
                                                            @Override
                                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                            }

                                                            @Override
                                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                            }

                                                            @Override
                                                            public void afterTextChanged(Editable editable) {
                                                                // Copies the whole new-password text on each edit
                                                                // and republishes the shared object.
                                                                changePassword.setNewPassword(binding.edtNewPassword.getText().toString());
                                                                changePasswordData.setValue(changePassword);
                                                            }
                                                        });
                                                        return;
                                                    }
                                                    // Reached only when tvTitlePassword is missing, so
                                                    // the error message names that view.
                                                    id = R.id.tvTitlePassword;
                                                } else {
                                                    id = R.id.tvImportant;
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
            // id names the view whose lookup failed, and it is turned into a resource name for the
            // message.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void onTextChanged2(String text, String field) {
        // The first argument is compared with the two field label strings. A value matching
        // neither label changes no field, but the object is still republished.
        if (text.equals(getString(R.string.text_current_password))) {
            changePassword.setCurrentPassword(binding.inputCurrentPassword.getTextInput());
        } else if (text.equals(getString(R.string.text_confirm_new_password))) {
            changePassword.setConfirmPassword(binding.inputConfirmPassword.getTextInput());
        }
        changePasswordData.setValue(changePassword);
    }

    /**
     * True when the field's input is null or of length 0, as TextUtils.isEmpty defines it.
     */
    public final boolean isFieldEmpty(EditTextField field) {
        return TextUtils.isEmpty(field.getTextInput());
    }

}
