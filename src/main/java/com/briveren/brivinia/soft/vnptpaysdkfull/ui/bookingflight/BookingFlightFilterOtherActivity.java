/*
 * Shows a list of filter values for one filter type and lets the user tick entries one by one, or
 * tick or clear all of them with a switch. The caller supplies the values as a list under
 * "airTicketFilter" inside the "bundle" extra, and the type string under "filterType". The type
 * string is also the screen title. The switch listener rebuilds selectedObjects from the adapter's
 * items. The same list instance is handed to the adapter. Pressing back returns the selected list
 * and the switch state as the activity result, then closes the screen.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingflight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.flight.BookingFlightFilterAdapter;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.suke.widget.SwitchButton;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.BookingFlightFilterObject;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

public class BookingFlightFilterOtherActivity extends BaseActivity {
    /**
     * Used both as the title text and as the extra key for the switch state in the result. The
     * caller must read that boolean with the same string.
     */
    public String filterType = "";
    public BookingFlightFilterAdapter adapter;
    public RecyclerView recyclerView;
    public SwitchButton multipleSelectionSwitch;
    /**
     * Created empty on each launch, so no earlier selection carries over. The result always holds
     * only what was picked on this visit.
     */
    public ArrayList<BookingFlightFilterObject> selectedObjects;
    public List<BookingFlightFilterObject> filterObjects;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_flight_filter_other_detail_layout);
        this.filterType = getIntent().getStringExtra("filterType");
        // The cast is unchecked. If the caller put no "airTicketFilter" into the bundle, this is
        // null and the adapter receives a null list.
        filterObjects = (List<BookingFlightFilterObject>) getIntent().getBundleExtra("bundle").getSerializable("airTicketFilter");
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("otherSelectedList", selectedObjects);
                // The key is the filter type itself, not a fixed name. The receiving activity
                // reads it with the same resource string that it sent as "filterType".
                intent.putExtra(filterType, multipleSelectionSwitch.isChecked());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        ((CustomTextView) (findViewById(com.telviren.idg.sdk.R.id.title))).setText(filterType);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration i = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        i.setDrawable(this.getDrawable(R.drawable.winset_list_divider));
        // Must exist before the adapter is built, because the adapter receives this same instance.
        // The switch listener also clears and refills it.
        selectedObjects = new ArrayList<>();
        this.recyclerView.addItemDecoration(i);
        this.multipleSelectionSwitch = findViewById(R.id.multiple_selection);
        this.multipleSelectionSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                boolean isSelect = multipleSelectionSwitch.isChecked();
                // Clearing first keeps the list free of duplicates. Turning the switch on then
                // adds every item exactly once, and turning it off leaves the list empty.
                selectedObjects.clear();
                if (adapter != null && adapter.items != null) {
                    for (int i = 0; i < adapter.items.size(); i++) {
                        adapter.items.get(i).setIsSelected(isSelect);
                        if (isSelect) {
                            selectedObjects.add(adapter.items.get(i));
                        }
                        // getChildAt counts attached child views, not adapter positions. Only rows
                        // currently laid out get their checkbox set here, and indexes past the
                        // last child return null and are skipped.
                        if (recyclerView != null && recyclerView.getChildAt(i) != null) {
                            RecyclerView.ViewHolder temp = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                            if (temp instanceof BookingFlightFilterAdapter.FilterViewHolder) {
                                // The holder is taken from the item view's tag rather than from
                                // the ViewHolder found above. A missing tag leaves that row's
                                // checkbox as it is.
                                BookingFlightFilterAdapter.FilterViewHolder holder = (BookingFlightFilterAdapter.FilterViewHolder) temp.itemView.getTag();
                                if (holder != null) {
                                    holder.checkBox.setChecked(isSelect);
                                }
                            }
                        }
                    }
                    // Rebinds rows from the item flags just set, covering rows that the child-view
                    // loop could not reach.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Built after the switch listener is registered. The listener checks adapter for null
        // before touching it.
        this.adapter = new BookingFlightFilterAdapter(this, filterObjects, filterType, recyclerView, selectedObjects, new BookingFlightFilterAdapter.FilterCallback() {
        });
        recyclerView.setAdapter(adapter);
    }
}
