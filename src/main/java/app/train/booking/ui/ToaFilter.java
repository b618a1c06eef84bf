/*
 * Narrows the adapter's full car list to the cars whose getNhomChoWeb() equals the constraint,
 * ignoring case, and makes the result the adapter's shown list. After publishing, it resets the
 * selection to the first row, clears the activity's seat layout and either shows the no-train view
 * or selects the first car.
 */
package app.train.booking.ui;

import android.view.View;
import android.widget.Filter;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.ToaXe;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.VimoChoseSeatActivity;

import java.util.ArrayList;
import java.util.List;

public class ToaFilter extends Filter
{
    public final TrainToaAdapter adapter;

    @Override
    public FilterResults performFiltering(CharSequence constraint)
    {
        FilterResults results = new FilterResults();
        List<ToaXe> filteredList = new ArrayList<>();
        if(constraint == null || constraint.length() == 0)
        {
            // The full list itself, not a copy, so allToaXe and filteredToaXe end up as the same
            // object.
            filteredList = adapter.allToaXe;
            results.values = filteredList;
            results.count = filteredList.size();
        }
        else
        {
            // performFiltering runs on a Filter worker thread. Example: constraint "abc" keeps
            // cars whose group is "ABC" or "abc" and drops those whose group is null.
            for(ToaXe trainModel : adapter.allToaXe)
            {
                // keep only cars whose seat group matches the constraint
                if(constraint.toString().isEmpty()
                        || (trainModel.getNhomChoWeb() != null
                        && trainModel.getNhomChoWeb().equalsIgnoreCase(constraint.toString())))
                {
                    filteredList.add(trainModel);
                }
            }
            results.values = filteredList;
            results.count = filteredList.size();
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results)
    {
        // Reset before redrawing so row 0 shows as selected, matching the selectToa(0) call below.
        adapter.selectedIndex = 0;
        adapter.filteredToaXe = (List<ToaXe>) results.values;
        adapter.notifyDataSetChanged();
        VimoChoseSeatActivity activity = (VimoChoseSeatActivity) adapter.listener;
        activity.seatLayoutContainer.removeAllViews();
        if(activity.toaAdapter.getItemCount() <= 0)
        {
            activity.noTrainView.setVisibility(View.VISIBLE);
        }
        else
        {
            activity.noTrainView.setVisibility(View.GONE);
            activity.selectToa(0);
        }
    }

    public ToaFilter(TrainToaAdapter adapter)
    {
        this.adapter = adapter;
    }
}
