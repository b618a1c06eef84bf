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
        CommissionFragment commissionFragment = this.fragment;
        CommissionResponse commissionResponse = (CommissionResponse) obj;
        Objects.requireNonNull(commissionFragment);
        if (commissionResponse != null) {
            if (commissionResponse.isSuccess() && commissionResponse.getData() != null && commissionResponse.getData().getErrorCode().intValue() == 0 && commissionResponse.getData().getItem() != null) {
                PaymentHelper.newBuilderFrom("#commission response: ").append(commissionResponse.getData().getItem()).toString();
                commissionFragment.binding.secondButton.setTextConfig(commissionResponse.getData().getItem().getWaiting_order() != null ? commissionResponse.getData().getItem().getWaiting_order() : "");
                commissionFragment.binding.thirdButton.setTextConfig(commissionResponse.getData().getItem().getSuccess_order() != null ? commissionResponse.getData().getItem().getSuccess_order() : "");
                commissionFragment.binding.fourthButton.setTextConfig(commissionResponse.getData().getItem().getCommission() != null ? AppUtils.formatAmount(commissionResponse.getData().getItem().getCommission()) + commissionFragment.getString(R.string.text_vnd) : commissionFragment.getString(R.string.text_normal_vnd));
                commissionFragment.binding.firstButton.setTextConfig(commissionResponse.getData().getItem().getBalance() != null ? AppUtils.formatAmount(commissionResponse.getData().getItem().getBalance()) + commissionFragment.getString(R.string.text_vnd) : commissionFragment.getString(R.string.text_normal_vnd));
                commissionFragment.historyAdapter.setItems(commissionResponse.getData().getItem().getCommission_history());
            } else if (commissionResponse.getData() != null && commissionResponse.getData().getErrorCode().intValue() != 0) {
                ToastyUtil.showToastError(commissionFragment.context, commissionResponse.getData().getErrorMessage());
            }
        }
    }

    public CommissionResponseCallback(CommissionFragment commissionFragment) {
        this.fragment = commissionFragment;
    }
}
