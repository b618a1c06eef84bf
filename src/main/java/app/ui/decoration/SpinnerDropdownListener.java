/*
 * Click handler that opens a CustomSpinner's popup below its value view. The popup matches the
 * value view's width and gets a height based on the item count. The keyboard is hidden from the
 * anchor view first. Any exception while showing the popup is caught and only printed.
 */
package app.ui.decoration;

import android.view.View;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.common.customviews.CustomSpinner;

import app.util2.AppUtils;

import java.util.Objects;

public final class SpinnerDropdownListener implements View.OnClickListener {
    public final CustomSpinner spinner;
    public final View anchor;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(spinner);
        try {
            int height;
            // One to three items get 100 px each, so 3 items give 300. An empty list, or four or
            // more items, gets 400.
            if (spinner.items.size() > 0 && spinner.items.size() < 4) {
                height = spinner.items.size() * 100;
            } else {
                height = 400;
            }
            AppUtils.hideKeyboard(anchor);
            // hintView is set to the value view as well, and that same view anchors the popup.
            TextView textView = spinner.hintView = spinner.valueView;
            spinner.popup.showAsDropDown(textView, 0, 0);
            spinner.popup.update(spinner.valueView.getWidth(), height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SpinnerDropdownListener(CustomSpinner spinner, View anchor) {
        this.spinner = spinner;
        this.anchor = anchor;
    }
}
