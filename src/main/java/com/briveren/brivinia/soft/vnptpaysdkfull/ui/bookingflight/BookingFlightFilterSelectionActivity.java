/*
 * Collects flight-result filter choices and hands them back to the screen that started it. Four
 * departure and four arrival time slots are toggled by tapping and tracked as the ids "1" to "4".
 * Airline and ticket class are each chosen in BookingFlightFilterOtherActivity. The option lists
 * for those two are built from the "airTicketInfo" extra, with duplicate values dropped. Picks
 * come back through onActivityResult under request codes 1 and 2. A seek bar moves over the
 * "listDuration" values and updates a duration label. Pressing back packs every selection and that
 * label into the result intent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingflight;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.AirTicketInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.BookingFlightFilterObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.SegmentsObject;
import com.brivinia.soft.vn.smartdealer.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookingFlightFilterSelectionActivity extends BaseActivity {
    public static final String TAG6 = BookingFlightFilterSelectionActivity.class.getName();
    /**
     * Each layout toggles its own slot id in departSelected, "1" for the first through "4" for the
     * fourth.
     */
    public LinearLayout departOption1, departOption2, departOption3, departOption4;
    public LinearLayout arriveOption1, arriveOption2, arriveOption3, arriveOption4;
    /**
     * Each list holds the ids of the slots currently on. A click either removes or adds an id, so
     * an id never appears twice and size 4 means every slot is on.
     */
    public ArrayList<String> departSelected, arriveSelected;
    /**
     * Stay null until the matching sub-screen returns RESULT_OK. After that they hold the list it
     * sent back.
     */
    public ArrayList<BookingFlightFilterObject> airlineSelected, ticketSelected;
    public TextView durationText;
    /**
     * The seek range is the last entry minus the first, so the list must be in ascending order.
     * For example [90, 120, 150] gives a range of 0 to 60.
     */
    public ArrayList<Long> durationList;
    public LinearLayout durationLayout;
    public SeekBar durationSeekBar;
    /**
     * Starts at the first duration. It changes only when the seek position maps to a value present
     * in durationList.
     */
    public long selectedDuration;
    /**
     * Static, so these flags outlive a single screen instance. They keep their last value until a
     * sub-screen result overwrites them.
     */
    public static boolean isTicketSelectAll;
    public static boolean isAirlineSelectAll;
    /**
     * True selects outbound segments and false inbound ones when ticket classes are gathered.
     */
    public boolean isDepart;
    public boolean isDurationHidden;
    public List<AirTicketInfo> airTicketInfos;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a system back without a result, leave the earlier
        // selections untouched.
        if (resultCode == RESULT_OK){
            // Request code 1 is the airline sub-screen and 2 the ticket class one, matching the
            // startActivityForResult calls below.
            if (requestCode == 1){
                // The boolean key is the same resource string that was sent as "filterType". The
                // sub-screen writes its switch state under that key.
                isAirlineSelectAll = data.getBooleanExtra(getResources().getString(R.string.text_airline_code_filter),false);
                // Replaces the previous airline selection entirely. The sub-screen always starts
                // with an empty selection.
                airlineSelected = (ArrayList<BookingFlightFilterObject>) data.getSerializableExtra("otherSelectedList");
            }else if (requestCode == 2){
                isTicketSelectAll = data.getBooleanExtra(getResources().getString(R.string.text_ticket_class_filter),false);
                ticketSelected = (ArrayList<BookingFlightFilterObject>) data.getSerializableExtra("otherSelectedList");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_flight_filter_selection_fragment);
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Reports select-all only when all four departure slot ids are in the list.
                intent.putExtra("isDepartSelectAll", departSelected != null && departSelected.size() == 4);
                intent.putExtra("departSelected", departSelected);
                intent.putExtra("isArrivalSelectAll", arriveSelected != null && arriveSelected.size() == 4);
                intent.putExtra("arrivalSelected", arriveSelected);

                intent.putExtra("isAirlineSelectAll", isAirlineSelectAll);
                intent.putExtra("airlineSelected", airlineSelected);

                intent.putExtra("isTicketSelectAll", isTicketSelectAll);
                intent.putExtra("ticketSelected", ticketSelected);

                // The duration is sent as the formatted label text, not as the numeric
                // selectedDuration.
                intent.putExtra("duration", durationText.getText().toString());

                setResult(RESULT_OK, intent);
                finish();
            }
        });
        this.isDepart = getIntent().getBooleanExtra("isDepart", false);
        this.airTicketInfos = (List<AirTicketInfo>) getIntent().getSerializableExtra("airTicketInfo");
        this.durationList = (ArrayList<Long>) getIntent().getSerializableExtra("listDuration");
        this.durationText = findViewById(R.id.duration);
        // The label starts at the shortest duration, which matches seek position 0. With no
        // durations it is hidden.
        if (durationList != null && durationList.size() != 0)
            durationText.setText(Utility.formatDuration(durationList.get(0)));
        else
            durationText.setVisibility(View.GONE);
        departSelected = new ArrayList<>();
        arriveSelected = new ArrayList<>();
        new ArrayList<>();
        this.departOption1 = (LinearLayout) findViewById(R.id.departLayout1);
        this.departOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the slot. Removing the id restores the disabled background, and
                // adding it switches to the highlighted one. All eight slot layouts follow this
                // same pattern.
                if (departSelected.contains("1")) {
                    departOption1.setBackground(getResources().getDrawable(R.drawable.flight_time_bg_disable));
                    departSelected.remove("1");
                } else {
                    departSelected.add("1");
                    departOption1.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                }
            }
        });
        this.departOption2 = (LinearLayout) findViewById(R.id.departLayout2);
        this.departOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (departSelected.contains("2")) {
                    departOption2.setBackground(getResources().getDrawable(R.drawable.flight_time_bg_disable));
                    departSelected.remove("2");
                } else {
                    departSelected.add("2");
                    departOption2.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                }
            }
        });
        this.departOption3 = (LinearLayout) findViewById(R.id.departLayout3);
        this.departOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (departSelected.contains("3")) {
                    departOption3.setBackground(getResources().getDrawable(R.drawable.flight_time_bg_disable));
                    departSelected.remove("3");
                } else {
                    departSelected.add("3");
                    departOption3.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                }
            }
        });
        this.departOption4 = (LinearLayout) findViewById(R.id.departLayout4);
        this.departOption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (departSelected.contains("4")) {
                    departOption4.setBackground(getResources().getDrawable(R.drawable.flight_time_bg_disable));
                    departSelected.remove("4");
                } else {
                    departSelected.add("4");
                    departOption4.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                }
            }
        });
        LinearLayout arriveFrameLayout = (LinearLayout) findViewById(R.id.arriveFilterLayout);
        this.arriveOption1 = (LinearLayout) findViewById(R.id.arriveLayout1);
        this.arriveOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arriveSelected.contains("1")) {
                    arriveOption1.setBackground(getResources().getDrawable(R.drawable.flight_time_bg_disable));
                    arriveSelected.remove("1");
                } else {
                    arriveSelected.add("1");
                    arriveOption1.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                }
            }
        });
        this.arriveOption2 = (LinearLayout) findViewById(R.id.arriveLayout2);
        this.arriveOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arriveSelected.contains("2")) {
                    arriveOption2.setBackground(getResources().getDrawable(R.drawable.flight_time_bg_disable));
                    arriveSelected.remove("2");
                } else {
                    arriveSelected.add("2");
                    arriveOption2.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                }
            }
        });
        this.arriveOption3 = (LinearLayout) findViewById(R.id.arriveLayout3);
        this.arriveOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arriveSelected.contains("3")) {
                    arriveOption3.setBackground(getResources().getDrawable(R.drawable.flight_time_bg_disable));
                    arriveSelected.remove("3");
                } else {
                    arriveSelected.add("3");
                    arriveOption3.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                }
            }
        });
        this.arriveOption4 = (LinearLayout) findViewById(R.id.arriveLayout4);
        this.arriveOption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arriveSelected.contains("4")) {
                    arriveOption4.setBackground(getResources().getDrawable(R.drawable.flight_time_bg_disable));
                    arriveSelected.remove("4");
                } else {
                    arriveSelected.add("4");
                    arriveOption4.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                }
            }
        });
        // When "goneDuration" is true the whole duration section is hidden and the min and max
        // extras are ignored. Otherwise each bound label shows its string extra or hides when that
        // extra is absent.
        isDurationHidden = getIntent().getBooleanExtra("goneDuration", false);
        this.durationLayout = (LinearLayout) findViewById(R.id.durationLayout);
        if (isDurationHidden) {
            durationLayout.setVisibility(View.GONE);
        } else {
            String maxDuration = getIntent().getStringExtra("maxDuration");
            String minDuration = getIntent().getStringExtra("minDuration");
            CustomTextView startDuration = findViewById(R.id.startDuration);
            if (minDuration != null){
                startDuration.setText(minDuration);
            }else {
                startDuration.setVisibility(View.GONE);
            }
            CustomTextView endDuration = findViewById(R.id.endDuration);
            if (maxDuration != null){
                endDuration.setText(maxDuration);
            }else {
                endDuration.setVisibility(View.GONE);
            }
        }
        RelativeLayout b = findViewById(R.id.flightBrandLayout);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BookingFlightFilterSelectionActivity.this, BookingFlightFilterOtherActivity.class);
                intent.putExtra("filterType", getResources().getString(R.string.text_airline_code_filter));
                Bundle bundle = new Bundle();
                // With no ticket data the bundle carries no "airTicketFilter", and the sub-screen
                // receives a null list.
                if (airTicketInfos != null) {
                    List<BookingFlightFilterObject> filterObjects = new ArrayList<>();
                    for (AirTicketInfo airTicketInfo : airTicketInfos) {
                        // Set to true when this ticket's airline code is already in filterObjects.
                        // Codes A, B, A therefore yield two entries, A then B, in first-seen
                        // order.
                        boolean isNotExituingAirline = false;
                        for (BookingFlightFilterObject object : filterObjects) {
                            // Compares with equals on the ticket's code, so a ticket with a null
                            // air code would throw here.
                            if (airTicketInfo.getAirCode().equals(object.getValue())) {
                                isNotExituingAirline = true;
                                break;
                            }
                        }
                        if (!isNotExituingAirline){
                            BookingFlightFilterObject bookingFlightFilterObject = new BookingFlightFilterObject();
                            bookingFlightFilterObject.setValue(airTicketInfo.getAirCode());
                            bookingFlightFilterObject.setType(getResources().getString(R.string.text_airline_code_filter));
                            filterObjects.add(bookingFlightFilterObject);
                        }
                    }
                    // The cast relies on the ArrayList created above being Serializable.
                    bundle.putSerializable("airTicketFilter", (Serializable)filterObjects);
                }
                intent.putExtra("bundle", bundle);
                // Request code 1 routes the reply to the airline branch of onActivityResult.
                startActivityForResult(intent,1);
            }
        });
        b = findViewById(R.id.flightSeatLayout);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BookingFlightFilterSelectionActivity.this, BookingFlightFilterOtherActivity.class);
                intent.putExtra("filterType", getResources().getString(R.string.text_ticket_class_filter));
                Bundle bundle = new Bundle();
                if (airTicketInfos != null) {
                    List<BookingFlightFilterObject> filterObjects = new ArrayList<>();
                    for (AirTicketInfo airTicketInfo : airTicketInfos) {
                        boolean isNotExituingAirline = false;
                        for (BookingFlightFilterObject object : filterObjects) {
                            // Only the first segment of the chosen direction is read. The matching
                            // outbound or inbound object must exist and have at least one segment.
                            if (isDepart){
                                if (((SegmentsObject) airTicketInfo.getOutboundObject().getSegments().get(0)).getTicketClass().equals(object.getValue())) {
                                    isNotExituingAirline = true;
                                    break;
                                }
                            }else {
                                if (((SegmentsObject) airTicketInfo.getInboundObject().getSegments().get(0)).getTicketClass().equals(object.getValue())) {
                                    isNotExituingAirline = true;
                                    break;
                                }
                            }

                        }
                        // A ticket class not yet listed is added with its type set to the ticket
                        // class label. The value comes from the same direction and segment used in
                        // the check above.
                        if (!isNotExituingAirline){
                            BookingFlightFilterObject bookingFlightFilterObject = new BookingFlightFilterObject();
                            bookingFlightFilterObject.setType(getResources().getString(R.string.text_ticket_class_filter));
                            if (isDepart){
                                bookingFlightFilterObject.setValue(((SegmentsObject) airTicketInfo.getOutboundObject().getSegments().get(0)).getTicketClass());
                            }else {
                                bookingFlightFilterObject.setValue(((SegmentsObject) airTicketInfo.getInboundObject().getSegments().get(0)).getTicketClass());
                            }
                            filterObjects.add(bookingFlightFilterObject);
                        }
                    }
                    bundle.putSerializable("airTicketFilter", (Serializable)filterObjects);
                }
                intent.putExtra("bundle", bundle);
                // Request code 2 routes the reply to the ticket class branch of onActivityResult.
                startActivityForResult(intent,2);
            }
        });
        this.durationSeekBar = findViewById(R.id.seekBar);
        if (durationList != null && durationList.size() > 0) {
            // Progress is the offset from the shortest duration in the list
            durationSeekBar.setMax(durationList.get(durationList.size() - 1).intValue() - durationList.get(0).intValue());
            // Keeps the stored duration in step with the label initialised above.
            selectedDuration = durationList.get(0);
            durationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Progress is added to the first duration and the result is used only if it
                    // exists in the list. With [90, 120, 150], progress 30 gives 120, which
                    // matches, so the label shows 120 and selectedDuration becomes 120. Progress
                    // 10 gives 100, which does not match, so the label keeps its last value.
                    if (durationList.contains((long) durationList.get(0) + i)) {
                        durationText.setText(Utility.formatDuration(i + durationList.get(0).intValue()));
                        selectedDuration = (long) durationList.get(0) + i;
                        PaymentLogger.log(TAG6, Log.DEBUG, " - duration = " + selectedDuration);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }else {
            // With no durations the section is hidden here even when "goneDuration" was false.
            durationLayout.setVisibility(View.GONE);
        }
    }
}
