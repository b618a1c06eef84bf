/*
 * Feeds a RecyclerView of promotion vouchers, one card per voucher, showing the title and an image
 * loaded by Glide while a spinner shows. The constructor stores the list, context and callback and
 * computes a pixel width once; each bind then uses that width to decide whether to pad the title
 * to two lines. Each holder keeps its current voucher, and its click handler either hands CODE and
 * REFERENCE vouchers to the adapter's callback or builds an intent for a native top-up screen, a
 * trip screen or a web screen.
 */
package app.promotion.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gift.ui.VoucherSelectCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.promotion.vietbank.PromotionActivityWebview;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.brivinia.soft.vn.smartdealer.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * Raw RecyclerView.Adapter, so onBindViewHolder must cast its holder; the cast holds only because
 * onCreateViewHolder always returns a VoucherViewHolder.
 */
public class SectionVoucherAdapter extends RecyclerView.Adapter {

    /**
     * A null list gives zero rows rather than an exception.
     */
    public ArrayList<VoucherConfigDetail> vouchers;
    /**
     * Used by Glide in every bind and to build and start intents when a row is clicked.
     */
    public Context context;
    /**
     * Read at click time through outerAdapter, so assigning a new callback later also affects rows
     * already on screen; null is allowed and makes CODE and REFERENCE clicks do nothing.
     */
    public VoucherSelectCallback listener;
    /**
     * Computed once in the constructor, so it keeps the density of that moment for the adapter's
     * whole life.
     */
    public int thumbnailWidth;

    public SectionVoucherAdapter(Context context, ArrayList<VoucherConfigDetail> vouchers, VoucherSelectCallback l) {
        this.vouchers = vouchers;
        this.context = context;
        this.listener = l;
        // Converts 220dp to pixels for the current screen, e.g. 440 px at a density of 2.0. This
        // is used as the title width budget in m.
        thumbnailWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220f, context.getResources().getDisplayMetrics());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
        // The view type argument is ignored, so every row uses the same card layout and holder.
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_single_card, null);
        return new VoucherViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder b0, int pos) {
        VoucherViewHolder holder = (VoucherViewHolder) b0;
        // The list is read live, not copied, so changing it without notifying the adapter can
        // leave positions out of step.
        VoucherConfigDetail voucher = vouchers.get(pos);

        // Measures one "A" and estimates how many characters fit on one line, e.g. 440 px / 20 px
        // = 22 characters.
        String t = "A";
        Paint paint = holder.title.getPaint();
        int charWidth = (int) paint.measureText(t, 0, 1);
        // Integer division rounds down, e.g. 440 / 21 gives 20 characters, so a title of exactly
        // 20 is still treated as short.
        int max = thumbnailWidth / charWidth;

        if (voucher.getTitle() != null && voucher.getTitle().length() <= max) { // If a short title(short than max) then append a newline char to ensure we have 2 lines
            holder.title.setText(voucher.getTitle() + "\n");
        } else {
            // Titles longer than the estimate are set as they are; a null title also ends up here
            // and shows as empty text.
            holder.title.setText(voucher.getTitle());
        }

        // The click handler reads this field. Holders are reused, so it must be set on every bind.
        holder.voucher = voucher;
        // Shown before any load starts. Every path below must hide it again.
        holder.progress.setVisibility(View.VISIBLE);
        // A missing or empty image URL gets the default drawable at once. The spinner is hidden
        // here because no listener will run to hide it.
        if (voucher.getImage() == null || "".equalsIgnoreCase(voucher.getImage())) {
            holder.image.setImageResource(R.drawable.bkg_default_promotion);
            holder.progress.setVisibility(View.GONE);
        } else {
            // The listener receives this holder so it hides this row's spinner whatever happens to
            // the load.
            Glide.with(context).load(voucher.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.bkg_default_promotion).placeholder(R.drawable.bkg_default_promotion)
                    .listener(new PromotionImageListener(holder)).into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return vouchers != null ? vouchers.size() : 0;
    }

    /**
     * Inner rather than static so the click handler can reach the adapter's context and callback.
     */
    public class VoucherViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView image;
        public ProgressBar progress;
        public VoucherConfigDetail voucher;

        public VoucherViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            image = (ImageView) itemView.findViewById(R.id.itemImage);
            progress = (ProgressBar) itemView.findViewById(R.id.progress);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // CODE and REFERENCE vouchers only go back to the callback and never open a
                    // screen. A null callback makes the click do nothing.
                    String vtype = voucher.getPromotionType();
                    // The comparison ignores case, so "code" and "Reference" also take this path;
                    // a null or empty type falls through to the screen choice below.
                    if (!TextUtils.isEmpty(vtype) && (vtype.equalsIgnoreCase("CODE") || vtype.equalsIgnoreCase("REFERENCE"))) {
                        VoucherSelectCallback cb = outerAdapter().listener;
                        if (cb != null) {
                            cb.onVoucherSelected(voucher);
                        }
                        return;
                    }

                    Intent intent = null;

                    // With no description, the voucher action picks a native screen. Any action
                    // other than TOPUP or VNTRIP leaves intent null, so nothing opens.
                    if (TextUtils.isEmpty(voucher.getDescription())) {
                        String action = voucher.getVoucherAction();
                        // The literal is the receiver, so a null action simply matches neither
                        // branch instead of throwing.
                        if ("TOPUP".equalsIgnoreCase(action)) {
                            intent = new Intent(context, UIV3TopupActivity.class);
                        } else if ("VNTRIP".equalsIgnoreCase(action)) {
                            intent = new Intent(context, VnTripActivity.class);
                        }
                    } else {
                        // A non-empty description is passed as the URL for the web screen,
                        // together with the action, button title and title.
                        intent = new Intent(context, PromotionActivityWebview.class);
                        // A null action, button title or title is still put under its key, as a
                        // null string.
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", voucher.getDescription());
                        bundle.putString("ACTION", voucher.getVoucherAction());
                        bundle.putString("BUTTON_TITLE", voucher.getVoucherActionTitle());
                        bundle.putString("TITLE", voucher.getTitle());
                        intent.putExtras(bundle);
                    }

                    // Guards the case where no branch picked a screen, so startActivity never
                    // receives null.
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            });
        }

        /**
         * Gives the click handler the adapter's current listener instead of a copy taken at
         * construction.
         */
        final SectionVoucherAdapter outerAdapter() {
            return SectionVoucherAdapter.this;
        }
    }

}
