/*
 * Shows the areas as collapsible groups, each holding a nested RecyclerView with that area's
 * locations. Two maps keyed by row position hold the per-area state: expandedStates decides
 * whether the list is shown, and areaAdapters keeps one AirlineLocationAdapter per area, made on
 * its first bind and reused after that. Each bind applies query to that area's adapter and sets
 * the list's visibility from expandedStates. GroupToggleClickListener flips a flag and asks for
 * that row to be bound again.
 */
package teltarel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.vna.passengerinfo.DividerItemDecoration;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineArea;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaGroupAdapter extends RecyclerView.Adapter<AreaGroupAdapter.AreaGroupViewHolder> {

    public Context context;

    public LayoutInflater inflater;

    /**
     * The query is applied to each nested adapter when its row is bound; an empty query shows all
     * locations. A change here reaches only rows that are bound after it.
     */
    public String query = "";

    public List<VietnamAirlineArea> areas;
    public AirlineLocationAdapter.OnLocationSelectedListener listener;
    /**
     * The keys are positions 0 to areas.size()-1, filled in the constructor; onBindViewHolder
     * unboxes the value, so every bound position needs an entry.
     */
    public Map<Integer, Boolean> expandedStates;
    public Map<Integer, AirlineLocationAdapter> areaAdapters;

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class AreaGroupViewHolder extends RecyclerView.ViewHolder {

        public ImageView collapseIcon;
        public TextView areaName;
        public RecyclerView locationList;

        public AreaGroupViewHolder(View itemView) {
            super(itemView);
            collapseIcon = itemView.findViewById(R.id.ivCollapse);
            areaName = itemView.findViewById(R.id.tvArea);
            locationList = itemView.findViewById(R.id.rvList);
        }
    }

    public AreaGroupAdapter(Context context, List<VietnamAirlineArea> areas, AirlineLocationAdapter.OnLocationSelectedListener listener) {

        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.areas = areas;
        expandedStates = new HashMap<>();
        // Only the first area starts expanded
        for (int i = 0; i < areas.size(); i++) {
            // With three areas the map starts as {0: true, 1: false, 2: false}.
            expandedStates.put(i, i == 0);
        }
        this.listener = listener;
        areaAdapters = new HashMap<>();
    }

    @Override
    public AreaGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_vna_address_group_item, parent, false);
        AreaGroupViewHolder holder = new AreaGroupViewHolder(view);
        // The divider is added once, when the holder is created, so a recycled holder does not
        // gain another divider on each bind.
        holder.locationList.addItemDecoration(new DividerItemDecoration(context));
        return holder;
    }



    @Override
    public void onBindViewHolder(final AreaGroupViewHolder holder, int position) {
        final VietnamAirlineArea area = areas.get(position);

        holder.areaName.setText(area.getName_area());

        // Each bind gives the nested list a new vertical layout manager.
        VerticalLayoutManager layoutManager = new VerticalLayoutManager(context);
        holder.locationList.setLayoutManager(layoutManager);
        holder.locationList.setHasFixedSize(true);

        AirlineLocationAdapter adapter = null;

        // One location adapter per area, reused across binds
        if (areaAdapters.get(position) == null) {
            adapter = new AirlineLocationAdapter(context, area, area.getLocation(), listener);
            areaAdapters.put(position, adapter);
        } else adapter = areaAdapters.get(position);

        holder.locationList.setAdapter(adapter);

        // Filter runs the query off the main thread and updates the rows later, when
        // publishResults runs, not before this method returns.
        adapter.getFilter().filter(query);

        // The list is hidden first; an expanded row then shows it with the slide-down animation,
        // which plays again on every bind of an expanded row, including after a toggle.
        holder.locationList.setVisibility(View.GONE);

        if (expandedStates.get(position)) {
            holder.collapseIcon.setImageResource(R.drawable.sort_up);
            Animation slideDownAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down_ani);

            holder.locationList.setVisibility(View.VISIBLE);
            holder.locationList.startAnimation(slideDownAnimation);
        } else {
            holder.collapseIcon.setImageResource(R.drawable.sort_down);
            holder.locationList.setVisibility(View.GONE);
        }
        // Nested scrolling is turned off so that scroll gestures go to the outer list.
        holder.locationList.setNestedScrollingEnabled(false);
        // GroupToggleClickListener reads this tag to find which row to toggle.
        holder.collapseIcon.setTag(position);
        holder.collapseIcon.setOnClickListener(new GroupToggleClickListener(AreaGroupAdapter.this));
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }


}
