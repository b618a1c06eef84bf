/*
 * Animator update callback that copies each animated value into an ExpandableTextView's height,
 * resizing the view on every frame.
 */
package app.ui.decoration;

import android.animation.ValueAnimator;

import com.brivinia.soft.vn.smartdealer.common.customviews.ExpandableTextView;

import java.util.Objects;

public final class ExpandableHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExpandableTextView textView;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // A null view fails on the first frame with NullPointerException, not at construction.
        Objects.requireNonNull(textView);
        // Works only with int animated values, as from ofInt.
        textView.setHeight((Integer) animator.getAnimatedValue());
    }

    public ExpandableHeightUpdateListener(ExpandableTextView textView) {
        this.textView = textView;
    }
}
