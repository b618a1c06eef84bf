/*
 * Animation callback that GuideImageFragment registers on its gif each time the fragment resumes.
 */
package app.identity.onboard;

import android.graphics.drawable.Drawable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public class GuideAnimationCallback extends Animatable2Compat.AnimationCallback {
    @Override
    public void onAnimationEnd(Drawable drawable) {

    }
}
