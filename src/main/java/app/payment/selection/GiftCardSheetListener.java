/*
 * Adapter callback that passes the chosen card to GiftCardSheet's static listener and then
 * dismisses the sheet. The index is ignored, and with no listener set a tap does nothing and the
 * sheet stays open.
 */
package app.payment.selection;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;

import app.adapter.GiftCardAdapter;

public class GiftCardSheetListener implements GiftCardAdapter.CardSelectListener {
    private final GiftCardSheet sheet;

    public GiftCardSheetListener(GiftCardSheet sheet) {
        this.sheet = sheet;
    }

    public void onSelectedGiftCard(GiftCard giftCard, int index) {
        if (GiftCardSheet.selectListener != null) {
            GiftCardSheet.selectListener.onGiftCardSelected(giftCard);
            sheet.dismiss();
        }
    }
}
