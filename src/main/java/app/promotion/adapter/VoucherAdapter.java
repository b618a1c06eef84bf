package app.promotion.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorInstance;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.dallenor.DallenorActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.promotion.vietbank.PromotionActivityWebview;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.brivinia.soft.vn.smartdealer.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.gift.ui.VoucherSelectCallback;
import app.util.PaymentHelper;

import java.util.ArrayList;
import java.util.Iterator;
import com.google.gson.Gson;

/**
 * Shows voucher cards. A tap either hands the voucher to the callback, opens a service screen
 * chosen by its action, or opens a web page from its description.
 */
public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder> {
    public ArrayList<VoucherConfigDetail> vouchers; // 바우처 목록
    public Context context; // 컨텍스트
    public VoucherSelectCallback listener; // 바우처 선택 콜백

    public VoucherAdapter(Context c, ArrayList vouchers2, VoucherSelectCallback lis) {
        this.vouchers = vouchers2; // 바우처 리스트 초기화
        this.context = c; // 컨텍스트 초기화
        this.listener = lis; // 콜백 초기화
    }

    // RecyclerView.ViewHolder 생성 메서드
    @Override
    public VoucherViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VoucherViewHolder(PaymentHelper.inflateView(viewGroup, R.layout.list_single_card_promotion_item, viewGroup, false)); // 뷰 홀더 반환
    }

    // ViewHolder에 데이터를 바인딩하는 메서드
    @Override
    public void onBindViewHolder(VoucherViewHolder voucherViewHolder, int i) {
        VoucherConfigDetail voucher = vouchers.get(i); // 현재 바우처 가져오기
        voucherViewHolder.title.setText(voucher.getTitle()); // 제목 설정
        voucherViewHolder.voucher = voucher; // 바우처 데이터 설정
        // Progress is shown on every bind. It is hidden right below when there is no image, or
        // else by ProgressHidingRequestListener.
        voucherViewHolder.progress.setVisibility(View.VISIBLE); // 프로그레스 바 표시

        // 이미지가 없으면 기본 이미지 설정
        if (voucher.getImage() == null || "".equalsIgnoreCase(voucher.getImage())) {
            voucherViewHolder.image.setImageResource(R.drawable.bkg_default_promotion); // 기본 이미지 설정
            voucherViewHolder.progress.setVisibility(View.GONE); // 프로그레스 바 숨김
        } else {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(voucher.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL)) // 이미지 로딩
                    .error(R.drawable.bkg_default_promotion)) // 오류 이미지 설정
                    .placeholder(R.drawable.bkg_default_promotion)) // 기본 이미지 설정
                    .listener(new ProgressHidingRequestListener(voucherViewHolder)) // 로딩 리스너 설정
                    .into(voucherViewHolder.image); // 이미지뷰에 로드
        }
    }

    // 아이템 개수를 반환하는 메서드
    @Override
    public int getItemCount() {
        return vouchers != null ? vouchers.size() : 0; // 바우처 리스트가 null이 아니면 크기 반환
    }

    // 바우처 뷰 홀더 클래스
    public class VoucherViewHolder extends RecyclerView.ViewHolder {
        public TextView title; // 제목 텍스트뷰
        public ImageView image; // 이미지뷰
        public VoucherConfigDetail voucher; // 현재 바우처 정보
        public ProgressBar progress; // 프로그레스 바

        public VoucherViewHolder(View inflate) {
            super(inflate); // 부모 클래스 생성자 호출
            this.title = (TextView) inflate.findViewById(R.id.tvTitle); // 제목 텍스트뷰 초기화
            this.image = (ImageView) inflate.findViewById(R.id.itemImage); // 이미지뷰 초기화
            this.progress = (ProgressBar) inflate.findViewById(R.id.progress); // 프로그레스 바 초기화

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent; // 인텐트 선언
                    // Reads the voucher from the latest bind, so a recycled holder acts on its
                    // current item.
                    String promotionType = voucher.getPromotionType(); // 바우처 타입 가져오기
                    // CODE and REFERENCE, in any case, only go to the callback. With no callback
                    // the tap does nothing and no screen opens.
                    if (!TextUtils.isEmpty(promotionType) && (promotionType.equalsIgnoreCase("CODE") || promotionType.equalsIgnoreCase("REFERENCE"))) {
                        if (listener != null) {
                            listener.onVoucherSelected(voucher); // 코드 또는 레퍼런스 타입일 때 콜백 호출
                        }
                    } else if (TextUtils.isEmpty(voucher.getDescription())) { // 설명이 없으면
                        String voucherAction = voucher.getVoucherAction(); // 바우처 액션 가져오기
                        // An empty action, or one other than TOPUP, VNTRIP or DALLENOR, leaves intent
                        // null, so nothing starts.
                        if (!TextUtils.isEmpty(voucherAction)) {
                            // 각 액션에 따라 해당 액티비티로 이동하는 코드
                            if (voucherAction.equalsIgnoreCase("TOPUP")) {
                                intent = new Intent(context, UIV3TopupActivity.class);
                            } else if (voucherAction.equalsIgnoreCase("VNTRIP")) {
                                intent = new Intent(context, VnTripActivity.class);
                            } else if (voucherAction.toUpperCase().equalsIgnoreCase("DALLENOR")) {
                                // DALLENOR 액션 처리
                                intent = null; // 인텐트 초기화
                                Iterator<ServiceGroup> groups = null;
                                try {
                                    ConfigServiceResponse configServiceResponse = new ConfigServiceResponse(); // 서비스 응답 객체 초기화
                                    Gson parser = new Gson();
                                    // The service config is a JSON string under configService in
                                    // the SDK_VnptWallet preferences. If it is absent, fails to
                                    // parse or has no groups, groups stays null and nothing opens.
                                    SharedPreferences preferences = context.getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                                    preferences.edit();
                                    configServiceResponse = parser.fromJson(preferences.getString("configService", null), ConfigServiceResponse.class); // 설정 서비스 파싱
                                    if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null
                                            && configServiceResponse.getListServiceGroup().size() > 0) {
                                        groups = configServiceResponse.getListServiceGroup().iterator();
                                    }
                                } catch (Exception e3) {
                                    // 설정을 읽지 못하면 이동하지 않음
                                }
                                if (groups != null) {
                                    try {
                                        // All groups are scanned. A later group with an DALLENOR
                                        // entry replaces the intent from an earlier one, so the
                                        // last such group wins.
                                        while (groups.hasNext()) {
                                            ServiceGroup group = groups.next();
                                            if (group != null && group.getListService() != null && group.getListService().size() > 0) {
                                                for (ServiceConfig config : group.getListService()) {
                                                    // A service with a null code throws here. The outer
                                                    // catch then keeps whatever intent was built so far.
                                                    if (config.getServiceCode().equalsIgnoreCase("DALLENOR")) { // DALLENOR 서비스 코드 확인
                                                        try {
                                                            // A null config keeps the intent that earlier groups
                                                            // built.
                                                            if (config.getConfig() != null) {
                                                                DallenorInstance dallenorInstance = new DallenorInstance(); // DallenorInstance 객체 초기화
                                                                dallenorInstance = new Gson().fromJson(config.getConfig(), DallenorInstance.class); // Dallenor 설정 파싱
                                                                // The intent is created before the URL is read. A
                                                                // null or unparsable DallenorInstance still opens
                                                                // DallenorActivity, only without the URL extra.
                                                                intent = new Intent(context, DallenorActivity.class); // DallenorActivity로 이동 인텐트 생성
                                                                try {
                                                                    intent.putExtra("URL", dallenorInstance.url); // URL 설정
                                                                } catch (Exception e) {
                                                                    // 무시
                                                                }
                                                            }
                                                        } catch (Exception e2) {
                                                            // 무시
                                                        }
                                                        // 그룹마다 첫 DALLENOR 서비스만 확인
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e4) {
                                        // 순회 중 오류가 나면 그때까지 만든 인텐트를 사용
                                    }
                                }
                            } else {
                                intent = null; // 인텐트 초기화
                            }
                        } else {
                            intent = null; // 인텐트 초기화
                        }
                        if (intent != null) {
                            context.startActivity(intent); // 해당 액티비티 시작
                        }
                    } else {
                        intent = new Intent(context, PromotionActivityWebview.class); // 프로모션 웹뷰 액티비티로 이동 인텐트 생성
                        Bundle bundle = new Bundle(); // 번들 초기화
                        // The description is passed as the page URL. The other three extras are
                        // passed as they are, nulls included.
                        bundle.putString("URL", voucher.getDescription()); // 설명 URL 추가
                        bundle.putString("ACTION", voucher.getVoucherAction()); // 바우처 액션 추가
                        bundle.putString("BUTTON_TITLE", voucher.getVoucherActionTitle()); // 버튼 제목 추가
                        bundle.putString("TITLE", voucher.getTitle()); // 제목 추가
                        intent.putExtras(bundle); // 인텐트에 번들 추가
                        context.startActivity(intent); // 액티비티 시작
                    }
                }
            });
        }
    }
}
