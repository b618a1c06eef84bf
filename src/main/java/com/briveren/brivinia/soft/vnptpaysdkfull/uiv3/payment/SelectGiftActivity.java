/*
 * Shows the gift cards passed in and lets the user toggle them, enabling Confirm only while at
 * least one is selected. onCreate reads the list from the "voucher" entry of the "bundle" extra
 * and counts the cards already selected. GiftCardAdapter gets a listener that writes each toggle
 * back to the list, refreshes the view and adjusts selectedCount. The same count test sets the
 * button state at startup and after every toggle.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.List;

import app.adapter.GiftCardAdapter;

public class SelectGiftActivity extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3Button buttonConfirm;
    public RecyclerView recyclerGift;
    public List<GiftCard> giftCards;
    public GiftCardAdapter adapter;
    /**
     * Running total of selected cards, kept in step by the adapter callback rather than by
     * recounting the list.
     */
    public int selectedCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_gift);
        navigationBar = findViewById(R.id.navigation);
        navigationBar.navigateIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        navigationBar.setTittle("Ưu Đãi Của Bạn");
        recyclerGift = findViewById(R.id.rvGift);
        LinearLayoutManager animalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerGift.setLayoutManager(animalLayoutManager);
        buttonConfirm = findViewById(R.id.btnConfirm);
        buttonConfirm.setOnClickListener(new SelectGiftConfirmClickListener());
        buttonConfirm.setEnabledState(false, false);
        // The list arrives inside a nested bundle rather than as a direct extra.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        giftCards = (List<GiftCard>) bundle.getSerializable("voucher");
        // Seeds the count from cards already marked selected; two preselected cards give 2, and
        // Confirm starts enabled.
        for (GiftCard g : giftCards) {
            if (g.isSelected())
                selectedCount += 1;
        }
        adapter = new GiftCardAdapter(this, giftCards, new GiftCardAdapter.CardSelectListener() {
            @Override
            public void onSelectionChanged(int position, boolean selected) {
                giftCards.get(position).setSelected(selected);
                adapter.notifyDataSetChanged();
                // Moves the count by one per toggle; with one card selected, deselecting it gives
                // 0 and Confirm turns off.
                if (selected) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                if (selectedCount > 0) {
                    buttonConfirm.setEnabledStateWithBackgrounds(true, true, R.drawable.uiv3_button_select_gift_background_enable, R.drawable.uiv3_button_continue_background_disable);
                } else
                    buttonConfirm.setEnabledStateWithBackgrounds(false, false, R.drawable.uiv3_button_select_gift_background_enable, R.drawable.uiv3_button_continue_background_disable);
            }
        });
        recyclerGift.setAdapter(adapter);
        // Sets the initial button state after the adapter is attached, with the same backgrounds
        // the callback uses.
        if (selectedCount > 0) {
            buttonConfirm.setEnabledStateWithBackgrounds(true, true, R.drawable.uiv3_button_select_gift_background_enable, R.drawable.uiv3_button_continue_background_disable);
        } else
            buttonConfirm.setEnabledStateWithBackgrounds(false, false, R.drawable.uiv3_button_select_gift_background_enable, R.drawable.uiv3_button_continue_background_disable);
    }
}
