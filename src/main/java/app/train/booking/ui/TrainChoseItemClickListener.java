/*
 * Toggles a train's chosen flag when its row is tapped. It then enables or disables the accept
 * button depending on whether any train is still chosen and refreshes the lists. The row position
 * comes from the view tag set in onBindViewHolder, and the data lives in the wagons list of the
 * ChoseTrainBottomSheet that serves as the adapter's listener.
 */
package app.train.booking.ui;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;

public class TrainChoseItemClickListener implements View.OnClickListener {
    public final TrainChoseAdapter adapter;

    public TrainChoseItemClickListener(TrainChoseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag holds the adapter position from the last bind, and it is unboxed from Integer.
        int posTag = (Integer) view.getTag();
        // The listener must be a ChoseTrainBottomSheet; any other type throws here.
        ChoseTrainBottomSheet modal = (ChoseTrainBottomSheet) adapter.listener;
        // This flips the flag, so tapping a chosen train clears it and tapping an unchosen one
        // sets it.
        if (modal.wagons.get(posTag).isChose()) {
            modal.wagons.get(posTag).setChose(false);
        } else {
            modal.wagons.get(posTag).setChose(true);
        }
        // The accept button is enabled only while at least one train is chosen
        boolean hasChose = false;
        for (int i = 0; i < modal.wagons.size(); i++) {
            if (modal.wagons.get(i).isChose()) {
                hasChose = true;
                break;
            }
        }
        // For example, clearing the only chosen train leaves none chosen, so the button becomes
        // unclickable and shows the disabled background.
        if (hasChose) {
            modal.acceptButton.setClickable(true);
            modal.acceptButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
        } else {
            modal.acceptButton.setClickable(false);
            modal.acceptButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
        }
        // The sheet's adapter is pointed at wagons before refreshing, so the rows draw the toggled
        // flags.
        modal.adapter.sheets = modal.wagons;
        modal.adapter.notifyDataSetChanged();

        // This also refreshes the adapter that created the handler, which covers the case where it
        // is not the sheet's adapter.
        adapter.notifyDataSetChanged();
    }
}
