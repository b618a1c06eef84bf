/*
 * Inflates one card layout per voucher, fills the title and expiry text and shows the voucher
 * image or a default drawable. Each bind stores the row's position as the view tag and attaches a
 * new VoucherRowClickListener built on this adapter.
 */
package app.home.reminder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.brivinia.soft.vn.smartdealer.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The user's own vouchers with title, expiry and image; a tap hands the voucher to the listener.
 */
public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.VoucherHolder> {

    public interface VoucherAdapterListener {
        void onVoucherDetail(MyVoucherDetail voucher);
    }

    public final Context context;
    /**
     * The caller's list is kept as given; if it changes later, the adapter must be notified before
     * RecyclerView sees the new rows.
     */
    public final List<MyVoucherDetail> vouchers;
    public final VoucherAdapterListener listener;

    public VoucherAdapter(Context context, List<MyVoucherDetail> vouchers, VoucherAdapterListener listener) {
        this.context = context;
        this.vouchers = vouchers;
        this.listener = listener;
    }

    @Override
    public VoucherHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the layout params resolve.
        return new VoucherHolder(LayoutInflater.from(context).inflate(R.layout.list_single_card_promotion_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VoucherHolder holder, int position) {
        MyVoucherDetail voucher = vouchers.get(position);
        holder.title.setText(voucher.getTitle());
        holder.expiry.setText(voucher.getExpiredDate());
        // A null or empty image string skips Glide and sets the default drawable directly; a load
        // that fails falls back to the same drawable through error().
        if (voucher.getImage() == null || voucher.getImage().isEmpty()) {
            holder.image.setImageResource(R.drawable.bkg_default_promotion);
        } else {
            Glide.with(context).load(voucher.getImage()).error(R.drawable.bkg_default_promotion).into(holder.image);
        }
        // The tag is rewritten on every bind because a recycled holder can show a different
        // position each time.
        holder.itemView.setTag(position);
        // A new listener object is created per bind and receives this adapter rather than the
        // voucher itself.
        holder.itemView.setOnClickListener(new VoucherRowClickListener(this));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind ever runs against it.
        return vouchers != null ? vouchers.size() : 0;
    }

    public static class VoucherHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView expiry;
        public final ImageView image;

        /**
         * The ids must exist in the inflated card layout; findViewById returns null for an id it
         * cannot find.
         */
        public VoucherHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvTitle);
            expiry = view.findViewById(R.id.tvExpiredDate);
            image = view.findViewById(R.id.itemImage);
        }
    }
}
