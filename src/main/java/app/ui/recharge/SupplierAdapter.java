/*
 * Shows suppliers in a RecyclerView grid with a logo in each cell and reports taps to an
 * OnSupplierClickListener. The constructor reads every icon from the ld_supplierIcons resource
 * array once. Each cell's logo is the icon at the same position, so the list order must follow the
 * array order. Binding attaches a SupplierClickListener that holds the cell's supplier and
 * highlights the cell whose value matches selectedSupplier.
 */
package app.ui.recharge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Supplier.SupplierValue;
import com.brivinia.soft.vn.smartdealer.R;

import com.bumptech.glide.Glide;

import app.autopay.ui.OnSupplierPickedListener;

import java.util.List;

public class SupplierAdapter extends RecyclerView.Adapter {
    public OnSupplierClickListener listener;
    public Context context;
    public List<SupplierValue> values;
    public SupplierValue selectedSupplier;
    /**
     * Icons indexed by list position. A slot stays null when its array entry has no resource id.
     */
    public Drawable[] drawables;


    public interface OnSupplierClickListener {
        void onSupplierSelected(SupplierValue value);
    }

    public SupplierAdapter(Context context, List<SupplierValue> values, OnSupplierClickListener listener, SupplierValue selectedSupplier) {
        this.context = context;
        this.values = values;
        this.listener = listener;
        this.selectedSupplier = selectedSupplier;

        // The TypedArray is read fully here and recycled once the loop ends; it must not be used
        // after recycle().
        TypedArray suppliericons = context.getResources().obtainTypedArray(R.array.ld_supplierIcons);
        Drawable[] d = new Drawable[suppliericons.length()];
        for (int i = 0; i < suppliericons.length(); i++) {
            // getResourceId returns the default 0 when an entry is not a resource, and such slots
            // are skipped.
            int id = suppliericons.getResourceId(i, 0);
            if (id != 0) {
                d[i] = this.context.getDrawable(id);
            }
        }
        suppliericons.recycle();
        drawables = d;
    }

    @Override
    public int getItemCount() {
        return values == null ? 0 : values.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SupplierViewHolder holder = new SupplierViewHolder(LayoutInflater.from(context).inflate(R.layout.item_supplier_grid, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SupplierViewHolder) holder).itemLayout.setOnClickListener(new SupplierClickListener(this, values.get(position)));
        SupplierValue value = values.get(position);
        SupplierViewHolder h = (SupplierViewHolder) holder;
        if (value != null) {
            // Both branches set the background, so a recycled cell never keeps a stale highlight.
            // The match compares getValue() of both suppliers, not the object references.
            if (selectedSupplier != null && selectedSupplier.getValue() == (value.getValue())) {
                h.itemLayout.setBackgroundResource(R.drawable.custom_bg_blue);
            } else {
                h.itemLayout.setBackgroundResource(R.drawable.custom_bg_main);
            }
            // Glide draws the icon for this position as the placeholder. The position must be
            // below the icon count, or the array index throws ArrayIndexOutOfBoundsException.
            Glide.with(context).asDrawable().load("")
                    .placeholder(drawables[position])
                    .centerCrop()
                    .fitCenter().into(h.logoView);

        }
    }

    public class SupplierViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout itemLayout;
        public ImageView logoView;

        public SupplierViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.ivSupplier);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.lnGridItem);
        }


        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onSupplierSelected(null);
            }
        }
    }
}
