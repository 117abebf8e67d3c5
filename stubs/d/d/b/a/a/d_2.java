// Plain stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): AdLoader (d.d.b.a.a.d_2) with its builder
// d_2.a. A load delivers one plain native ad to the listener, posted to the main thread.
package d.d.b.a.a;

import android.os.Handler;
import android.os.Looper;

import d.d.b.a.a.a0.b_2;

public class d_2 {
    public final b_2.c_2 listener;

    public d_2(b_2.c_2 listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new b_2("Ad"));
            }
        });
    }

    public static class a {
        public b_2.c_2 listener;
        public c_2 adListener;

        /**
         * Context and ad unit are dropped, and build ignores adListener, so loads never fail here,
         * unlike the real AdLoader.
         */
        public a(android.content.Context context, String adUnitId) {
        }

        /** For native ads. */
        public a b(b_2.c_2 listener) {
            this.listener = listener;
            return this;
        }

        /** With an ad listener. */
        public a c(c_2 adListener) {
            this.adListener = adListener;
            return this;
        }

        /** Build. */
        public d_2 a() {
            return new d_2(listener);
        }
    }
}
