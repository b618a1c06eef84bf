package app.promotion.adapter;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

// 이미지 로딩이 완료되면 프로그레스 바를 숨기도록 처리하는 리스너
public class ProgressHidingRequestListener implements RequestListener {
    public final VoucherAdapter.VoucherViewHolder holder; // 프로그레스를 제어할 대상 뷰 홀더

    public ProgressHidingRequestListener(VoucherAdapter.VoucherViewHolder holder) {
        this.holder = holder; // 뷰 홀더 설정
    }

    // 이미지 로딩 실패 시 호출되는 메서드
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Both callbacks hide the progress bar the same way. The null check covers a layout
        // without R.id.progress.
        if (holder.progress != null) {
            holder.progress.setVisibility(View.GONE); // 로딩 실패 시 프로그레스 바 숨김
        }
        return false; // 다른 처리를 계속하도록 설정
    }

    // 이미지 로딩 성공 시 호출되는 메서드
    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if (holder.progress != null) {
            holder.progress.setVisibility(View.GONE); // 로딩 성공 시 프로그레스 바 숨김
        }
        return false; // 다른 처리를 계속하도록 설정
    }
}
