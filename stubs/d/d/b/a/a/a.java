// Plain stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): AdError (d.d.b.a.a.a).
package d.d.b.a.a;

/**
 * Unlike the real AdError, it carries no code or message.
 */
public class a {
}
