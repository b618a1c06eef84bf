/*
 * List adapter for a dropdown that draws each EntityArrayAdapter item as one text row, blue when
 * the item's select flag is set and grey otherwise. getView reuses recycled rows through a
 * ViewHolder kept in the view's tag. selectedIndex is not read here; SpinnerItemClickListener uses
 * it to clear the previous item's flag before setting the new one.
 */
package app.ui.decoration;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivinia.soft.vn.model.entities.EntityArrayAdapter;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

/**
 * Adapter for custom dropdown
 */
public class DropdownAdapter extends BaseAdapter {


    public LayoutInflater inflater;
    public ArrayList<EntityArrayAdapter> items;
    /**
     * -1 means no item has been chosen yet; SpinnerItemClickListener relies on this value.
     */
    public int selectedIndex = -1;

    public DropdownAdapter(Context context, ArrayList<EntityArrayAdapter> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int id) {
        return items.get(id);
    }

    @Override
    public long getItemId(int id) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;

        if (view == null) {
            // With a null parent, the layout params declared on the row's root element are not
            // applied.
            view = inflater.inflate(R.layout.item_dropdown, null);

            viewHolder = new ViewHolder();
            viewHolder.label = view.findViewById(R.id.tvItem);

            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // A position outside the list is skipped, so a reused row then keeps its old text and
        // colour.
        if (items.size() > 0 && position < items.size()) {
            viewHolder.label.setText(items.get(position).getName());
            if (items.get(position).isSelect()) {
                viewHolder.label.setTextColor(Color.parseColor("#3079FF"));
            } else {
                viewHolder.label.setTextColor(Color.parseColor("#515151"));
            }

        }

        return view;
    }


    public static class ViewHolder {
        public TextView label;
    }
}
