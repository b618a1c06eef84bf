/*
 * On click, it checks the form and looks through the fragment's products for the one whose item id
 * matches the chosen customer need id. It stores that product as selectedProduct and sends a
 * validate-buy request with its item id and msisdn. The reply goes through ValidateUserCallback to
 * the view model's callbacks.
 */
package app.ordercompletion;

import android.view.View;

import com.brivinia.soft.vn.model.entities.dto.ProductUI;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ordercompletion.OrderCompletionFragment;

import app.api.AuthViewModel;
import app.api.ValidateUserCallback;
import app.api.ViewModelCallbackWrapper;
import app.util2.AppUtils;
import retrofit2.Call;

public final class OrderCompletionProductSelectListener implements View.OnClickListener {
    public final OrderCompletionFragment orderCompletionFragment;

    public OrderCompletionProductSelectListener(OrderCompletionFragment orderCompletionFragment) {
        this.orderCompletionFragment = orderCompletionFragment;
    }

    @Override
    public final void onClick(View view) {
        if (orderCompletionFragment.validateInput()) {
            for (ProductUI productUI : orderCompletionFragment.products) {
                // The need id is parsed with Long.parseLong, so a non-numeric id throws
                // NumberFormatException. The loop does not stop at a match: each matching product
                // sends its own request, and the last match stays as selectedProduct.
                if (Long.parseLong(orderCompletionFragment.customerNeed.getId()) == productUI.getItemId()) {
                    orderCompletionFragment.selectedProduct = productUI;
                    OrderCompletionViewModel viewModel = orderCompletionFragment.viewModel;
                    String token = orderCompletionFragment.getAuthHeader();
                    Long itemId = productUI.getItemId();
                    String msisdn = productUI.getMsisdn();
                    // A new AuthViewModel is made for each request, sharing the view model's
                    // loading state.
                    AuthViewModel authViewModel = new AuthViewModel(viewModel.loading);
                    AuthViewModel.AuthListener authListener = viewModel.callbacks;
                    Call call = AppUtils.getConfig().validateBuyProduct(token, itemId, msisdn);
                    call.enqueue(new ViewModelCallbackWrapper(authViewModel, new ValidateUserCallback(authListener)));
                }
            }
        }
    }
}
