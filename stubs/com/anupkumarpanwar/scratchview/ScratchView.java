// Small working replacement for the scratch card library (not served here), with only what the
// sources use. It covers what lies under it with an opaque overlay; a finger dragged over it clears
// the overlay under it, and after each change ScratchPercentTask works out the share scratched off.
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.scratch.attrs.ScratchPercentTask;

public class ScratchView extends View {
    /** The overlay's colour: opaque, with no zero byte, so that only scratched pixels count. */
    public static final int OVERLAY_COLOR = 0xFFA0A0A0;
    public static final int BRUSH_RADIUS = 40;

    /** The overlay. */
    public Bitmap h;
    /** How many percent tasks are running. */
    public int r;
    /** The share scratched off, 0 to 1. */
    public float q;
    /** The reveal listener. */
    public a p;

    public ScratchView(Context context, AttributeSet attrs) {
        // Only View reads attrs here. The library's ScratchView also reads its overlay settings
        // from them, while this one always paints the flat OVERLAY_COLOR.
        super(context, attrs);
    }

    public void setRevealListener(a listener) {
        p = listener;
    }

    /** Whether all of the overlay is scratched off. */
    public boolean b() {
        return q >= 1f;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width > 0 && height > 0) {
            h = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            h.eraseColor(OVERLAY_COLOR);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (h != null) {
            canvas.drawBitmap(h, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (h == null || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE)) {
            return h != null;
        }
        clear((int) event.getX(), (int) event.getY());
        r++;
        new ScratchPercentTask(this).execute(0, 0, h.getWidth(), h.getHeight());
        invalidate();
        return true;
    }

    /** Clears the overlay in the brush's circle around x, y. */
    public void clear(int x, int y) {
        for (int row = Math.max(0, y - BRUSH_RADIUS); row < Math.min(h.getHeight(), y + BRUSH_RADIUS); row++) {
            for (int col = Math.max(0, x - BRUSH_RADIUS); col < Math.min(h.getWidth(), x + BRUSH_RADIUS); col++) {
                if ((col - x) * (col - x) + (row - y) * (row - y) <= BRUSH_RADIUS * BRUSH_RADIUS) {
                    h.setPixel(col, row, 0);
                }
            }
        }
    }

    /** The reveal listener's type. */
    public interface a {
    }
}
