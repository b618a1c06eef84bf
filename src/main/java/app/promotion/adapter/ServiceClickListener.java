package app.promotion.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusTicketActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.buycard.BuyCardActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.mydata.MydataActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrcode.UIV3FullScreenScannerFragmentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.tv.TvServiceActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.water.WaterActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Opens the screen for one promotion service, which is fixed when the holder is bound.
 */
public class ServiceClickListener implements View.OnClickListener {
    public final ServiceAdapter.ServiceViewHolder holder;
    public final PromotionService service;

    public ServiceClickListener(ServiceAdapter.ServiceViewHolder holder, PromotionService service) {
        this.holder = holder;
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        Intent intent = null; // 기본적으로 인텐트는 null로 초기화

        // enumService 순서값에 따라 해당 액티비티로 인텐트 설정
        switch (service.getEnumService().ordinal()) {
            case 0:
                // 충전 서비스 액티비티로 이동
                intent = new Intent(holder.adapter.context, UIV3TopupActivity.class);
                break;

            case 1:
                // 카드 구매 서비스 액티비티로 이동
                intent = new Intent(holder.adapter.context, BuyCardActivity.class);
                break;

            case 2:
                // 공과금 서비스 리스트 조회
                holder.task = holder.new LoadBillsTask("1,2,7,8");
                holder.task.execute(); // 비동기 작업 실행
                return; // 주어진 케이스에서 반환

            case 3:
                // TV 서비스 액티비티로 이동
                intent = new Intent(holder.adapter.context, TvServiceActivity.class);
                break;

            case 4:
                // 항공권 예약 서비스 액티비티로 이동
                intent = new Intent(holder.adapter.context, BookingFlightMainActivity.class);
                break;

            case 5:
                // 버스권 예약 서비스 액티비티로 이동
                intent = new Intent(holder.adapter.context, BookingBusTicketActivity.class);
                break;

            case 6:
                // 영화 서비스 액티비티로 이동
                intent = new Intent(holder.adapter.context, FilmActivity.class);
                break;

            case 7:
                // 수도 서비스 액티비티로 이동
                intent = new Intent(holder.adapter.context, WaterActivity.class);
                break;

            case 8:
                // MyData 서비스 액티비티로 이동
                intent = new Intent(holder.adapter.context, MydataActivity.class);
                break;

            case 9:
                // VNTRIP 서비스 액티비티로 이동
                intent = new Intent(holder.adapter.context, VnTripActivity.class);
                break;

            case 10:
                // Prudential 서비스 액티비티로 이동
                intent = new Intent(holder.adapter.context, PrudentialActivity.class);
                break;

            case 11:
                // EVN 서비스 액티비티로 이동
                intent = new Intent(holder.adapter.context, EVNActivity.class);
                break;

            case 12:
                try {
                    // QR 코드 스캐너 실행
                    // Only an Activity context is used. With any other context the tap does
                    // nothing.
                    if (holder.adapter.context != null && holder.adapter.context instanceof Activity) {
                        // Without the CAMERA grant, the scanner is not opened on this tap. The
                        // call below gets request code 1, and the user has to tap again.
                        if (ContextCompat.checkSelfPermission(holder.adapter.context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((Activity) holder.adapter.context,
                                    new String[]{Manifest.permission.CAMERA}, 1); // 카메라 권한 요청
                            return;
                        }
                        intent = new Intent(holder.adapter.context, UIV3FullScreenScannerFragmentActivity.class);
                        holder.adapter.context.startActivity(intent); // QR 코드 스캐너 액티비티 시작
                    }
                } catch (Exception e) {
                    // Any exception in this case is dropped and nothing opens.
                    return; // 예외 발생 시 반환
                }
                return; // QR 코드 서비스 케이스에서 반환

            default:
                // Ordinals above 12 do nothing.
                return;
        }

        // 인텐트가 설정된 경우, 다음 액티비티 시작
        holder.adapter.context.startActivity(intent);
    }
}
