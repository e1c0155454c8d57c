/* Plain stand-in for the mobile-ads SDK's full-screen (interstitial) ad: nothing is fetched or drawn.
 * A load completes on the next turn of the main thread; a shown ad is dismissed at once. */
package adformats;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class FullScreenAd {
    public Runnable onDismissed;
    public boolean shown;

    public static void load(Context context, Consumer<FullScreenAd> onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> onLoaded.accept(new FullScreenAd()));
    }

    public void show(Activity activity) {
        shown = true;
        if (onDismissed != null) onDismissed.run();
    }
}
