/*
 * Copies fields of a user detail response into global AppConfig fields, which
 * AuthenticClickListener and ContractLinkSpan later read. The one shared instance keeps no state
 * of its own. Nothing is written unless the response is non-null, reports success, has data, gets
 * error code 0 from PaymentHelper and carries an item. Otherwise the earlier values remain.
 */
package app.user.listeners;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.response.DetailUserResponse;

import app.enums.AppConfig;
import app.util.PaymentHelper;

public final class DetailUserObserver implements Observer {
    public static final DetailUserObserver instance = new DetailUserObserver();

    @Override
    public void onChanged(Object o) {
        // The cast assumes the LiveData carries a DetailUserResponse, and any other type throws
        // ClassCastException.
        DetailUserResponse result = (DetailUserResponse) o;
        if (result != null && result.isSuccess() && result.getData() != null){
            final int userError = PaymentHelper.getUserErrorCode(result);
            if (userError == 0 && result.getData().getItem() != null){
                AppConfig.refreshToken = result.getData().getItem().getRef_code() != null ?
                        result.getData().getItem().getRef_code() : "";
                AppConfig.sessionId = result.getData().getItem().getRef_message() != null ?
                        result.getData().getItem().getRef_message() : "";
                AppConfig.phoneNumber = PaymentHelper.getUserFullName(result) != null ?
                        PaymentHelper.getUserFullName(result) : "";
                // Types of 1 or less are stored as 0: type 4 stays 4, while type 1 becomes 0.
                AppConfig.pageIndex = result.getData().getItem().getType() > 1 ?
                        result.getData().getItem().getType() : 0;
                AppConfig.pageSize = result.getData().getItem().getRequest_upgrade();
                AppConfig.lastSyncTime = result.getData().getItem().getId() != null ?
                        result.getData().getItem().getId().longValue() : 0L;

                // A null status becomes -999, which matches neither 1 nor 2 in
                // AuthenticClickListener, so a click there navigates nowhere.
                AppConfig.userType = result.getData().getItem().getStatus() != null ?
                        result.getData().getItem().getStatus().intValue() : -999;
                AppConfig.userName = result.getData().getItem().getSeldavan_file() != null ?
                        result.getData().getItem().getSeldavan_file() : "";
                AppConfig.retryCount = result.getData().getItem().getSeldavan_type();
                if (result.getData().getItem().getFenbeno_acc() != null) {
                    result.getData().getItem().getFenbeno_acc();
                }
            }
        }
    }
}
