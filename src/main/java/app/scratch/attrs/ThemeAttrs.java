/*
 * Fixed array of four attribute resource ids, kept in this order.
 */
package app.scratch.attrs;

public final class ThemeAttrs {
    public static final int[] themeAttrs = {
        2130969228, 2130969229,
        2130969230, 2130969453
    };
}
