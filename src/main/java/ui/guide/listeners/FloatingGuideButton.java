/*
 * Floating guide button that inflates the uiv3_guide_float_button layout into itself and loads the
 * guide image into its avatar view with Glide. Callers construct it, then call show once to add it
 * to a parent, 15 dp from the right edge and 80 dp from the top, and make it draggable.
 */
package ui.guide.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import com.bumptech.glide.Glide;

public class FloatingGuideButton extends RelativeLayout {
    public ImageView avatarView;
    public ViewGroup parentView;

    public FloatingGuideButton(Context context) {
        super(context);
        avatarView = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_guide_float_button, this)
                .findViewById(R.id.image_avatar);
        Glide.with(getContext()).load(R.drawable.ic_guide_uiv3).into(avatarView);
    }

    public void show(ViewGroup parent, OnClickListener listener) {
        parentView = parent;
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        params.rightMargin = AppUtils.dpToPx(15.0F, getContext());
        params.topMargin = AppUtils.dpToPx(80.0F, getContext());
        params.addRule(ALIGN_PARENT_RIGHT, TRUE);
        setLayoutParams(params);
        setOnClickListener(listener);
        // parentView is kept only so the button knows where it was added; calling show a second
        // time would add the same view again.
        parentView.addView(this);

        // FloatingTouchListener returns true for every event, so the click listener set above
        // fires only through its own performClick on short, still taps and never on drags.
        setOnTouchListener(new FloatingTouchListener());
    }
}
