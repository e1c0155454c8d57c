/*
 * Helpers that let the screen tests act on the real AppActivity under Robolectric. launch builds
 * and sets up the activity, then blocks in waitFor until the current fragment's RecyclerView has a
 * non-empty adapter. current and list find the fragment in the container and its list, and both
 * return null while no view exists; the wait conditions rely on that. rows forces a layout so that
 * every position gets a bound view, and texts flattens a row's visible texts into one string.
 */
package app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ange.apps.origami.ships.R;
import ange.apps.tutorials.origami.AppActivity;

/** Drives the real activity: launch, wait for background work, read what the screen shows. */
public final class UiTestSupport {
    private UiTestSupport() {}

    public static ActivityController<AppActivity> launch() {
        // The list may still be empty when setup() returns, so the wait below requires a list, an
        // adapter and at least one item.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        waitFor(() -> list(controller.get()) != null && list(controller.get()).getAdapter() != null
                && list(controller.get()).getAdapter().getItemCount() > 0);
        return controller;
    }

    /** Idles the main looper until the condition holds, for a few seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is five seconds of wall-clock time. Each round runs the tasks queued on the
        // main looper, checks the condition, and then sleeps 10 ms so other threads can post their
        // results.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt during the sleep fails the test instead of continuing to poll.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    public static Fragment current(AppActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public static RecyclerView list(AppActivity activity) {
        Fragment fragment = current(activity);
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.recyclerView);
    }

    /** Lays the list out tall enough that every row is bound, then returns the row views. */
    public static List<View> rows(RecyclerView list) {
        // An exact size of 1080 by 20000 pixels is tall enough for every row in these lists, so
        // RecyclerView binds all positions. A position that still has no holder is recorded as
        // null, which keeps indexes aligned with the adapter.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            rows.add(holder == null ? null : holder.itemView);
        }
        return rows;
    }

    /** The texts a view and its children show, in order. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        // Every collected text is followed by " | ", and trim() removes only the final space, so a
        // non-empty result always ends with "|".
        return sb.toString().trim();
    }

    private static void collect(View view, StringBuilder sb) {
        // Visibility is checked on the TextView alone, so a visible TextView inside a hidden
        // parent is still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }
}
