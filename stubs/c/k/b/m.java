// Stand-in name: androidx Fragment as the sources call it (c.k.b.m). Each obfuscated member hands
// on to the served Fragment: M is onCreate, P onCreateView, Q onDestroy, Y onPause, e0 onStop.
package c.k.b;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class m extends Fragment {
    /** The fragment's layout inflater, once its view is made or j0 asked for it. */
    public LayoutInflater P;
    /** Set by the overrides of Q, Y and e0, as the served super methods do. */
    public boolean H;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        M(savedInstanceState);
    }

    public void M(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        P = inflater;
        return P(inflater, container, savedInstanceState);
    }

    public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Q();
    }

    public void Q() {
        H = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Y();
    }

    public void Y() {
        H = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        e0();
    }

    public void e0() {
        H = true;
    }

    public final FragmentActivity h() {
        return getActivity();
    }

    public final String C(int resId) {
        return getString(resId);
    }

    public void z0(Intent intent) {
        startActivity(intent);
    }

    public LayoutInflater j0(Bundle savedInstanceState) {
        P = getLayoutInflater();
        return P;
    }
}
