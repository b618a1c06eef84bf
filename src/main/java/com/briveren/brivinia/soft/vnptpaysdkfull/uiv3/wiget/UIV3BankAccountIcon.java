/*
 * Row view that shows a bank icon, a bank name and an account number, inflated from a layout, with
 * an optional locked state. Both setters fill in the two texts and load the icon from a URL
 * through Glide into the ImageView. setBankInfoWithLock also toggles the lock label and, when
 * locked, dims all four views to half opacity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivinia.soft.vn.smartdealer.R;

import com.bumptech.glide.Glide;

public class UIV3BankAccountIcon extends RelativeLayout {
    public ImageView bankIcon;
    public UIV3TextView bankNameView;
    public UIV3TextView lockView;
    public UIV3TextView accountNumberView;

    public UIV3BankAccountIcon(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_bank_account_icon, this);
        this.bankNameView = (UIV3TextView) view.findViewById(R.id.text_bank);
        this.lockView = (UIV3TextView) view.findViewById(R.id.text_lock);
        this.accountNumberView = (UIV3TextView) view.findViewById(R.id.text_account_number);
        this.bankIcon = (ImageView) view.findViewById(R.id.image_bank_icon);
    }

    /**
     * Leaves the lock label's visibility and every alpha as they are; setBankInfoWithLock is the
     * method that sets them.
     */
    public void setBankInfo(String iconUrl, String bankName, String accountNumber) {
        this.bankNameView.setText(bankName);
        this.accountNumberView.setText(accountNumber);
        // Glide loads the image asynchronously and ties the request to the context's lifecycle, so
        // the icon can appear after this method returns.
        Glide.with(getContext()).asDrawable().load(iconUrl).into(this.bankIcon);
    }

    public void setBankInfoWithLock(String iconUrl, String bankName, String accountNumber, boolean locked) {
        this.bankNameView.setText(bankName);
        this.accountNumberView.setText(accountNumber);
        Glide.with(getContext()).asDrawable().load(iconUrl).into(this.bankIcon);
        // A locked account is shown dimmed with the lock label visible.
        if (locked) {
            this.lockView.setVisibility(View.VISIBLE);
            this.bankNameView.setAlpha(0.5f);
            this.lockView.setAlpha(0.5f);
            this.accountNumberView.setAlpha(0.5f);
            this.bankIcon.setAlpha(0.5f);
            return;
        }
        // On the unlocked path only the lock label is hidden; the alpha values set earlier are not
        // touched here.
        this.lockView.setVisibility(View.GONE);
    }
}
