/*
 * A RelativeLayout row that inflates its three child views once in the constructor and then shows
 * an amount in one of two looks. setLowNormal and setNormal each write the label text, its colour,
 * the indicator icon and the shield visibility, so whichever ran last decides the look.
 * setLowNormal leaves the shield image as it was but hides it. getLengthText measures whatever
 * text the last of these calls wrote.
 */
package app.ui.billing;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;
import androidx.core.content.ContextCompat;

/**
 * A progress indicator row with a shield icon, an indicator icon and an amount label, inflated
 * from uiv3_progress_indicator_new.
 */
public class NewProgressIndicatorView extends RelativeLayout {
    public ImageView shieldImage;
    public ImageView indicatorImage;
    public UIV3TextView moneyText;

    public NewProgressIndicatorView(Context context) {
        super(context);
        // Passing this as the root attaches the inflated children to this view, so the lookups
        // below find them among its own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_progress_indicator_new, this);
        shieldImage = view.findViewById(R.id.image_shield);
        indicatorImage = view.findViewById(R.id.image_indicator);
        moneyText = view.findViewById(R.id.text_money);

    }

    /**
     * Returns the pixel width of the amount label as drawn with its own paint. The cast drops the
     * fraction.
     */
    public int getLengthText() {
        String text = moneyText.getText().toString();
        TextPaint paint = moneyText.getPaint();
        // Measures the CharSequence from 0 to its length, so an empty label gives 0.
        return (int) paint.measureText(moneyText.getText(), 0, text.length());
    }

    /**
     * Lower tier: lock icon and lighter text. The shield is set INVISIBLE rather than GONE, so it
     * still takes up layout space.
     */
    public void setLowNormal(int money) {
        // The int is joined with a fixed suffix, so 5 becomes "5 triệu".
        moneyText.setText(money + " triệu");
        indicatorImage.setImageResource(R.drawable.ic_identifi_lock);
        moneyText.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_500));
        shieldImage.setVisibility(INVISIBLE);
    }

    /**
     * Higher tier: dark text, a checked shield and the high indicator icon.
     */
    public void setNormal(int money) {
        moneyText.setText(money + " triệu");
        moneyText.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
        shieldImage.setImageResource(R.drawable.ic_iden_level_3_checked);
        indicatorImage.setImageResource(R.drawable.ic_progress_indicator_hight_uiv3);
        shieldImage.setVisibility(VISIBLE);
    }

}
