package app.identity.onboard;

import android.graphics.drawable.Drawable;

/**
 * This callback is registered on the guide gif, and its a(Drawable) does nothing.
 */
public class GuideAnimationCallback extends c.a0.a.a.b_2 {
    @Override
    public void a(Drawable drawable) {

    }
}
