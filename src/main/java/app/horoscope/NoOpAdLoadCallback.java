package app.horoscope;

import com.quanelio.cancer.DailyFragment;

// No-op ad load callback for unified ad
public class NoOpAdLoadCallback extends d.d.b.a.a.c_2 {
    /**
     * The fragment argument is not kept, and load errors are ignored.
     */
    public NoOpAdLoadCallback(final DailyFragment fragment) {
    }

    @Override
    public void d(final d.d.b.a.a.l adError) {

    }
}
