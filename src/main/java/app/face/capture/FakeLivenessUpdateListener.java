/*
 * Drives a LivenessCheckScreen progress bar from an integer animator and, at the end, switches the
 * screen to a fake-liveness failure view.
 */
package app.face.capture;

import android.animation.ValueAnimator;
import android.view.View;

import com.telviren.idg.sdk.R;

import java.util.Objects;

public class FakeLivenessUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LivenessCheckScreen host;

    public FakeLivenessUpdateListener(LivenessCheckScreen screen) {
        this.host = screen;
    }

    @Override // android.animation.ValueAnimator$AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        host.progressBar.setProgress(intValue);
        // From 50 below the maximum onward, the scan animation is paused; with a max of 1000, for
        // example, from value 950.
        if (intValue >= host.progressBar.getMax() - 50) {
            Objects.requireNonNull(host);
            host.scanAnimation.pause();
        }
        // The failure view appears only when the value equals the maximum exactly. It fades in the
        // Fake Liveness text, plays fail_liveness once at normal speed, shows failLayout and fades
        // the bar out over 500 ms.
        if (intValue == host.progressBar.getMax()) {
            host.statusText.clearAnimation();
            Objects.requireNonNull(host);
            host.statusText.setText("Fake Liveness");
            host.failAnimation.setAnimation(R.raw.fail_liveness);
            host.statusText.animate().alpha(1.0f).setDuration(1000L).start();
            host.failAnimation.setRepeatCount(0);
            host.failAnimation.setSpeed(1.0f);
            host.failAnimation.playAnimation();
            host.failLayout.setVisibility(View.VISIBLE);
            host.progressBar.animate().alpha(0.0f).setDuration(500);
        }
    }
}
