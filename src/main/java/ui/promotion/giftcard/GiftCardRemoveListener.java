package ui.promotion.giftcard;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;

import app.common.ui.Utility;
import app.payment.confirm.PaymentConfirmFragment;
import app.util.PaymentHelper;

import java.text.DecimalFormat;

/**
 * Undoes one gift card on the confirm screen. It drops the card from the selection, subtracts its
 * value, refreshes the payable text and notice, then removes the row.
 */
public class GiftCardRemoveListener implements View.OnClickListener {

    public final GiftCardItemView view;

    public GiftCardRemoveListener(GiftCardItemView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        GiftCardItemView itemView = view;
        GiftCardItemView.OnGiftCardRemoveListener listener = itemView.removeListener;

        if(listener != null){

            GiftCard item = itemView.giftCard;
            // Only a PaymentConfirmFragment.GiftCardRemoveHandler works here; any other listener
            // type throws ClassCastException.
            PaymentConfirmFragment.GiftCardRemoveHandler handler = (PaymentConfirmFragment.GiftCardRemoveHandler) listener;
            handler.this$0.selectedGiftCards.remove(item);

            // value of the removed card: voucher value, else percent of the amount (capped at max), else fixed value
            long giftValue = -1L;
            // A non-numeric voucher value is ignored and leaves giftValue at -1, so the percent or
            // fixed value is used.
            try {
                if(!TextUtils.isEmpty(item.getVoucherValue())){
                    giftValue = Long.valueOf(item.getVoucherValue());
                }
            } catch (Exception e){

            }
            long zero = 0L;
            if(giftValue <= 0L){
                if(item.getValuePercent() > 0.0F){
                    PaymentConfirmFragment current = handler.this$0;
                    float remaining = current.totalAmount - current.discountAmount;
                    // The percent is applied as a fraction of total minus discount. For example,
                    // 0.1 × (200000 − 50000) = 15000, capped at getValueMax.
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

            PaymentConfirmFragment fragment = handler.this$0;
            // Result is narrowed to int after the long subtraction.
            fragment.giftCardAmount = (int) (fragment.giftCardAmount - giftValue);
            StringBuilder builder = new StringBuilder();
            PaymentConfirmFragment source = handler.this$0;
            DecimalFormat formatter = source.decimalFormat;
            long payAmount = source.totalAmount - source.discountAmount - source.giftCardAmount + source.feeAmount;
            // A negative payable amount is shown as 0.
            fragment.setPaymentAmountText(PaymentHelper.formatNumberToString(formatter, payAmount >= 0L ? payAmount : zero, builder, " đ"));

            handler.this$0.giftCardContainer.removeView(itemView);

            FragmentActivity activity = handler.this$0.getActivity();
            PaymentConfirmFragment target = handler.this$0;
            RelativeLayout layout;
            // 0 is View.VISIBLE and 8 is View.GONE; the notice check uses the updated
            // giftCardAmount.
            int visibility;
            if(Utility.shouldShowNotice(activity, target.totalAmount - target.discountAmount - target.giftCardAmount + target.feeAmount, target.paymentOption)){
                layout = handler.this$0.noticeLayout;
                visibility = 0;
            }else{
                layout = handler.this$0.noticeLayout;
                visibility = 8;
            }
            layout.setVisibility(visibility);

        }

    }
}
