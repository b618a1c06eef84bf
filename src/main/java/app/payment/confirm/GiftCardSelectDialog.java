/*
 * Full-screen dialog that lists the gift cards passed under the "voucher" argument and applies the
 * user's choice to the payment confirmation screen. onCreateView wires up the list and counts the
 * preselected cards into selectedCount. The adapter callback then keeps the flags and count in
 * step, and after each change the confirm button is enabled only when exactly one card is
 * selected. On confirm, the selected cards are written through the listener (cast to
 * PaymentPageCallback) into the PaymentConfirmFragment's selectedGiftCards and giftCardAmount. The
 * fragment's payable total, voucher list and low-balance notice are then refreshed, and the dialog
 * closes.
 */
package app.payment.confirm;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBarV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.util.PaymentHelper;
import app.text.LocalizedText;
import app.adapter.GiftCardAdapter;

import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.DialogFragment;

public class GiftCardSelectDialog extends DialogFragment {

    public UIV3NavigationBarV2 navigationBar;
    public GiftCardAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * The same list the adapter shows; selection flags are changed in place on these objects and
     * read back by the confirm handler.
     */
    public List<GiftCard> giftCards;
    /**
     * When null, the confirm button only dismisses the dialog and leaves the payment screen
     * untouched.
     */
    public GiftCardSelectListener listener;
    public UIV3Button confirmButton;
    /**
     * Number of cards currently flagged selected; seeded from the arguments, then kept in step by
     * the adapter callback.
     */
    public int selectedCount = 0;


