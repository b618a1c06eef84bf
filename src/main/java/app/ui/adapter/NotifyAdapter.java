/*
 * Binds notifications to item_notify rows: an icon chosen by type, the title, date and content
 * texts, and text colors chosen by status. defaultColors keeps each view's original layout colors
 * in the view's tag, so a recycled row drops the seen colors when it shows an item with another
 * status. The dot view gets a click listener built from the adapter and the bound notification.
 */
package app.ui.adapter;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivinia.soft.vn.model.entities.Notify;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;

import androidx.core.content.ContextCompat;

public class NotifyAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<Notify, BaseViewHolder> {

    public NotifyListener listener;

    public NotifyAdapter(List<Notify> data) {
        super(R.layout.item_notify, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Notify item) {
        ImageView ivDot = (AppCompatImageView) helper.itemView.findViewById(R.id.ivDot);
        ImageView ivIcon = (AppCompatImageView) helper.itemView.findViewById(R.id.ivIcon);
        TextView title = (AppCompatTextView) helper.itemView.findViewById(R.id.tvTitle);
        TextView content = (AppCompatTextView) helper.itemView.findViewById(R.id.tvContent);
        TextView date = (AppCompatTextView) helper.itemView.findViewById(R.id.tvDate);

        // Fail on the first required view that the layout lacks
        int missingId = 0;
        if (ivDot == null) {
            missingId = R.id.ivDot;
        } else if (ivIcon == null) {
            missingId = R.id.ivIcon;
        } else if (content == null) {
            missingId = R.id.tvContent;
        } else if (date == null) {
            missingId = R.id.tvDate;
        } else if (title == null) {
            missingId = R.id.tvTitle;
        }
        if (missingId != 0) {
            String resourceName = helper.itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout layout = (ConstraintLayout) helper.itemView;

        // Type is compared as a string: "3" selects ic_notify_save, and any other value, including
        // null, selects ic_notify_start.
        ivIcon.setImageDrawable(item.getType() != null && item.getType().equals("3") ?
                getContext().getDrawable(R.drawable.ic_notify_save) : getContext().getDrawable(R.drawable.ic_notify_start));

        // Status "3" switches title, date and content to the seen colors. Other statuses restore the
        // layout's original colors.
        ColorStateList titleColors = defaultColors(title);
        ColorStateList dateColors = defaultColors(date);
        ColorStateList contentColors = defaultColors(content);
        if (item.getStatus() != null && item.getStatus().equals("3")) {
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.color_notify_seen_title));
            date.setTextColor(ContextCompat.getColor(getContext(), R.color.color_notify_seen_content));
            content.setTextColor(ContextCompat.getColor(getContext(), R.color.color_notify_seen_content));
        } else {
            title.setTextColor(titleColors);
            date.setTextColor(dateColors);
            content.setTextColor(contentColors);
        }

        title.setText(item.getTitle() != null ? item.getTitle() : "");
        date.setText(item.getCreated_at() != null ? item.getCreated_at() : "");
        content.setText(item.getContent() != null ? item.getContent() : "");
        // A new listener is created on every bind, so it refers to the item now shown in this
        // holder rather than an earlier one.
        ivDot.setOnClickListener(new NotifyClickListener(this, item));
    }

    /**
     * Returns the view's original colors. The first call stores getTextColors in the tag keyed by
     * the view's own ID. Later calls return that stored value even after the color has been
     * changed. setTag with an int key requires a resource ID, and the layout's view IDs are
     * resource IDs.
     */
    private static ColorStateList defaultColors(TextView view) {
        Object stored = view.getTag(view.getId());
        if (stored == null) {
            stored = view.getTextColors();
            view.setTag(view.getId(), stored);
        }
        return (ColorStateList) stored;
    }

    public interface NotifyListener {
        void showActionDialog(Notify notify);
    }
}
