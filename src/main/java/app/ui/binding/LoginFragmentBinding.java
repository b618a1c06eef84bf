/*
 * Stores the sixteen login-screen views passed to the constructor under their layout names, then
 * exposes eleven of them a second time under role names. Each role field is a second reference to
 * one of the layout fields, not a separate view, so a change made through either name shows
 * through the other. getRoot returns the first argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

/**
 * Holds the views of the login screen. The mode listeners reach some views under role names:
 * the identity field and its label, the password field, the remember box, the title, the views
 * shown only in one login mode and the register texts.
 */
public final class LoginFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView btnLogin;
    public final CheckBox cbSave;
    public final ConstraintLayout clRoot;
    public final EditTextField edtPassword;
    public final EditText edtPhoneNumber;
    public final ImageView ivBack;
    public final ImageView ivBioAuthen;
    public final ConstraintLayout layoutPhoneNumber;
    public final ScrollView svLogin;
    public final TextView tvBusinessPeople;
    public final TextView tvForgotPassword;
    public final TextView tvRegister;
    public final TextView tvSloganLogin;
    public final TextView tvTitleInputPhone;
    public final TextView tvTitleLogin;

    /**
     * The role-name fields start here. All of them are assigned from the constructor's existing
     * arguments, none from new parameters.
     */
    public final EditText etIdentity;
    public final EditTextField etPassword;
    public final CheckBox cbRememberLogin;
    public final TextView tvTitle;
    public final TextView tvIdentityLabel;
    /** Shown only in business-staff mode: the back arrow to collaborator mode. */
    public final View businessOnlyGroup;
    /** Shown only in collaborator mode: the switch to business-staff mode. */
    public final View ctvOnlyGroup;
    public final View registerGroup;
    public final View registerLink;
    public final View registerPrompt;

    public LoginFragmentBinding(ConstraintLayout root, TextView btnLogin, CheckBox cbSave, ConstraintLayout clRoot,
                                EditTextField edtPassword, EditText edtPhoneNumber, ImageView ivBack, ImageView ivBioAuthen,
                                ConstraintLayout layoutPhoneNumber, ScrollView svLogin, TextView tvBusinessPeople,
                                TextView tvForgotPassword, TextView tvRegister, TextView tvSloganLogin,
                                TextView tvTitleInputPhone, TextView tvTitleLogin) {
        this.root = root;
        this.btnLogin = btnLogin;
        this.cbSave = cbSave;
        this.clRoot = clRoot;
        this.edtPassword = edtPassword;
        this.edtPhoneNumber = edtPhoneNumber;
        this.ivBack = ivBack;
        this.ivBioAuthen = ivBioAuthen;
        this.layoutPhoneNumber = layoutPhoneNumber;
        this.svLogin = svLogin;
        this.tvBusinessPeople = tvBusinessPeople;
        this.tvForgotPassword = tvForgotPassword;
        this.tvRegister = tvRegister;
        this.tvSloganLogin = tvSloganLogin;
        this.tvTitleInputPhone = tvTitleInputPhone;
        this.tvTitleLogin = tvTitleLogin;
        // etIdentity and edtPhoneNumber are one EditText. Likewise etPassword is edtPassword and
        // cbRememberLogin is cbSave.
        this.etIdentity = edtPhoneNumber;
        this.etPassword = edtPassword;
        this.cbRememberLogin = cbSave;
        // tvTitle is tvTitleLogin and tvIdentityLabel is tvTitleInputPhone.
        this.tvTitle = tvTitleLogin;
        this.tvIdentityLabel = tvTitleInputPhone;
        // businessOnlyGroup is only the back ImageView. ctvOnlyGroup is the whole
        // layoutPhoneNumber container, so hiding it hides every child placed inside it.
        this.businessOnlyGroup = ivBack;
        this.ctvOnlyGroup = layoutPhoneNumber;
        // The three register fields map to tvRegister, tvBusinessPeople and tvSloganLogin in turn.
        // registerGroup is a single TextView, not a container.
        this.registerGroup = tvRegister;
        this.registerLink = tvBusinessPeople;
        this.registerPrompt = tvSloganLogin;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
