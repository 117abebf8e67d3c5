/*
 * Takes a loaded native ad for a DailyFragment, keeps it in fragment.nativeAd and shows it,
 * inflated from ad_unified, as the only child of the fl_adplaceholder frame.
 */
package app.horoscope;

import android.widget.FrameLayout;

import com.quanelio.cancer.DailyFragment;
import com.quanelio.cancer.R;
import com.google.android.gms.ads.nativead.NativeAdView;

// Shows a loaded native ad in the fragment's placeholder
public class NativeAdLoadedListener implements d.d.b.a.a.a0.b_2.c_2 {
    public final DailyFragment fragment;

    public NativeAdLoadedListener(final DailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(final d.d.b.a.a.a0.b_2 ad) {
        // Any exception is swallowed, including the null activity of a fragment that has left it,
        // so a failure just shows no ad.
        try {
            // An ad that arrives while the activity is ending or being recreated is not shown; a()
            // is called on it and nothing else changes.
            if (fragment.getActivity().isDestroyed() || fragment.getActivity().isFinishing()
                    || fragment.getActivity().isChangingConfigurations()) {
                ad.a();
                return;
            }
            // The fragment holds one ad at a time, so the old one gets a() before its reference is
            // overwritten.
            if (fragment.nativeAd != null) {
                fragment.nativeAd.a();
            }
            fragment.nativeAd = ad;
            FrameLayout frameLayout =
                    fragment.rootView.findViewById(R.id.fl_adplaceholder);
            NativeAdView adView =
                    (NativeAdView) fragment.getLayoutInflater()
                            .inflate(R.layout.ad_unified, null);
            DailyFragment.populateNativeAd(fragment, ad, adView);
            // Clearing first leaves the new ad view as the frame's only child.
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        } catch (Exception ee) {
        }
    }
}
