package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivinia.soft.vn.smartdealer.common.customviews.CustomSpinner;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

/**
 * Binding for the registration form: seven CustomSpinner views, three EditTextField inputs, three
 * radio buttons, two titles and a toolbar.
 */
public final class RegisterFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final CustomSpinner firstSpinner;

    @NonNull
    public final CustomSpinner secondSpinner;

    @NonNull
    public final CustomSpinner thirdSpinner;

    @NonNull
    public final EditTextField nameInput;

    @NonNull
    public final EditTextField phoneInput;

    @NonNull
    public final EditTextField addressInput;

    @NonNull
    public final AppCompatRadioButton firstRadio;

    @NonNull
    public final AppCompatRadioButton secondRadio;

    @NonNull
    public final AppCompatRadioButton thirdRadio;

    @NonNull
    public final CustomSpinner fourthSpinner;

    @NonNull
    public final CustomSpinner fifthSpinner;

    @NonNull
    public final CustomSpinner sixthSpinner;

    @NonNull
    public final CustomSpinner seventhSpinner;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final AppCompatTextView footerTitle;

    /**
     * Argument order is the only thing tying each view to its field. The spinners come in two
     * groups: first to third before the text inputs, and fourth to seventh after the radio
     * buttons. The RadioGroup rg sits between addressInput and firstRadio.
     */
    public RegisterFormBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
                               @NonNull AppCompatTextView titleView, @NonNull CustomSpinner firstSpinner,
                               @NonNull CustomSpinner secondSpinner, @NonNull CustomSpinner thirdSpinner,
                               @NonNull EditTextField nameInput, @NonNull EditTextField phoneInput,
                               @NonNull EditTextField addressInput, @NonNull RadioGroup rg,
                               @NonNull AppCompatRadioButton firstRadio, @NonNull AppCompatRadioButton secondRadio,
                               @NonNull AppCompatRadioButton thirdRadio, @NonNull CustomSpinner fourthSpinner,
                               @NonNull CustomSpinner fifthSpinner, @NonNull CustomSpinner sixthSpinner,
                               @NonNull CustomSpinner seventhSpinner, @NonNull ToolbarBinding toolbar,
                               @NonNull AppCompatTextView footerTitle) {
        this.rootView = rootView;
        // contentRoot is the second argument, cl, not the root itself.
        this.contentRoot = cl;
        this.titleView = titleView;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        // The three radio buttons share a type, so their argument order decides which is first,
        // second and third.
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.fourthSpinner = fourthSpinner;
        this.fifthSpinner = fifthSpinner;
        this.sixthSpinner = sixthSpinner;
        this.seventhSpinner = seventhSpinner;
        this.toolbar = toolbar;
        this.footerTitle = footerTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
