/*
 * Stores eighteen views of the user-info screen, taking each constructor argument into the field
 * of the same name, in the same order as the declarations. getRoot returns the first argument.
 * Nothing is checked or copied.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the user-info screen: the two panels, the toolbar, one row per action and
 * the dividers between them.
 */
public final class UserInfoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout topLayout;
    public final ToolbarBinding toolbar;
    /**
     * The nine action rows are AppCompatTextView arguments five to thirteen, in alphabetical order
     * by name. They share one type, so any two can be swapped at the call site and still compile.
     */
    public final AppCompatTextView authenticView;
    public final AppCompatTextView changePasswordView;
    public final AppCompatTextView contactHelpView;
    public final AppCompatTextView fastLoginView;
    public final AppCompatTextView logoutView;
    public final AppCompatTextView policySaleView;
    public final AppCompatTextView referFriendsView;
    public final AppCompatTextView userInfoView;
    public final AppCompatTextView versionAppView;
    /**
     * The five divider arguments are plain Views and are the last five parameters. Their order is
     * the only thing that tells fastLoginDivider from fastLoginLine.
     */
    public final View firstDivider;
    public final View fastLoginDivider;
    public final View authDivider;
    public final View fastLoginLine;
    public final View policyDivider;

    public UserInfoBinding(ConstraintLayout root, ConstraintLayout bottomLayout, ConstraintLayout topLayout,
                           ToolbarBinding toolbar, AppCompatTextView authenticView, AppCompatTextView changePasswordView,
                           AppCompatTextView contactHelpView, AppCompatTextView fastLoginView, AppCompatTextView logoutView,
                           AppCompatTextView policySaleView, AppCompatTextView referFriendsView, AppCompatTextView userInfoView,
                           AppCompatTextView versionAppView, View firstDivider, View fastLoginDivider, View authDivider,
                           View fastLoginLine, View policyDivider) {
        this.root = root;
        // bottomLayout is the second argument and topLayout the third.
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
        // The nested ToolbarBinding is kept whole as the fourth argument.
        this.toolbar = toolbar;
        this.authenticView = authenticView;
        this.changePasswordView = changePasswordView;
        this.contactHelpView = contactHelpView;
        this.fastLoginView = fastLoginView;
        this.logoutView = logoutView;
        this.policySaleView = policySaleView;
        this.referFriendsView = referFriendsView;
        this.userInfoView = userInfoView;
        this.versionAppView = versionAppView;
        this.firstDivider = firstDivider;
        this.fastLoginDivider = fastLoginDivider;
        this.authDivider = authDivider;
        this.fastLoginLine = fastLoginLine;
        this.policyDivider = policyDivider;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
