/*
 * Glide request listener that hides a promotion row's progress bar once its image request ends,
 * whether the load succeeded or failed. Both callbacks return false, so Glide then goes on with
 * its own handling of the result.
 */
package app.promotion.list;

import app.gift.ui.PromotionAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ProgressHideListener implements RequestListener {
    public final PromotionAdapter.PromotionViewHolder holder;

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        ProgressBar progress = holder.progress;
        // holder.progress may be null, so it is checked before hiding.
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        ProgressBar progress = holder.progress;
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        // Returning false leaves it to Glide to put the loaded resource into the target.
        return false;
    }

    public ProgressHideListener(PromotionAdapter.PromotionViewHolder holder) {
        this.holder = holder;
    }
}
