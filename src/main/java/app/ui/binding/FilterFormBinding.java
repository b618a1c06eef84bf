/*
 * Holds the views of a filter form: eight CustomSpinner pickers, two EditTextField inputs, three
 * radio buttons, four labels, two inner layouts and a nested toolbar under one root
 * ConstraintLayout. The constructor takes its arguments in a fixed positional order and assigns
 * the fields once. getRoot returns the first ConstraintLayout argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivinia.soft.vn.smartdealer.common.customviews.CustomSpinner;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;

public final class FilterFormBinding implements ViewBinding {
    public final CustomSpinner spinnerOne;
    public final AppCompatTextView footerText;
    public final EditTextField fieldOne;
    public final AppCompatRadioButton radioOne;

    public final ConstraintLayout root;
    public final AppCompatRadioButton radioThree;
    public final AppCompatRadioButton radioTwo;
    public final CustomSpinner spinnerFour;
    public final CustomSpinner spinnerFive;
    public final CustomSpinner spinnerTwo;
    public final CustomSpinner spinnerThree;
    public final CustomSpinner spinnerSix;
    public final CustomSpinner spinnerSeven;
    public final CustomSpinner spinnerEight;
    public final EditTextField fieldTwo;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelFour;
    public final AppCompatTextView labelTwo;
    public final ConstraintLayout layoutTwo;
    public final ConstraintLayout layoutOne;
    public final ToolbarBinding toolbar;

    /**
     * Arguments are matched by position, and many share a type. The first ConstraintLayout is the
     * root and the four leading text views are labelOne to labelFour. The last argument, after the
     * toolbar binding, becomes footerText.
     */
    public FilterFormBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView label3, AppCompatTextView label4, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, CustomSpinner spinnerOne, CustomSpinner spinnerTwo, CustomSpinner spinner3, CustomSpinner spinnerFour, CustomSpinner spinnerFive, CustomSpinner spinnerSix, CustomSpinner spinnerSeven, CustomSpinner spinnerEight, EditTextField fieldOne, EditTextField fieldTwo, RadioGroup radioGroup, AppCompatRadioButton radioOne, AppCompatRadioButton radioTwo, AppCompatRadioButton radioThree, ToolbarBinding toolbarBinding, AppCompatTextView textView) {
        this.root = constraintLayout;
        this.labelOne = appCompatTextView;
        this.labelTwo = appCompatTextView2;
        this.labelThree = label3;
        this.labelFour = label4;
        // The inner layouts come from the third and fourth ConstraintLayout arguments, not from
        // the second.
        this.layoutOne = constraintLayout3;
        this.layoutTwo = constraintLayout4;
        // The eight spinner arguments map in order to spinnerOne through spinnerEight. The third
        // argument is named spinner3 but is stored as spinnerThree.
        this.spinnerOne = spinnerOne;
        this.spinnerTwo = spinnerTwo;
        this.spinnerThree = spinner3;
        this.spinnerFour = spinnerFour;
        this.spinnerFive = spinnerFive;
        this.spinnerSix = spinnerSix;
        this.spinnerSeven = spinnerSeven;
        this.spinnerEight = spinnerEight;
        this.fieldOne = fieldOne;
        this.fieldTwo = fieldTwo;
        // The three radio buttons keep their argument order. They are stored apart from their
        // RadioGroup argument.
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.toolbar = toolbarBinding;
        this.footerText = textView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
