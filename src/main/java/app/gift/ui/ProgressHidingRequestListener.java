package app.gift.ui;

import android.view.View;

import g.f.a.m.a_2;
import g.f.a.m.v.r_2;
import g.f.a.q.e_2;
import g.f.a.q.j.i_2;

/**
 * Hides the holder's progress indicator from both callbacks: b, which receives an error, and a,
 * which receives a resource.
 */
public class ProgressHidingRequestListener implements e_2 {
    public final PromotionAdapter.PromotionViewHolder holder;

    public ProgressHidingRequestListener(PromotionAdapter.PromotionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean b(r_2 e, Object model, i_2 target, boolean isFirstResource) {
        // The holder may have no progress view; the check skips it.
        if (holder.progress != null)
            holder.progress.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, i_2 target, a_2 dataSource, boolean isFirstResource) {
        if (holder.progress != null)
            holder.progress.setVisibility(View.GONE);
        return false;
    }
}
