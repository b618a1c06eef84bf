/*
 * Validates the create-deal form and submits it through one of two endpoints. It first copies the
 * typed address into fragment.infoSend and fills the category id from the selection if none is
 * set, then picks a validator: customer checks for a home entry with one sell channel, all inputs
 * for other home entries, address checks otherwise. Every path then applies the same name, phone
 * and address length checks, disables the submit button and sends the request. Home entries use
 * viewModel.createDeal; other entries call introduceOrder directly with the shared callback
 * wrapped in CreateOrderCallbackWrapper.
 */
package app.createdeal.listeners;

import android.content.Context;
import android.view.View;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.entities.dto.InfoSend;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.createdeal.CreateDealFragment;

import app.api.CreateOrderCallbackWrapper;
import app.api.ListViewModel;
import app.api.ViewModelCallbackWrapper;
import app.util2.AppUtils;
import timber.log.Timber;

public final class SubmitDealClickListener implements android.view.View.OnClickListener {
    public final CreateDealFragment fragment;

    @Override
    public final void onClick(View v) {
        Context context = null;

        // Must run before validation and submission, since the validators and requests receive
        // infoSend rather than reading the input view.
        fragment.infoSend.setAddress(fragment.getAddressInput());

        // An already set category id is kept; only an empty one is replaced by the spinner
        // selection, and a non-null id is expected here.
        if (fragment.infoSend.getCategoryId().isEmpty()) {
            fragment.infoSend.setCategoryId(fragment.getSelectedCategoryId());
        }
        Timber.d("#%s: info send %s",fragment,fragment.infoSend.toString());
        if (fragment.isFromHome()) {
            if (fragment.isOneSellChannel) {
                if (!(fragment.validateCustomerInfo(fragment.infoSend, true))) {
                    return;
                }
                if (!fragment.binding.edtUserName.isLengthValid()) {
                    context = fragment.context;
                    ToastyUtil.showToastError(context, fragment.getString(R.string.msg_error_imput_name_size_field));
                    return;
                }
                // Phone limit: a 14-character msisdn is rejected while 13 passes, and a null
                // msisdn skips the check.
                if (fragment.infoSend.getMsisdn() != null && fragment.infoSend.getMsisdn().length() > 13) {
                    context = fragment.context;
                    ToastyUtil.showToastError(context, fragment.getString(R.string.msg_error_imput_customer_phone_count));
                    return;
                }
                // Address limit: 200 characters pass and 201 are rejected; a null address skips
                // the check.
                if (fragment.infoSend.getAddress() != null && fragment.infoSend.getAddress().length() > 200) {
                    context = fragment.context;
                    ToastyUtil.showToastError(context, fragment.getString(R.string.msg_error_address_count_200));
                    return;
                }
                // Disabled before the request so a second tap cannot send a duplicate deal; this
                // listener never re-enables it.
                fragment.binding.createDeal.setEnabled(false);
                fragment.viewModel.createDeal(fragment.getAuthHeader(), fragment.infoSend);
            } else {
                if (!(fragment.validateAllInput(fragment.infoSend, true))) {
                    return;
                }
                if (!fragment.binding.edtUserName.isLengthValid()) {
                    context = fragment.context;
                    ToastyUtil.showToastError(context, fragment.getString(R.string.msg_error_imput_name_size_field));
                    return;
                }
                if (fragment.infoSend.getMsisdn() != null && fragment.infoSend.getMsisdn().length() > 13) {
                    context = fragment.context;
                    ToastyUtil.showToastError(context, fragment.getString(R.string.msg_error_imput_customer_phone_count));
                    return;
                }
                if (fragment.infoSend.getAddress() != null && fragment.infoSend.getAddress().length() > 200) {
                    context = fragment.context;
                    ToastyUtil.showToastError(context, fragment.getString(R.string.msg_error_address_count_200));
                    return;
                }
                fragment.binding.createDeal.setEnabled(false);
                fragment.viewModel.createDeal(fragment.getAuthHeader(), fragment.infoSend);
            }
        } else {
            // Entries not from home need only the address checks before the shared length checks.
            if (!(fragment.validateAddressInfo(fragment.infoSend, true))) {
                return;
            }
            if (!fragment.binding.edtUserName.isLengthValid()) {
                context = fragment.context;
                ToastyUtil.showToastError(context, fragment.getString(R.string.msg_error_imput_name_size_field));
                return;
            }
            if (fragment.infoSend.getMsisdn() != null && fragment.infoSend.getMsisdn().length() > 13) {
                context = fragment.context;
                ToastyUtil.showToastError(context, fragment.getString(R.string.msg_error_imput_customer_phone_count));
                return;
            }
            if (fragment.infoSend.getAddress() != null && fragment.infoSend.getAddress().length() > 200) {
                context = fragment.context;
                ToastyUtil.showToastError(context, fragment.getString(R.string.msg_error_address_count_200));
                return;
            }
            fragment.binding.createDeal.setEnabled(false);
            // Only this path defaults an empty type to "1"; the home paths send whatever type
            // infoSend holds, such as the one AddressToggleListener sets.
            if (fragment.infoSend.getType().isEmpty()) {
                fragment.infoSend.setType("1");
            }
            CreateDealViewModel viewModel = fragment.viewModel;
            String authHeader = fragment.getAuthHeader();
            InfoSend info = fragment.infoSend;
            // Mirrors CreateDealViewModel.createDeal, with the same argument order and the view
            // model's loading state, but calls introduceOrder and wraps the callback in
            // CreateOrderCallbackWrapper instead of CreateOrderCallback.
            ListViewModel listViewModel = new ListViewModel(viewModel.loading);
            AppUtils.getConfig()
                    .introduceOrder(authHeader, info.getUserName(), info.getMsisdn(), info.getCategoryId(),
                            info.getCity(), info.getDistrict(), info.getWard(), info.getStreet(), info.getAddress(),
                            info.getProductId(), info.getType())
                    .enqueue(new ViewModelCallbackWrapper(listViewModel, new CreateOrderCallbackWrapper(viewModel.callback)));
        }
    }

    public SubmitDealClickListener(CreateDealFragment fragment) {
        this.fragment = fragment;
    }
}
