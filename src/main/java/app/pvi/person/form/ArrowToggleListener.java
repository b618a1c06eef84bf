/*
 * Click handler for the form header that expands or collapses the form's content section and swaps
 * the arrow icon to match.
 */
package app.pvi.person.form;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;

public class ArrowToggleListener implements View.OnClickListener {
    public final PersonInfoView form;

    public ArrowToggleListener(PersonInfoView form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, including INVISIBLE, counts as collapsed, so the click
        // expands it.
        if (form.contentView.getVisibility() == View.VISIBLE) {
            form.contentView.setVisibility(View.GONE);
            form.arrowImage.setImageResource(R.drawable.ic_arrow_down);
        } else {
            form.contentView.setVisibility(View.VISIBLE);
            form.arrowImage.setImageResource(R.drawable.ic_arrow_up);
        }
    }
}