    // Implemented by the screen that receives the selected vouchers
    public interface GiftCardSelectListener {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_select_gift, container, false);
        navigationBar = view.findViewById(R.id.navigation);
        // Back closes the dialog without touching the fragment's selection or amounts.
        navigationBar.backButton.setOnClickListener(v -> {
            GiftCardSelectDialog.this.dismiss();
        });
        navigationBar.setTittle("Ưu Đãi Của Bạn");
        recyclerView = view.findViewById(R.id.rvGift);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Adds a bottom gap under each card row.
        GiftCardSpacingDecoration itemDecoration = new GiftCardSpacingDecoration(getContext(), R.dimen.dimen_16dp, R.dimen.dimen_6dp);
        // Add ItemDecoration
        recyclerView.addItemDecoration(itemDecoration);
        confirmButton = view.findViewById(R.id.btnConfirm);
        confirmButton.setOnClickListener(v -> {

            // Collects the cards whose selection flag is set at the moment of confirmation.
            List<GiftCard> lstData = new ArrayList<>();
            for (GiftCard giftCard : giftCards) {
                if (giftCard.isSelected()) {
                    lstData.add(giftCard);
                }
            }
            if (listener != null) {
                // The listener must be a PaymentPageCallback; any other implementation throws
                // ClassCastException here.
                PaymentPageCallback handler = (PaymentPageCallback) listener;
                // page is the PaymentConfirmFragment whose amounts and views are updated below.
                PaymentConfirmFragment fragment = handler.page;

                // With more than one card, only a notice is shown. The fragment's cards and
                // giftCardAmount stay as they were, and the total below is still recomputed.
                if (lstData.size() > 1) {
                    // Only one voucher may be used per payment
                    final OneButtonDialog dialog = new OneButtonDialog(fragment.getContext());
                    dialog.setTitle("Thông Báo");
                    if (dialog.messageText != null) {
                        dialog.messageText.setText("Bạn chỉ được sử dụng 1 voucher mỗi lần thanh toán.");
                    }
                    dialog.positiveButton.setText(LocalizedText.from("Đồng Ý"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new CheckBillErrorClick()));
                    // The selection dialog is still dismissed after this notice, so the user has
                    // to reopen it to pick again.
                    dialog.show();


                } else {
                    // Reset before summing, so the amount reflects only the cards confirmed now
                    // and not an earlier confirmation.
                    fragment.giftCardAmount = 0;
                    fragment.selectedGiftCards.clear();
                    fragment.selectedGiftCards.addAll(lstData);
                    if (fragment.selectedGiftCards.size() > 0) {
                        for (GiftCard data : lstData) {
                            PaymentLogger.log(PaymentConfirmFragment.TAG, Log.DEBUG, PaymentHelper.newBuilderFrom("=====")
                                    .append(data.getId())
                                    .append("=====")
                                    .append(data.getValue())
                                    .toString());

                            // A value of -1 means no usable voucher value; a blank, unparsable or
                            // non-positive voucherValue falls through to the percent or fixed
                            // value.
                            long value = -1L;
                            try {
                                if (!TextUtils.isEmpty(data.getVoucherValue())) {
                                    value = Long.valueOf(data.getVoucherValue());
                                }
                            } catch (Exception ex) {
                                // Unparsable voucher value: fall back to the percent or fixed value
                            }

                            // Percent vouchers apply to totalAmount minus discountAmount and are
                            // capped at valueMax. For example, 0.1 × (200000 − 20000) = 18000,
                            // which a valueMax of 15000 cuts to 15000.
                            if (value <= 0L) {
                                if (data.getValuePercent() > 0.0F) {
                                    float subtotal = fragment.totalAmount - fragment.discountAmount;
                                    float totalVoucher = data.getValuePercent() * subtotal;
                                    if (totalVoucher > data.getValueMax()) {
                                        value = data.getValueMax();
                                    } else {
                                        // The cast truncates the fraction, so 4999.95 becomes
                                        // 4999.
                                        value = (long) totalVoucher;
                                    }
                                } else {
                                    value = data.getValue();
                                }
                            }

                            // The running sum is narrowed to int on each addition.
                            fragment.giftCardAmount = (int) (fragment.giftCardAmount + value);
                        }
                    } else {
                        // Confirming with no card selected sets the voucher amount back to 0.
                        fragment.giftCardAmount = 0;
                    }
                }

                // Get final total amount
                long total = fragment.totalAmount - fragment.discountAmount - fragment.giftCardAmount + fragment.feeAmount;
                // The total is totalAmount - discountAmount - giftCardAmount + feeAmount, shown no
                // lower than 0. For example, 100000 - 10000 - 15000 + 2000 = 77000 đ.
                fragment.setPaymentAmountText(PaymentHelper.formatNumberToString(fragment.decimalFormat,
                        total >= 0L ? total : 0L, new StringBuilder(), " đ"));
                // Runs after giftCardAmount is settled, so it sees the new selection.
                fragment.refreshVoucherList();
                // check min balance
                if (Utility.isBalanceBelowForType(
                        fragment.getActivity(),
                        fragment.totalAmount - fragment.discountAmount - fragment.giftCardAmount + fragment.feeAmount,
                        fragment.paymentOption)) {
                    fragment.noticeLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.noticeLayout.setVisibility(View.GONE);
                }
            }
            // Dismisses in every case, including a null listener and the multi-card notice.
            GiftCardSelectDialog.this.dismiss();
        });
        // Starts disabled; the real state is set again below once selectedCount is known.
        confirmButton.setEnabledState(false, false);
        confirmButton.setText("Xác Nhận & Sử Dụng");
        // Requires arguments holding a Serializable List<GiftCard> under "voucher"; the cast is
        // unchecked.
        giftCards = ((List<GiftCard>) getArguments().getSerializable("voucher"));
        // Counts preselected cards, which may be more than one.
        for (GiftCard g : giftCards) {
            if (g.isSelected()) {
                selectedCount++;
            }
        }
        adapter = new GiftCardAdapter(getContext(), giftCards, new GiftCardAdapter.CardSelectListener() {
            @Override
            public void onSelectionChanged(int position, boolean isSelected) {
                // Handle selection change
                if (isSelected) {
                    // Selecting while another card is selected clears every other flag, making
                    // this card the only choice. For example, with card 0 selected, tapping card 2
                    // leaves only card 2 selected and selectedCount at 1.
                    if (selectedCount > 0) {
                        for (int i = 0; i < giftCards.size(); i++) {
                            if (i != position && giftCards.get(i).isSelected()) {
                                giftCards.get(i).setSelected(false);
                            }
                        }
                        giftCards.get(position).setSelected(isSelected);
                        selectedCount = 1;
                    } else {
                        giftCards.get(position).setSelected(isSelected);
                        selectedCount++;
                    }

                } else {
                    giftCards.get(position).setSelected(isSelected);
                    // Deselecting lowers the count, and at 0 the button below is disabled.
                    selectedCount--;
                }
                // A full refresh is needed so the rows whose flags were cleared are redrawn too.
                adapter.notifyDataSetChanged();
                if (selectedCount == 1) {
                    confirmButton.setEnabledStateWithBackgrounds(true, true, R.drawable.uiv3_button_select_gift_background_enable, R.drawable.uiv3_button_continue_background_disable);
                } else {
                    confirmButton.setEnabledStateWithBackgrounds(false, false, R.drawable.uiv3_button_select_gift_background_enable, R.drawable.uiv3_button_continue_background_disable);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // The initial state enables confirm for any preselected count above zero, even more than
        // one; the confirm handler then shows the one-voucher notice.
        if (selectedCount > 0) {
            confirmButton.setEnabledStateWithBackgrounds(true, true, R.drawable.uiv3_button_select_gift_background_enable, R.drawable.uiv3_button_continue_background_disable);
        } else {
            confirmButton.setEnabledStateWithBackgrounds(false, false, R.drawable.uiv3_button_select_gift_background_enable, R.drawable.uiv3_button_continue_background_disable);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, so both window calls are
        // guarded.
        if (dialog != null) {
            dialog.getWindow().clearFlags(67108864);
            // Set the width and the height to match_parent to make the
            // dialog appear full-screen
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.CardDetailsDialogStyle);
    }
}
