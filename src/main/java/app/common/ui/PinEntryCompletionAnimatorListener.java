/*
 * When the animation ends, passes the field's current text to its completionListener; start,
 * repeat and cancel are ignored.
 */
package app.common.ui;

import android.animation.Animator;

import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;

public class PinEntryCompletionAnimatorListener
  implements Animator.AnimatorListener
{
  public final PinEntryEditText pinEntry;
  
  public PinEntryCompletionAnimatorListener(PinEntryEditText pinEntry)
  {
    this.pinEntry = pinEntry;
  }
  
  @Override
  public void onAnimationCancel(Animator animation) {}
  
  @Override
  public void onAnimationEnd(Animator animation)
  {
    // completionListener must be non-null. Because Animator also calls onAnimationEnd after a
    // cancel, a cancelled animation still reports completion.
    this.pinEntry.completionListener.onComplete(this.pinEntry.getText());
  }
  
  @Override
  public void onAnimationRepeat(Animator animation) {}
  
  @Override
  public void onAnimationStart(Animator animation) {}
}
