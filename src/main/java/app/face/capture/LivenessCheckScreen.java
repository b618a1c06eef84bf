/*
 * Holds screen views in public, mutable fields with no logic; whoever fills it sets each field,
 * and any field left unset stays null.
 */
package app.face.capture;

import android.animation.Animator;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The liveness check screen's views that FakeLivenessUpdateListener drives: the progress bar, the
 * scan animation, the status text and the failure animation with its layout.
 */
public class LivenessCheckScreen {
    public ProgressBar progressBar;
    public Animator scanAnimation;
    public TextView statusText;
    public LottieAnimationView failAnimation;
    public View failLayout;
}
