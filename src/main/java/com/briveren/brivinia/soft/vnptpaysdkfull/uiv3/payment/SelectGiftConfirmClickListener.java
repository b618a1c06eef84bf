/*
 * Collects the gift cards flagged as selected on SelectGiftActivity and hands them back as that
 * activity's result.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;

import java.util.ArrayList;

/**
 * Confirm button of SelectGiftActivity: returns the selected vouchers under "voucher" in the
 * "bundle" extra, the same shape the screen was opened with, and closes it.
 */
public class SelectGiftConfirmClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // The view's context must be the SelectGiftActivity itself, or this cast throws
        // ClassCastException.
        SelectGiftActivity activity = (SelectGiftActivity) view.getContext();
        ArrayList<GiftCard> selected = new ArrayList<>();
        // Keeps the list's order. With nothing selected, an empty list is still returned with
        // RESULT_OK.
        for (GiftCard card : activity.giftCards) {
            if (card.isSelected()) {
                selected.add(card);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("voucher", selected);
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("bundle", bundle));
        activity.finish();
    }
}
