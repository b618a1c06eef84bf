/*
 * Recycler adapter listing trains in a bottom sheet. Each row shows the train name and a tick when
 * it is chosen. Every row shares one click listener type that reads the row position from a tag
 * and toggles the chosen flag in the listener's list. Selection state lives in the
 * VimoChoseTrainBottomSheet items themselves, so rebinding after a change redraws the ticks.
 */
package app.train.booking.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoChoseTrainBottomSheet;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

public class TrainChoseAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The click handler casts this to ChoseTrainBottomSheet, so any other implementation fails on
     * click with ClassCastException.
     */
    public TrainChoseListener listener;
    /**
     * Read on each bind and count, and replaced by the click handler before it refreshes.
     */
    public ArrayList<VimoChoseTrainBottomSheet> sheets;

    /**
     * Declares no methods, so it only marks the owner that the click handler casts back to.
     */
    public interface TrainChoseListener {
    }

    public TrainChoseAdapter(Context context, ArrayList<VimoChoseTrainBottomSheet> sheets, TrainChoseListener listener) {
        this.context = context;
        this.sheets = sheets;
        this.listener = listener;
    }


    public class TrainChoseViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView titleView;
        public ImageView tickIcon;
        public RelativeLayout itemLayout;

        public TrainChoseViewHolder(View itemView) {
            super(itemView);
            titleView = (CustomTextView) itemView.findViewById(R.id.text_chose_train_bottom_sheet_recycle_item);
            tickIcon = (ImageView) itemView.findViewById(R.id.image_chose_train_recycle_item_tick);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.relate_chose_train_bottom_sheet);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing false for attachToRoot lets the RecyclerView attach the row itself while still
        // using the parent's layout params.
        View view = inflater.inflate(R.layout.layout_chose_train_bottom_sheet_recycle_item, parent, false);
        return new TrainChoseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrainChoseViewHolder viewHolder = (TrainChoseViewHolder) holder;
        VimoChoseTrainBottomSheet sheet = sheets.get(position);
        viewHolder.titleView.setText(sheet.getTrainName());
        // The position is stored as the tag so the shared click handler can tell which item was
        // tapped.
        viewHolder.itemLayout.setTag(position);
        // A new handler is created on every bind; it needs only the adapter, not the holder.
        viewHolder.itemLayout.setOnClickListener(new TrainChoseItemClickListener(this));
        boolean isChose = sheet.isChose();
        int res;
        if (isChose) {
            res = R.drawable.icon_tick;
        } else {
            // Resource 0 clears the image, so a recycled row that showed a tick loses it when its
            // item is not chosen.
            res = 0;
        }
        viewHolder.tickIcon.setImageResource(res);
    }


    @Override
    public int getItemCount() {
        // The count follows whichever list is currently assigned to sheets.
        return sheets.size();
    }
}
