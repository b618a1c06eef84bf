/*
 * Observer that renders a commission response onto the commission screen. A response counts as
 * good only when it succeeded and carries data with error code zero and an item. In that case the
 * four summary buttons get waiting orders, successful orders, commission and balance, and the
 * history adapter gets the history list. A nonzero error code shows the server's message as an
 * error toast. A null response, or a failed one without data, leaves the screen untouched.
 */
package app.ui.commission;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.CommissionResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.commission.CommissionFragment;

import app.util.PaymentHelper;
import app.util2.AppUtils;

import java.util.Objects;

public final class CommissionResponseCallback implements Observer {
    public final CommissionFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        CommissionResponse commissionResponse = (CommissionResponse) obj;
        Objects.requireNonNull(fragment);
        if (commissionResponse != null) {
            // The error code is unboxed with intValue() on both branches, so any data object
            // reaching these checks must carry a non-null code.
            if (commissionResponse.isSuccess() && commissionResponse.getData() != null && commissionResponse.getData().getErrorCode().intValue() == 0 && commissionResponse.getData().getItem() != null) {
                PaymentHelper.newBuilderFrom("#commission response: ").append(commissionResponse.getData().getItem()).toString();
                fragment.binding.secondButton.setTextConfig(commissionResponse.getData().getItem().getWaiting_order() != null ? commissionResponse.getData().getItem().getWaiting_order() : "");
                fragment.binding.thirdButton.setTextConfig(commissionResponse.getData().getItem().getSuccess_order() != null ? commissionResponse.getData().getItem().getSuccess_order() : "");
                // Money values are formatted and given the currency suffix, and a missing value
                // shows the plain currency placeholder instead. Missing order counts above get an
                // empty label.
                fragment.binding.fourthButton.setTextConfig(commissionResponse.getData().getItem().getCommission() != null ? AppUtils.formatAmount(commissionResponse.getData().getItem().getCommission()) + fragment.getString(R.string.text_vnd) : fragment.getString(R.string.text_normal_vnd));
                fragment.binding.firstButton.setTextConfig(commissionResponse.getData().getItem().getBalance() != null ? AppUtils.formatAmount(commissionResponse.getData().getItem().getBalance()) + fragment.getString(R.string.text_vnd) : fragment.getString(R.string.text_normal_vnd));
                fragment.historyAdapter.setItems(commissionResponse.getData().getItem().getCommission_history());
            } else if (commissionResponse.getData() != null && commissionResponse.getData().getErrorCode().intValue() != 0) {
                ToastyUtil.showToastError(fragment.context, commissionResponse.getData().getErrorMessage());
            }
        }
    }

    public CommissionResponseCallback(CommissionFragment commissionFragment) {
        this.fragment = commissionFragment;
    }
}
