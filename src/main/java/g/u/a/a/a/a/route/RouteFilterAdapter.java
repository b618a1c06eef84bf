package g.u.a.a.a.a.route;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list of checkable filter labels. Checking a row adds its label to selectedItems
 * and unchecking removes it, so the caller sees the selection through the list it passed in.
 */
public class RouteFilterAdapter extends ArrayAdapter implements View.OnClickListener {
    public List<String> items;
    public ArrayList<String> selectedItems;

    public static class FilterViewHolder {
        public TextView contentText;
        public CheckBox checkBox;
    }

    /**
     * filterTimeText is kept by reference, not copied. The caller's list is the selection that
     * onClick changes.
     */
    public RouteFilterAdapter(Context context, List<String> objects, ArrayList<String> filterTimeText) {
        super(context, R.layout.item_route_filter, objects);
        this.items = objects;
        this.selectedItems = filterTimeText;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {
        if(v instanceof CheckBox) {
            // The tag is the row position set when the row was bound. Positions outside the
            // current item range are ignored.
            int position = (int) v.getTag();
            if (position < 0 || position >= getCount()) {
                return;
            }
            String text = items.get(position);
            if(((CheckBox) v).isChecked()) {
                selectedItems.add(text);
            } else {
                // Removes every entry equal to the label, so a label added more than once is
                // cleared.
                for(int i = 0; i< selectedItems.size(); i++) {
                    if(text.equals(selectedItems.get(i))) {
                        selectedItems.remove(i);
                    }
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterViewHolder viewHolder;
        String itemContent = items != null ? items.get(position) : null;
        // check if the view already exists
        // if so, no need to inflate and findViewById again!
        if (convertView == null) {
            // Inflate the custom row layout from your XML.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_route_filter, parent, false);

            // create a new "Holder" with subviews
            viewHolder = new FilterViewHolder();
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.contentTextview);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            viewHolder.checkBox.setOnClickListener(this);
            // hang onto this holder for future recycling
            convertView.setTag(viewHolder);
        } else {
            // skip all the expensive inflation/findViewById
            // and just get the holder you already made
            viewHolder = (FilterViewHolder) convertView.getTag();
        }
        viewHolder.checkBox.setTag(position);
        viewHolder.contentText.setText(itemContent);
        // A reused row shows its new label's state, which is checked only if selectedItems holds it.
        viewHolder.checkBox.setChecked(selectedItems.contains(itemContent));

        return convertView;
    }
}
