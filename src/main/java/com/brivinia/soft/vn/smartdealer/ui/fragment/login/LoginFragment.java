/*
 * Builds the login screen: it binds the layout's views, sets up a tappable link that opens
 * registration, refills saved credentials for the chosen account type, and prepares biometric
 * login. initData starts an app version check, and setupObservers routes login and forced-update
 * results from LoginViewModel to their observer classes. Every click listener and the biometric
 * callback is given this fragment, so they work through its public binding, isNvkd and
 * biometricPrompt fields. Those listeners use binding, so loadData needs setupViews to have built
 * it first.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.login;

import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

import app.dealer.core.main.api.AppVersionRepository;
import app.ui.binding.LoginFragmentBinding;
import app.base.BaseFragment;
import app.ui.fragment.login.listener.AppVersionUpdateObserver;
import app.ui.fragment.login.listener.BiometricAuthCallback;
import app.ui.fragment.login.listener.BiometricLoginClickListener;
import app.ui.fragment.login.listener.BusinessModeClickListener;
import app.ui.fragment.login.listener.CtvModeClickListener;
import app.ui.fragment.login.listener.ForgotPasswordClickListener;
import app.ui.fragment.login.listener.HideKeyboardClickListener;
import app.ui.fragment.login.listener.LoginClickListener;
import app.ui.fragment.login.listener.LoginResponseObserver;
import app.ui.fragment.login.listener.LoginViewModel;
import app.util2.AppUtils;
import app.util.PaymentHelper;

import java.util.concurrent.Executor;

public class LoginFragment extends BaseFragment<LoginViewModel> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Stays null until setupViews finds the fragment's view; loadData and restoreSavedCredentials
     * dereference it without a check.
     */
    public LoginFragmentBinding binding;
    /**
     * Created at the end of setupViews with this fragment as its host; promptInfo is never
     * assigned in this class.
     */
    public BiometricPrompt biometricPrompt;
    public BiometricPrompt.PromptInfo promptInfo;
    /**
     * Chooses which saved credential pair restoreSavedCredentials loads: true reads the NVKD keys,
     * false reads the CTV keys.
     */
    public boolean isNvkd = false;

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
    public int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    public Class<LoginViewModel> getViewModelClass() {
        return LoginViewModel.class;
    }

    @Override
    public void initData() {
        // Without a view model there is nothing to receive the result, so the version check is
        // skipped.
        if (viewModel != null) {
            // The result is handed to viewModel.focusUpdateAction, and setupObservers attaches
            // AppVersionUpdateObserver to focusUpdateLiveData.
            new AppVersionRepository(PaymentHelper.getApiService()).checkVersion(1, viewModel.focusUpdateAction);
        }
    }

    @Override
    public void loadData() {
        // Every listener receives this fragment, and binding must already be set by setupViews, or
        // these calls throw NullPointerException.
        binding.clRoot.setOnClickListener(new HideKeyboardClickListener(this));
        binding.tvForgotPassword.setOnClickListener(new ForgotPasswordClickListener(this));
        binding.layoutPhoneNumber.setOnClickListener(new BusinessModeClickListener(this));
        binding.ivBack.setOnClickListener(new CtvModeClickListener(this));
        binding.btnLogin.setOnClickListener(new LoginClickListener(this));
        binding.ivBioAuthen.setOnClickListener(new BiometricLoginClickListener(this));
    }

    @Override
    public void setupViews() {
        // If the view is not created yet, nothing is bound and biometric setup is skipped too.
        if (getView() != null) {
            View view = getView();
            TextView btnLogin = findRequiredView(view, R.id.btnLogin);
            CheckBox cbSave = findRequiredView(view, R.id.cbSave);
            ConstraintLayout clRoot = findRequiredView(view, R.id.clRoot);
            EditTextField edtPassword = findRequiredView(view, R.id.edtPassword);
            EditText edtPhoneNumber = findRequiredView(view, R.id.edtPhoneNumber);
            ImageView ivBack = findRequiredView(view, R.id.ivBack);
            ImageView ivBioAuthen = findRequiredView(view, R.id.ivBioAuthen);
            ConstraintLayout layoutPhoneNumber = findRequiredView(view, R.id.layoutPhoneNumber);
            ScrollView svLogin = findRequiredView(view, R.id.svLogin);
            TextView tvBusinessPeople = findRequiredView(view, R.id.tvBusinessPeople);
            TextView tvForgotPassword = findRequiredView(view, R.id.tvForgotPassword);
            TextView tvRegister = findRequiredView(view, R.id.tvRegister);
            TextView tvSloganLogin = findRequiredView(view, R.id.tvSloganLogin);
            TextView tvTitleInputPhone = findRequiredView(view, R.id.tvTitleInputPhone);
            TextView tvTitleLogin = findRequiredView(view, R.id.tvTitleLogin);
            // The fragment's root view is cast to ConstraintLayout, so the layout's top element
            // must be one.
            binding = new LoginFragmentBinding((ConstraintLayout) view, btnLogin, cbSave, clRoot,
                    edtPassword, edtPhoneNumber, ivBack, ivBioAuthen, layoutPhoneNumber,
                    svLogin, tvBusinessPeople, tvForgotPassword, tvRegister, tvSloganLogin,
                    tvTitleInputPhone, tvTitleLogin);
            binding.edtPassword.enablePasswordMode();

            // The span offsets are fixed character positions in the string resource, so the text
            // must have at least 56 characters or setSpan throws IndexOutOfBoundsException.
            CharSequence text = getText(R.string.text_register_login);
            SpannableString spannableString = new SpannableString(text);
            // Characters 43 to 55 become clickable, because the end index 56 is exclusive, and a
            // tap on them navigates to the register destination.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    navigateTo(R.id.action_to_register);
                }
            }, 43, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The same range is given the main colour, so the link stands out even before the link
            // colour below applies.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_main)), 43, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvBusinessPeople.setText(spannableString);
            // A ClickableSpan only receives taps when LinkMovementMethod is set on the TextView.
            binding.tvBusinessPeople.setMovementMethod(LinkMovementMethod.getInstance());
            binding.tvBusinessPeople.setLinkTextColor(getResources().getColor(R.color.color_main));

            // Khôi phục thông tin đăng nhập đã lưu theo loại tài khoản đang chọn
            restoreSavedCredentials();

            // Below API 23 the biometric icon is hidden. The prompt is still created further down.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int biometricStatus = AppUtils.getBiometricAuthStatus(context);
                // A status of 0 from AppUtils removes the saved fast-login settings. A status of
                // 255 only swaps the icon to the face image, and any other value keeps the default
                // icon.
                if (biometricStatus == 0) {
                    clearLoginSettings();
                } else {
                    if (biometricStatus == 255) {
                        binding.ivBioAuthen.setImageResource(R.drawable.ic_faceid);
                    }
                }
            } else {
                binding.ivBioAuthen.setVisibility(View.GONE);
            }

            Executor executor = ContextCompat.getMainExecutor(context);
            // The main-thread executor makes BiometricAuthCallback run on the UI thread, so it can
            // update views directly.
            biometricPrompt = new BiometricPrompt(this, executor, new BiometricAuthCallback(this));
            return;
        }
    }

    @Override
    public void setupListeners() {

    }

    // Finds a view that the layout must contain, failing with the view's resource name otherwise
    private static <T extends View> T findRequiredView(View root, int id) {
        T found = root.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    /**
     * Khôi phục tên đăng nhập và mật khẩu đã lưu
     */
    public final void restoreSavedCredentials() {
        // Both fields are cleared first, so switching account type never leaves the other type's
        // credentials on screen.
        binding.edtPhoneNumber.setText("");
        binding.edtPassword.setText("");
        // Credentials are used only when both the name and the password for the current type are
        // non-null and non-empty. For example, with isNvkd false, userNameCTV set and passwordCTV
        // empty, the fields stay blank and cbSave is unchecked.
        String savedUsernameNVKD = prefs.get("userNameNVKD", String.class);
        String savedPasswordNVKD = prefs.get("passwordNVKD", String.class);
        String savedUsernameCTV = prefs.get("userNameCTV", String.class);
        String savedPasswordCTV = prefs.get("passwordCTV", String.class);

        // Khôi phục tên đăng nhập và mật khẩu NV Kinh doanh
        if (isNvkd && savedUsernameNVKD != null && savedPasswordNVKD != null &&
                !savedUsernameNVKD.isEmpty() && !savedPasswordNVKD.isEmpty()) {
            binding.edtPhoneNumber.setText(savedUsernameNVKD);
            binding.edtPassword.setText(savedPasswordNVKD);
            // The checkbox is ticked only when a complete saved pair was found.
            binding.cbSave.setChecked(true);
        } else if (!isNvkd && savedUsernameCTV != null && savedPasswordCTV != null &&
                !savedUsernameCTV.isEmpty() && !savedPasswordCTV.isEmpty()) {
            // Khôi phục tên đăng nhập và mật khẩu CTV
            binding.edtPhoneNumber.setText(savedUsernameCTV);
            binding.edtPassword.setText(savedPasswordCTV);
            binding.cbSave.setChecked(true);
        } else {
            // Nếu không có dữ liệu đã lưu cho loại bán hàng đã chọn
            binding.cbSave.setChecked(false);
        }
    }

    @Override
    public void setupObservers() {
        // Both observers are bound to this fragment's lifecycle and receive the fragment itself,
        // so they can update its views.
        viewModel.loginLiveData.observe(this, new LoginResponseObserver(this));
        viewModel.focusUpdateLiveData.observe(this, new AppVersionUpdateObserver(this));
    }

    public final void clearLoginSettings() {
        // Removes the three fast-login keys in one place. setupViews calls this when the biometric
        // status is 0.
        PaymentHelper.removePreference(prefs.prefs, "passLoginSetting");
        PaymentHelper.removePreference(prefs.prefs, "userNameFastLogin");
        PaymentHelper.removePreference(prefs.prefs, "passwordFastLogin");
    }
}
