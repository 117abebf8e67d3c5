/*
 * Classifies one touch gesture on a single view as a left, right, top or bottom swipe, or as none,
 * by comparing where the finger went down with where it lifted. The constructor registers the
 * detector as the view's touch listener, so creating one replaces any touch listener set on that
 * view before. ACTION_DOWN stores the start point and ACTION_UP stores the end point. The axis
 * with the larger movement is then chosen and the result is sent to the listener. A movement of
 * 100 pixels or less along the chosen axis is reported as NONE.
 */
package app.horoscope.swipe;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class SwipeDetector implements View.OnTouchListener {
    private static final int MAX_DISTANCE = 100;
    /**
     * NONE is 5, so it differs from every direction code from 1 to 4; TOP and BOTTOM are private,
     * so listeners receive them only as the values 3 and 4.
     */
    public static final int NONE = 5;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    private static final int TOP = 3;
    private static final int BOTTOM = 4;
    private static final int MIN_DISTANCE = 100;
    public float downX;
    public float downY;
    /**
     * Told of each gesture that onTouch classifies.
     */
    public SwipeListener listener;
    /**
     * This stored view, not the v argument of onTouch, is what listeners receive.
     */
    public View view;
    public float upX;
    public float upY;

    public interface SwipeListener {
        void onSwipeEvent(View v, int swipeEvent);
    }

    public SwipeDetector(View view) {
        this.view = view;
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        // Actions other than ACTION_DOWN and ACTION_UP, such as ACTION_MOVE, return false and
        // leave the stored coordinates unchanged.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            // The ACTION_DOWN event must be consumed so that the view keeps delivering the later
            // ACTION_UP to this listener.
            result = true;
        }  else if (action == MotionEvent.ACTION_UP) {
            upX = event.getX();
            upY = event.getY();


            // Deltas are down minus up: down at x=50, up at x=200 gives deltaX=-150, reported as
            // RIGHT; a finger moving down the screen likewise gives BOTTOM.
            float deltaX = this.downX - this.upX;
            float deltaY = this.downY - this.upY;

            // A tie goes to the vertical branch; a tap with no movement gives deltas of 0, then
            // NONE and false.
            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                // A movement of exactly 100 counts as NONE, and the early return skips the result
                // = true below.
                if (!(Math.abs(deltaX) > MIN_DISTANCE)) {
                    if (this.listener != null) {
                        this.listener.onSwipeEvent(this.view, NONE);
                    }
                    return false;
                } else if (deltaX < 0.0f) {
                    if (this.listener != null) {
                        this.listener.onSwipeEvent(this.view, RIGHT);
                    } else {
                        Log.e("SwipeDetector error", "please pass SwipeDetector.onSwipeEvent Interface instance");
                    }
                    result = true;
                } else if (deltaX > 0.0f) {
                    if (this.listener != null) {
                        this.listener.onSwipeEvent(this.view, LEFT);
                    } else {
                        Log.e("SwipeDetector error", "please pass SwipeDetector.onSwipeEvent Interface instance");
                    }
                    result = true;
                }
            }  else {
                // MAX_DISTANCE equals MIN_DISTANCE, so both axes share the 100 threshold.
                if (!(Math.abs(deltaY) > MAX_DISTANCE)) {
                    if (this.listener != null) {
                        this.listener.onSwipeEvent(this.view, NONE);
                    }
                    return false;
                } else if (deltaY < 0.0f) {
                    if (this.listener != null) {
                        this.listener.onSwipeEvent(this.view, BOTTOM);
                    } else {
                        Log.e("SwipeDetector error", "please pass SwipeDetector.onSwipeEvent Interface instance");
                    }
                    result = true;
                } else if (deltaY > 0.0f) {
                    if (this.listener != null) {
                        this.listener.onSwipeEvent(this.view, TOP);
                    } else {
                        Log.e("SwipeDetector error", "please pass SwipeDetector.onSwipeEvent Interface instance");
                    }
                    result = true;
                }
                result = true;
            }
            // Every ACTION_UP that gets past the threshold returns true.
            result = true;
        }
        return result;
    }
}
