package wallet.api;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.CheckKycStatusRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;

import java.util.Map;

public interface UserInfoService {

    @r.i0.e_2
    @r.i0.o_2("user/getUserInfo_V1")
    k.a.e_2<WalletUserResponse> getUserInfo(@r.i0.d_2 Map<String, String> param);

    @r.i0.o_2("user/getUserInfo_V1")
    k.a.e_2<WalletUserResponse> checkKycStatus(@r.i0.a_2 CheckKycStatusRequest getUserInfoRequest);
}
