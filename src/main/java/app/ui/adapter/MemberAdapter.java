/*
 * Binds member entries to item_member rows. Name, ref code and join date come from the item, and
 * the shared AppConfig.pageIndex chooses the status badge. On page 3 the badge follows the
 * member's status, and on pages 2 and 4 it follows the member's type. Each bind first checks that
 * all seven views exist, then writes the texts. A null name, code or date shows as empty text.
 */
package app.ui.adapter;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.enums.AppConfig;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivinia.soft.vn.model.entities.MemberItem;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;

public class MemberAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<MemberItem, BaseViewHolder> {

    public MemberAdapter(List<MemberItem> data) {
        super(R.layout.item_member, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MemberItem item) {
        Guideline glCenter = helper.itemView.findViewById(R.id.glCenter);
        TextView tvCode = helper.itemView.findViewById(R.id.tvCode);
        TextView tvDate = helper.itemView.findViewById(R.id.tvDate);
        TextView tvName = helper.itemView.findViewById(R.id.tvName);
        TextView tvStatus = helper.itemView.findViewById(R.id.tvStatus);
        TextView tvTitleCode = helper.itemView.findViewById(R.id.tvTitleCode);
        TextView tvTitleDate = helper.itemView.findViewById(R.id.tvTitleDate);

        // Fail on the first required view that the layout lacks
        int missingId = 0;
        if (glCenter == null) {
            missingId = R.id.glCenter;
        } else if (tvCode == null) {
            missingId = R.id.tvCode;
        } else if (tvDate == null) {
            missingId = R.id.tvDate;
        } else if (tvName == null) {
            missingId = R.id.tvName;
        } else if (tvStatus == null) {
            missingId = R.id.tvStatus;
        } else if (tvTitleCode == null) {
            missingId = R.id.tvTitleCode;
        } else if (tvTitleDate == null) {
            missingId = R.id.tvTitleDate;
        }
        if (missingId != 0) {
            // The exception names the first missing view in the order checked above. For example,
            // when glCenter exists but tvCode does not, the message carries tvCode's resource
            // name.
            String resourceName = helper.itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout layoutTop = (ConstraintLayout) helper.itemView;

        tvName.setText(item.getFullname() != null ? item.getFullname() : "");
        // pageIndex is static state read at bind time, so the badge depends on the page value when
        // each row is bound, not when the adapter was built.
        if (AppConfig.pageIndex == 3) {
            // Each case sets text, text color and background together. A status other than 1, 2 or
            // 3 leaves the badge as the layout or an earlier bind set it.
            switch (item.getStatus()) {
                case 1:
                    tvStatus.setText(R.string.text_not_authenticated);
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.black));
                    tvStatus.setBackgroundResource(R.drawable.bg_not_authenticated);
                    break;
                case 2:
                    tvStatus.setText(R.string.text_confirm_ctv);
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvStatus.setBackgroundResource(R.drawable.bg_activated);
                    break;
                case 3:
                    tvStatus.setText(R.string.text_temp_locked);
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvStatus.setBackgroundResource(R.drawable.bg_temp_locked);
                    break;
            }
        }

        // This check is separate from the page 3 check, so on any page other than 2, 3 or 4
        // neither switch runs and tvStatus keeps its current content.
        if (AppConfig.pageIndex == 2 || AppConfig.pageIndex == 4) {
            // Types 2 and 4 share white text and the bg_ctv background and differ only in their
            // label. Other types leave the badge untouched.
            switch (item.getType()) {
                case 2:
                    tvStatus.setText(R.string.name_ctv);
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvStatus.setBackgroundResource(R.drawable.bg_ctv);
                    break;
                case 4:
                    tvStatus.setText(R.string.name_agency);
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvStatus.setBackgroundResource(R.drawable.bg_ctv);
                    break;
            }
        }

        tvCode.setText(item.getRef_code() != null ? item.getRef_code() : "");
        tvDate.setText(item.getJoin_date() != null ? item.getJoin_date() : "");
    }
}
