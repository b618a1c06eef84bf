/*
 * Holds typed references for a report screen with three LineChart charts, three LinearLayoutCompat
 * containers, a ToolbarBinding and six text labels under a ConstraintLayout root. The constructor
 * fills every field by argument position from a long list. Many arguments in that list, such as
 * the image views, the header layouts and the last three text views, have no field. getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;

public final class ReportChartBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LineChart lineChart;

    @NonNull
    public final LineChart chartRevenue;

    @NonNull
    public final LineChart chartNewUser;

    @NonNull
    public final LinearLayoutCompat firstContainer;

    @NonNull
    public final LinearLayoutCompat secondContainer;

    @NonNull
    public final LinearLayoutCompat thirdContainer;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final AppCompatTextView firstLabel;

    @NonNull
    public final AppCompatTextView secondLabel;

    @NonNull
    public final AppCompatTextView thirdLabel;

    @NonNull
    public final AppCompatTextView tvTime;

    @NonNull
    public final AppCompatTextView tvType;

    @NonNull
    public final AppCompatTextView tvRevenueFilter;

    public ReportChartBinding(@NonNull ConstraintLayout rootView, @NonNull LineChart chart1,
                              @NonNull LineChart chart2, @NonNull LineChart chart3,
                              @NonNull AppCompatImageView ivSaleImg, @NonNull AppCompatImageView ivReturnImg,
                              @NonNull LinearLayoutCompat trcLayout, @NonNull LinearLayoutCompat dpLayout,
                              @NonNull LinearLayoutCompat bttBottom, @NonNull ConstraintLayout clHeaderDetail,
                              @NonNull LinearLayoutCompat hvHeader, @NonNull ConstraintLayout clHeaderHotline,
                              @NonNull LinearLayoutCompat clContentTop, @NonNull LinearLayoutCompat clBodyAddress,
                              @NonNull LinearLayoutCompat clBodySecondary,
                              @NonNull LinearLayoutCompat flHeaderContainer, @NonNull ToolbarBinding toolbar,
                              @NonNull AppCompatTextView view, @NonNull AppCompatTextView view2,
                              @NonNull AppCompatTextView view3, @NonNull AppCompatTextView view4,
                              @NonNull AppCompatTextView view5, @NonNull AppCompatTextView view6,
                              @NonNull AppCompatTextView view7, @NonNull AppCompatTextView selectDistrict,
                              @NonNull AppCompatTextView view8) {
        this.rootView = rootView;
        // chart1 to chart3 map in order to lineChart, chartRevenue and chartNewUser.
        this.lineChart = chart1;
        this.chartRevenue = chart2;
        this.chartNewUser = chart3;
        // The containers take clContentTop, clBodyAddress and clBodySecondary, the fifth to
        // seventh of eight LinearLayoutCompat arguments. trcLayout, dpLayout, bttBottom and
        // hvHeader come before them, and flHeaderContainer comes after.
        this.firstContainer = clContentTop;
        this.secondContainer = clBodyAddress;
        this.thirdContainer = clBodySecondary;
        this.toolbar = toolbar;
        // The six text fields take view to view6 in order: firstLabel, secondLabel and thirdLabel,
        // then tvTime, tvType and tvRevenueFilter. The arguments view7, selectDistrict and view8
        // have no field here.
        this.firstLabel = view;
        this.secondLabel = view2;
        this.thirdLabel = view3;
        // tvTime is view4, so inserting another AppCompatTextView argument before it would shift
        // tvTime, tvType and tvRevenueFilter onto the wrong views.
        this.tvTime = view4;
        this.tvType = view5;
        this.tvRevenueFilter = view6;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
