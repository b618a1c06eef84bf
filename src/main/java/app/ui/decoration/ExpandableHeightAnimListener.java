/*
 * Animator update callback that sets an ExpandableTextView's height to each animated value, so a
 * ValueAnimator can drive the view's height frame by frame.
 */
package app.ui.decoration;

import android.animation.ValueAnimator;

import com.brivinia.soft.vn.smartdealer.common.customviews.ExpandableTextView;

import java.util.Objects;

public final class ExpandableHeightAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExpandableTextView textView;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Objects.requireNonNull(textView);
        // The cast requires an int-valued animator; float values throw ClassCastException.
        textView.setHeight((Integer) animator.getAnimatedValue());
    }

    public ExpandableHeightAnimListener(ExpandableTextView textView) {
        this.textView = textView;
    }
}
