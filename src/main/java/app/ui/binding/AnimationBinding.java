/*
 * Wraps an already inflated ConstraintLayout as a ViewBinding. The root layout is the single
 * field, and getRoot returns that same instance.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationBinding implements ViewBinding {
    public final ConstraintLayout root;

    public AnimationBinding(ConstraintLayout constraintLayout, LottieAnimationView lavAnimation) {
        this.root = constraintLayout;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
