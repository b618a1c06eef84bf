/*
 * Binds each history entry to a row of item_history_info_user and fills five text views from the
 * item's date, score change, accumulated points, rank and reason. convert runs for each visible
 * position. It first checks that every view exists, then sets a striped background and the texts,
 * then decides which of score change and rank is shown. Null fields show as empty text.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivinia.soft.vn.model.entities.user.DalroTiaItem;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

public class HistoryAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<DalroTiaItem, BaseViewHolder> {

    public HistoryAdapter(ArrayList<DalroTiaItem> data) {
        // The base adapter keeps the list as its data source and inflates item_history_info_user
        // for every row.
        super(R.layout.item_history_info_user, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DalroTiaItem item) {
        LinearLayout layoutItem = (LinearLayout) helper.itemView;
        TextView tvAccumulatedPoints = helper.itemView.findViewById(R.id.tvAccumulatedPoints);
        TextView tvDate = helper.itemView.findViewById(R.id.tvDate);
        TextView tvRankMember = helper.itemView.findViewById(R.id.tvRankMember);
        TextView tvReason = helper.itemView.findViewById(R.id.tvReason);
        TextView tvScoreChange = helper.itemView.findViewById(R.id.tvScoreChange);

        // Fail on the first required view that the layout lacks
        int missingId = 0;
        if (tvAccumulatedPoints == null) {
            missingId = R.id.tvAccumulatedPoints;
        } else if (tvDate == null) {
            missingId = R.id.tvDate;
        } else if (tvRankMember == null) {
            missingId = R.id.tvRankMember;
        } else if (tvReason == null) {
            missingId = R.id.tvReason;
        } else if (tvScoreChange == null) {
            missingId = R.id.tvScoreChange;
        }
        if (missingId != 0) {
            // The exception message carries the resource name of the missing view. When several
            // views are missing, only the first one in the order checked above is reported.
            String resourceName = helper.itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Rows alternate by layout position: position 0 is white, 1 is gray, 2 is white, and so
        // on.
        layoutItem.setBackgroundResource(helper.getLayoutPosition() % 2 == 0 ? R.color.color_white : R.color.colorBgrGray);
        tvDate.setText(item.getDate() != null ? item.getDate() : "");
        tvScoreChange.setText(item.getScore_change() != null ? item.getScore_change() : "");
        tvAccumulatedPoints.setText(item.getAccumulated_points() != null ? item.getAccumulated_points() : "");
        tvRankMember.setText(item.getRank_member() != null ? item.getRank_member() : "");
        tvReason.setText(item.getReason() != null ? item.getReason() : "");
        // When only one of score change and rank is present, the view for the other becomes GONE.
        // When both or neither are present, both views stay VISIBLE.
        tvRankMember.setVisibility(View.VISIBLE);
        tvScoreChange.setVisibility(View.VISIBLE);
        if (item.getScore_change() != null && item.getRank_member() == null) {
            tvRankMember.setVisibility(View.GONE);
        } else if (item.getRank_member() != null && item.getScore_change() == null) {
            tvScoreChange.setVisibility(View.GONE);
        }

    }
}
