/*
 * Robolectric tests of the settings list and the more-apps grid, both reached from the toolbar of
 * a freshly launched activity. setUp empties ProductLoader's items before launch, so no cached
 * list carries over. open either fires the settings menu item or clicks the toolbar's image
 * buttons. It then waits for the target fragment with a non-empty adapter and returns its row
 * views, and back reuses it with the tutorials fragment. Started activities are read in click
 * order from Robolectric's shadow of the activity.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ange.apps.origami.ships.R;
import ange.apps.tutorials.origami.AppActivity;
import app.core.ProductLoader;
import app.items.ListItem;
import app.levels.AppUtils;
import app.screens.MoreAppsFragment;
import app.screens.SettingsFragment;
import app.screens.TutorialsFragment;

/** Settings and more-apps screens, reached from the tutorials toolbar. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    AppActivity a;

    @Before
    public void setUp() {
        // A fresh mutable list replaces whatever an earlier test loaded.
        ProductLoader.INSTANCE.items = new ArrayList<>();
        a = UiTestSupport.launch().get();
    }

    private List<View> open(boolean settings, Class<?> type) {
        Toolbar t = UiTestSupport.current(a).getView().findViewById(R.id.toolbar);
        if (settings) t.getMenu().performIdentifierAction(R.id.itemSettings, 0);
        else for (int i = 0; i < t.getChildCount(); i++) if (t.getChildAt(i) instanceof ImageButton) t.getChildAt(i).performClick();
        // A non-empty adapter is awaited as well, because the fragment can be current before its
        // rows exist.
        UiTestSupport.waitFor(() -> type.isInstance(UiTestSupport.current(a)) && UiTestSupport.list(a).getAdapter() != null
                && UiTestSupport.list(a).getAdapter().getItemCount() > 0);
        return UiTestSupport.rows(UiTestSupport.list(a));
    }

    private void back() {
        open(false, TutorialsFragment.class);
    }

    @Test
    public void settingsListShowsEightRowsAndBackReturns() {
        List<View> rows = open(true, SettingsFragment.class);
        // Texts are joined by UiTestSupport.texts. Rows 2 and 5 have no text and no icon.
        String[] texts = {"More apps |", "Website |", "", "Share |", "Rate the app |", "", "Version | 3.0.2 |", "Privacy policy |"};
        int[] icons = {R.drawable.ic_more_apps, R.drawable.ic_web, 0, R.drawable.ic_share, R.drawable.ic_rate_star, 0,
                R.drawable.ic_info, R.drawable.ic_privacy_policy_warning};
        assertEquals(8, rows.size());
        for (int i = 0; i < 8; i++) {
            assertEquals(texts[i], UiTestSupport.texts(rows.get(i)));
            ImageView icon = rows.get(i).findViewById(R.id.iconView);
            // A row without iconView counts as icon 0, which matches those two rows.
            assertEquals(icons[i], icon == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId());
            View more = rows.get(i).findViewById(R.id.moreView);
            // Only row 0 has a visible moreView.
            assertEquals(i == 0, more != null && more.getVisibility() == View.VISIBLE);
        }
        // The version row's holder, recycled for the website row, no longer shows the version.
        RecyclerView list = UiTestSupport.list(a);
        RecyclerView.ViewHolder version = list.findViewHolderForAdapterPosition(6);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(version, 1);
        assertEquals("Website |", UiTestSupport.texts(version.itemView));
        back();
    }

    @Test
    public void settingsActions() {
        List<View> rows = open(true, SettingsFragment.class);
        String pkg = a.getPackageName();
        // The website and privacy rows each start a view intent whose data is the configured
        // address.
        rows.get(1).performClick();
        assertEquals("https://vendor.example/", shadowOf(a).getNextStartedActivity().getDataString());
        rows.get(7).performClick();
        assertEquals("https://vendor.example/privacy-policy/", shadowOf(a).getNextStartedActivity().getDataString());
        // Share wraps a plain-text intent in a chooser. Its text is the store link AppUtils builds
        // for the app's own package, with share passed as the second argument.
        rows.get(3).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(AppUtils.getStoreUri(pkg, "share", pkg).toString(), share.getStringExtra(Intent.EXTRA_TEXT));
        // Rate opens the store page for the app's own package directly, without a chooser.
        rows.get(4).performClick();
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(AppUtils.getStoreUri(pkg, "app", pkg), rate.getData());
        // The version row only shows the version name as a toast and starts nothing.
        rows.get(6).performClick();
        assertEquals("3.0.2", ShadowToast.getTextOfLatestToast());
        // More apps opens inside the same activity, so the test waits for the fragment rather than
        // reading an intent.
        rows.get(0).performClick();
        UiTestSupport.waitFor(() -> UiTestSupport.current(a) instanceof MoreAppsFragment);
    }

    @Test
    public void moreAppsGridOpensStorePagesAndBackReturns() {
        List<View> rows = open(false, MoreAppsFragment.class);
        // The first entry is this app's own package, listed like the others.
        String[] pkgs = {"ange.apps.origami.ships", "com.example.origami.planes", "com.example.origami.animals", "com.example.origami.flowers"};
        assertEquals(pkgs.length, rows.size());
        for (int i = 0; i < pkgs.length; i++) {
            ListItem.ProductItem item = (ListItem.ProductItem) ((app.items.ItemAdapter) UiTestSupport.list(a).getAdapter()).items.get(i);
            // Each product image is an asset file named after its package.
            assertEquals("file:///android_asset/products/" + pkgs[i] + ".png", item.product.getImageUrl());
            rows.get(i).performClick();
            Intent open = shadowOf(a).getNextStartedActivity();
            // Each tap opens that package's store page, with the app's own package as the third
            // argument.
            assertEquals(AppUtils.getStoreUri(pkgs[i], "app", a.getPackageName()), open.getData());
        }
        // Returning through the navigation button checks that the grid leads back to the tutorials
        // list.
        back();
    }
}
