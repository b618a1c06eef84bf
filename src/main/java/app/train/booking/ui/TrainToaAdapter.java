/*
 * Shows one row per car from filteredToaXe, drawing the row at selectedIndex with the green icon
 * and the rest with the blue one. A tap goes through SeatItemClickListener to the activity.
 * getFilter builds a new ToaFilter on each call, which replaces filteredToaXe and resets
 * selectedIndex to 0.
 */
package app.train.booking.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.ToaXe;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

public class TrainToaAdapter extends RecyclerView.Adapter implements Filterable
{
    /**
     * Has no methods; SeatItemClickListener and ToaFilter cast it to VimoChoseSeatActivity, so
     * only that activity works here.
     */
    public interface SeatPicker
    {

    }

    public Context context;
    /**
     * Source list for filtering; this class never changes it.
     */
    public List<ToaXe> allToaXe;
    public List<ToaXe> filteredToaXe;
    public SeatPicker listener;
    /**
     * A position in filteredToaXe, not in allToaXe, compared with each bind position.
     */
    public int selectedIndex = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos)
    {
        TrainViewHolder view = (TrainViewHolder) holder;
        view.numberLabel.setText(filteredToaXe.get(pos).getToaSo());
        if(selectedIndex == pos)
        {
            view.icon.setImageResource(R.drawable.src_assets_images_ic_train_block_green);
        }
        else
        {
            view.icon.setImageResource(R.drawable.src_assets_images_ic_train_block_blue);
        }
        // A new listener per bind holds that bind's position, so rows rebound after a filter
        // report their new positions.
        view.itemLayout.setOnClickListener(new SeatItemClickListener(this, pos));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_draw_train_item, parent, false);
        return new TrainViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        // Counts the filtered list, which must not be null.
        return filteredToaXe.size();
    }

    @Override
    public Filter getFilter()
    {
        return new ToaFilter(this);
    }

    public class TrainViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView icon;
        public CustomTextView numberLabel;
        public RelativeLayout itemLayout;

        public TrainViewHolder(View itemView)
        {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.image_draw_train_recycle_item);
            numberLabel = (CustomTextView) itemView.findViewById(R.id.text_train_draw_number);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rele_search_seat_item);
        }
    }

    public TrainToaAdapter(Context context, ArrayList<ToaXe> trainModels, int selectedIndex, SeatPicker picker)
    {
        this.context = context;
        allToaXe = trainModels;
        // Both fields share one list until a non-empty constraint is published, which gives
        // filteredToaXe a separate list.
        filteredToaXe = trainModels;
        this.selectedIndex = selectedIndex;
        listener = picker;
    }
}
