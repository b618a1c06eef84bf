package app.promotion.list;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import g.f.a.m.v.r_2;

/**
 * Both callbacks hide the holder's progress bar when there is one, and return false.
 */
public class ProgressHideListener implements g.f.a.q.e_2 {
    public final PromotionAdapter.PromotionViewHolder holder;

    @Override
    public boolean b(r_2 e, Object model, g.f.a.q.j.i_2 target, boolean isFirstResource) {
        ProgressBar progress = holder.progress;
        // holder.progress may be null, so it is checked before hiding. 8 is View.GONE.
        if (progress != null) {
            progress.setVisibility(8);
        }
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, g.f.a.q.j.i_2 target, g.f.a.m.a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        ProgressBar progress = holder.progress;
        if (progress != null) {
            progress.setVisibility(8);
        }
        return false;
    }

    public ProgressHideListener(PromotionAdapter.PromotionViewHolder holder) {
        this.holder = holder;
    }
}
