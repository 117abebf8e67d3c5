package app.horoscope;

import com.quanelio.cancer.R;

/**
 * Per-sign data, indexed 0..11 from Aries to Pisces.
 */
public final class SignData {
    /** The sign pictures of the home, affinity and widget screens. */
    public static final int[] signImages = {
            R.drawable.aries, R.drawable.taurus, R.drawable.gemini, R.drawable.cancer,
            R.drawable.leo, R.drawable.virgo, R.drawable.libra, R.drawable.scorpio,
            R.drawable.sagittarius, R.drawable.capricorn, R.drawable.aquarius, R.drawable.pisces
    };
    /** The sign codes that the horoscope server takes. */
    public static final String[] signNames = {
            "aries", "taurus", "gemini", "cancer", "leo", "virgo",
            "libra", "scorpio", "sagittarius", "capricorn", "aquarius", "pisces"
    };
}
