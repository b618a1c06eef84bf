/*
 * Takes seventy-six arguments, seventy-five views and one nested binding, in layout order, and
 * keeps fifty-one of them as final fields. The twenty-five it drops are the six extraLayout views,
 * the guideline, two extraImage views and sixteen extraText views. Each kept argument goes to the
 * field of the same name, so the field order and the parameter order are unrelated. getRoot
 * returns the first argument.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a dashboard layout. Fields hold only the views code reads later. The constructor
 * also takes layout-only views, a guideline and a nested ToolbarBinding.
 */
public final class UserDetailBinding implements ViewBinding {
/**
 * Outermost layout of the screen. getRoot returns this same instance.
 */
@NonNull
public final ConstraintLayout rootView;
/**
 * This is the fifth argument. The bodyLayout, contentLayout and headerLayout fields below come
 * seventh, ninth and eighteenth.
 */
@NonNull
public final ConstraintLayout footerLayout;
@NonNull
public final ConstraintLayout headerLayout;
@NonNull
public final ConstraintLayout bodyLayout;
@NonNull
public final ConstraintLayout contentLayout;
/**
 * The item layouts are scattered among the layout arguments: itemLayout4 is sixth, itemLayout1
 * tenth, and itemLayout7 twenty-fifth, the last ConstraintLayout.
 */
@NonNull
public final ConstraintLayout itemLayout1;
/**
 * Fields are ordered by name as text, so itemLayout10 and itemLayout11 come before itemLayout2.
 * Declaration order has no effect on what each field refers to.
 */
@NonNull
public final ConstraintLayout itemLayout10;

/**
 * itemLayout11 is the fourteenth argument and itemLayout10 the fifteenth, so the two sit in
 * reverse numeric order at the call site.
 */
@NonNull
public final ConstraintLayout itemLayout11;
@NonNull
public final ConstraintLayout itemLayout2;

@NonNull
public final ConstraintLayout itemLayout3;

@NonNull
public final ConstraintLayout itemLayout4;

@NonNull
public final ConstraintLayout itemLayout5;

@NonNull
public final ConstraintLayout itemLayout6;

@NonNull
public final ConstraintLayout itemLayout7;

@NonNull
public final ConstraintLayout itemLayout8;

/**
 * itemLayout8 and itemLayout9 are passed twenty-second and twenty-third, before itemLayout6 and
 * itemLayout7.
 */
@NonNull
public final ConstraintLayout itemLayout9;

/**
 * Label fields are declared in a different order from the constructor parameters. Only the
 * assignments below decide which view each name holds.
 */
@NonNull
public final AppCompatTextView labelFive;
/**
 * labelFour is the seventy-fifth argument. That is far from labelOne, labelThree and labelTwo,
 * which come twenty-seventh to twenty-ninth in that order.
 */
@NonNull
public final AppCompatTextView labelFour;
@NonNull
public final AppCompatTextView labelNine;
@NonNull
public final AppCompatTextView labelOne;
@NonNull
public final AppCompatTextView labelThree;
@NonNull
public final AppCompatTextView labelTwo;
@NonNull
public final AppCompatTextView labelEight;
@NonNull
public final AppCompatTextView labelSeven;
/**
 * labelSix is the third argument, right after valueSix. labelEight is the sixty-seventh.
 */
@NonNull
public final AppCompatTextView labelSix;
/**
 * The three input fields are editable text views. The rest of the text fields here are
 * display-only.
 */
@NonNull
public final AppCompatEditText inputOne;
@NonNull
public final AppCompatEditText inputTwo;
@NonNull
public final AppCompatEditText inputThree;
/**
 * The three kept images are arguments thirty-nine to forty-one. The two extraImage arguments after
 * them are not stored.
 */
@NonNull
public final AppCompatImageView imageOne;
@NonNull
public final AppCompatImageView imageTwo;
@NonNull
public final AppCompatImageView imageThree;
/**
 * valueOne is the thirty-sixth argument and valueTwo the thirty-eighth, with the unstored
 * guideline between them.
 */
@NonNull
public final AppCompatTextView valueOne;
@NonNull
public final AppCompatTextView valueTwo;
@NonNull
public final AppCompatTextView valueThree;
@NonNull
public final AppCompatTextView valueFour;
@NonNull
public final AppCompatTextView valueFive;
/**
 * valueSix is the second argument, passed before any layout.
 */
@NonNull
public final AppCompatTextView valueSix;
@NonNull
public final AppCompatTextView valueSeven;
@NonNull
public final AppCompatTextView valueEight;
@NonNull
public final AppCompatTextView valueNine;
@NonNull
public final AppCompatTextView valueTen;
/**
 * valueEleven comes sixty-fourth. valueTwelve comes earlier, at fifty-fourth, and nine unstored
 * extraText arguments lie between them.
 */
@NonNull
public final AppCompatTextView valueEleven;
@NonNull
public final AppCompatTextView valueTwelve;
/**
 * A nested binding for a shared toolbar layout, kept whole rather than as separate views.
 */
@NonNull
public final ToolbarBinding contentBinding;
/**
 * titleView is the forty-eighth argument, while subtitleView is the fourth.
 */
@NonNull
public final AppCompatTextView titleView;
@NonNull
public final AppCompatTextView subtitleView;
/**
 * namePosition is forty-seventh and idManager forty-fourth. Both are AppCompatTextView like most
 * arguments, so position alone ties them to the right view.
 */
@NonNull
public final AppCompatTextView namePosition;
@NonNull
public final AppCompatTextView idManager;
/**
 * sdtPay is the last argument, the seventy-sixth.
 */
@NonNull
public final AppCompatTextView sdtPay;
/**
 * labelView is sixty-eighth, directly after labelEight.
 */
@NonNull
public final AppCompatTextView labelView;
/**
 * This is the seventy-third argument, between the unstored extraText15 and extraText16.
 */
@NonNull
public final AppCompatTextView tvContractStatus;

// Views passed in but not kept as fields are only part of the layout.
public UserDetailBinding(@NonNull 
ConstraintLayout rootView, @NonNull AppCompatTextView valueSix, @NonNull AppCompatTextView labelSix, @NonNull AppCompatTextView subtitleView, @NonNull ConstraintLayout footerLayout, @NonNull ConstraintLayout itemLayout4, @NonNull ConstraintLayout bodyLayout, @NonNull ConstraintLayout extraLayout1, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout itemLayout1, @NonNull ConstraintLayout extraLayout2, @NonNull ConstraintLayout extraLayout3, @NonNull ConstraintLayout itemLayout2, @NonNull ConstraintLayout itemLayout11, @NonNull ConstraintLayout itemLayout10, @NonNull ConstraintLayout itemLayout3, @NonNull ConstraintLayout extraLayout4, @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout extraLayout5, @NonNull ConstraintLayout itemLayout5, @NonNull ConstraintLayout extraLayout6, @NonNull ConstraintLayout itemLayout8, @NonNull ConstraintLayout itemLayout9, @NonNull ConstraintLayout itemLayout6, @NonNull ConstraintLayout itemLayout7, @NonNull AppCompatTextView labelNine, @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelThree, @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView labelFive, @NonNull AppCompatEditText inputOne, @NonNull AppCompatEditText inputTwo, @NonNull AppCompatEditText inputThree, @NonNull AppCompatTextView valueFive, @NonNull AppCompatTextView labelSeven, @NonNull AppCompatTextView valueOne, @NonNull Guideline guideline, @NonNull AppCompatTextView valueTwo, @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo, @NonNull AppCompatImageView imageThree, @NonNull AppCompatImageView extraImage1, @NonNull AppCompatImageView extraImage2, @NonNull AppCompatTextView idManager, @NonNull AppCompatTextView valueThree, @NonNull AppCompatTextView valueSeven, @NonNull AppCompatTextView namePosition, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView valueFour, @NonNull AppCompatTextView valueNine, @NonNull AppCompatTextView valueTen, @NonNull AppCompatTextView valueEight, @Nullable ToolbarBinding contentBinding, @NonNull AppCompatTextView valueTwelve, @NonNull AppCompatTextView extraText1, @NonNull AppCompatTextView extraText2, @NonNull AppCompatTextView extraText3, @NonNull AppCompatTextView extraText4, @NonNull AppCompatTextView extraText5, @NonNull AppCompatTextView extraText6, @NonNull AppCompatTextView extraText7, @NonNull AppCompatTextView extraText8, @NonNull AppCompatTextView extraText9, @NonNull AppCompatTextView valueEleven, @NonNull AppCompatTextView extraText10, @NonNull AppCompatTextView extraText11, @NonNull AppCompatTextView labelEight, @NonNull AppCompatTextView labelView, @NonNull AppCompatTextView extraText12, @NonNull AppCompatTextView extraText13, @NonNull AppCompatTextView extraText14, @NonNull AppCompatTextView extraText15, @NonNull AppCompatTextView tvContractStatus, @NonNull AppCompatTextView extraText16, @NonNull AppCompatTextView labelFour, @NonNull AppCompatTextView sdtPay) {
    // Many parameters share a type, so swapping two arguments at the call site still compiles and
    // silently binds the wrong view. Argument order must match the layout exactly. Nothing is
    // checked here, so non-null values rest on the caller.
    this.rootView = rootView;
    // Every field is final, so Java requires each to be assigned exactly once in this constructor.
    // Adding a field means adding its assignment here.
    this.labelFive = labelFive;
    // labelFour and labelFive are set first, out of the order of both the field list and the
    // parameter list. Assignment order has no effect, since each line is a plain store.
    this.labelFour = labelFour;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.contentLayout = contentLayout;
    this.itemLayout1 = itemLayout1;
    this.itemLayout10 = itemLayout10;
    this.itemLayout11 = itemLayout11;
    this.itemLayout2 = itemLayout2;
    this.itemLayout3 = itemLayout3;
    this.itemLayout4 = itemLayout4;
    this.itemLayout5 = itemLayout5;
    this.itemLayout6 = itemLayout6;
    this.itemLayout7 = itemLayout7;
    this.itemLayout8 = itemLayout8;
    this.itemLayout9 = itemLayout9;
    this.labelNine = labelNine;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.labelEight = labelEight;
    // The inputs are arguments thirty-one to thirty-three, in name order. As AppCompatEditText,
    // they do get a compile error if a plain text view is passed in their place.
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.inputThree = inputThree;
    this.labelSeven = labelSeven;
    this.labelSix = labelSix;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    // imageOne to imageThree are the only AppCompatImageView fields. Their type keeps them from
    // being confused with the text views at compile time, but not with each other or with the
    // extraImage arguments.
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.valueSix = valueSix;
    this.valueSeven = valueSeven;
    this.valueEight = valueEight;
    this.valueNine = valueNine;
    this.valueTen = valueTen;
    this.valueEleven = valueEleven;
    // contentBinding is the only @Nullable parameter, yet it lands in a @NonNull field unchecked,
    // so it can be null. Code reading it has to allow for that.
    this.contentBinding = contentBinding;
    this.valueTwelve = valueTwelve;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.namePosition = namePosition;
    this.idManager = idManager;
    this.sdtPay = sdtPay;
    this.labelView = labelView;
    this.tvContractStatus = tvContractStatus;
}



@Override
@NonNull
public View getRoot() {
  // Satisfies ViewBinding. Callers pass this root to setContentView or attach it to a parent.
  return rootView;
}

}
