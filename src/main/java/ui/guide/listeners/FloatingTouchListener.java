package ui.guide.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the view with the finger. It counts a touch as a click only if it was short and still.
 */
public class FloatingTouchListener implements View.OnTouchListener {
    public float lastRawX;
    public float lastRawY;
    public float offsetX;
    public float offsetY;
    public long downTime;
    public boolean moved=false;
    private float downRawX;
    private float downRawY;



    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                downRawX = lastRawX;
                downRawY = lastRawY;
                // Keeps the grab point under the finger. For example, a view at x=100 touched at
                // rawX=130 gives offsetX=-30.
                offsetX = view.getX() - lastRawX;
                offsetY = view.getY() - lastRawY;
                moved=false;
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                long upTime=System.currentTimeMillis();
                long deltaTime=upTime-downTime;
                // A tap is under 1000 ms with no move over 5 px from the down point. Returning true on
                // every other event consumes it.
                if(deltaTime<1000&&!moved) {
                    view.performClick();
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                double deltaX=event.getRawX()-downRawX;
                double deltaY=event.getRawY()-downRawY;
                // Compares the finger position with the down point, so many small steps that add
                // up to more than 5 px still set moved.
                if(Math.pow(deltaX,2)>Math.pow(5,2)||Math.pow(deltaY,2)>Math.pow(5,2)){
                    moved=true;
                }
                lastRawX=event.getRawX();
                lastRawY=event.getRawY();
                view.setY(event.getRawY() + offsetY);
                view.setX(event.getRawX() + offsetX);
                break;
        }

        return true;
    }
}
