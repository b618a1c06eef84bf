/*
 * RecyclerView adapter over a list of VoucherConfigDetail that inflates one card layout per row
 * and binds its title, image and tap. Rows with no image URL show a built-in default picture and
 * hide the spinner. Other rows show the spinner while Glide loads the URL, fall back to the same
 * picture on error, and let ProgressHidingRequestListener use the holder to hide it. A null list
 * counts as zero rows.
 */
package app.gift.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.brivinia.soft.vn.smartdealer.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Lists the gift vouchers with their title and image; a tap hands the voucher to the callback.
 */
public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.PromotionViewHolder> {

    public final Context context;
    public final List<VoucherConfigDetail> vouchers;
    public final VoucherSelectCallback listener;

    public PromotionAdapter(Context context, List<VoucherConfigDetail> vouchers, VoucherSelectCallback listener) {
        this.context = context;
        this.vouchers = vouchers;
        this.listener = listener;
    }

    @Override
    public PromotionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new PromotionViewHolder(LayoutInflater.from(context).inflate(R.layout.list_single_card_promotion_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PromotionViewHolder holder, int position) {
        // Final so the click lambda captures this row's voucher. The listener is replaced on every
        // bind, so a recycled row always reports its current item.
        final VoucherConfigDetail voucher = vouchers.get(position);
        holder.title.setText(voucher.getTitle());
        // Null and empty image strings both take the default-picture branch.
        if (voucher.getImage() == null || voucher.getImage().isEmpty()) {
            holder.image.setImageResource(R.drawable.bkg_default_promotion);
            // Hidden explicitly because a recycled holder may still show the spinner from an
            // earlier load.
            holder.progress.setVisibility(View.GONE);
        } else {
            holder.progress.setVisibility(View.VISIBLE);
            Glide.with(context).load(voucher.getImage()).error(R.drawable.bkg_default_promotion)
                    .listener(new ProgressHidingRequestListener(holder)).into(holder.image);
        }
        holder.itemView.setOnClickListener(v -> {
            // With a null callback, taps do nothing rather than throw.
            if (listener != null) {
                listener.onVoucherSelected(voucher);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return vouchers != null ? vouchers.size() : 0;
    }

    public static class PromotionViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView image;
        public final ProgressBar progress;

        public PromotionViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvTitle);
            image = view.findViewById(R.id.itemImage);
            progress = view.findViewById(R.id.progress);
        }
    }
}
