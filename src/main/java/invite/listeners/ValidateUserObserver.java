/*
 * Reacts to number validation results. On error code 0 it hides the input layout, shows the
 * confirmation layout and, after order completion, fills in the product's number. It then displays
 * a message with the "(+84) "-prefixed number tinted in the primary colour and stores the number
 * in selectedMsisdn. Other outcomes show an error toast.
 */
package invite.listeners;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.response.ValidateUserResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.invite.InviteFragment;

import app.util.PaymentHelper;

import java.util.Objects;

public final class ValidateUserObserver implements Observer {
    public final InviteFragment fragment;

    public ValidateUserObserver(InviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        ValidateUserResponse response = (ValidateUserResponse) o;
        if (response != null && response.isSuccess()) {
            if (response.getData().getErrorCode().intValue() == 0) {
                // The input layout is hidden but keeps its space.
                fragment.binding.layoutTwo.setVisibility(View.VISIBLE);
                fragment.binding.layoutOne.setVisibility(View.INVISIBLE);
                if (fragment.isFromOrderCompletion()) {
                    // The product's number replaces whatever was typed, so both the message and
                    // selectedMsisdn use the order's number.
                    fragment.binding.inputField.setText(fragment.product.getMsisdn());
                }
                SpannableString string = new SpannableString(fragment.getString(R.string.noti_msisdn,
                        PaymentHelper.newStringBuilder("(+84) ").append((Object) fragment.binding.inputField.getText()).toString()));
                ForegroundColorSpan span = new ForegroundColorSpan(fragment.context.getResources().getColor(R.color.primary));
                Editable text = fragment.binding.inputField.getText();
                // Throws here, before any span is set, if the field holds no text.
                Objects.requireNonNull(text);
                // Highlight the "(+84) " prefix and the number inside the message.
                string.setSpan(span, 9, text.length() + 9 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Saved here so that the confirm handler's non-order path sends this validated
                // number.
                fragment.selectedMsisdn = fragment.binding.inputField.getText().toString();
                fragment.binding.hintText.setText(string);
            } else {
                ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
            }
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }
}
