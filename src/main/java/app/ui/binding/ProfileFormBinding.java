/*
 * Holds typed references for a form under a ConstraintLayout root. The form has four CustomSpinner
 * pickers, five EditTextField inputs, one plain EditText, three image views, a hint row and three
 * labels. The constructor alone fills every field, and each field takes an argument with a
 * different name. The assignments in the constructor are therefore the only record of which layout
 * view a field points at. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivinia.soft.vn.smartdealer.common.customviews.CustomSpinner;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

public final class ProfileFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final CustomSpinner citySpinner;

    @NonNull
    public final CustomSpinner districtSpinner;

    @NonNull
    public final CustomSpinner thirdSpinner;

    @NonNull
    public final CustomSpinner wardSpinner;

    @NonNull
    public final EditTextField confirmPasswordField;

    @NonNull
    public final EditTextField emailField;

    @NonNull
    public final EditTextField nameField;

    @NonNull
    public final EditText passwordField;

    @NonNull
    public final EditTextField phoneField;

    @NonNull
    public final EditTextField referralField;

    @NonNull
    public final AppCompatImageView avatarIcon;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LinearLayoutCompat hintIcon;

    @NonNull
    public final AppCompatImageView passwordToggle;

    @NonNull
    public final AppCompatTextView secondLabel;

    @NonNull
    public final AppCompatTextView thirdLabel;

    public ProfileFormBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView view,
                              @NonNull ConstraintLayout clFooterRunning, @NonNull CustomSpinner firstSpinner,
                              @NonNull CustomSpinner secondSpinner, @NonNull CustomSpinner thirdSpinner,
                              @NonNull CustomSpinner fourthSpinner, @NonNull EditTextField edtSearch,
                              @NonNull EditTextField edtPhoneNumber, @NonNull EditTextField edt,
                              @NonNull EditText edtContent, @NonNull EditTextField edtStartHour,
                              @NonNull EditTextField edtEndHour, @NonNull AppCompatImageView ivServiceCalendar,
                              @NonNull ImageView ivAdd, @NonNull TextView tvAdd,
                              @NonNull LinearLayoutCompat rclvPaymentServiceAdd,
                              @NonNull AppCompatImageView ivSecretary, @NonNull ScrollView nestedSV,
                              @NonNull AppCompatTextView view2, @NonNull TextView tvInfoService,
                              @NonNull AppCompatTextView view3, @NonNull AppCompatTextView view4,
                              @NonNull TextView tvHint, @NonNull AppCompatTextView view5) {
        this.rootView = rootView;
        // titleView is the first AppCompatTextView argument, view. secondLabel and thirdLabel take
        // view2 and view3 further down.
        this.titleView = view;
        // contentRoot is clFooterRunning, the only ConstraintLayout argument apart from the root.
        this.contentRoot = clFooterRunning;
        // The spinners map by position: firstSpinner goes to citySpinner, secondSpinner to
        // districtSpinner, thirdSpinner keeps its name, and fourthSpinner goes to wardSpinner. All
        // are CustomSpinner, so a swap in the argument order compiles.
        this.citySpinner = firstSpinner;
        this.districtSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.wardSpinner = fourthSpinner;
        // edtSearch, edtPhoneNumber and edt become confirmPasswordField, emailField and nameField.
        // edtContent becomes passwordField. edtStartHour and edtEndHour become phoneField and referralField.
        this.confirmPasswordField = edtSearch;
        this.emailField = edtPhoneNumber;
        this.nameField = edt;
        this.passwordField = edtContent;
        this.phoneField = edtStartHour;
        this.referralField = edtEndHour;
        // avatarIcon holds ivServiceCalendar and passwordToggle holds ivSecretary. Both are
        // AppCompatImageView, so swapping these arguments compiles.
        this.avatarIcon = ivServiceCalendar;
        // iconView and hintText take ivAdd and tvAdd. hintText is a plain TextView, while
        // titleView, secondLabel and thirdLabel are AppCompatTextView.
        this.iconView = ivAdd;
        this.hintText = tvAdd;
        // hintIcon is the LinearLayoutCompat passed as rclvPaymentServiceAdd.
        this.hintIcon = rclvPaymentServiceAdd;
        this.passwordToggle = ivSecretary;
        // After this, only thirdLabel is filled. The arguments view4, view5, tvInfoService, tvHint
        // and the ScrollView nestedSV have no field in this binding.
        this.secondLabel = view2;
        this.thirdLabel = view3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
