package app.promotion.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.SectionDataModel;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.brivinia.soft.vn.smartdealer.R;

import app.gift.ui.VoucherSelectCallback;
import app.util.PaymentHelper;

import java.util.ArrayList;

/**
 * Vertical list of sections. Each section has a title and its own horizontal list of vouchers.
 */
public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder> {

    public ArrayList<SectionDataModel> sections; // 전체 섹션 데이터
    public Context context; // 현재 컨텍스트
    public Activity activity; // 현재 액티비티
    public VoucherSelectCallback listener; // 바우처 선택 시 콜백

    public SectionAdapter(Context c, Activity act, ArrayList<SectionDataModel> sections2, VoucherSelectCallback lis) {
        this.sections = sections2; // 섹션 데이터 초기화
        this.context = c; // 컨텍스트 초기화
        this.activity = act; // 액티비티 초기화
        this.listener = lis; // 바우처 선택 콜백 초기화
    }

    // onCreateViewHolder 메소드: RecyclerView에서 새로운 ViewHolder를 생성
    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, null); // 레이아웃 inflate

        return new SectionViewHolder(view); // ViewHolder 반환
    }

    // onBindViewHolder 메소드: ViewHolder에 데이터 바인딩
    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {
        String sectionName = sections.get(position).getHeaderTitle(); // 섹션 이름 가져오기
        ArrayList<VoucherConfigDetail> singleSectionItems = sections.get(position).getAllItemsInSection(); // 섹션 아이템 가져오기

        holder.title.setText(sectionName); // 섹션 제목 설정

        // 내부 RecyclerView에 어댑터 설정
        SectionVoucherAdapter itemAdapter = new SectionVoucherAdapter(context, singleSectionItems, listener);
        holder.recyclerView.setHasFixedSize(true); // 고정 크기 설정
        PaymentHelper.setLinearLayoutManager(RecyclerView.HORIZONTAL, false, holder.recyclerView); // 수평 레이아웃 설정
        holder.recyclerView.setAdapter(itemAdapter); // 어댑터 설정
        if (holder.recyclerView.getItemDecorationCount() == 0) holder.recyclerView.addItemDecoration(new ItemSpacingDecoration(20)); // 아이템 간 간격 설정
        // With nested scrolling off, the inner horizontal list takes no part in the outer list's
        // vertical scroll.
        holder.recyclerView.setNestedScrollingEnabled(false); // 중첩 스크롤링 비활성화
    }

    // getItemCount 메소드: RecyclerView의 아이템 개수를 반환
    @Override
    public int getItemCount() {
        // A null section list shows nothing.
        return sections != null ? sections.size() : 0; // 섹션 데이터가 null이 아닐 경우 크기 반환
    }

    // ViewHolder 클래스: 각 아이템의 뷰를 보유
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView title; // 제목 텍스트뷰
        public RecyclerView recyclerView; // 아이템을 담을 RecyclerView

        public SectionViewHolder(View view) {
            super(view); // 부모 클래스 생성자 호출

            title = view.findViewById(R.id.itemTitle); // 제목 텍스트뷰 초기화
            recyclerView = view.findViewById(R.id.recycler_view_list); // 내부 RecyclerView 초기화
            TextView v = view.findViewById(R.id.btnMore); // 더보기 버튼 조회
        }
    }
}
