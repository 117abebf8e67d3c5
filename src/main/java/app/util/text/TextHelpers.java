/*
 * Static helpers that build strings by concatenation or by appending to a caller's StringBuilder,
 * plus a linear mapping and a RemoteException factory; they keep no state of their own.
 */
package app.util.text;

import android.os.RemoteException;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import d.d.b.a.e.a.p5;

import org.xmlpull.v1.XmlPullParser;

// Shared string-building and arithmetic helpers.
public class TextHelpers {

    /**
     * Computes (dim - min_day) * max_day + a, so the third argument scales rather than bounds; dim
     * 5, min 2, max 3, a 1 gives 10.
     */
    public static float mapRange(float dim, float min_day, float max_day, float a) {
        return (dim - min_day) * max_day + a;
    }

    /**
     * The message and cause go to p5.d only; the returned RemoteException carries neither, and the
     * caller must throw it.
     */
    public static RemoteException remoteError(String message, Throwable e) {
        p5.d(message, e);
        return new RemoteException();
    }

    /**
     * The result includes whatever the builder already held, not just the view's description.
     */
    public static String appendViewText(RecyclerView view, StringBuilder builder) {
        // Appends the view's toString to the caller's builder, which stays changed after the call.
        builder.append(view);
        return builder.toString();
    }

    public static String concatWithInt(String text, int pos) {
        // E.g. "pos " and 3 give "pos 3".
        return text + pos;
    }

    public static String concatWithObject(String prefix, Fragment fragment, String suffix) {
        // The fragment is turned into text by its toString, or "null" when it is null.
        return prefix + fragment + suffix;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendBoth(StringBuilder builder, String a, String b) {
        // Both strings are appended to the caller's builder, which keeps them afterwards.
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String position) {
        // The parser's position description comes first, then the given text; the builder keeps
        // both.
        builder.append(parser.getPositionDescription());
        builder.append(position);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }
}
