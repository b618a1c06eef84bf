/*
 * Row of small indicator views, horizontal or vertical, configured from layout attributes with
 * pixel defaults for anything unset. The constructor reads sizes, animator and drawable resources,
 * orientation and gravity, then prepares four animators. The inactive and reset animators use the
 * reverse resource, or the forward one played backwards. The instant and reset animators have zero
 * duration. addIndicator appends one view with the given background and plays a caller-chosen
 * animator on it.
 */
package app.service.home;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.brivinia.soft.vn.smartdealer.R;

public class IndicatorView extends LinearLayout {

  /**
   * A value of -1 marks a size not given in the layout; the constructor replaces any negative one
   * with a default.
   */
  public int itemMargin = -1;
  public int itemWidth = -1;
  public int itemHeight = -1;
  public int selectedIndex = -1;
  public Animator activeAnimator, inactiveAnimator, resetAnimator, instantAnimator;
  public int activeDrawable, inactiveDrawable;

  public IndicatorView.OnIndicatorCreatedListener indicatorListener;

  public IndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);

    int id;
    int orientation = -1;
    int gravity = -1;
    int animatorRes = R.animator.scale_with_alpha;
    int animatorResReverse = 0;
    int inactiveDrawableRes = 0;
    int activeDrawableRes = R.drawable.white_radius;

    if (attrs != null) {
      // Attributes are read by index into the library's styleable array, so each index must match
      // that array's order.
      TypedArray typedArray = context.obtainStyledAttributes(attrs, me.relex.circleindicator.R.styleable.BaseCircleIndicator);
      itemWidth = typedArray.getDimensionPixelSize(8, -1);
      itemHeight = typedArray.getDimensionPixelSize(5, -1);
      itemMargin = typedArray.getDimensionPixelSize(6, -1);
      animatorRes =
          typedArray.getResourceId(0, R.animator.scale_with_alpha);
      animatorResReverse = typedArray.getResourceId(1, 0);
      activeDrawableRes =
          typedArray.getResourceId(2, R.drawable.white_radius);
      inactiveDrawableRes =
          typedArray.getResourceId(3, activeDrawableRes);
      orientation = typedArray.getInt(7, -1);
      gravity = typedArray.getInt(4, -1);
      typedArray.recycle();
    }

    // The default is 5 density-independent units rounded to pixels: density 2.0 gives 10.5, cast
    // to 10, and density 1.5 gives 8.
    int dimension = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
    itemWidth = itemWidth < 0 ? dimension : itemWidth;
    itemHeight = itemHeight < 0 ? dimension : itemHeight;
    itemMargin = itemMargin < 0 ? dimension : itemMargin;

    // Each role gets its own instance, since an animator holds one target and the roles need
    // different durations.
    activeAnimator = AnimatorInflater.loadAnimator(getContext(), animatorRes);
    instantAnimator = AnimatorInflater.loadAnimator(getContext(), animatorRes);
    inactiveAnimator = animatorResReverse == 0 ? AnimatorInflater.loadAnimator(getContext(),
        animatorRes) : AnimatorInflater.loadAnimator(getContext(), animatorResReverse);
    // Without a dedicated reverse animator, the forward one is played backwards
    if (animatorResReverse == 0) {
      inactiveAnimator.setInterpolator(new ReverseInterpolator());
    }
    resetAnimator = animatorResReverse == 0 ? AnimatorInflater.loadAnimator(getContext(),
        animatorRes) : AnimatorInflater.loadAnimator(getContext(), animatorResReverse);
    if (animatorResReverse == 0) {
      resetAnimator.setInterpolator(new ReverseInterpolator());
    }

    // Zero duration makes these two apply their final values at once instead of animating.
    instantAnimator.setDuration(0);
    resetAnimator.setDuration(0);

    activeDrawable = activeDrawableRes != 0 ? activeDrawableRes : R.drawable.white_radius;
    inactiveDrawable = inactiveDrawableRes != 0 ? inactiveDrawableRes : activeDrawableRes;

    // Only an orientation of 1 gives a vertical layout; the unset -1 and any other value stay
    // horizontal.
    id = orientation != 1 ? HORIZONTAL : VERTICAL;
    setOrientation(id);
    // A negative gravity, including the unset default, centers the indicators.
    id = gravity >= 0 ? gravity : Gravity.CENTER;
    setGravity(id);
  }

  public View addIndicator(int position, int drawableRes, Animator animator) {
    // Control animator:
    if (animator.isRunning()) {
      animator.end();
      animator.cancel();
    }

    // Draw indicator:
    View indicatorView = new View(getContext());
    indicatorView.setBackgroundResource(drawableRes);
    // addView with a width and height gives the child LinearLayout.LayoutParams, which makes the
    // cast below valid.
    addView(indicatorView, itemWidth, itemHeight);

    // Set position margin orientation:
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicatorView.getLayoutParams();
    // Position 0 gets left and right margins; any other position gets top and bottom margins
    // instead.
    if (position == 0) {
      layoutParams.leftMargin = itemMargin;
      layoutParams.rightMargin = itemMargin;
    } else {
      layoutParams.topMargin = itemMargin;
      layoutParams.bottomMargin = itemMargin;
    }
    indicatorView.setLayoutParams(layoutParams);

    // Animate:
    animator.setTarget(indicatorView);
    animator.start();

    return indicatorView;
  }

  public void setIndicatorCreatedListener(OnIndicatorCreatedListener indicatorCreatedListener) {
    indicatorListener = indicatorCreatedListener;
  }

  public interface OnIndicatorCreatedListener {

    void onIndicatorCreated(View indicatorView, int position);
  }

  public class ReverseInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float value) {
      // Mirrors progress: 0 maps to 1, 0.25 to 0.75 and 1 to 0, so a forward animator runs
      // backwards.
      return Math.abs(1.0f - value);
    }
  }
}
