/*
 * Shows a list of strings in a RecyclerView with a check icon on one selected row. Each bound row
 * gets a PositionClickListener that writes selectedPosition and selectedItem back into this
 * adapter and calls notifyDataSetChanged. That rebinds all rows, so only the new selection shows
 * the icon.
 */
package app.airline.ticket.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;

import java.util.ArrayList;

public class StringListAdapter extends RecyclerView.Adapter {
    public ArrayList<String> items;
    /**
     * Index of the checked row; the constructor and PositionClickListener keep it paired with
     * selectedItem.
     */
    public int selectedPosition = 0;
    public String selectedItem = "";
    public Context context;

    public StringListAdapter(Context context, ArrayList<String> items, int selected) {
        this.context = context;
        this.selectedPosition = selected;
        this.items = items;
        // The selected index must lie within items; an empty list or an out-of-range index throws
        // here.
        this.selectedItem = this.items.get(selected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StringViewHolder(LayoutInflater.from(context).inflate(R.layout.uiv3_vna_string_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StringViewHolder viewHolder = (StringViewHolder) holder;
        String name = items.get(position);
        // Only names containing an opening parenthesis are passed through PaymentHelper.concatTwo
        // with a closing one.
        if(name.contains("(")){
            name = PaymentHelper.concatTwo(name, ")");
        }
        viewHolder.title.setText(name);
        // A new listener on each bind carries the position this holder now shows, since recycled
        // holders move between rows.
        viewHolder.root.setOnClickListener(new PositionClickListener(this, position));
        viewHolder.checkIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);

    }

    public class StringViewHolder extends RecyclerView.ViewHolder {
        public UIV3TextView title;
        public RelativeLayout root;
        public ImageView checkIcon;
        public StringViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text);
            root = itemView.findViewById(R.id.root);
            // The icon id is resolved from com.telviren.idg.sdk.R, so the row layout must use that
            // id.
            checkIcon = itemView.findViewById(com.telviren.idg.sdk.R.id.image);
        }
    }
}
