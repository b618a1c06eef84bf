/*
 * Binds a list of HelpItem rows, each with an optional icon, a title, and either a description or
 * a right arrow. getCount and getItem treat a null items list as empty. The inflater is fetched
 * from activity on the first getView call and kept in a field for later rows.
 */
package g.u.a.a.a.a.help;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.common.HelpItem;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

public class HelpItemAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public Activity activity;
    public ArrayList<HelpItem> items;

    public HelpItemAdapter(Activity activity, ArrayList<HelpItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        if (items != null)
            return items.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Without an activity no row can be inflated or given drawables, so the method returns
        // null.
        if (activity == null)
            return null;

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null && inflater != null)
            convertView = inflater.inflate(R.layout.item_help, null);

        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.helpIcon);
        ImageView ivArrow = (ImageView) convertView.findViewById(R.id.arrowRight);
        TextView tvTitle = (CustomTextView) convertView.findViewById(R.id.helpTitle);
        TextView tvDescription = (CustomTextView) convertView.findViewById(R.id.helpDesc);

        if (items != null) {
            HelpItem item = items.get(position);
            if (item != null) {
                // -1 marks an item without an icon; any other value is used as a drawable resource
                // id.
                if (item.getDrawable() == -1) {
                    ivIcon.setVisibility(View.GONE);
                } else {
                    ivIcon.setImageDrawable(activity.getResources().getDrawable(item.getDrawable()));
                    ivIcon.setVisibility(View.VISIBLE);
                }
                // A null or empty title leaves whatever title a recycled row already showed.
                if (item.getTitle() != null && !item.getTitle().equals(""))
                    tvTitle.setText(item.getTitle());
                // The description and the arrow exclude each other: a non-empty description is
                // shown and hides the arrow, and otherwise the arrow shows.
                if (item.getDesc() != null && !item.getDesc().equals("")) {
                    tvDescription.setVisibility(View.VISIBLE);
                    tvDescription.setText(item.getDesc());
                    ivArrow.setVisibility(View.GONE);
                } else {
                    tvDescription.setVisibility(View.GONE);
                    ivArrow.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }
}
