/*
 * Declares two Retrofit calls to the same user/getUserInfo_V1 path. One posts a form built from a
 * map of fields, and the other posts a CheckKycStatusRequest serialized as the body by the Gson
 * converter.
 */
package wallet.api;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.CheckKycStatusRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;

import java.util.Map;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import io.reactivex.Observable;

public interface UserInfoService {

    @FormUrlEncoded
    @POST("user/getUserInfo_V1")
    Observable<WalletUserResponse> getUserInfo(@FieldMap Map<String, String> param);

    @POST("user/getUserInfo_V1")
    Observable<WalletUserResponse> checkKycStatus(@Body CheckKycStatusRequest getUserInfoRequest);
}
