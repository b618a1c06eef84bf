/*
 * Holds typed references for a screen with one LineChart, a ToolbarBinding, four
 * CustomButtonCommission buttons and four text labels under a ConstraintLayout root. Every field
 * is filled in the constructor, which picks the kept views out of a long argument list by
 * position. getRoot returns that root. Because many arguments share a type, the order of arguments
 * at the call site is the only thing that ties each view to its field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.brivinia.soft.vn.smartdealer.common.customviews.CustomButtonCommission;

public final class ChartCommissionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LineChart chart;

    @NonNull
    public final AppCompatTextView firstLabel;

    @NonNull
    public final AppCompatTextView secondLabel;

    @NonNull
    public final AppCompatTextView thirdLabel;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final CustomButtonCommission firstButton;

    @NonNull
    public final CustomButtonCommission secondButton;

    @NonNull
    public final AppCompatTextView fourthLabel;

    @NonNull
    public final CustomButtonCommission thirdButton;

    @NonNull
    public final CustomButtonCommission fourthButton;

    public ChartCommissionBinding(@NonNull ConstraintLayout rootView, @NonNull LineChart chart,
                                  @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout cl,
                                  @NonNull ConstraintLayout clStatistical,
                                  @NonNull AppCompatTextView rbNewUser, @NonNull AppCompatTextView rb_typeOfMessages,
                                  @NonNull LinearLayoutCompat linearMessages,
                                  @NonNull LinearLayoutCompat linearEDC, @NonNull AppCompatTextView rbEdc,
                                  @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView view,
                                  @NonNull AppCompatTextView view2, @NonNull CustomButtonCommission allDay,
                                  @NonNull AppCompatTextView view3,
                                  @NonNull CustomButtonCommission homeTownPeople,
                                  @NonNull AppCompatTextView view4, @NonNull AppCompatTextView view5,
                                  @NonNull AppCompatTextView view6, @NonNull CustomButtonCommission abroadPeople,
                                  @NonNull CustomButtonCommission newUser, @NonNull View divivder,
                                  @NonNull View dvSms, @NonNull View dvEdc) {
        this.rootView = rootView;
        this.chart = chart;
        // firstLabel, secondLabel and thirdLabel take rbNewUser, rb_typeOfMessages and rbEdc in
        // that order. All are AppCompatTextView, as are the view arguments, so a swap among any of
        // them still compiles.
        this.firstLabel = rbNewUser;
        this.secondLabel = rb_typeOfMessages;
        this.thirdLabel = rbEdc;
        this.toolbar = toolbar;
        // firstButton to fourthButton take allDay, homeTownPeople, abroadPeople and newUser. All
        // four are CustomButtonCommission, so only position decides which button lands in which
        // field.
        this.firstButton = allDay;
        this.secondButton = homeTownPeople;
        // fourthLabel is view5, the fifth of the six plain view arguments, not view4 or view6.
        this.fourthLabel = view5;
        this.thirdButton = abroadPeople;
        this.fourthButton = newUser;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
