/*
 * Shows the train search results passed in by an earlier screen. onCreate rebuilds the search
 * request and result from JSON intent extras and copies the result's booking code into the
 * request. It then lists the trains in a vertical RecyclerView sorted by start time, builds one
 * filter entry per distinct train code, and sets the date line, header and empty state from the
 * request. Taps on the sort rows, filter and back icons all come to onClick.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import app.dialog.MessageDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoChoseTrainBottomSheet;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoSearchTrainResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoTrain;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;
import app.common.util.DateUtil;
import app.train.booking.ui.ChoseTrainBottomSheet;
import app.train.booking.ui.TrainListAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class VimoChoseTrainActivity extends BaseActivity implements View.OnClickListener, TrainListAdapter.TrainSelectListener {
    public boolean isResumed = true;
    public TextView emptyView;
    public CustomTextView header;
    public ImageView backButton, filterButton;
    public RecyclerView trainRecycler;
    /**
     * Filter entries for ChoseTrainBottomSheet, filled in onCreate with one entry per train code,
     * ignoring case.
     */
    public ArrayList<VimoChoseTrainBottomSheet> trainSheets = new ArrayList<>();
    public SearchTrain searchTrain;
    public VimoSearchTrainResult searchResult;
    public CustomTextView startTimeInfo;
    public RelativeLayout sortStartTimeLayout, sortRunTimeLayout;
    public ImageView sortStartTimeIcon, sortRunTimeIcon;
    public CustomTextView sortStartTimeText, runTimeSortText;
    public TrainListAdapter trainAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vimo_chose_train_layout);
        sortStartTimeText = findViewById(R.id.text_sort_start_time);
        runTimeSortText = findViewById(R.id.text_sort_run_time);
        Intent intent = getIntent();
        // Both keys must match the extras the launching screen put in the intent, or
        // getStringExtra returns null for that object.
        String SEARCH_TRAIN_REQUEST_OBJECT = "search_train_object";
        String SEARCH_TRAIN_RESULT_OBJECT = "list_train_data";
        String search_train_json = intent.getStringExtra(SEARCH_TRAIN_REQUEST_OBJECT);
        String search_train_result_json = intent.getStringExtra(SEARCH_TRAIN_RESULT_OBJECT);
        Gson json = new Gson();
        searchResult = json.fromJson(search_train_result_json, VimoSearchTrainResult.class);
        searchTrain = json.fromJson(search_train_json, SearchTrain.class);
        // The same result's booking code goes to setBookingCode when isChieuDi() is true and to
        // setBookingCodeBack otherwise, so each direction's code is stored in its own field.
        if(searchTrain.isChieuDi()) {
            searchTrain.setBookingCode(searchResult.getBookingCode());
        } else {
            searchTrain.setBookingCodeBack(searchResult.getBookingCode());
        }
        trainRecycler = findViewById(R.id.recycle_chose_train);
        trainAdapter = new TrainListAdapter(this, searchResult.getListTau(), this);
        // The value 1 is LinearLayoutManager.VERTICAL, and false keeps the normal top-to-bottom
        // order.
        trainRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        trainRecycler.setAdapter(trainAdapter);
        startTimeInfo = findViewById(R.id.text_start_time_info);
        StringBuilder infoText = new StringBuilder();
        // The label and date depend on direction: getStartDate1 when isChieuDi() is true,
        // getStartDate2 otherwise. The weekday name is taken from that date's timestamp, turned to
        // lower-case Vietnamese, and followed by the formatted date.
        if(searchTrain.isChieuDi()) {
            infoText.append("Ngày đi: ");
            infoText.append(DateUtil.toVietnameseWeekdayLower(DateUtil.getDayOfWeekName(DateUtil.toTimestamp(searchTrain.getStartDate1().getTime())))+ ", " + searchTrain.getStartDateInfoFormat(searchTrain.getStartDate1()));
        } else {
            infoText.append("Ngày về: ");
            infoText.append(DateUtil.toVietnameseWeekdayLower(DateUtil.getDayOfWeekName(DateUtil.toTimestamp(searchTrain.getStartDate2().getTime())))+ ", " + searchTrain.getStartDateInfoFormat(searchTrain.getStartDate2()));
        }
        startTimeInfo.setText(infoText);
        sortStartTimeIcon = findViewById(R.id.image_sort_by_start_time);
        sortRunTimeIcon = findViewById(R.id.image_sort_by_run_time);
        sortStartTimeLayout = findViewById(R.id.rela_sort_by_start_time);
        sortRunTimeLayout = findViewById(R.id.rela_sort_by_run_time);
        sortStartTimeLayout.setOnClickListener(this);
        sortRunTimeLayout.setOnClickListener(this);
        // The indicators start with start time as the active sort, with its arrow shown and its
        // text black, so they match the sort applied just below.
        sortStartTimeIcon.setVisibility(View.VISIBLE);
        sortRunTimeIcon.setVisibility(View.INVISIBLE);
        runTimeSortText.setTextColor(getResources().getColor(R.color.text_light_gray));
        sortStartTimeText.setTextColor(getResources().getColor(R.color.black));
        sortStartTimeIcon.setImageResource(R.drawable.ic_arrow_up_grey600_24dp);
        // Trains are listed by start time first
        if (trainAdapter.trains != null) {
            // StartTimeComparator is an inner class of TrainListAdapter, so it is created through
            // the adapter instance. It sorts the adapter's own list in place, and
            // notifyDataSetChanged then redraws the rows in the new order.
            Collections.sort(trainAdapter.trains, trainAdapter.new StartTimeComparator());
        }
        trainAdapter.notifyDataSetChanged();
        // One filter entry per distinct train code
        ArrayList<VimoTrain> list = searchResult.getListTau();
        // Each train is checked against the entries already collected. For codes "SE1", "se1" and
        // "SE3", the loop adds "SE1", skips "se1" as a case-insensitive match, and adds "SE3", so
        // two entries result, each built with true. A null list adds nothing.
        for (int i = 0; list != null && i < list.size(); i++) {
            boolean add = true;
            for (int z = 0; z < trainSheets.size(); z++) {
                if (trainSheets.get(z).getTrainName().equalsIgnoreCase(list.get(i).getMacTau())){
                    add = false;
                }
            }
            if (add) {
                trainSheets.add(new VimoChoseTrainBottomSheet(list.get(i).getMacTau(), true));
            }
        }
        backButton = findViewById(R.id.ivBack);
        filterButton = findViewById(R.id.image_filter);
        filterButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The bottom sheet receives the trainSheets list built above.
        ChoseTrainBottomSheet boxFilterTrain = new ChoseTrainBottomSheet(this, trainSheets);

        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setButtonText(getString(R.string.dialog_ok_button));
        TextView message2 = messageDialog.titleView;
        if (message2 != null) {
            message2.setText("Thông Báo");
        }
        DialogDismissListener dialogDismissListener = new DialogDismissListener();
        // The dialog button's listener is given DialogDismissListener, whose onAction does
        // nothing, so pressing the button adds no step beyond what DialogButtonListener itself
        // does.
        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, dialogDismissListener));
        header = findViewById(R.id.header);
        // When isChieuDi() is true the header reads departure station, then arrival station. On
        // the return leg of a round trip the two are swapped. When isOneWay() is true and
        // isChieuDi() is false, neither branch runs and the header keeps its layout text.
        if(searchTrain.isChieuDi()) {
            header.setText(searchTrain.getTenGaDi() + " - " + searchTrain.getTenGaDen());
        }
        if(!searchTrain.isOneWay() && !searchTrain.isChieuDi()) {
            header.setText(searchTrain.getTenGaDen() + " - " + searchTrain.getTenGaDi());
        }
        emptyView = findViewById(R.id.tvEmpty);
        // A null or empty train list shows the empty message and hides both the list and the
        // filter icon.
        if (searchResult != null && (searchResult.getListTau() == null || searchResult.getListTau().isEmpty() )) {
            emptyView.setVisibility(View.VISIBLE);
            trainRecycler.setVisibility(View.GONE);
            filterButton.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            trainRecycler.setVisibility(View.VISIBLE);
            filterButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() is called after the default back handling.
        finish();
    }

    @Override
    public void onClick(View v) {
    }
}
