/*
 * Inflates a payment-result card layout into this RelativeLayout and exposes its title, time,
 * booking code, ticket count, invoice button and detail container as public fields. Callers fill
 * and wire these fields; the card sets no text and attaches no listeners itself.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3VNAPaymentResultCard extends RelativeLayout {
    public UIV3TextView title;
    public UIV3TextView time;
    public UIV3TextView bookingCodeContent;
    public UIV3TextView ticketCountContent;
    public UIV3TextView invoiceButton;
    public RelativeLayout detailContainer;




    /**
     * Lookups run on the inflated view, which is this card because it is the inflate root.
     */
    public UIV3VNAPaymentResultCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.uiv3_layout_vna_payment_result_card, this);
        title = (UIV3TextView) view.findViewById(R.id.text_tittle);
        time = (UIV3TextView) view.findViewById(R.id.text_time);
        UIV3TextView bookingCodeTitle = (UIV3TextView) view.findViewById(R.id.text_madatcho_tittle);
        bookingCodeContent = ((UIV3TextView) view.findViewById(R.id.text_madatcho_content));
        UIV3TextView ticketCountTittle = (UIV3TextView) view.findViewById(R.id.text_soluongve_tittle);
        ticketCountContent = ((UIV3TextView) view.findViewById(R.id.text_soluongve_content));
        invoiceButton = ((UIV3TextView) view.findViewById(R.id.text_xuathoadon));
        // The detail container is exposed so that callers can attach their own click behaviour.
        detailContainer =  ((RelativeLayout) view.findViewById(R.id.xemchitiet_container));
        // This id is taken from com.telviren.idg.sdk.R, not from the app's R class.
        ImageView icon = view.findViewById(com.telviren.idg.sdk.R.id.image);
    }


}
