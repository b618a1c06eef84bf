/*
 * Fills the member detail screen from a DetailMemberResponse: header labels and four summary
 * buttons from the detail item, then a two-series line chart from the activity history. The detail
 * item is also stored on the fragment for later clicks. The chart is configured on every response,
 * but its data sets are created only once and afterwards just refilled with new entries, so
 * styling set on the first response persists. Failures show an error toast instead.
 */
package app.member.detail;

import android.graphics.Color;
import android.view.View;

import app.ui.adapter.TwoLineXAxisRenderer;
import app.ui.decoration.MemberChartMarkerView;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import androidx.lifecycle.Observer;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.brivinia.soft.vn.model.entities.ActivityHistory;
import com.brivinia.soft.vn.model.entities.ChartMarker;
import com.brivinia.soft.vn.model.entities.DetailItem;
import com.brivinia.soft.vn.model.entities.Revenue;
import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.DetailMemberResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.memberdetail.DetailMemberFragment;

import java.util.ArrayList;
import java.util.Collections;
import timber.log.Timber;

public final class DetailResponseObserver implements Observer {
    public final DetailMemberFragment detailFragment;

    public DetailResponseObserver(DetailMemberFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final void onChanged(Object value) {
        DetailMemberResponse memberResponse = (DetailMemberResponse) value;

        if (memberResponse != null) {
            // Only a successful response with error code 0 and a detail is shown; the data is
            // expected to carry an item whenever it is present.
            if (memberResponse.isSuccess() && memberResponse.getData() != null && memberResponse.getData().getErrorCode() == 0 && memberResponse.getData().getItem().getDetail() != null) {
                //set details
                DetailItem detail = detailFragment.detailItem = memberResponse.getData().getItem().getDetail();
                // The same detail is kept in detailFragment.detailItem, which DetailInfoListener
                // later passes on as "DETAIL_ITEM".
                detailFragment.binding.toolbar.titleText.setText(detail.getFullname());
                detailFragment.binding.thirdLabel.setText(detailFragment.detailItem.getGroup_name());
                detailFragment.binding.firstLabel.setText(detailFragment.detailItem.getRef_code());
                detailFragment.binding.secondLabel.setText(memberResponse.getData().getItem().getDetail().getJoin_date());
                // A null click or order count is shown as "0" rather than left blank.
                detailFragment.binding.firstButton.setTextConfig(detailFragment.detailItem.getTotal_click() != null ? detailFragment.detailItem.getTotal_click() : "0");
                detailFragment.binding.thirdButton.setTextConfig(detailFragment.detailItem.getSuccess_order() != null ? detailFragment.detailItem.getSuccess_order() : "0");
                // Commission and revenue are formatted by AppUtils.formatAmount with the text_vnd
                // suffix; a null amount falls back to the text_normal_vnd string instead.
                detailFragment.binding.fourthButton.setTextConfig(memberResponse.getData().getItem().getDetail().getCommission() != null ? AppUtils.formatAmount(memberResponse.getData().getItem().getDetail().getCommission()) + detailFragment.getString(R.string.text_vnd) : detailFragment.getString(R.string.text_normal_vnd));
                // detailItem and getDetail() are the same object here, so the null check and the
                // formatted value refer to the same revenue.
                detailFragment.binding.secondButton.setTextConfig(detailFragment.detailItem.getRevenue() != null ? AppUtils.formatAmount(memberResponse.getData().getItem().getDetail().getRevenue()) + detailFragment.getString(R.string.text_vnd) : detailFragment.getString(R.string.text_normal_vnd));

                // check empty
                if (memberResponse.getData().getItem().getActivity_history() == null || memberResponse.getData().getItem().getActivity_history().getData().get(0).getData().size() <= 0 || memberResponse.getData().getItem().getActivity_history().getData().get(1).getData().size() <= 0) {
                    // Both series must be non-empty before Collections.max is called below, since
                    // it throws on an empty collection. Without history the chart is hidden while
                    // the labels and buttons above stay filled; INVISIBLE keeps the chart's space
                    // in the layout.
                    detailFragment.binding.chart.setVisibility(View.INVISIBLE);
                    return;
                }

                final ActivityHistory history = memberResponse.getData().getItem().getActivity_history();

                //setting
                detailFragment.binding.chart.getDescription().setEnabled(false);
                // Touch and drag stay on with scaling and pinch zoom off, so a drag moves the
                // highlight across points and the marker view follows it without zooming.
                detailFragment.binding.chart.setTouchEnabled(true);
                detailFragment.binding.chart.setDragDecelerationFrictionCoef(0.9f);
                detailFragment.binding.chart.setDragEnabled(true);
                detailFragment.binding.chart.setScaleEnabled(false);
                detailFragment.binding.chart.setDrawGridBackground(false);
                detailFragment.binding.chart.setHighlightPerDragEnabled(true);

                MemberChartMarkerView marker = new MemberChartMarkerView(detailFragment.context, R.layout.item_chart_view);
                detailFragment.binding.chart.setMarker(marker);
                detailFragment.binding.chart.setPinchZoom(false);


                detailFragment.binding.chart.setBackgroundColor(Color.WHITE);
                detailFragment.binding.chart.animateX(1500);
                detailFragment.binding.chart.getLegend().setEnabled(false);
                // The extra 30 bottom offset and TwoLineXAxisRenderer go together with the
                // two-line date labels built below.
                detailFragment.binding.chart.setExtraBottomOffset(30);
                detailFragment.binding.chart.setXAxisRenderer(new TwoLineXAxisRenderer(detailFragment.binding.chart.getViewPortHandler(), detailFragment.binding.chart.getXAxis(), detailFragment.binding.chart.getTransformer(YAxis.AxisDependency.LEFT)));

                XAxis xAxis = detailFragment.binding.chart.getXAxis();
                xAxis.setAvoidFirstLastClipping(true);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawGridLines(false);
                xAxis.setTextColor(Color.BLACK);
                xAxis.setDrawAxisLine(false);
                // The axis spans -0.5 to the label count while points sit at index + 0.5; with 7
                // labels the points lie from 0.5 to 6.5 and the axis runs from -0.5 to 7, leaving
                // a margin at each end.
                detailFragment.binding.chart.getXAxis().setAxisMaximum(history.getLabel().size());
                detailFragment.binding.chart.getXAxis().setAxisMinimum(-0.5f);
                ArrayList<String> xAxisValues = history.getLabel();
                String[] values = new String[xAxisValues.size()];
                for (int i = 0; i < xAxisValues.size(); i++) {
                    // A label such as "05/03" in dd/MM form becomes "05/\n03", putting day and
                    // month on separate lines; other labels pass through unchanged.
                    if (AppUtils.isValidDate("dd/MM", xAxisValues.get(i))) {
                        values[i] = AppUtils.reformatDate(xAxisValues.get(i), "dd/MM", "dd/\nMM");
                    } else {
                        values[i] = xAxisValues.get(i);
                    }
                }
                // With no labels the axis keeps whatever formatter it already had.
                if (values.length > 0)
                    xAxis.setValueFormatter(new IndexAxisValueFormatter(values));


                YAxis axisLeft = detailFragment.binding.chart.getAxisLeft();
                axisLeft.setTypeface(detailFragment.typeface);
                axisLeft.setTextColor(Color.BLACK);
                // The y-axis top is twice the rounded peak of both series: with peaks 40.3 and
                // 75.6, series 1 wins, 75.6 rounds to 76 and the maximum becomes 152. On a tie
                // series 1 is picked, which gives the same value, and Math.round makes the result
                // a whole number.
                float maxValue0 = Collections.max(history.getData().get(0).getData());
                float maxValue1 = Collections.max(history.getData().get(1).getData());
                Revenue revenue = history.getData().get(0);
                if (maxValue0 <= maxValue1) {
                    revenue = history.getData().get(1);
                }
                float maxValue = Collections.max(revenue.getData());
                maxValue = Math.round(maxValue) * 2;

                axisLeft.setAxisMaximum(maxValue);
                axisLeft.setAxisMinimum(0f);

                axisLeft.setDrawGridLines(false);
                axisLeft.setDrawZeroLine(false);
                axisLeft.setGranularityEnabled(true);
                axisLeft.setDrawAxisLine(false);
                // DetailAxisFormatter, built with the fragment, formats the left-axis tick labels;
                // the right axis is turned off so only the left one shows values.
                axisLeft.setValueFormatter(new DetailAxisFormatter(detailFragment));

                YAxis rightAxis = detailFragment.binding.chart.getAxisRight();
                rightAxis.setEnabled(false);

                ArrayList<Entry> redValues = new ArrayList<>();
                ArrayList<Entry> greenValues = new ArrayList<>();

                Timber.d("#%s: %s and %s", detailFragment, history.getData().get(0).getName(), history.getData().get(1).getName());
                // Series 0 becomes the red line. Each point also carries a ChartMarker with the
                // color tag, the label at that index and the value rounded to an int, for the
                // marker view. Each series needs at least as many labels as points, because labels
                // are read by the same index.
                for (int progress = 0; progress < history.getData().get(0).getData().size(); progress++) {
                    Entry entry = new Entry(progress + 0.5f,
                            history.getData().get(0).getData().get(progress),
                            new ChartMarker("COLOR_RED",
                                    history.getLabel().get(progress),
                                    Math.round(history.getData().get(0).getData().get(progress))
                            )
                    );

                    redValues.add(entry);
                }
                // Series 1 is built the same way and becomes the green line.
                for (int progress = 0; progress < history.getData().get(1).getData().size(); progress++) {
                    Entry entry = new Entry(progress + 0.5f,
                            history.getData().get(1).getData().get(progress),
                            new ChartMarker("COLOR_GREEN",
                                    history.getLabel().get(progress),
                                    Math.round(history.getData().get(1).getData().get(progress))
                            )
                    );

                    greenValues.add(entry);
                }
                // On later responses the existing sets are reused: set 0 receives the red values
                // and set 1 the green ones, matching the order they are created in below, and both
                // the data and the chart are notified so bounds and rendering catch up.
                if (detailFragment.binding.chart.getData() != null && detailFragment.binding.chart.getData().getDataSetCount() > 0) {
                    LineDataSet set1 = (LineDataSet) detailFragment.binding.chart.getData().getDataSetByIndex(0);
                    set1.setValues(redValues);
                    set1.notifyDataSetChanged();
                    LineDataSet set2 = (LineDataSet) detailFragment.binding.chart.getData().getDataSetByIndex(1);
                    set2.setValues(greenValues);
                    set2.notifyDataSetChanged();
                    detailFragment.binding.chart.getData().notifyDataChanged();
                    detailFragment.binding.chart.notifyDataSetChanged();

                } else {

                    // First response: both sets get cubic curves, no drawn values or circles, no
                    // crosshair lines and a translucent fill (alpha 65) under each line; the
                    // legend is off, so their labels never show.
                    LineDataSet set1 = new LineDataSet(redValues, "DataSet 2");
                    set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                    set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    set1.setHighlightEnabled(true);
                    set1.setDrawHorizontalHighlightIndicator(false);
                    set1.setDrawVerticalHighlightIndicator(false);
                    set1.setDrawValues(false);
                    set1.setDrawCircles(false);
                    // applyViewStyle receives the line color resource and fixed styling values;
                    // the red color resource comes from a library's R class, the green one from
                    // the app's own R.
                    PaymentHelper.applyViewStyle(detailFragment.context, com.telviren.idg.sdk.R.color.color_red, set1, Color.WHITE, 2f, 3f);
                    set1.setFillAlpha(65);
                    set1.setFillColor(Color.RED);
                    set1.setDrawCircleHole(false);
                    set1.setHighLightColor(Color.rgb(244, 117, 117));
                    LineDataSet set2 = new LineDataSet(greenValues, "DataSet 3");
                    set2.setAxisDependency(YAxis.AxisDependency.LEFT);
                    set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    set2.setDrawValues(false);
                    set2.setDrawHorizontalHighlightIndicator(false);
                    set2.setDrawVerticalHighlightIndicator(false);
                    set2.setDrawCircles(false);
                    set2.setHighlightEnabled(true);
                    PaymentHelper.applyViewStyle(detailFragment.context, R.color.color_green, set2, Color.WHITE, 2f, 3f);
                    set2.setFillAlpha(65);
                    set2.setFillColor(ColorTemplate.colorWithAlpha(Color.YELLOW, 200));
                    set2.setDrawCircleHole(false);
                    set2.setHighLightColor(Color.rgb(244, 117, 117));

                    LineData data = new LineData(set1, set2);
                    data.setValueTextColor(Color.WHITE);
                    data.setValueTextSize(9f);

                    detailFragment.binding.chart.setData(data);
                }

                // Redraws the chart after either branch has set its data.
                detailFragment.binding.chart.invalidate();
            } else {
                // A nonzero error code shows the server's message; a failed response without one
                // shows nothing.
                if (memberResponse.getData() != null && memberResponse.getData().getErrorCode() != 0) {
                    ToastyUtil.showToastError(detailFragment.context, memberResponse.getData().getErrorMessage());
                }
            }
        } else {
            // A null value is reported with the generic response_null message.
            ToastyUtil.showToastError(detailFragment.context, detailFragment.getString(R.string.response_null));
        }
    }
}
