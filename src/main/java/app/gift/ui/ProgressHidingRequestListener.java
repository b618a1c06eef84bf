/*
 * Glide request listener that hides a promotion row's progress view once its image load ends,
 * whether it succeeded or failed. Holders without a progress view are skipped. Returning false
 * from both callbacks lets Glide continue its normal handling, so the target still receives the
 * loaded image or the error drawable.
 */
package app.gift.ui;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ProgressHidingRequestListener implements RequestListener {
    public final PromotionAdapter.PromotionViewHolder holder;

    public ProgressHidingRequestListener(PromotionAdapter.PromotionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        if (holder.progress != null)
            holder.progress.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if (holder.progress != null)
            holder.progress.setVisibility(View.GONE);
        return false;
    }
}
