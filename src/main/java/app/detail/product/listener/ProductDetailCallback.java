/*
 * Turns each product detail response into the fragment's product and screen. A successful response
 * with error code 0 and an item is mapped into a ProductUI stored on the fragment, which this
 * package's click listeners later read. Name, price, link, description and commission policy are
 * then written to the binding, and role and sell channel decide which link, QR and subtitle views
 * stay visible. For a premium role with sell channel ordinal 2, it also renders the QR bitmap that
 * the save and share callbacks use. Null or failed responses end in an error toast.
 */
package app.detail.product.listener;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.entities.dto.ProductUI;
import com.brivinia.soft.vn.model.response.DetailProductResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.detailproduct.DetailProductFragment;

import app.enums.AppConfig;
import app.util.PaymentHelper;
import app.util2.AppUtils;


import java.util.Objects;

/**
 * Observer for product detail response
 */
public final class ProductDetailCallback implements Observer {
    public final DetailProductFragment fragment;

    public ProductDetailCallback(DetailProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DetailProductFragment fragment = this.fragment;
        DetailProductResponse detailProductResponse = (DetailProductResponse) obj;
        Objects.requireNonNull(fragment);
        // A null response shows the response_null toast. A non-null response that fails the
        // success checks shows the server's error message only when data is present with a
        // non-zero error code; otherwise nothing is shown.
        if (detailProductResponse != null) {
            if (detailProductResponse.isSuccess() && detailProductResponse.getData() != null
                    && detailProductResponse.getData().getErrorCode() == 0
                    && detailProductResponse.getData().getItem() != null) {
                // The same price is formatted twice: commissionItem keeps the plain formatted
                // amount and priceItem appends text_vnd. The summary fills both infoItem and
                // summary, and typeUser comes from AppConfig.pageIndex, not from the response.
                fragment.product = ProductUI.builder()
                        .nameItem(detailProductResponse.getData().getItem().getName())
                        .itemId(detailProductResponse.getData().getItem().getId())
                        .isHeader(false)
                        .commissionItem(AppUtils.formatAmount(
                                detailProductResponse.getData().getItem().getPrice()))
                        .moneyPolicy(detailProductResponse.getData().getItem().getMoney_policy())
                        .percentPolicy(detailProductResponse.getData().getItem().getPercent_policy())
                        .priceItem(AppUtils.formatAmount(
                                detailProductResponse.getData().getItem().getPrice()) + fragment.getString(R.string.text_vnd))
                        .infoItem(detailProductResponse.getData().getItem().getSummary())
                        .linkAffiliate(detailProductResponse.getData().getItem().getLink())
                        .sellChannel(detailProductResponse.getData().getItem().getSell_channel())
                        .summary(detailProductResponse.getData().getItem().getSummary())
                        .description(detailProductResponse.getData().getItem().getDescription())
                        .categoryId(detailProductResponse.getData().getItem().getCategory_id())
                        .typeUser(AppConfig.pageIndex)
                        .mo_content(detailProductResponse.getData().getItem().getMo_content())
                        .service_number(detailProductResponse.getData().getItem().getService_number())
                        .build();
                fragment.binding.nameView.setText(
                        fragment.product.getNameItem() != null ? fragment.product.getNameItem() : "");
                fragment.binding.priceView.setText(
                        fragment.product.getPriceItem() != null ? fragment.product.getPriceItem() : "");
                // The link row and its divider are visible only for a non-null, non-empty link.
                // The role checks below may hide them again.
                boolean hasAffiliateLink = fragment.product.getLinkAffiliate() != null
                        && !fragment.product.getLinkAffiliate().isEmpty();
                // Every "%3D" is stripped before display, and the copy listener copies exactly
                // this displayed text rather than the raw product link.
                fragment.binding.linkView.setText(
                        fragment.product.getLinkAffiliate() != null ?
                                fragment.product.getLinkAffiliate().replaceAll("%3D", "").replace("%3Đ%3", "") : "");
                int visibility = hasAffiliateLink ? View.VISIBLE : View.GONE;
                fragment.binding.linkLayout.setVisibility(visibility);
                fragment.binding.linkDivider.setVisibility(visibility);
                // The mode-flag form of Html.fromHtml exists from API 24 (N); older devices use
                // the single-argument form. A null description renders as empty text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fragment.binding.descriptionView.setText(
                            Html.fromHtml(fragment.product.getDescription() != null
                                            ? fragment.product.getDescription() : "",
                                    Html.FROM_HTML_MODE_COMPACT));
                } else {
                    fragment.binding.descriptionView.setText(
                            Html.fromHtml(fragment.product.getDescription() != null
                                    ? fragment.product.getDescription() : ""));
                }
                // monney is the formatted fixed amount plus text_vnd, or text_normal_vnd when
                // there is no money policy. percent is the value plus text_percent, or empty.
                String monney = fragment.product.getMoneyPolicy() != null
                        ? AppUtils.formatAmount(fragment.product.getMoneyPolicy()) + fragment.getString(R.string.text_vnd)
                        : fragment.getString(R.string.text_normal_vnd);
                String percent = fragment.product.getPercentPolicy() != null
                        ? fragment.product.getPercentPolicy() + fragment.getString(R.string.text_percent)
                        : "";
                // A value counts as absent when it is empty or equals its unit or "normal" string.
                // With both present, money, text_and and percent are joined; with both absent,
                // text_normal_percent is shown; with only money present, monney is shown;
                // otherwise percent is shown. For example, no money policy makes monney
                // text_normal_vnd (absent), and a percent policy of 5 gives 5 plus text_percent
                // (present), so the last branch shows percent alone.
                if ((!TextUtils.isEmpty(monney) && !monney.equals(fragment.getString(R.string.text_normal_vnd))
                        && !monney.equals(fragment.getString(R.string.text_vnd)))
                        && (!TextUtils.isEmpty(percent) && !percent.equals(fragment.getString(R.string.text_normal_percent))
                        && !percent.equals(fragment.getString(R.string.text_percent)))) {
                    fragment.binding.policyView.setText(
                            PaymentHelper.newBuilderFrom(monney)
                                    .append(fragment.getString(R.string.text_and))
                                    .append(percent).toString());
                } else if ((TextUtils.isEmpty(monney) || monney.equals(fragment.getString(R.string.text_normal_vnd))
                        || monney.equals(fragment.getString(R.string.text_vnd)))
                        && (TextUtils.isEmpty(percent) || percent.equals(fragment.getString(R.string.text_normal_percent))
                        || percent.equals(fragment.getString(R.string.text_percent)))) {
                    fragment.binding.policyView.setText(R.string.text_normal_percent);
                } else if (!TextUtils.isEmpty(monney) && !monney.equals(fragment.getString(R.string.text_normal_vnd))
                        && !monney.equals(fragment.getString(R.string.text_vnd))
                        && (TextUtils.isEmpty(percent) || percent.equals(fragment.getString(R.string.text_normal_percent))
                        || percent.equals(fragment.getString(R.string.text_percent)))) {
                    fragment.binding.policyView.setText(monney);
                } else {
                    fragment.binding.policyView.setText(percent);
                }
                // A trial role hides subtitle, value, link row and QR regardless of sell channel,
                // overriding the link visibility set above, and stops here.
                if (fragment.isTrialRole()) {
                    fragment.binding.subtitleView.setVisibility(View.GONE);
                    fragment.binding.valueView.setVisibility(View.GONE);
                    fragment.binding.linkDivider.setVisibility(View.GONE);
                    fragment.binding.linkLayout.setVisibility(View.GONE);
                    fragment.binding.qrLayout.setVisibility(View.GONE);
                    return;
                }
                // Non-premium roles, and products without a sell channel, keep the layout as set
                // so far.
                if (!fragment.isPremiumRole() || fragment.product.getSellChannel() == null) {
                    return;
                }
                // Behaviour depends on the enum position, so reordering the sell channel constants
                // changes which layout appears. Ordinal 2 shows the QR and valueView (invite), and 3
                // shows subtitleView (create deal). Any other ordinal changes nothing.
                int i = fragment.product.getSellChannel().ordinal();
                if (i == 2) {
                    fragment.binding.subtitleView.setVisibility(View.INVISIBLE);
                    fragment.binding.valueView.setVisibility(View.VISIBLE);
                    if (fragment.isPremiumRole()) {
                        QRCodeWriter writer = new QRCodeWriter();
                        try {
                            // The payload follows the SMSTO:number:message form built from
                            // service_number and mo_content, and is encoded as a 512 by 512 QR.
                            BitMatrix bitMatrix =
                                    writer.encode(
                                            "SMSTO:"
                                                    + fragment.product.getService_number()
                                                    + ":"
                                                    + fragment.product.getMo_content(),
                                            BarcodeFormat.QR_CODE,
                                            512,
                                            512,
                                            null);
                            // The bitmap takes the matrix's own size, and each module is copied
                            // pixel by pixel as black or white. RGB_565 is enough because only
                            // these two colours occur.
                            int width = bitMatrix.getWidth();
                            int height = bitMatrix.getHeight();
                            // qrBitmap is shared state that SaveQrCallback and ShareQrCallback
                            // read when the user saves or shares.
                            fragment.qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

                            for (int x = 0; x < width; x++) {
                                for (int y = 0; y < height; y++) {
                                    fragment.qrBitmap.setPixel(
                                            x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                                }
                            }
                            fragment.binding.qrImage.setImageBitmap(fragment.qrBitmap);
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                        fragment.binding.qrLayout.setVisibility(View.VISIBLE);
                    } else if (fragment.isTrialRole()) {
                        fragment.binding.qrLayout.setVisibility(View.INVISIBLE);
                    }
                } else if (i == 3) {
                    // Ordinal 3 shows the subtitle and makes value and QR invisible while keeping
                    // their space, so no QR is generated.
                    fragment.binding.subtitleView.setVisibility(View.VISIBLE);
                    fragment.binding.valueView.setVisibility(View.INVISIBLE);
                    fragment.binding.qrLayout.setVisibility(View.INVISIBLE);
                }
            } else if (detailProductResponse.getData() != null
                    && detailProductResponse.getData().getErrorCode() != 0) {
                ToastyUtil.showToastError(fragment.context, detailProductResponse.getData().getErrorMessage());
            }
        } else {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
        }
    }
}
