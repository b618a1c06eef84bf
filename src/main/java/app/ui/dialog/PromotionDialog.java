/*
 * Builds a non-cancelable promotion alert on BaseDialog with a banner image, a title icon and two
 * buttons. The negative button is styled white like in ImageTwoButtonDialog. Chained setters load
 * the banner from a link with Glide, set the localized positive text and its visibility, and pick
 * the icon by type.
 */
package app.ui.dialog;
import app.text.LocalizedText;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class PromotionDialog extends BaseDialog<PromotionDialog> {

    public UIV3Button positiveButton;
    public UIV3Button negativeButton;
    public ImageView bannerView;
    public AppCompatImageView iconView;

    public PromotionDialog(@NonNull Context context) {
        super(context);
        positiveButton = (UIV3Button) findViewById(R.id.button_positive);
        positiveButton.setEnabledState(true, true);

        negativeButton = (UIV3Button) findViewById(R.id.button_negative);
        negativeButton.setEnabledState(true, true);

        bannerView = (ImageView) findViewById(R.id.banner2);
        iconView = (AppCompatImageView) findViewById(R.id.ivTitle);

        negativeButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_white);
        negativeButton.setTextColor(ContextCompat.getColor(this.context, R.color.neural_700));

        dialog.setCancelable(false);
    }

    /**
     * The banner is loaded asynchronously by Glide. When the layout has no banner2 view, the link
     * is ignored and the dialog is returned unchanged.
     */
    public PromotionDialog loadBanner(String link) {
        // Load banner
        if (bannerView != null) {
            RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context).asDrawable().load(link).centerCrop();
            ((RequestBuilder) requestBuilder.fitCenter()).into(bannerView);
        }

        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_promotion_uiv3;
    }

    public PromotionDialog setPositiveButtonText(String text) {
        // The button shows the localized text, but visibility follows the raw argument: null or
        // empty text sets GONE, so the button takes no space.
        this.positiveButton.setText(LocalizedText.localize(text));
        if (!TextUtils.isEmpty(text)) {
            this.positiveButton.setVisibility(View.VISIBLE);
        } else if (this.positiveButton != null) {
            this.positiveButton.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * The type maps 1 to the success icon, 2 to error and 3 to warning. Any other value, such as
     * 0, keeps the success default.
     */
    public PromotionDialog setIconType(int alertType) {
        int resId = R.drawable.ic_success_svg;
        switch (alertType) {
            case 1:
                resId = R.drawable.ic_success_svg;
                break;
            case 2:
                resId = R.drawable.ic_error_small_svg;
                break;
            case 3:
                resId = R.drawable.ic_warning_svg;
                break;
        }
        this.iconView.setImageResource(resId);

        return this;
    }

}
