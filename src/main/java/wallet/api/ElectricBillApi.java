/*
 * Declares Retrofit calls to the bill/inquireWithMnp endpoint. Each posts a caller-built JSON
 * body, sends the given value as the Authorization header, and emits the parsed electric bill
 * inquiry result through an RxJava Observable.
 */
package wallet.api;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import io.reactivex.Observable;

public interface ElectricBillApi {

    /**
     * Inquires the partner electric bill.
     * @param body  request body
     * @return the inquiry response
     */
    @Headers({"Content-Type:application/json", "Accept: application/json"})
    @POST("bill/inquireWithMnp")
    Observable<InquirePartnerElectricResponse> inquireElectricBill(@Header("Authorization") String uuid, @Body RequestBody body);

    /**
     * Same path, headers and parameters as inquireElectricBill, so the two methods send identical
     * requests.
     */
    @Headers({"Content-Type:application/json", "Accept: application/json"})
    @POST("bill/inquireWithMnp")
    Observable<InquirePartnerElectricResponse> inquireElectricBillRetry(@Header("Authorization") String uuid, @Body RequestBody body);
}
