package app.ui.passenger;

import android.view.View;
import android.widget.ImageView;

import com.brivinia.soft.vn.smartdealer.R;

public class SelectOptionOneClickListener implements View.OnClickListener {
    public final ImageView firstImage;     // First radio button image
    public final ImageView secondImage;    // Second radio button image
    public final ImageView thirdImage;     // Third radio button image
    public final View tagHolder;           // View to store selected option value

    /**
     * In the three-way variant, the stored tag equals the position of the checked image. This
     * listener checks the first image and sets 1.
     */
    public SelectOptionOneClickListener(ImageView firstImage, ImageView secondImage, ImageView thirdImage, View tagHolder) {
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.tagHolder = tagHolder;
    }

    @Override
    public void onClick(View v) {
        // Updates the UI to reflect the selection
        firstImage.setImageResource(R.drawable.ic_radio_check);
        secondImage.setImageResource(R.drawable.ic_uiv3_uncheck);
        thirdImage.setImageResource(R.drawable.ic_uiv3_uncheck);

        tagHolder.setTag(1);
    }
}
