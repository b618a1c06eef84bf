/*
 * Removes a gift card row from the payment confirmation screen. It drops the card from the
 * selected set, subtracts the card's value from the gift card total, and shows the new amount to
 * pay, floored at zero. It then takes the row out of its container and shows or hides the notice
 * for the new total.
 */
package ui.promotion.giftcard;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;

import app.common.ui.Utility;
import app.payment.confirm.PaymentConfirmFragment;
import app.util.PaymentHelper;

public class GiftCardRemoveListener implements View.OnClickListener {

    public final GiftCardItemView view;

    public GiftCardRemoveListener(GiftCardItemView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        GiftCardItemView.OnGiftCardRemoveListener listener = view.removeListener;

        if(listener != null){

            GiftCard item = view.giftCard;
            // The cast needs the removeListener to be a GiftCardRemoveHandler, because the
            // fragment state is reached only through it.
            PaymentConfirmFragment.GiftCardRemoveHandler handler = (PaymentConfirmFragment.GiftCardRemoveHandler) listener;
            handler.fragment.selectedGiftCards.remove(item);

            // value of the removed card: voucher value, else percent of the amount (capped at max), else fixed value
            long giftValue = -1L;
            try {
                if(!TextUtils.isEmpty(item.getVoucherValue())){
                    // If the voucher value does not parse, the exception is swallowed and
                    // giftValue stays -1, which sends control to the percent or fixed-value
                    // branch.
                    giftValue = Long.valueOf(item.getVoucherValue());
                }
            } catch (Exception e){

            }
            // A voucher value of 0 or below also falls through here.
            if(giftValue <= 0L){
                if(item.getValuePercent() > 0.0F){
                    float remaining = handler.fragment.totalAmount - handler.fragment.discountAmount;
                    // valuePercent is used as a fraction: 0.1 times a remaining 180000
                    // (totalAmount 200000 minus discountAmount 20000) gives 18000. With a valueMax
                    // of 10000, giftValue becomes 10000.
                    float percentValue = item.getValuePercent() * remaining;
                    if(percentValue > item.getValueMax()){
                        giftValue = item.getValueMax();
                    }else{
                        giftValue = (long) percentValue;
                    }
                }else{
                    giftValue = item.getValue();
                }
            }

            // For example, a gift card total of 30000 minus 10000 gives 20000. The result is
            // narrowed to int.
            handler.fragment.giftCardAmount = (int) (handler.fragment.giftCardAmount - giftValue);
            StringBuilder builder = new StringBuilder();
            // With total 200000, discount 20000, gift cards 20000 and fee 5000, this gives 165000.
            // A negative result is shown as 0.
            long payAmount = handler.fragment.totalAmount - handler.fragment.discountAmount - handler.fragment.giftCardAmount + handler.fragment.feeAmount;
            handler.fragment.setPaymentAmountText(PaymentHelper.formatNumberToString(handler.fragment.decimalFormat, payAmount >= 0L ? payAmount : 0L, builder, " đ"));

            handler.fragment.giftCardContainer.removeView(view);

            FragmentActivity activity = handler.fragment.getActivity();
            RelativeLayout layout;
            // The notice check uses the updated giftCardAmount.
            int visibility;
            if(Utility.shouldShowNotice(activity, handler.fragment.totalAmount - handler.fragment.discountAmount - handler.fragment.giftCardAmount + handler.fragment.feeAmount, handler.fragment.paymentOption)){
                layout = handler.fragment.noticeLayout;
                visibility = View.VISIBLE;
            }else{
                layout = handler.fragment.noticeLayout;
                visibility = View.GONE;
            }
            // Applied after the row has been removed, so the notice reflects the total without
            // this card.
            layout.setVisibility(visibility);

        }

    }
}
