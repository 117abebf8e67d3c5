/*
 * Measures, off the UI thread, how much of a rectangle of the ScratchView's bitmap h is zero
 * bytes, then on the UI thread stores that share in the view's q. When the share changes and
 * reaches 0.4, the share button of the listener's activity is shown. The view's r counter is
 * decreased once per run, whether or not the measurement succeeds.
 */
package app.scratch.attrs;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import app.horoscope.ScratchListener;

import com.anupkumarpanwar.scratchview.ScratchView;

import java.nio.ByteBuffer;

// AsyncTask that calculates scratch percent in background thread
public class ScratchPercentTask extends AsyncTask<Integer, Void, Float> {
    public final ScratchView scratchView;

    public ScratchPercentTask(ScratchView scratchView) {
        this.scratchView = scratchView;
    }
    protected Float doInBackground(Integer... integers) {
        try {
            // Arguments come as y, x, width, height, so callers must pass the top before the left.
            int topY = integers[0];
            int topX = integers[1];
            int width = integers[2];
            int height = integers[3];
            Bitmap bitmapWindow = Bitmap.createBitmap(scratchView.h, topX, topY, width, height);
            float percent;
            if (bitmapWindow == null) percent = 0f;
            else {
                int bitmapHeight = bitmapWindow.getHeight();
                // The buffer holds every row in full, rowBytes times the height of the cut-out.
                ByteBuffer byteBuffer = ByteBuffer.allocate(bitmapWindow.getRowBytes() * bitmapHeight);
                bitmapWindow.copyPixelsToBuffer(byteBuffer);
                byte[] byteArray = byteBuffer.array();
                int arrayLength = byteArray.length;
                int filledPixelCount = 0;

                for (int i = 0; i < arrayLength; i++) {
                    // Bytes are counted, not pixels; with four bytes per pixel, 100 by 100 gives
                    // 40000 bytes, and 10000 zero bytes give 0.25.
                    if (byteArray[i] == 0) filledPixelCount++;
                }
                percent = (float) filledPixelCount / arrayLength;
            }
            return percent;
        } finally {
            // In finally so r drops by one even when createBitmap throws, e.g. for a rectangle
            // outside the bitmap.
            scratchView.r--;
        }
    }

    @Override
    protected void onPostExecute(Float percent) {
        // Nothing is stored or shown while b() returns true.
        if (!scratchView.b()) {
            boolean shouldRevealBelow = false;

            float current = scratchView.q;
            scratchView.q = percent;
            // The threshold is checked only when the share differs from the one stored before, so
            // repeating a value does nothing.
            if (current != percent) shouldRevealBelow = true;

            if (shouldRevealBelow) {
                // p must be a ScratchListener here, or the cast throws.
                ScratchListener listener = (ScratchListener) scratchView.p;
                // Show the hidden content once enough of the overlay is scratched off
                if (percent >= 0.4) {
                    listener.activity.shareButton.setVisibility(View.VISIBLE);
                }
            }
        }

    }
}
