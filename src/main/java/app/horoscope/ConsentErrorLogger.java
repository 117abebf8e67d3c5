/*
 * Logs each error it is given as a warning under DettagliActivity.classTag, with its a and b
 * fields joined by ": "; one shared INSTANCE is provided.
 */
package app.horoscope;

import android.util.Log;

import com.quanelio.cancer.DettagliActivity;

// Consent error logger
public final class ConsentErrorLogger implements d.d.b.c.c_2.a {

    public static final ConsentErrorLogger INSTANCE = new ConsentErrorLogger();

    @Override
    public final void a(final d.d.b.c.e_2 error) {
        Log.w(DettagliActivity.classTag,
                String.format("%s: %s", error.a, error.b));
    }

}
