package app.promotion.adapter;

import android.view.View;

import g.f.a.m.v.r_2;
import g.f.a.q.j.i_2;

// 이미지 로딩이 완료되면 프로그레스 바를 숨기도록 처리하는 리스너
public class ProgressHidingRequestListener implements g.f.a.q.e_2 {
    public final VoucherAdapter.VoucherViewHolder holder; // 프로그레스를 제어할 대상 뷰 홀더

    public ProgressHidingRequestListener(VoucherAdapter.VoucherViewHolder holder) {
        this.holder = holder; // 뷰 홀더 설정
    }

    // 이미지 로딩 실패 시 호출되는 메서드
    @Override
    public boolean b(r_2 e, Object model, i_2 target, boolean isFirstResource) {
        // Both callbacks hide the progress bar the same way. The null check covers a layout
        // without R.id.progress.
        if (holder.progress != null) {
            holder.progress.setVisibility(View.GONE); // 로딩 실패 시 프로그레스 바 숨김
        }
        return false; // 다른 처리를 계속하도록 설정
    }

    // 이미지 로딩 성공 시 호출되는 메서드
    @Override
    public boolean a(Object resource, Object model, i_2 target, g.f.a.m.a_2 dataSource, boolean isFirstResource) {
        if (holder.progress != null) {
            holder.progress.setVisibility(View.GONE); // 로딩 성공 시 프로그레스 바 숨김
        }
        return false; // 다른 처리를 계속하도록 설정
    }
}
