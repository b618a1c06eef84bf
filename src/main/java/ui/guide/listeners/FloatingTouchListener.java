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



    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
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
                // A tap is under 1000 ms with no single move step over 5 px. Returning true on
                // every other event consumes it.
                if(deltaTime<1000&&!moved) {
                    view.performClick();
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                double deltaX=event.getRawX()-lastRawX;
                double deltaY=event.getRawY()-lastRawY;
                // Compares each step with the one before it, not with the down point. Steps of 3
                // px never set moved, even over a 30 px drag.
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
