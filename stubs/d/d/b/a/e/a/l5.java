// Plain stand-in for Google Mobile Ads internals (not served here; ad services are not rebuilt): the SDK's
// executors (d.d.b.a.e.a.l5).
package d.d.b.a.e.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class l5 {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = Executors.newSingleThreadExecutor();
}
