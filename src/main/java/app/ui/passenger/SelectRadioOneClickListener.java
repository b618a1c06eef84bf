/*
 * Click listener for a two-option radio pair. It sets the check drawable on checkedImage, sets the
 * uncheck drawable on uncheckedImage, and stores 1 as the tag of tagHolder, where later code can
 * read the choice.
 */
package app.ui.passenger;

import android.view.View;
import android.widget.ImageView;

import com.brivinia.soft.vn.smartdealer.R;

// Handles selection logic for two radio buttons (option one)
public class SelectRadioOneClickListener implements View.OnClickListener {
    public final ImageView checkedImage;
    public final ImageView uncheckedImage;
    public final View tagHolder;

    public SelectRadioOneClickListener(ImageView checkedImage, ImageView uncheckedImage, View tagHolder) {
        this.checkedImage = checkedImage;
        this.uncheckedImage = uncheckedImage;
        this.tagHolder = tagHolder;
    }

    @Override
    public void onClick(View v) {
        checkedImage.setImageResource(R.drawable.ic_radio_check);
        uncheckedImage.setImageResource(R.drawable.ic_uiv3_uncheck);
        // The tag is an autoboxed Integer, so code that casts getTag() to int, as
        // TagPairClickListener does, reads 1.
        tagHolder.setTag(1);
    }
}
