/*
 * Holds the views of a profile screen under a root ConstraintLayout: personal-detail texts, avatar
 * and cover images, level, points and rank texts, a note, two dividers and a nested toolbar. The
 * constructor takes many positional arguments of the same types and assigns each field once.
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class ProfileBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final AppCompatTextView jobText;
    public final AppCompatTextView companyText;
    public final AppCompatImageView coverImage;
    public final ToolbarBinding toolbar;
    public final AppCompatImageView avatarImage;
    public final AppCompatTextView statusText;
    public final View divider2;
    public final View divider;
    public final AppCompatTextView birthText;
    public final AppCompatTextView addressText;
    public final AppCompatTextView levelText;
    public final AppCompatTextView pointsText;

    public final AppCompatTextView rankText;

    public final AppCompatTextView noteText;
    public final AppCompatTextView emailText;
    public final AppCompatTextView genderText;
    public final AppCompatTextView nameText;
    public final AppCompatTextView phoneText;
    public final AppCompatTextView idText;


    /**
     * Arguments are positional, and most are AppCompatTextView, so the numeric suffixes decide the
     * mapping. nameText and emailText are the first two. phoneText, addressText, genderText,
     * birthText and idText are the third to seventh text views, after two ConstraintLayout
     * arguments.
     */
    public ProfileBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatEditText hvId, AppCompatTextView appCompatTextView9, Guideline guideline, AppCompatTextView appCompatTextView10, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, AppCompatTextView appCompatTextView11, AppCompatTextView appCompatTextView12, AppCompatTextView appCompatTextView13, ToolbarBinding toolbarBinding, AppCompatTextView appCompatTextView14, AppCompatTextView appCompatTextView15, AppCompatTextView appCompatTextView16, AppCompatTextView appCompatTextView17, AppCompatTextView appCompatTextView18, AppCompatTextView appCompatTextView19, AppCompatTextView appCompatTextView20, AppCompatTextView appCompatTextView21, AppCompatTextView appCompatTextView22, AppCompatTextView appCompatTextView23, AppCompatTextView appCompatTextView24, AppCompatTextView appCompatTextView25, AppCompatTextView appCompatTextView26, AppCompatTextView appCompatTextView27, View view, View view2, View view3, View view4, View view5, View view6, View view7, View view8, View view9, View view10, View view11) {
        this.root = constraintLayout;
        this.nameText = appCompatTextView;
        this.emailText = appCompatTextView2;
        this.phoneText = appCompatTextView3;
        this.addressText = appCompatTextView4;
        this.genderText = appCompatTextView5;
        this.birthText = appCompatTextView6;
        this.idText = appCompatTextView7;
        // jobText comes from appCompatTextView10, which sits after the Guideline. companyText
        // comes from appCompatTextView11, which follows the image and layout arguments.
        this.jobText = appCompatTextView10;
        this.companyText = appCompatTextView11;
        // The image order is reversed: avatarImage takes the second AppCompatImageView argument
        // and coverImage takes the first.
        this.avatarImage = appCompatImageView2;
        this.coverImage = appCompatImageView;
        // levelText and pointsText are appCompatTextView12 and appCompatTextView13, the two text
        // views just before the toolbar binding.
        this.levelText = appCompatTextView12;
        this.pointsText = appCompatTextView13;
        // statusText is appCompatTextView9, which comes right after the AppCompatEditText
        // argument.
        this.statusText = appCompatTextView9;
        this.toolbar = toolbarBinding;
        // rankText and noteText come from appCompatTextView22 and appCompatTextView27 among the
        // text views after the toolbar.
        this.rankText = appCompatTextView22;
        this.noteText = appCompatTextView27;
        // The dividers come from the eighth and ninth of the eleven trailing View arguments.
        this.divider = view8;
        this.divider2 = view9;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
