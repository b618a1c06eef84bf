/*
 * RecyclerView adapter that shows one row per package in the list it is given, inflating
 * view_vallario_item for each. Binding fills the name, price and description, and tags the
 * register and more buttons with the row position; their click listeners read that tag back, look
 * the package up in items, and reach the owning fragment through listener. The list reference is
 * stored as given, and the fragment builds a new adapter each time its period selection changes.
 */
package app.vallario.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnphst.GetVnpDataHstConfigDataDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;

public class VallaRioAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public List<GetVnpDataHstConfigDataDetail> items;
    public VallaRioAdapterListener listener;

    public VallaRioAdapter(Context context, List<GetVnpDataHstConfigDataDetail> items, VallaRioAdapterListener listener) {
        inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VallaRioItemViewHolder viewHolder = (VallaRioItemViewHolder) holder;
        GetVnpDataHstConfigDataDetail config = items.get(position);
        // Title joins period name and period, so "Basic" with "30" gives "Basic - 30".
        String name = config.getPeriod_name() + " - " + config.getPeriod();
        viewHolder.nameView.setText(name);
        // Only the text before the first slash is shown, so "50000/30 days" becomes "50000"; a
        // price with no slash is shown whole.
        String price = config.getPrice().contains("/") ? config.getPrice().split("/")[0] : config.getPrice();
        viewHolder.priceView.setText(price);
        viewHolder.contentView.setText(config.getPeriod_description());

        // Tags are reset on every bind, so a recycled row's buttons always point at the package
        // now shown in it.
        viewHolder.registerView.setTag(Integer.valueOf(position));
        viewHolder.registerView.setOnClickListener(new VallaRioDetailClickListener(this));

        viewHolder.moreView.setTag(Integer.valueOf(position));
        viewHolder.moreView.setOnClickListener(new VallaRioOpenFragmentListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate (R.layout.view_vallario_item, parent, false);
        return new VallaRioItemViewHolder(view);
    }

    /**
     * Has no methods. The click listeners cast it to VallaRioStepTwoFragment.PeriodAdapterListener
     * to reach the fragment.
     */
    public interface VallaRioAdapterListener {
    }

    /**
     * Holds the five text views of one row, looked up once when the row is created.
     */
    public class VallaRioItemViewHolder extends RecyclerView.ViewHolder {
        public UIV3TextView nameView, priceView, contentView, moreView, registerView;

        public VallaRioItemViewHolder(final View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            priceView = itemView.findViewById(R.id.tvPrice);
            registerView = itemView.findViewById(R.id.tvRegister);
            contentView = itemView.findViewById(R.id.tvContent);
            moreView = itemView.findViewById(R.id.tvMore);
        }
    }
}
