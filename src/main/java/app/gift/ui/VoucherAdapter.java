/*
 * Shows promotion vouchers in a RecyclerView with search filtering and single selection. vouchers
 * holds the full list, and filteredVouchers is what is displayed. The two start as the same object
 * until a filter publishes a new list. selectedPosition indexes into filteredVouchers, and -1
 * means nothing is selected. VoucherItemClickListener updates it on click, and VoucherFilter
 * remaps it when the filtered list changes, so a selection follows its voucher across searches.
 * previousPosition is set by clicks and reset by filtering. onBindViewHolder uses it to decide
 * which row gets the highlighted border.
 */
package app.gift.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder> implements Filterable {

    public ArrayList<VoucherConfigDetail> vouchers;
    public VoucherSelectListener listener;
    public ArrayList<VoucherConfigDetail> filteredVouchers;
    public LayoutInflater inflater;
    /**
     * Index into filteredVouchers, not vouchers. The value passed to the constructor must be valid
     * for the unfiltered list.
     */
    public int selectedPosition = -1;
    /**
     * Holds the row that was selected before the last click. A row whose position equals this is
     * drawn unhighlighted even if it matches selectedPosition.
     */
    public int previousPosition = -1;

    public VoucherAdapter(Context context, ArrayList<VoucherConfigDetail> vouchers, VoucherSelectListener itemClickListener, int selectedPosition) {
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.vouchers = vouchers;
        this.listener = itemClickListener;
        this.filteredVouchers = vouchers;
        this.selectedPosition = selectedPosition;

    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than throwing.
        return this.filteredVouchers != null ? this.filteredVouchers.size() : 0;
    }


    @Override
    public VoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_promotion_code, parent, false);
        return new VoucherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VoucherViewHolder holder, int position) {

        VoucherConfigDetail item = this.filteredVouchers.get(position);
        // The highlighted border applies only to the selected row, and every other row is reset to
        // the normal border because recycled views keep their old background.
        if(position != this.previousPosition && position == this.selectedPosition) {
            holder.itemView.setBackgroundResource(R.drawable.background_border_pro);
        }
        else {
            holder.itemView.setBackgroundResource(R.drawable.background_border_pro_normal);
        }

        // REFERENCE vouchers hide the code row, while CODE vouchers show it filled with the
        // promotion code. Both use the same type label and title.
        if(item.getPromotionType().equalsIgnoreCase("REFERENCE")){
            holder.typeText.setText(R.string.program);
            holder.nameText.setText(item.getTitle());
            holder.codeLayout.setVisibility(View.GONE);
        }
        else if(item.getPromotionType().equalsIgnoreCase("CODE")){
            holder.codeLayout.setVisibility(View.VISIBLE);
            holder.typeText.setText(R.string.program);
            holder.nameText.setText(item.getTitle());
            holder.codeText.setText(item.getPromotionCode());
        }
        holder.contentText.setText(item.getRecomment());


        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new VoucherItemClickListener(this));
    }

    public interface VoucherSelectListener {
        void onSelected(int position);
    }

    public class VoucherViewHolder extends RecyclerView.ViewHolder {
        public TextView typeText;
        public TextView nameText;
        public TextView contentText;
        public View codeLayout;
        public TextView codeText;
        public VoucherViewHolder(View view) {
            super(view);
            this.typeText = view.findViewById(R.id.tvType);
            this.nameText = view.findViewById(R.id.tvName);
            this.contentText = view.findViewById(R.id.tvContent);
            this.codeLayout = view.findViewById(R.id.llCode);
            this.codeText = view.findViewById(R.id.tvCode);
        }
    }

    @Override
    public Filter getFilter() {
        return new VoucherFilter(this);
    }

    public VoucherConfigDetail getVoucher(int position){
       // Positions at or past the end of the filtered list, or a null list, return null instead of
       // throwing.
       if(this.filteredVouchers != null && position < this.filteredVouchers.size()) return this.filteredVouchers.get(position);
       return null;
    }

    public static class VoucherFilter extends Filter {

        public final VoucherAdapter adapter;

        public VoucherFilter(VoucherAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            String filterString = constraint.toString();
            FilterResults filterResults = new FilterResults();
            // An empty query restores the full list object.
            if (filterString.isEmpty()) {
                filterResults.values = adapter.vouchers;
            } else {
                final ArrayList<VoucherConfigDetail> temp = new ArrayList<>();
                for (final VoucherConfigDetail voucher : adapter.vouchers) {

                    if(voucher.getPromotionType().equalsIgnoreCase("REFERENCE")){
                        temp.add(voucher);
                    }
                    else if(voucher.getPromotionType().equalsIgnoreCase("CODE")){

                        if (voucher.getPromotionCode().toLowerCase().contains(filterString.toLowerCase())
                                || voucher.getPromotionCode().contains(constraint)) {
                            temp.add(voucher);
                        }
                    }
                }
                filterResults.values = temp;
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence contraint, FilterResults filterResults) {
            ArrayList<VoucherConfigDetail> results = (ArrayList<VoucherConfigDetail>) filterResults.values;
            // The selected voucher must be read from the old filteredVouchers before it is
            // replaced. Example: if the voucher at index 2 is now first in results,
            // selectedPosition becomes 0. If the voucher is filtered out, indexOf gives -1 and the
            // selection clears.
            if(adapter.selectedPosition >= 0){
                VoucherConfigDetail selected = adapter.filteredVouchers.get(adapter.selectedPosition);
                adapter.selectedPosition = results.indexOf(selected);
            }
            adapter.filteredVouchers = results;
            // Reset so the remapped selection is not suppressed by a click recorded against the
            // old list's positions.
            adapter.previousPosition = -1;
            adapter.notifyDataSetChanged();
        }
    }
}
