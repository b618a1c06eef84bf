package app.promotion.adapter;

import app.dialog.LoadingDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentHistoryListActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.database.BankRecord;
import app.database.CustomerDbHelper;
import app.util.PaymentHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of promotion services. Taps go through ServiceClickListener, and bill payment goes on
 * through LoadBillsTask.
 */
public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder> {

    public Context context;
    public List<PromotionService> services; // 서비스 목록

    public ServiceAdapter(Context context, List<PromotionService> services) {
        this.services = services; // 서비스 리스트 초기화
        this.context = context; // 컨텍스트 초기화
    }

    // ViewHolder 생성 메서드
    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // 서비스 아이템 레이아웃 inflate 및 ViewHolder 반환
        return new ServiceViewHolder(PaymentHelper.inflateView(viewGroup, R.layout.promotion_service_item_layout, viewGroup, false));
    }

    // ViewHolder에 데이터를 바인딩하는 메서드
    @Override
    public void onBindViewHolder(ServiceViewHolder serviceViewHolder, int i) {
        // The tag holds the bind position.
        serviceViewHolder.itemView.setTag(i); // 아이템에 태그 설정

        // 서비스 목록이 null이 아니고, 현재 위치의 서비스가 존재하는 경우
        if (services != null && services.size() > i) {
            PromotionService service = services.get(i); // 현재 위치의 서비스 가져오기

            // 서비스가 null이 아니고, 컨텍스트가 null이 아닌 경우
            if (service != null && context != null) {
                // 아이콘 설정
                serviceViewHolder.icon.setImageDrawable(context.getResources().getDrawable(service.getDrawable()));
                serviceViewHolder.title.setText(service.getName()); // 제목 설정
                // The listener is set only when both the service and the context are non-null.
                serviceViewHolder.layout.setOnClickListener(new ServiceClickListener(serviceViewHolder, service)); // 클릭 리스너 설정
            }
        }
    }

    // 아이템의 수를 반환하는 메서드
    @Override
    public int getItemCount() {
        return services.size(); // 서비스 리스트의 크기 반환
    }

    @Override
    public long getItemId(int i) {
        return (long) i; // 아이템 ID 반환
    }

    // 서비스 ViewHolder 클래스
    public class ServiceViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so ServiceClickListener and LoadBillsTask can reach the adapter's context.
         */
        public final ServiceAdapter adapter; // 부모 어댑터의 참조
        public ImageView icon; // 아이콘 이미지 뷰
        public CustomTextView title; // 제목 텍스트 뷰
        public RelativeLayout layout; // 레이아웃
        public LoadBillsTask task = null;

        public ServiceViewHolder(View inflate) {
            super(inflate); // 부모 클래스 생성자 호출
            this.adapter = ServiceAdapter.this; // 부모 어댑터 설정
            this.icon = inflate.findViewById(R.id.serviceImg); // 아이콘 뷰 초기화
            this.title = inflate.findViewById(R.id.serviceText); // 제목 뷰 초기화
            this.layout = inflate.findViewById(R.id.serviceLayout); // 레이아웃 초기화
        }

        /**
         * Loads saved VNPT customers off the main thread. It opens the saved bill list when any
         * remain, otherwise the plain bill payment screen.
         */
        public class LoadBillsTask extends AsyncTask<String, Void, List<BankRecord>> {
            public String serviceCodes;
            // 진행 대화상자 초기화
            public LoadingDialog progressDialog = new LoadingDialog(context);

            public LoadBillsTask(String cds) {
                this.serviceCodes = cds; // 서비스 코드 초기화
            }

            // 백그라운드에서 데이터 로드 작업을 수행하는 메서드
            @Override
            public List<BankRecord> doInBackground(String... voids) {
                // The varargs are not read. The codes come from the constructor.
                CustomerDbHelper db = new CustomerDbHelper(context); // 고객 DB 헬퍼 초기화
                List<BankRecord> listRecords = new ArrayList(); // 리스트 초기화
                // 서비스 코드 문자열이 한 글자보다 길면 여러 코드로 검색
                if (this.serviceCodes.length() > 1) {
                    // More than one character means a comma list such as "1,2,7,8" for the
                    // multi-type query. A single character is one type. A two-character single
                    // code would also take the multi-type path.
                    listRecords = db.findCustomersByServiceAndTypes("VNPT", this.serviceCodes);
                } else {
                    listRecords = db.findCustomersByServiceAndType("VNPT", this.serviceCodes);
                }
                List<BankRecord> tmp = new ArrayList(); // 임시 리스트 초기화
                // 검색된 레코드가 있을 경우
                if (listRecords != null && listRecords.size() > 0) {
                    for (BankRecord record : listRecords) {
                        boolean allow = true; // 유효 여부 초기화
                        // 유형이 "2"인 경우, 번호가 10자리 숫자인지 확인
                        if (record.serviceType.equalsIgnoreCase("2")) {
                            // Type "2" records stay only if number is exactly 10 digits. For
                            // example, "0123456789" stays, while "012345678" and "012345678a" are
                            // dropped. Every other type is kept.
                            allow = false; // 기본적으로 비허용 상태
                            if (record.customerId != null && record.customerId.length() == 10 && TextUtils.isDigitsOnly(record.customerId)) {
                                allow = true; // 유효한 번호면 허용
                            }
                        }
                        if (allow) {
                            tmp.add(record); // 유효한 레코드는 임시 리스트에 추가
                        }
                    }
                }
                // Never null. An empty list means nothing was found or kept.
                return tmp; // 유효한 레코드 리스트 반환
            }

            // 로딩 작업이 시작되기 전에 호출되는 메서드
            @Override
            public void onPreExecute() {
                progressDialog.show(); // 로딩 대화상자 표시
            }

            // 로딩 작업이 완료된 후 호출되는 메서드
            @Override
            public void onPostExecute(List<BankRecord> lst) {
                // Cleared both on completion and on cancel, so the holder keeps no finished task.
                task = null; // 작업 참조 초기화
                progressDialog.dismiss(); // 로딩 대화상자 숨김
                Intent intent;

                // 결과 리스트가 null이 아닌 경우
                if (lst != null) {
                    // 결과 리스트의 크기가 0보다 클 경우, 기존의 목록 화면으로 이동
                    if (lst.size() > 0) {
                        intent = new Intent(context, BillPaymentHistoryListActivity.class);
                        Bundle extras = new Bundle();
                        // The list goes inside a Bundle stored under BUNDLE, with key listBill.
                        // The receiving screen has to read both keys.
                        extras.putSerializable("listBill", (Serializable) lst); // 레코드 리스트 전달
                        intent.putExtra("BUNDLE", extras);
                        context.startActivity(intent); // 기존의 목록 화면 시작
                        return; // 화면 전환 후 반환
                    } else {
                        // 데이터가 없으면 Billpayment 화면으로 이동
                        intent = new Intent(context, BillPaymentActivity.class);
                    }
                } else {
                    // 결과가 null일 경우에도 Billpayment 화면으로 이동
                    intent = new Intent(context, BillPaymentActivity.class);
                }
                // An empty or null result opens the plain bill payment screen.
                context.startActivity(intent);
            }

            // 로딩 작업이 취소되었을 때 호출되는 메서드
            @Override
            public void onCancelled() {
                task = null; // 작업 취소 시 작업 참조 초기화
                progressDialog.dismiss(); // 로딩 대화상자 숨김
            }
        }
    }
}
