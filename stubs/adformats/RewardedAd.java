/* Plain stand-in for the mobile-ads SDK's rewarded video: showing it reports its reward at once. */
package adformats;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class RewardedAd {
    public boolean shown;

    public interface RewardListener {
        void onReward(String type, int amount);
    }

    public static void load(Context context, Consumer<RewardedAd> onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> onLoaded.accept(new RewardedAd()));
    }

    public void show(Activity activity, RewardListener listener) {
        shown = true;
        listener.onReward("reward", 1);
    }
}
