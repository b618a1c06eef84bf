/*
 * Holds typed references for a registration form under a ConstraintLayout root. The form has an
 * inner address layout, a title, seven CustomSpinner pickers, three EditTextField inputs, three
 * radio buttons, a ToolbarBinding and a footer label. Every field is set once in the constructor
 * from an argument with a different name. getRoot returns the root. The RadioGroup argument rg
 * gets no field.
 */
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

public final class RegisterFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clInfoAddress;

    @NonNull
    public final AppCompatTextView createDeal;

    @NonNull
    public final CustomSpinner csHamlet;

    @NonNull
    public final CustomSpinner csRegion;

    @NonNull
    public final CustomSpinner csStreet;

    @NonNull
    public final EditTextField edtAddress;

    @NonNull
    public final EditTextField edtMsisdn;

    @NonNull
    public final EditTextField edtUserName;

    @NonNull
    public final AppCompatRadioButton rbHamlet;

    @NonNull
    public final AppCompatRadioButton rbRegion;

    @NonNull
    public final AppCompatRadioButton rbStreet;

    @NonNull
    public final CustomSpinner spCity;

    @NonNull
    public final CustomSpinner spCommune;

    @NonNull
    public final CustomSpinner spDistrict;

    @NonNull
    public final CustomSpinner spNeedOfUser;

    @NonNull
    public final ToolbarBinding toolBar;

    @NonNull
    public final AppCompatTextView tvRequestUser;

    /**
     * Argument order is the only thing tying each view to its field. The spinners come in two
     * groups: first to third before the text inputs, and fourth to seventh after the radio
     * buttons. The RadioGroup rg sits between edtUserName and rbHamlet.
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
        // clInfoAddress is the second argument, cl, not the root itself.
        this.clInfoAddress = cl;
        // createDeal is the title text view, the third argument.
        this.createDeal = titleView;
        // csHamlet, csRegion and csStreet take the first three spinners in order. These are
        // separate from the four sp fields filled from the later spinners.
        this.csHamlet = firstSpinner;
        this.csRegion = secondSpinner;
        this.csStreet = thirdSpinner;
        // The inputs map by position: edtAddress holds nameInput, edtMsisdn holds phoneInput and
        // edtUserName holds addressInput. All three are EditTextField, so reordering them at the
        // call site still compiles and silently changes which view each field holds.
        this.edtAddress = nameInput;
        this.edtMsisdn = phoneInput;
        this.edtUserName = addressInput;
        // rbHamlet, rbRegion and rbStreet take the three radio buttons in order. They follow rg in
        // the argument list.
        this.rbHamlet = firstRadio;
        this.rbRegion = secondRadio;
        this.rbStreet = thirdRadio;
        // spCity, spCommune, spDistrict and spNeedOfUser take fourthSpinner to seventhSpinner in
        // that order.
        this.spCity = fourthSpinner;
        this.spCommune = fifthSpinner;
        this.spDistrict = sixthSpinner;
        this.spNeedOfUser = seventhSpinner;
        this.toolBar = toolbar;
        // tvRequestUser is footerTitle, the last argument.
        this.tvRequestUser = footerTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
