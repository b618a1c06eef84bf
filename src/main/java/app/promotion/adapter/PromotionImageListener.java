/*
 * Hides a voucher row's progress indicator once Glide finishes loading its image, whether the load
 * succeeds or fails.
 */
package app.promotion.adapter;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class PromotionImageListener implements RequestListener {
    public final SectionVoucherAdapter.VoucherViewHolder holder;

    public PromotionImageListener(SectionVoucherAdapter.VoucherViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        if (holder.progress != null) {
            holder.progress.setVisibility(View.GONE);
        }
        // Returning false in both callbacks lets Glide go on with its normal handling, setting the
        // error drawable or the loaded resource on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if (holder.progress != null) {
            holder.progress.setVisibility(View.GONE);
        }
        return false;
    }
}
