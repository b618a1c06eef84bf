/*
 * Shows the fast-login settings screen, where a switch turns password-backed quick login on or
 * off. setupViews binds the layout, sets the toolbar title and icons, and then does one of two
 * things: it sets the switch from the stored "passLoginSetting" flag, or, when the biometric
 * status is 0, it wipes the saved login instead. loadData wires the back icon, the content area
 * and a touch listener that sends every finger lift on the switch to onFastLoginToggled. That
 * method shows an error, opens a password dialog or clears the three stored keys. setupViews must
 * run before loadData, since loadData reads binding.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.fastlogin;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.suke.widget.SwitchButton;
import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.R;

import app.base.BaseFragment;
import app.dialog.InputPasswordDialog;
import app.fastlogin.listeners.FastLoginCallback;
import app.fastlogin.listeners.FastLoginViewModel;
import app.fastlogin.listeners.LoginClickListener;
import app.fastlogin.listeners.LoginResponseObserver;
import app.fastlogin.listeners.RegisterClickListener;
import app.ui.binding.SwitchBinding;
import app.ui.binding.ToolbarBinding;
import app.util.PaymentHelper;
import app.util2.AppUtils;

public class FastLoginFragment extends BaseFragment<FastLoginViewModel> {
    public static final int FLAG = 0;

    public String pendingValue;

    public SwitchBinding binding;
    public InputPasswordDialog biometricDialog;

    @Override
    public void setupViews() {
        // When the fragment has no view yet, nothing is bound and binding stays null.
        View view = getView();
        if (view != null) {
            // id always holds the resource looked up most recently, so when a lookup fails, the
            // exception at the end names exactly that view.
            int id = R.id.sbFastLogin;
            View viewById = view.findViewById(id);
            if (viewById != null) {
                id = R.id.switchFastLogin;
                ConstraintLayout contentLayout = (ConstraintLayout)view.findViewById(id);
                if (contentLayout != null) {
                    id = R.id.toolBar;
                    View toolbarView = view.findViewById(id);
                    if (toolbarView != null) {
                        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                        this.binding = new SwitchBinding((ConstraintLayout)view, (SwitchButton)viewById, contentLayout, toolbarBinding);
                        this.binding.footerBinding.titleText.setText(this.getResources().getString(R.string.text_fast_login));
                        // The invisible icons still keep their space in the toolbar layout.
                        this.binding.footerBinding.searchIcon.setVisibility(View.INVISIBLE);
                        this.binding.footerBinding.backIcon.setVisibility(View.VISIBLE);
                        this.binding.footerBinding.editIcon.setVisibility(View.INVISIBLE);
                        this.binding.footerBinding.notificationLayout.setVisibility(View.INVISIBLE);
                        // Status 0 is the case where onFastLoginToggled shows the biometric
                        // warning. Here it erases any saved fast-login data instead of restoring
                        // the switch, so a stale enabled flag cannot outlive the status change.
                        int biometricStatus = AppUtils.getBiometricAuthStatus(context);
                        if (biometricStatus != 0) {
                            this.binding.toggle.setChecked(prefs.get("passLoginSetting", Boolean.class).booleanValue());
                            return;
                        } else {
                            clearSavedLogin();
                            return;
                        }
                    }
                }
            }

            // Reached only when one of the three lookups returned null. The view's Resources turn
            // id into its full resource name for the message.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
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
        return R.layout.fragment_fast_login;
    }

    @Override
    public Class<FastLoginViewModel> getViewModelClass() {
        return FastLoginViewModel.class;
    }

    @Override
    public void setupObservers() {
        // The observer is tied to this fragment's lifecycle, so LoginResponseObserver gets results
        // only while the fragment is active.
        viewModel.loginResult.observe(this,  new LoginResponseObserver(this));
    }

    @Override
    public void loadData() {
        binding.footerBinding.backIcon.setOnClickListener(new LoginClickListener(this));
        binding.contentLayout.setOnClickListener(new RegisterClickListener(this));
        // A touch listener is used instead of a click listener so the switch's built-in toggling
        // is bypassed. Its checked state changes only through onFastLoginToggled and what that
        // method starts.
        binding.toggle.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the lift ends a gesture. Acting on ACTION_DOWN or ACTION_MOVE as well would
                // run the toggle logic several times per tap.
                if(event.getAction()==MotionEvent.ACTION_UP) {
                    onFastLoginToggled();
                }
                return true; // consume the touch so the switch does not toggle by itself
            }
        });
    }

    @Override
    public void setupListeners() {

    }

    /**
     * Reads isChecked before anything changes it. Unchecked means the user is enabling fast login,
     * which needs a password typed into InputPasswordDialog, whose result goes to
     * FastLoginCallback. Checked means disabling, which wipes the stored data and unchecks the
     * switch right away. This method itself never sets the switch to checked.
     */
    public final void onFastLoginToggled() {
        int check = AppUtils.getBiometricAuthStatus(context);
        if (check == 0) {
            ToastyUtil.showToastError(context,getResources().getString(R.string.msg_biometric_warning));
            return;
        }
        if (!binding.toggle.isChecked()){
            biometricDialog = new InputPasswordDialog(context);
            biometricDialog.listener = new FastLoginCallback(this);
            biometricDialog.show();
        }
        else {
            clearSavedLogin();
            binding.toggle.setChecked(false);
        }
    }

    /**
     * Removes the enable flag together with the stored user name and password, so no partial
     * fast-login record is left behind.
     */
    public final void clearSavedLogin() {
        PaymentHelper.removePreference(prefs.prefs, "passLoginSetting");
        PaymentHelper.removePreference(prefs.prefs, "userNameFastLogin");
        PaymentHelper.removePreference(prefs.prefs, "passwordFastLogin");
    }

}
