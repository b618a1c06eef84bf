// Stands for Spotlight (com.takusemba:spotlight 1.x, not served): a dimmed overlay that lights one target after another; a tap moves on.
package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class Spotlight {
    private final Activity activity;
    private int overlayColor = 0xCC000000;
    private long duration;
    private TimeInterpolator animation;
    private boolean closedOnTouchedOutside;
    private OnSpotlightStartedListener startedListener;
    private OnSpotlightEndedListener endedListener;
    private List<SimpleTarget> targets = Arrays.asList();
    private Overlay overlay;
    private int index;

    private Spotlight(Activity activity) {
        this.activity = activity;
    }

    public static Spotlight with(Activity activity) {
        return new Spotlight(activity);
    }

    public Spotlight setOverlayColor(int color) {
        overlayColor = color;
        return this;
    }

    public Spotlight setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Spotlight setAnimation(TimeInterpolator animation) {
        this.animation = animation;
        return this;
    }

    public Spotlight setClosedOnTouchedOutside(boolean closed) {
        closedOnTouchedOutside = closed;
        return this;
    }

    public Spotlight setOnSpotlightStartedListener(OnSpotlightStartedListener listener) {
        startedListener = listener;
        return this;
    }

    public Spotlight setOnSpotlightEndedListener(OnSpotlightEndedListener listener) {
        endedListener = listener;
        return this;
    }

    public Spotlight setTargets(SimpleTarget... targets) {
        this.targets = Arrays.asList(targets);
        return this;
    }

    public void start() {
        if (targets.isEmpty()) {
            return;
        }
        overlay = new Overlay(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.setAlpha(0f);
        overlay.animate().alpha(1f).setDuration(duration).setInterpolator(animation).start();
        if (startedListener != null) {
            startedListener.onStarted();
        }
        index = 0;
        show(targets.get(0));
        overlay.setOnClickListener(v -> next());
        // With touch-closing off, nothing here ever moves on. The library also has
        // closeCurrentTarget and closeSpotlight for moving on from code.
        overlay.setClickable(closedOnTouchedOutside);
    }

    /**
     * The spot appears at full size at once here, while the library animates it open and closed
     * over the duration.
     */
    private void show(SimpleTarget target) {
        overlay.target = target;
        overlay.text.setText(target.title + "\n" + target.description);
        overlay.invalidate();
        if (target.listener != null) {
            target.listener.onStarted(target);
        }
    }

    private void next() {
        SimpleTarget current = targets.get(index);
        if (current.listener != null) {
            current.listener.onEnded(current);
        }
        index++;
        if (index < targets.size()) {
            show(targets.get(index));
            return;
        }
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        if (endedListener != null) {
            endedListener.onEnded();
        }
    }

    private class Overlay extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final TextView text;
        private SimpleTarget target;

        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
            text = new TextView(context);
            text.setTextColor(Color.WHITE);
            int pad = (int) (24 * getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            // The title and description sit at the bottom of the screen here, while the library
            // places them near the target.
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (target != null) {
                path.addCircle(target.x, target.y, target.radius, Path.Direction.CW);
            }
            paint.setColor(overlayColor);
            canvas.drawPath(path, paint);
        }
    }
}
