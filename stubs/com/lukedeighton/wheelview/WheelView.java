// Small working replacement for the sign wheel library (not served here), with only what the
// sources call. It shows the adapter's pictures on a circle with the selected one on top, turns to
// the item that setSelected names, and a touch on an item selects it and tells the listener.
package com.lukedeighton.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WheelView extends View {
    public d.e.a.c.a adapter;
    public f_2 listener;
    public int selected;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(d.e.a.c.a adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setOnWheelItemSelectedListener(f_2 listener) {
        this.listener = listener;
    }

    /** Turns the wheel so that the item at position is on top. */
    public void setSelected(int position) {
        selected = position;
        invalidate();
    }

    /** An item's side in pixels. */
    public int itemSize() {
        return Math.min(getWidth(), getHeight()) / 5;
    }

    /** The centre of the item at position, the selected one on top. */
    public Point itemCentre(int position) {
        double angle = 2 * Math.PI * (position - selected) / adapter.getCount();
        int radius = (Math.min(getWidth(), getHeight()) - itemSize()) / 2;
        return new Point(getWidth() / 2 + (int) Math.round(radius * Math.sin(angle)),
                getHeight() / 2 - (int) Math.round(radius * Math.cos(angle)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        int half = itemSize() / 2;
        for (int i = 0; i < adapter.getCount(); i++) {
            Point centre = itemCentre(i);
            Drawable drawable = adapter.getDrawable(i);
            drawable.setBounds(centre.x - half, centre.y - half, centre.x + half, centre.y + half);
            drawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        // Only ACTION_UP is acted on, so dragging never turns this wheel, unlike the library's
        // WheelView, which spins with a drag or a fling. Every touch is still consumed.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int half = itemSize() / 2;
            for (int i = 0; i < adapter.getCount(); i++) {
                Point centre = itemCentre(i);
                if (Math.abs(event.getX() - centre.x) <= half && Math.abs(event.getY() - centre.y) <= half) {
                    setSelected(i);
                    if (listener != null) {
                        listener.onWheelItemSelected(this, i);
                    }
                    break;
                }
            }
        }
        return true;
    }

    /** Told when a touch selects an item. */
    public interface f_2 {
        void onWheelItemSelected(WheelView parent, int position);
    }
}
