package app.promotion.adapter;

import android.view.View;

import g.f.a.m.a_2;
import g.f.a.m.v.r_2;
import g.f.a.q.e_2;
import g.f.a.q.j.i_2;

/**
 * Both callbacks hide the holder's spinner the same way, so it is gone whichever one runs. The
 * null check covers layouts without a progress view.
 */
public class PromotionImageListener implements e_2 {
    public final VoucherAdapter2.VoucherViewHolder holder;

    public PromotionImageListener(VoucherAdapter2.VoucherViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean b(r_2 e, Object model, i_2 target, boolean isFirstResource) {
        if (holder.progress != null) {
            holder.progress.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, i_2 target, a_2 dataSource, boolean isFirstResource) {
        if (holder.progress != null) {
            holder.progress.setVisibility(View.GONE);
        }
        return false;
    }
}
