package app.horoscope;

import com.quanelio.cancer.DailyFragment;

// Ad callback that ignores the event
public class NoOpAdListener extends d.d.b.a.a.r.a {
    /**
     * The fragment argument is neither stored nor used.
     */
    public NoOpAdListener(final DailyFragment fragment) {
    }

    @Override
    public void a() {

    }
}
