/*
 * Builds signed JSON bodies for wallet user look-ups and posts them through WalletService.post,
 * which returns the parsed reply or null. Each body holds the lookup value as phoneNumber, a fresh
 * random requestId and a secureCode signed with the key of the path the body is posted to. The
 * one-argument body always signs for walletGetPath.
 */
package wallet.api;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.BigDataUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;

import app.config.ApiConstants;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Wallet user look-ups: own wallet, another wallet by phone, big-data profile, prepaid card.
 * Calls go through {@link WalletService#post}; any failure gives null.
 */
public class WalletApi {

    public JsonObject body(String phoneNumber) {
        return body(ApiConstants.walletGetPath, phoneNumber);
    }

    private JsonObject body(String path, String phoneNumber) {
        JsonObject body = new JsonObject();
        // A new UUID per body makes each request distinct, and this same id is the one that gets
        // signed.
        String requestId = UUID.randomUUID().toString();
        body.addProperty("phoneNumber", phoneNumber);
        body.addProperty("requestId", requestId);
        // Only phoneNumber and then requestId are signed, so a field added after this call, such
        // as idNumber below, is not covered by the secureCode.
        body.addProperty("secureCode", WalletService.secureCode(path, phoneNumber, requestId));
        return body;
    }

    /** The signed-in user's wallet, looked up by the given phone number or wallet key. */
    public WalletUserResponse getUserInfo(String phoneNumber) {
        // body(phoneNumber) signs for walletGetPath, the same path posted to here, so the key used
        // to sign matches the endpoint.
        return WalletService.post(ApiConstants.walletGetPath, body(phoneNumber), WalletUserResponse.class);
    }

    public WalletUserResponse getWalletUser(String phoneNumber) {
        return getUserInfo(phoneNumber);
    }

    /** Another user's wallet (a transfer recipient), by phone number. */
    public WalletUserResponse getOtherUserInfo(String phoneNumber) {
        // Signing and posting both use phoneInfoPath, so the key matches the endpoint.
        return WalletService.post(ApiConstants.phoneInfoPath, body(ApiConstants.phoneInfoPath, phoneNumber), WalletUserResponse.class);
    }

    public BigDataUserResponse getBigDataUser(String value) {
        return WalletService.post("user/getBigDataUser", body("user/getBigDataUser", value), BigDataUserResponse.class);
    }

    public PrePaidCardInfoResult queryPrePaidCardInfo(String idNumber) {
        // Signs the session's own phone number, not the idNumber being queried.
        JsonObject body = body("prepaidCard/getPrepaidCardInfo", WalletService.session().getPhone());
        body.addProperty("idNumber", idNumber);
        return WalletService.post("prepaidCard/getPrepaidCardInfo", body, PrePaidCardInfoResult.class);
    }
}
